/*
 * Binds a list of comp-off requests to rows and reports taps through
 * ManagerCompOffRequestClickInterface. ButterKnife fills the holder's views, and the holder sets
 * the title font once, when it is created. onBindViewHolder then writes the requester, the date
 * with the day count, and the coloured status. It also sets a listener on mainLayout that captures
 * the request shown. Every call reads the list passed to the constructor, so that list must not be
 * null.
 */
package com.lormetra.xconnect.lmpmbm.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.interfaces.ManagerCompOffRequestClickInterface;
import com.lormetra.xconnect.lmpmbm.pojo.ManagerCompOffRequestModule;

import java.util.List;

/**
 * One row per comp-off request: the requester, the day and days, and the status in its colour.
 * Tapping a row passes the requester's user ID and the request ID to the click interface.
 */
public class ManagerCompOffRequestsAdapter extends RecyclerView.Adapter<ManagerCompOffRequestsAdapter.ViewHolder> {
    /**
     * The holder is an inner class and reaches this context to load the font from the app's
     * assets.
     */
    private Context context;
    private LayoutInflater inflater;
    private List<ManagerCompOffRequestModule.CompOffRequestsBean> compOffRequestsList;
    private ManagerCompOffRequestClickInterface managerCompOffRequestClickInterface;

    public ManagerCompOffRequestsAdapter(Context context, List<ManagerCompOffRequestModule.CompOffRequestsBean> compOffRequestsList,
                                         ManagerCompOffRequestClickInterface managerCompOffRequestClickInterface) {
        this.compOffRequestsList = compOffRequestsList;
        this.managerCompOffRequestClickInterface = managerCompOffRequestClickInterface;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.manager_compoff_requests_items, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final ManagerCompOffRequestModule.CompOffRequestsBean request = compOffRequestsList.get(position);
        holder.title.setText(request.getUser_name());
        // A co_date D with no_of_days 2 gives "D  (2 day)", with two spaces before the bracket.
        holder.value.setText(request.getCo_date() + "  (" + request.getNo_of_days() + " day)");
        holder.statusAns.setText(request.getComp_status());
        // getColor must be in a form Color.parseColor accepts, such as #RRGGBB; otherwise it
        // throws IllegalArgumentException while binding.
        holder.statusAns.setTextColor(Color.parseColor(request.getColor()));
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id goes first, then the request id; the listener is replaced on every
                // bind, so a reused row reports its current request.
                managerCompOffRequestClickInterface.onClickFun(request.getUser_id(), request.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return compOffRequestsList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mainLayout)
        RelativeLayout mainLayout;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.value)
        TextView value;
        @BindView(R.id.statusAns)
        TextView statusAns;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // This must run before the typeface line, because title and the other fields stay null
            // until ButterKnife fills them.
            ButterKnife.bind(this, itemView);
            // The typeface is loaded per created holder, not per bind.
            title.setTypeface(Typeface.createFromAsset(context.getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
        }
    }
}
