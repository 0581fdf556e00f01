/*
 * Reads each row from the module's leave list at bind time and fills the two text views of
 * allocated_leaves_items, so the row count and the row contents both follow that one list.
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
import com.lormetra.xconnect.lmpmbm.pojo.AllocatedLeavesModule;

/**
 * One row per leave type of getLeaves_list(): its name, and the days left of the days given with
 * the days taken.
 */
public class AllocatedLeavesAdapter extends RecyclerView.Adapter<AllocatedLeavesAdapter.ViewHolder> {
    /**
     * Used to resolve the formatted balance string; the inflater is made from it once.
     */
    private Context context;
    private LayoutInflater inflater;
    private AllocatedLeavesModule allocatedLeavesModule;

    public AllocatedLeavesAdapter(Context context, AllocatedLeavesModule allocatedLeavesModule) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.allocatedLeavesModule = allocatedLeavesModule;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.allocated_leaves_items, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position indexes getLeaves_list() directly, so the list must not shrink between
        // getItemCount and binding without a notify call.
        AllocatedLeavesModule.LeavesListBean leaves = allocatedLeavesModule.getLeaves_list().get(position);
        holder.title.setText(leaves.getLt_name());
        // The three numbers fill leave_balance_txt in this order: pending, total, taken;
        // reordering them changes what each placeholder shows.
        holder.value.setText(context.getString(R.string.leave_balance_txt, leaves.getPending_leaves(), leaves.getTotal_leaves(), leaves.getTaken_leaves()));
    }

    @Override
    public int getItemCount() {
        return allocatedLeavesModule.getLeaves_list().size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title, value;

        /**
         * Finds the two text views once per holder instead of on every bind.
         */
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            value = itemView.findViewById(R.id.value);
        }
    }
}
