/*
 * Lists reportees by name and hands the user id of a tapped row to ManagerTripsClickInterface. The
 * constructor keeps the list reference and an inflater. Each bind writes the name and sets a
 * listener that captures that row's entry. Of each TripLogBean, only the user name and the user id
 * are read.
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
import com.lormetra.xconnect.lmpmbm.interfaces.ManagerTripsClickInterface;
import com.lormetra.xconnect.lmpmbm.pojo.ManagerTripsModule;

import java.util.List;

/**
 * One row per reportee with trips in the chosen month. Tapping a row passes the reportee's user ID
 * to the click interface.
 */
public class ManagerTripsAdapter extends RecyclerView.Adapter<ManagerTripsAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private List<ManagerTripsModule.TripLogBean> tripsList;
    private ManagerTripsClickInterface managerTripsClickInterface;

    public ManagerTripsAdapter(Context context, List<ManagerTripsModule.TripLogBean> tripsList,
                               ManagerTripsClickInterface managerTripsClickInterface) {
        this.tripsList = tripsList;
        this.managerTripsClickInterface = managerTripsClickInterface;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.manager_trips_items, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // This is final for the listener below; the listener is set again on every bind, so a
        // reused row reports the reportee it now shows.
        final ManagerTripsModule.TripLogBean reportee = tripsList.get(position);
        holder.userName.setText(reportee.getUser_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This onClick is the interface's own method, not View's, and receives only the
                // user id.
                managerTripsClickInterface.onClick(reportee.getUser_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The search box hands over a null list when it is used before any trips have loaded.
        return tripsList == null ? 0 : tripsList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView userName;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.userName);
        }
    }
}
