/*
 * Holds bills as name and path pairs added by subclasses and inflates claim_attachment_item for
 * each row. On bind it sets the name, loads the image with Glide and sets a click listener.
 */
package com.lormetra.xconnect.lmpmbm.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.interfaces.ManagerClaimRequestDetailsClickInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Bill thumbnails with their names (claim_attachment_item). An empty path shows the no_img
 * placeholder; a tap reports the path and the name. Each subclass adds its bills when it is built.
 */
class ClaimAttachmentsAdapter extends RecyclerView.Adapter<ClaimAttachmentsAdapter.ViewHolder> {

    private Context context;
    private ManagerClaimRequestDetailsClickInterface clickInterface;
    /**
     * Each entry is {name, path}; indexes 0 and 1 are read back in onBindViewHolder.
     */
    private List<String[]> bills = new ArrayList<>();

    ClaimAttachmentsAdapter(Context context, ManagerClaimRequestDetailsClickInterface clickInterface) {
        this.context = context;
        this.clickInterface = clickInterface;
    }

    /**
     * Bills added after the list is attached raise no notify call, so they show only when the list
     * next rebinds.
     */
    void addBill(String name, String path) {
        bills.add(new String[]{name, path});
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.claim_attachment_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final String name = bills.get(position)[0];
        final String path = bills.get(position)[1];
        holder.title.setText(name);
        // Only an exact empty string picks the placeholder; any other path, even one of blank
        // spaces, goes to Glide unchanged.
        if (path.equals(""))
            Glide.with(context).load(R.drawable.no_img).into(holder.image);
        else Glide.with(context).load(path).into(holder.image);
        // Replaced on every bind because rows are recycled; the final locals make the click report
        // the bill bound at that time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickInterface.onClickFun(path, name);
            }
        });
    }

    @Override
    public int getItemCount() {
        return bills.size();
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView title;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
        }
    }
}
