package com.lormetra.xconnect.lmpmbm.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lormetra.xconnect.lmpmbm.pojo.LeaveLogsModule;

import java.util.List;

/**
 * The days of one leave request: each day's date and whether it is a half or a full day.
 */
public class SubLeavesLogsAdapter extends RecyclerView.Adapter<SubLeavesLogsAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private List<LeaveLogsModule.LeaveLogBean.LeaveDatesBean> leaveDatesBeanList;

    public SubLeavesLogsAdapter(Context context, List<LeaveLogsModule.LeaveLogBean.LeaveDatesBean> leaveDatesBeanList) {
        inflater = LayoutInflater.from(context);
        this.leaveDatesBeanList = leaveDatesBeanList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.date.setText(leaveDatesBeanList.get(position).getLeave_date());
        holder.halfFullDay.setText(leaveDatesBeanList.get(position).getHalf_full_day());
    }

    @Override
    public int getItemCount() {
        return leaveDatesBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView date;
        TextView halfFullDay;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            date = itemView.findViewById(android.R.id.text1);
            halfFullDay = itemView.findViewById(android.R.id.text2);
        }
    }
}
