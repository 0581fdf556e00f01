/*
 * Lists the reportees' claim requests and hands taps back to the owning screen through
 * ManagerClaimRequestClickInterface. The constructor keeps the list reference and the click
 * interface. Each bind reads the claim at its position, fills the four text views the holder
 * looked up, colours the status and sets a listener that captures that claim. The list is stored
 * without a copy, so rows reflect the caller's list after it notifies the adapter.
 */
package com.lormetra.xconnect.lmpmbm.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.interfaces.ManagerClaimRequestClickInterface;
import com.lormetra.xconnect.lmpmbm.pojo.ManagerClaimRequestsModule;

import java.util.List;

/**
 * The reportees' claims: name, title, date and total, and the status in its colour. A tap reports
 * the claim's user id and claim id.
 */
public class ManagerClaimRequestAdapter extends RecyclerView.Adapter<ManagerClaimRequestAdapter.ViewHolder> {

    private Context context;
    private List<ManagerClaimRequestsModule.ClaimRequestsBean> claimRequestsList;
    private ManagerClaimRequestClickInterface managerClaimRequestClickInterface;

    public ManagerClaimRequestAdapter(Context context, List<ManagerClaimRequestsModule.ClaimRequestsBean> claimRequestsList, ManagerClaimRequestClickInterface managerClaimRequestClickInterface) {
        this.context = context;
        this.claimRequestsList = claimRequestsList;
        this.managerClaimRequestClickInterface = managerClaimRequestClickInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.manager_claim_request_items, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // This is final so the listener below can capture this row's claim; each bind sets a new
        // listener, so a recycled row reports the claim it now shows.
        final ManagerClaimRequestsModule.ClaimRequestsBean claimRequest = claimRequestsList.get(position);
        holder.name.setText(claimRequest.getUser_name());
        // The title is followed by the date in brackets: a title Taxi and a date D give "Taxi
        // (D)".
        holder.title.setText(claimRequest.getEmp_clm_title() + " (" + claimRequest.getEmp_clm_date() + ")");
        // The total is shown as the server sent it, with Rs. prefixed and no number formatting, so
        // 1500 shows as Rs.1500.
        holder.value.setText("Rs." + claimRequest.getTotal_amount());
        holder.statusAns.setText(claimRequest.getEmp_clm_status());
        // getColor must be in a form Color.parseColor reads, such as #RRGGBB; otherwise parseColor
        // throws IllegalArgumentException during the bind.
        holder.statusAns.setTextColor(Color.parseColor(claimRequest.getColor()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The user id goes first, then the claim id.
                managerClaimRequestClickInterface.onClickFun(claimRequest.getUser_id(), claimRequest.getEmp_clm_id());
            }
        });
    }

    /**
     * The list is null when the name search runs before any claims have loaded.
     */
    @Override
    public int getItemCount() {
        return claimRequestsList == null ? 0 : claimRequestsList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView name, title, value, statusAns;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            title = itemView.findViewById(R.id.title);
            value = itemView.findViewById(R.id.value);
            statusAns = itemView.findViewById(R.id.statusAns);
        }
    }
}
