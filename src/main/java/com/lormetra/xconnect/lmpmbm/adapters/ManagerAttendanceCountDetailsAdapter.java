/*
 * Shows the entries of the module's attendance_count list in a RecyclerView, one row each with a
 * title and a value. The constructor keeps the module and an inflater. onCreateViewHolder inflates
 * a row and sets the font on both text views, and onBindViewHolder fills them from the entry at
 * the row's position. getItemCount reads the list size on every call, so the module must hold a
 * non-null attendance_count list.
 */
package com.lormetra.xconnect.lmpmbm.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.pojo.ManagerAttendanceCountDetailsModule;

/**
 * One row per kind of attendance in the team's counts for a date: the kind and how many
 * reportees fall in it.
 */
public class ManagerAttendanceCountDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private ManagerAttendanceCountDetailsModule managerAttendanceCountDetailsModule;

    public ManagerAttendanceCountDetailsAdapter(Context context, ManagerAttendanceCountDetailsModule managerAttendanceCountDetailsModule) {
        this.managerAttendanceCountDetailsModule = managerAttendanceCountDetailsModule;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.manager_attendance_status_details, parent, false);
        // The typeface is loaded once per created row, not on each bind, so recycled rows keep the
        // font without loading it again.
        Typeface typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "Futura Heavy font.ttf");
        ((TextView) view.findViewById(R.id.title)).setTypeface(typeface);
        ((TextView) view.findViewById(R.id.value)).setTypeface(typeface);
        // Anonymous subclass, because RecyclerView.ViewHolder is abstract; binding then finds both
        // views through itemView on every bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.title)).setText(managerAttendanceCountDetailsModule.getAttendance_count().get(position).getTitle());
        ((TextView) holder.itemView.findViewById(R.id.value)).setText(managerAttendanceCountDetailsModule.getAttendance_count().get(position).getCount());
    }

    @Override
    public int getItemCount() {
        return managerAttendanceCountDetailsModule.getAttendance_count().size();
    }
}
