/*
 * Shows one row per claim in a ClaimRequestsModule: the claim's title, its date, and a status
 * shown in the claim's own color. Each row also holds a nested list of the claim's sub-claims,
 * drawn by SubClaimRequestAdapter. Tapping a row passes that claim's approval comment to the
 * ClaimRejectReasonInterface given at construction. getItemCount and onBindViewHolder both read
 * the same getClaims() list, so that list must not change behind the adapter's back.
 */
package com.lormetra.xconnect.lmpmbm.adapters;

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
import com.lormetra.xconnect.lmpmbm.interfaces.ClaimRejectReasonInterface;
import com.lormetra.xconnect.lmpmbm.pojo.ClaimRequestsModule;

import java.util.ArrayList;
import java.util.List;

public class ClaimRequestsAdapter extends RecyclerView.Adapter<ClaimRequestsAdapter.ViewHolder> {

    private Context context;
    private ClaimRequestsModule claimRequestsModule;
    private ClaimRejectReasonInterface claimRejectReasonInterface;

    public ClaimRequestsAdapter(Context context, ClaimRequestsModule claimRequestsModule, ClaimRejectReasonInterface claimRejectReasonInterface) {
        this.context = context;
        this.claimRequestsModule = claimRequestsModule;
        this.claimRejectReasonInterface = claimRejectReasonInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null root means the root's layout_* attributes are not turned into
        // layout params for the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.claims_requests_items, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        holder.title.setText(claimRequestsModule.getClaims().get(position).getEmp_clm_title());

        holder.value.setText(claimRequestsModule.getClaims().get(position).getEmp_clm_date());

        holder.statusAns.setText(claimRequestsModule.getClaims().get(position).getEmp_clm_status());
        // The color string must be one Color.parseColor accepts, such as "#RRGGBB", or binding
        // this row throws.
        holder.statusAns.setTextColor(Color.parseColor(claimRequestsModule.getClaims().get(position).getColor()));

        // The sub-claims are copied into a new list, and each bind builds a fresh nested adapter
        // over that copy.
        List<ClaimRequestsModule.ClaimsBeanX.ClaimsBean> claimsBeanList = new ArrayList<>(claimRequestsModule.getClaims().get(position).getClaims());

        SubClaimRequestAdapter subClaimRequestAdapter = new SubClaimRequestAdapter(context, claimsBeanList);

        holder.recyclerView.setAdapter(subClaimRequestAdapter);

        int i = claimsBeanList.size();

        // The status background follows the parity of the sub-claim count: 2 sub-claims gives
        // light_gray, and 3 gives dark_gray.
        if (i%2 == 0){
            holder.statusTitle.setBackgroundResource(R.color.light_gray);
            holder.statusAns.setBackgroundResource(R.color.light_gray);
        }else{
            holder.statusTitle.setBackgroundResource(R.color.dark_gray);
            holder.statusAns.setBackgroundResource(R.color.dark_gray);
        }

        // The listener captures the position passed to this bind, so a click reports the comment
        // at that index until the row is bound again.
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                claimRejectReasonInterface.onClickReason(claimRequestsModule.getClaims().get(position).getEmp_clm_appr_comment());
            }
        });

    }

    @Override
    public int getItemCount() {
        return claimRequestsModule.getClaims().size();
    }

    /**
     * Inner, not static, because the constructor needs the adapter's context to load fonts;
     * ButterKnife.bind fills the annotated fields.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.mainLayout)
        RelativeLayout mainLayout;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.value)
        TextView value;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.statusTitle)
        TextView statusTitle;
        @BindView(R.id.statusAns)
        TextView statusAns;


        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(ViewHolder.this, itemView);

            // Each new holder loads the font from assets again, and a missing asset file fails at
            // holder creation.
            title.setTypeface(Typeface.createFromAsset(context.getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
            value.setTypeface(Typeface.createFromAsset(context.getApplicationContext().getAssets(), "Futura Heavy font.ttf"));
        }
    }
}
