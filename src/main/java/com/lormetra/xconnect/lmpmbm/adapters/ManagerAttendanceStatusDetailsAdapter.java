/*
 * Lists attendance entries from a ManagerAttendanceStatusDetailsModule, one row for each
 * getAttendance_details() entry, showing its user name and attendance status in a heavy font. A
 * tap anywhere on a row's main layout passes that entry's getUser_id(), getUser_name() and
 * getDoj() values to the ManagerAttendanceStatusClickInterface. The module is read again on every
 * bind, count and tap, so what is shown and reported follows its current list.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.interfaces.ManagerAttendanceStatusClickInterface;
import com.lormetra.xconnect.lmpmbm.pojo.ManagerAttendanceStatusDetailsModule;

public class ManagerAttendanceStatusDetailsAdapter extends RecyclerView.Adapter<ManagerAttendanceStatusDetailsAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private ManagerAttendanceStatusDetailsModule managerAttendanceStatusDetailsModule;
    private ManagerAttendanceStatusClickInterface managerAttendanceStatusClickInterface;

    /**
     * The context is kept so that holders can load their fonts; the inflater is built from it
     * once.
     */
    public ManagerAttendanceStatusDetailsAdapter(Context context, ManagerAttendanceStatusDetailsModule managerAttendanceStatusDetailsModule
            , ManagerAttendanceStatusClickInterface managerAttendanceStatusClickInterface) {
        this.managerAttendanceStatusDetailsModule = managerAttendanceStatusDetailsModule;
        this.managerAttendanceStatusClickInterface = managerAttendanceStatusClickInterface;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A null root means the row's root layout_* attributes are ignored and RecyclerView's
        // default layout parameters apply.
        View view = inflater.inflate(R.layout.manager_attendance_status_details, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.title.setText(managerAttendanceStatusDetailsModule.getAttendance_details().get(position).getUser_name());
        holder.value.setText(managerAttendanceStatusDetailsModule.getAttendance_details().get(position).getAttendance_status());
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is looked up when the tap happens, so the three values are whatever
                // the module holds at that index at that moment.
                managerAttendanceStatusClickInterface.onClick(managerAttendanceStatusDetailsModule.getAttendance_details().get(position).getUser_id(),
                        managerAttendanceStatusDetailsModule.getAttendance_details().get(position).getUser_name(),
                        managerAttendanceStatusDetailsModule.getAttendance_details().get(position).getDoj()
                );
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per entry in getAttendance_details(); that list must not be null.
        return managerAttendanceStatusDetailsModule.getAttendance_details().size();
    }

    /**
     * An inner class, so it can use the adapter's context to load fonts.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mainLayout)
        RelativeLayout mainLayout;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.value)
        TextView value;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the three view fields first; the typeface calls below would fail on null
            // fields without it.
            ButterKnife.bind(this, itemView);
            title.setTypeface(Typeface.createFromAsset(context.getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
            value.setTypeface(Typeface.createFromAsset(context.getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
        }
    }
}
