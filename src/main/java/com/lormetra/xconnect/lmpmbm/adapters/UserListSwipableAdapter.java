/*
 * Lists absence records from an AbsentUserList, one row each with a reformatted date, user name,
 * location and fence value. The list is kept in a static field, so the last constructor call
 * decides what every instance shows and what removeItem deletes from. removeItem removes the entry
 * from that list first and then notifies the adapter by the same position, so the row count and
 * the animation agree. Each holder loads its font from the outer adapter's context.
 */
package com.lormetra.xconnect.lmpmbm.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.pojo.AbsentUserList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class UserListSwipableAdapter  extends RecyclerView.Adapter<UserListSwipableAdapter.ViewHolder> {

    private List<AbsentUserList> cartList;
    private Context context;
    /**
     * Static, so every instance reads and removes from the list most recently passed to a
     * constructor.
     */
    public static AbsentUserList tripsList;
    public UserListSwipableAdapter(Context context1, AbsentUserList tripsList1) {
        this.context = context1;
        this.tripsList = tripsList1;
    }

    @NonNull
    @Override
    public UserListSwipableAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.cart_list_item, viewGroup, false);

        return new ViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(@NonNull final UserListSwipableAdapter.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int pos) {
        // The stored date is reformatted for display and may become null when it does not parse.
        viewHolder.txtdate.setText(parseDateToddMMyyyy(tripsList.getmessage().get(pos).getDate()));
        viewHolder.name.setText(tripsList.getmessage().get(pos).getUser_name());
        viewHolder.location.setText(tripsList.getmessage().get(pos).getLocation());
        viewHolder.outin.setText(tripsList.getmessage().get(pos).getFence());

    }

    @Override
    public int getItemCount() {
        return tripsList.getmessage().size();
    }
    /**
     * Parses the text as year-month-day and returns it as day, abbreviated month name, year, with
     * the month name taken from the default locale.
     */
    public String parseDateToddMMyyyy(String time) {
        String inputPattern = "yyyy-MM-dd";
        String outputPattern = "dd-MMM-yyyy";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        java.text.SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        String str = null;

        try {
            // Only ParseException is caught; a null time throws out of this method instead.
            date = inputFormat.parse(time);
            str = outputFormat.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Still null if parsing failed, since str is only set after a successful parse.
        return str;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public TextView txtdate;
        public TextView location;
        public TextView outin;
        /**
         * The foreground and accept-background layouts are only looked up here and are public so
         * that other classes can reach them.
         */
        public RelativeLayout viewForeground;
        public RelativeLayout view_acceptbackground;


        ViewHolder(@NonNull View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.name);
            txtdate = itemView.findViewById(R.id.txtdate);
            location = itemView.findViewById(R.id.location);
            outin = itemView.findViewById(R.id.outin);
            view_acceptbackground = itemView.findViewById(R.id.view_acceptbackground);
            viewForeground = itemView.findViewById(R.id.view_foreground);

            name.setTypeface(Typeface.createFromAsset(context.getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
            txtdate.setTypeface(Typeface.createFromAsset(context.getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
            location.setTypeface(Typeface.createFromAsset(context.getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
            outin.setTypeface(Typeface.createFromAsset(context.getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
        }

    }
    /**
     * The position must be valid for the shared list, or remove throws before the notify runs.
     */
    public void removeItem(int position) {
        tripsList.getmessage().remove(position);
        // notify the item removed by position
        // to perform recycler view delete animations
        notifyItemRemoved(position);
    }
}
