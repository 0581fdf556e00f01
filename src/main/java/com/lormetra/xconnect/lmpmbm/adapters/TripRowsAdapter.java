/*
 * Binds a list of TripsLogsModule.TripLogBean to rows of the trips_log_items layout. The class is
 * package-private and keeps only the list. The inflater and strings come from the parent's or the
 * row's context, so subclasses need only pass a list to the constructor. The holder is static and
 * holds just the five text views, and getItemCount needs a non-null list.
 */
package com.lormetra.xconnect.lmpmbm.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.pojo.TripsLogsModule;

import java.util.List;

/**
 * One row per trip: title, day and places, mode, distance and the claimed amount. Shared by the
 * user's trip log and the manager's view of a user's trips.
 */
class TripRowsAdapter extends RecyclerView.Adapter<TripRowsAdapter.ViewHolder> {
    private List<TripsLogsModule.TripLogBean> trips;

    TripRowsAdapter(List<TripsLogsModule.TripLogBean> trips) {
        this.trips = trips;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.trips_log_items, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TripsLogsModule.TripLogBean trip = trips.get(position);
        holder.tripTitle.setText(trip.getTrip_title());
        // trip_places takes the date, the start location and the end location as format arguments,
        // in that order.
        holder.tripPlaces.setText(holder.itemView.getContext().getString(R.string.trip_places, trip.getDate(),
                trip.getStart_location(), trip.getEnd_location()));
        holder.tripType.setText(trip.getTrip_type());
        holder.tripDistance.setText(trip.getDistance());
        // The amount is the claimed expense, empty when the trip was not claimed.
        holder.tripAmount.setText(trip.getReimb_item_amt().isEmpty() ? ""
                : holder.itemView.getContext().getString(R.string.trip_amount, trip.getReimb_item_amt()));
    }

    @Override
    public int getItemCount() {
        return trips.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tripTitle, tripPlaces, tripType, tripDistance, tripAmount;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tripTitle = itemView.findViewById(R.id.tripTitle);
            tripPlaces = itemView.findViewById(R.id.tripPlaces);
            tripType = itemView.findViewById(R.id.tripType);
            tripDistance = itemView.findViewById(R.id.tripDistance);
            tripAmount = itemView.findViewById(R.id.tripAmount);
        }
    }
}
