/*
 * Lists the trail points of a TripMapModule, one row per point with its time, location and flag.
 * The adapter keeps the module rather than the list and calls getTrip_points on every bind and
 * count, so rows follow the module's current list once the adapter is notified. The inflater comes
 * from the parent view's context.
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
import com.lormetra.xconnect.lmpmbm.pojo.TripMapModule;

/**
 * One row per trail point of the day: its time, place and flag (check-in, pitstop or check-out).
 */
public class TripsMapAdapter extends RecyclerView.Adapter<TripsMapAdapter.ViewHolder> {
    private TripMapModule tripMapModule;

    public TripsMapAdapter(Context context, TripMapModule tripMapModule) {
        this.tripMapModule = tripMapModule;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.trips_map_items, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TripMapModule.TripPointsBean point = tripMapModule.getTrip_points().get(position);
        holder.time.setText(point.getEmp_trl_time());
        holder.location.setText(point.getEmp_trl_location());
        holder.flag.setText(point.getEmp_trl_flg());
    }

    @Override
    public int getItemCount() {
        // The module's trip_points must be a list, empty when the day has no points, since its
        // size is read here.
        return tripMapModule.getTrip_points().size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView time, location, flag;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.time);
            location = itemView.findViewById(R.id.location);
            flag = itemView.findViewById(R.id.flag);
        }
    }
}
