/*
 * Binds the reportees' leave requests to rows and hands taps to ManagerLeaveRequestClickInterface.
 * onBindViewHolder builds the type-and-days line and the from-to line from string resources with
 * placeholders, so their wording lives in the resources. It colours the status from the request's
 * colour and sets a listener on mainLayout for the request in that row. getItemCount treats a null
 * list as empty, so no bind happens until a list is supplied.
 */
package com.lormetra.xconnect.lmpmbm.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.interfaces.ManagerLeaveRequestClickInterface;
import com.lormetra.xconnect.lmpmbm.pojo.ManagerLeaveRequestsModule;

import java.util.List;

/**
 * One row per reportee's leave request: name, type and days, dates and the coloured status. A tap
 * passes the request's user_id and emp_lvreq_id to the click interface.
 */
public class ManagerLeaveRequestsAdapter extends RecyclerView.Adapter<ManagerLeaveRequestsAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<ManagerLeaveRequestsModule.LeaveRequestsBean> leaveRequestsList;
    private ManagerLeaveRequestClickInterface managerLeaveRequestClickInterface;

    public ManagerLeaveRequestsAdapter(Context context, List<ManagerLeaveRequestsModule.LeaveRequestsBean> leaveRequestsList,
                                       ManagerLeaveRequestClickInterface managerLeaveRequestClickInterface) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.leaveRequestsList = leaveRequestsList;
        this.managerLeaveRequestClickInterface = managerLeaveRequestClickInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.manager_leave_requests_items, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ManagerLeaveRequestsModule.LeaveRequestsBean request = leaveRequestsList.get(position);
        holder.name.setText(request.getUser_name());
        // leave_type_and_days_txt takes the leave type name, then the number of days, as its
        // format arguments.
        holder.title.setText(context.getString(R.string.leave_type_and_days_txt, request.getLt_name(), request.getEmp_lvreq_no_of_days()));
        // leave_from_to_txt takes the start date, then the end date.
        holder.value.setText(context.getString(R.string.leave_from_to_txt, request.getEmp_lvreq_from(), request.getEmp_lvreq_to()));
        holder.statusAns.setText(request.getEmp_lvreq_status());
        // The colour string must be one Color.parseColor accepts, such as #RRGGBB; otherwise
        // binding throws IllegalArgumentException.
        holder.statusAns.setTextColor(Color.parseColor(request.getColor()));
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on every bind, so a recycled row passes the user_id and
                // emp_lvreq_id of the request it now shows.
                managerLeaveRequestClickInterface.onClickFun(request.getUser_id(), request.getEmp_lvreq_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The name search builds an adapter before any list has loaded, with a null list.
        return leaveRequestsList == null ? 0 : leaveRequestsList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * This is the row's root, which carries the click listener.
         */
        LinearLayout mainLayout;
        TextView name, title, value, statusAns;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.mainLayout);
            name = itemView.findViewById(R.id.name);
            title = itemView.findViewById(R.id.title);
            value = itemView.findViewById(R.id.value);
            statusAns = itemView.findViewById(R.id.statusAns);
        }
    }
}
