/*
 * Shows trip points in a spinner, with a time text and a location text on each item. Both the
 * closed view and the dropdown rows come from createItemView, which inflates the given layout
 * fresh on each call and ignores convertView, so no views are reused. The layout must contain
 * spinnerTextViewTime and spinnerTextView.
 */
package com.lormetra.xconnect.lmpmbm.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.pojo.TripsStartingEndingPointsModel;

import java.util.List;

public class CustomSpinnerAdapter extends ArrayAdapter<TripsStartingEndingPointsModel.TripPointsBean> {
    private final LayoutInflater mInflater;
    private final int mResource;
    private final List<TripsStartingEndingPointsModel.TripPointsBean> items;


    public CustomSpinnerAdapter(@NonNull Context context, int resource, @NonNull List<TripsStartingEndingPointsModel.TripPointsBean> items) {
        // A text view id of 0 is passed, but getView and getDropDownView are both overridden, so
        // ArrayAdapter's own text binding is never used.
        super(context, resource, 0, items);
        mInflater = LayoutInflater.from(context);
        mResource = resource;
        this.items = items;
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return createItemView(position,parent);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return createItemView(position,parent);
    }

    @SuppressLint("SetTextI18n")
    private View createItemView(int position, ViewGroup parent) {
        // A new view is inflated on each call, so a large dropdown inflates once per visible row.
        final View view = mInflater.inflate(mResource, parent, false);
        TextView time = view.findViewById(R.id.spinnerTextViewTime);
        TextView loc = view.findViewById(R.id.spinnerTextView);
        time.setText(items.get(position).getEmp_trl_time());
        loc.setText(items.get(position).getEmp_trl_location());
        return view;
    }
}
