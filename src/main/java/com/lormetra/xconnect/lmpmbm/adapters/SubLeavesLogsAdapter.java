/*
 * Shows one leave request's dates as rows, each with a date and its half-or-full-day value. The
 * constructor keeps the list reference and an inflater. Binding reads the entry at the row's
 * position, and getItemCount reads the list's size. The list must therefore not be null, and
 * changes to it show only after the owner notifies the adapter.
 */
package com.lormetra.xconnect.lmpmbm.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.pojo.LeaveLogsModule;

import java.util.List;

/**
 * The days of one leave request, each with its half or full day, shown under "more" in
 * LeavesLogsAdapter's row.
 */
public class SubLeavesLogsAdapter extends RecyclerView.Adapter<SubLeavesLogsAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private List<LeaveLogsModule.LeaveLogBean.LeaveDatesBean> leaveDatesList;

    public SubLeavesLogsAdapter(Context context, List<LeaveLogsModule.LeaveLogBean.LeaveDatesBean> leaveDatesList) {
        inflater = LayoutInflater.from(context);
        this.leaveDatesList = leaveDatesList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.sub_leaves_logs_items, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Both texts are taken straight from the entry, with no date formatting.
        holder.title.setText(leaveDatesList.get(position).getLeave_date());
        holder.value.setText(leaveDatesList.get(position).getHalf_full_day());
    }

    @Override
    public int getItemCount() {
        return leaveDatesList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title, value;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            value = itemView.findViewById(R.id.value);
        }
    }
}
