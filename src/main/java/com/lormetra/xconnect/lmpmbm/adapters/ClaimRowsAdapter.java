/*
 * Stores title and value pairs in insertion order and binds them into claim_item_row by position.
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

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a title and a value (claim_item_row), as the claim screens list items and remarks. Each
 * subclass adds its rows when it is built.
 */
class ClaimRowsAdapter extends RecyclerView.Adapter<ClaimRowsAdapter.ViewHolder> {

    private Context context;
    /**
     * Each entry is {title, value}; row i of the list shows entry i.
     */
    private List<String[]> rows = new ArrayList<>();

    ClaimRowsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Rows added after the adapter is attached raise no notify call, so they show only when the
     * list next rebinds.
     */
    void addRow(String title, String value) {
        rows.add(new String[]{title, value});
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.claim_item_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only text is set here; ClaimAddAdapter calls this first and then adds its click
        // listener.
        holder.title.setText(rows.get(position)[0]);
        holder.value.setText(rows.get(position)[1]);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView title, value;

        /**
         * Looks up both text views once per holder; claim_item_row must contain the ids title and
         * value.
         */
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            value = itemView.findViewById(R.id.value);
        }
    }
}
