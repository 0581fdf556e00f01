/*
 * Lists KRA targets from a KRAForUserDetailsList and lets the user edit the achieved value, the
 * asp, and a comment on each row. The list is kept in a public static field, so every adapter and
 * any other reader shares one model, and building a new adapter replaces it. Binding copies the
 * stored values into the EditTexts and enables editing only when admin_lock is not "1", the row's
 * apr is empty and the checked flag is not "1". Each holder's text watchers write the user's edits
 * straight back into the item at the holder's adapter position.
 */
package com.lormetra.xconnect.lmpmbm.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.pojo.KRAForUserDetailsList;

public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.MyViewHolder> {

    /**
     * Static: code outside the adapter can read the edited values here, and the latest constructor
     * call decides which list that is.
     */
    public static KRAForUserDetailsList editModelArrayList;
    private Context context;
    private LayoutInflater inflater;


    public CustomAdapter(Context context, KRAForUserDetailsList editModelArrayList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        CustomAdapter.editModelArrayList = editModelArrayList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // The parent is passed with attachToRoot false, so the row gets layout params that suit
        // the RecyclerView but is not added to it yet.
        View v = inflater.inflate(R.layout.rv_item_target, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.txtTitle.setText(editModelArrayList.getMessage().get(position).getTitle_name());

        holder.txtTargetTo.setText("Target    :  "+editModelArrayList.getMessage().get(position).gettarget_name());
        holder.txtTargetFrom.setText("Target From: "+editModelArrayList.getMessage().get(position).getFrom_name());

        holder.editTextAsp.setText(editModelArrayList.getMessage().get(position).getasp());
        holder.editTextAchTarget.setText(editModelArrayList.getMessage().get(position).getkra_acheived());
        holder.editTextcomment.setText(editModelArrayList.getMessage().get(position).getcomments());


        // The server may send a null apr or checked flag, or the text "null"; these become "" and
        // "0" before the checks below.
        String apr = editModelArrayList.getMessage().get(position).getapr();
        String fromflag = editModelArrayList.getcheckedData();
        // admin_lock is compared without null handling, so it must be non-null.
        String admin_lock = editModelArrayList.admin_lock();

        if (apr == null || apr.equals("null")){
            apr ="";
        }
        if (fromflag == null || fromflag.equals("null")){
            fromflag ="0";
        }

        // Editing rules: admin_lock "1" locks every row. Otherwise apr "" with flag "0" enables
        // the fields, while a non-empty apr, or the flag "1", disables them. The else branches
        // matter because a recycled holder may arrive enabled or disabled from an earlier row.
        if (admin_lock.equals("1")){
            holder.editTextcomment.setEnabled(false);
            holder.editTextAchTarget.setEnabled(false);
            holder.editTextAsp.setEnabled(false);
        }else{
            if (apr.equals("") && !fromflag.equals("1")){
                holder.editTextcomment.setEnabled(true);
                holder.editTextAchTarget.setEnabled(true);
                holder.editTextAsp.setEnabled(true);
            }else{
                holder.editTextcomment.setEnabled(false);
                holder.editTextAchTarget.setEnabled(false);
                holder.editTextAsp.setEnabled(false);
            }
        }
    }


    @Override
    public int getItemCount() {
        return editModelArrayList.getMessage().size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        protected TextView txtTitle;
        protected TextView txtTargetTo;
        protected TextView txtTargetFrom;
        protected RelativeLayout mainLayout;
        protected EditText editTextAchTarget;
        protected EditText editTextAsp;
        protected EditText editTextcomment;
        protected TextView txtACH;
        protected TextView txtAsp;
        protected TextView txtcomment;



        public MyViewHolder(View itemView) {
            super(itemView);
            editTextAsp = itemView.findViewById(R.id.editidasp);
            editTextAchTarget = itemView.findViewById(R.id.editid);
            editTextcomment = itemView.findViewById(R.id.commentTitleAns);
            txtTitle = itemView.findViewById(R.id.txtname);
            txtTargetTo = itemView.findViewById(R.id.txttargetTo);
            txtTargetFrom = itemView.findViewById(R.id.txttargetFrom);
            mainLayout = itemView.findViewById(R.id.mainLayout);
            txtACH = itemView.findViewById(R.id.ach);
            txtAsp = itemView.findViewById(R.id.asp);
            txtcomment = itemView.findViewById(R.id.comment);

            // Only the achieved and asp fields take digits; the comment field keeps free text.
            editTextAsp.setInputType(InputType.TYPE_CLASS_NUMBER);
            editTextAchTarget.setInputType(InputType.TYPE_CLASS_NUMBER);



            // The title uses a different font file from the other labels and fields, and each font
            // is loaded from assets once per call.
            txtTitle.setTypeface(Typeface.createFromAsset(context.getApplicationContext().getAssets(), "futur.ttf"));

            txtTargetTo.setTypeface(Typeface.createFromAsset(context.getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
            txtTargetFrom.setTypeface(Typeface.createFromAsset(context.getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
            editTextAsp.setTypeface(Typeface.createFromAsset(context.getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
            editTextcomment.setTypeface(Typeface.createFromAsset(context.getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
            editTextAchTarget.setTypeface(Typeface.createFromAsset(context.getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
            txtACH.setTypeface(Typeface.createFromAsset(context.getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
            txtAsp.setTypeface(Typeface.createFromAsset(context.getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
            txtcomment.setTypeface(Typeface.createFromAsset(context.getApplicationContext().getAssets(), "Futura Heavy font.ttf"));

            // On every change, the whole current text is stored on the item at
            // getAdapterPosition(). The setText calls in onBindViewHolder also trigger these
            // watchers.
            editTextAchTarget.addTextChangedListener(new TextWatcher() {

                public void afterTextChanged(Editable s) {

                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    editModelArrayList.getMessage().get(getAdapterPosition()).setkra_acheived(editTextAchTarget.getText().toString());
                }
            });

            // Stores the full comment text on the item at the holder's current adapter position.
            editTextcomment.addTextChangedListener(new TextWatcher() {

                public void afterTextChanged(Editable s) {

                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    editModelArrayList.getMessage().get(getAdapterPosition()).setcomments(editTextcomment.getText().toString());
                }
            });

            // Stores the full asp text on the item at the holder's current adapter position.
            editTextAsp.addTextChangedListener(new TextWatcher() {

                public void afterTextChanged(Editable s) {

                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    editModelArrayList.getMessage().get(getAdapterPosition()).setasp(editTextAsp.getText().toString());
                }          });


        }
    }

}
