/*
 * Shows one row per item of a KRAForUserDetailsList and lets the user edit two of each item's
 * values, asp and apr, in place. The list sits in a static field, so the constructor's assignment
 * replaces it for every instance, and each holder's text watchers write changes straight back into
 * it. Binding reads each item's values, treats a missing value or the literal text "null" as
 * absent, and uses two list-level flags to decide whether the apr field can be edited. Each holder
 * reads the outer adapter's context to load fonts from assets, so the constructor must run before
 * any holder is created.
 */
package com.lormetra.xconnect.lmpmbm.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.pojo.KRAForUserDetailsList;

public class UserListKRAShow extends RecyclerView.Adapter<UserListKRAShow.MyViewHolder> {
    private LayoutInflater inflater;
    /**
     * Static, so all instances and all holder watchers share whichever list the most recent
     * constructor call passed in.
     */
    public static KRAForUserDetailsList editModelArrayList;
    private Context context;



    /**
     * Keeps the inflater and context that onCreateViewHolder and every MyViewHolder rely on.
     */
    public UserListKRAShow(Context ctx, KRAForUserDetailsList editModelArrayList) {

        inflater = LayoutInflater.from(ctx);
        this.editModelArrayList = editModelArrayList;
        context=ctx;


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.rv_item_target_userlist, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

         holder.txtName.setText(editModelArrayList.getMessage().get(position).getTitle_name());
         holder.txtTarget.setText("Target    : "+editModelArrayList.getMessage().get(position).gettarget_name());
         holder.txttargetFrom.setText("Target From : "+editModelArrayList.getMessage().get(position).getFrom_name());
        String achieved = editModelArrayList.getMessage().get(position).getkra_acheived();
        String comments = editModelArrayList.getMessage().get(position).getcomments();
        String apr = editModelArrayList.getMessage().get(position).getapr();
        String asp = editModelArrayList.getMessage().get(position).getasp();
        // The checked flag and the admin lock come from the list itself, not from the item, so
        // every row gets the same editable state for the apr field.
        String check = editModelArrayList.getcheckedData();
        String adminLock = editModelArrayList.admin_lock();

        // A missing lock or check becomes "0"; for example lock null and check "1" ends in the
        // enabled branch, while lock "1" with check "1" stays disabled.
        if(adminLock==null || adminLock.equals("null")){
            adminLock = "0";
        }if(comments==null || comments.equals("null")){
            // After this, the comment row reads " Comment : " with nothing after it.
            comments = "";
        }if(check==null || check.equals("null")){
            check = "0";
        }

        // An admin lock always disables editing; otherwise the checked flag decides
        if (adminLock.equals("1")){
             holder.txtcommentApr.setEnabled(false);
        } else if (check.equals("1")) {
             holder.txtcommentApr.setEnabled(true);

        } else {
            holder.txtcommentApr.setEnabled(false);
        }

        if (achieved!=null && !achieved.equals("null")) {

            holder.txtachv.setText(" Achieved: "+editModelArrayList.getMessage().get(position).getkra_acheived());

        }else{
            holder.txtachv.setText(" Achieved: ");
        }

        // A missing value clears the field, so a recycled holder shows no text from an earlier row.
        if (apr!=null && !apr.equals("null")) {

            holder.txtcommentApr.setText(editModelArrayList.getMessage().get(position).getapr());
        }else{
            holder.txtcommentApr.setText("");
        }

        if (asp!=null && !asp.equals("null")) {

            holder.txttargetAsp.setText(editModelArrayList.getMessage().get(position).getasp());
        }else{
            holder.txttargetAsp.setText("");
        }

        if (comments!=null && !comments.equals("null")) {

            holder.txtcomment.setText(" Comment : "+comments);

        }else{
            holder.txtcomment.setText(" Comment : ");
        }

    }
    @Override
    public int getItemCount() {
        // The count follows the shared list, so a change made to getMessage() elsewhere shows only
        // after the adapter is notified.
        return editModelArrayList.getMessage().size();
    }

    /**
     * Inner, not static, so the constructor can reach the outer adapter's context and each watcher
     * can reach the shared list.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * txtTargetAsp (view id asp) and txttargetAsp (view id txttargetAsp) are separate views;
         * only txttargetAsp gets text during binding and an edit listener.
         */
        protected TextView txtachv,txtcomment,txtTargetAsp;
        protected EditText txtcommentApr;
        protected TextView txtName;
        protected TextView txtTarget;
        protected TextView txttargetFrom;
        protected EditText txttargetAsp;
        protected RelativeLayout mainLayout;
        public MyViewHolder(View itemView) {
            super(itemView);
            this.txtachv = itemView.findViewById(R.id.txttargetachieved);
            this.txtcomment = itemView.findViewById(R.id.txttargetcomment);
            this.txtTargetAsp = itemView.findViewById(R.id.asp);
            this.txtcommentApr = itemView.findViewById(R.id.commentTitleApr);
            this.txtName = itemView.findViewById(R.id.txtname);
            this.txtTarget = itemView.findViewById(R.id.txttarget);
            this.txttargetFrom = itemView.findViewById(R.id.txttargetFrom);
            this.txttargetAsp = itemView.findViewById(R.id.txttargetAsp);
            mainLayout= itemView.findViewById(R.id.mainLayout);

            // Each call loads the font file from assets again, once per view in every holder
            // created.
            txtachv.setTypeface(Typeface.createFromAsset(context.getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
            txtName.setTypeface(Typeface.createFromAsset(context.getApplicationContext().getAssets(), "futur.ttf"));
            txtTarget.setTypeface(Typeface.createFromAsset(context.getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
            txtTargetAsp.setTypeface(Typeface.createFromAsset(context.getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
            txtcomment.setTypeface(Typeface.createFromAsset(context.getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
            txttargetFrom.setTypeface(Typeface.createFromAsset(context.getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
            txttargetAsp.setTypeface(Typeface.createFromAsset(context.getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
            txtcommentApr.setTypeface(Typeface.createFromAsset(context.getApplicationContext().getAssets(), "Futura Heavy font.ttf"));

            // Write edits back into the shared model for the bound item
            txttargetAsp.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Copies the whole current text into the item at this holder's adapter
                    // position on each change, so the model is up to date without a separate save
                    // step.
                    editModelArrayList.getMessage().get(getAdapterPosition()).setasp(txttargetAsp.getText().toString());
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(android.text.Editable s) {
                }
            });

            txtcommentApr.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Same write-back for apr, the field whose enabled state onBindViewHolder
                    // controls.
                    editModelArrayList.getMessage().get(getAdapterPosition()).setapr(txtcommentApr.getText().toString());
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(android.text.Editable s) {
                }
            });


        }
    }


}
