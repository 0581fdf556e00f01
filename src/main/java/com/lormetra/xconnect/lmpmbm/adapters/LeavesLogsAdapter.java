/*
 * Lists leave requests from a LeaveLogsModule, one row for each entry in getLeave_log(). Each row
 * shows the leave type name, a day count, a status in the entry's own color, and start and end
 * dates with their half or full day labels. If an entry's rounded getNo_of_days() is not 1, the
 * row also gets a nested SubLeavesLogsAdapter over that entry's leave dates. This nested list
 * starts hidden; the more control swaps the date summary for the nested list, and the less control
 * swaps back. Every bind resets visibility, so a recycled row always starts collapsed.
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
import com.lormetra.xconnect.lmpmbm.pojo.LeaveLogsModule;

import java.util.ArrayList;
import java.util.List;

public class LeavesLogsAdapter extends RecyclerView.Adapter<LeavesLogsAdapter.ViewHolder> {
    private Context context;
    /**
     * Created once from the constructor's context and reused for every row.
     */
    private LayoutInflater inflater;
    /**
     * Read again on each bind and count, so it must keep a non-null getLeave_log() list for as
     * long as the adapter is in use.
     */
    private LeaveLogsModule leaveLogsModule;
    /**
     * Replaced on every bind, so it holds only the latest row's dates. Each nested adapter keeps
     * the list it was given.
     */
    private List<LeaveLogsModule.LeaveLogBean.LeaveDatesBean> leaveDatesBeanList;
    private SubLeavesLogsAdapter subLeavesLogsAdapter;

    public LeavesLogsAdapter(Context context, LeaveLogsModule leaveLogsModule) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.leaveLogsModule = leaveLogsModule;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null root drops the layout_* attributes of the row's root element, so
        // RecyclerView assigns default layout parameters.
        View view = inflater.inflate(R.layout.leaves_logs_details_items, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        leaveDatesBeanList=new ArrayList<>();
        viewHolder.title.setText(leaveLogsModule.getLeave_log().get(position).getLt_name());
        viewHolder.value.setText(leaveLogsModule.getLeave_log().get(position).getEmp_lvreq_no_of_days());
        viewHolder.statusAns.setText(leaveLogsModule.getLeave_log().get(position).getEmp_lvreq_status());
        // The color string must be in a format Color.parseColor accepts, such as #RRGGBB;
        // otherwise it throws and the bind fails.
        viewHolder.statusAns.setTextColor(Color.parseColor(leaveLogsModule.getLeave_log().get(position).getColor()));

        // The branch below depends on getNo_of_days(), not on the getEmp_lvreq_no_of_days() text
        // shown above. Math.round rounds halves up: "0.5" and "1.4" give 1 (single-day branch),
        // while "1.5" gives 2. Text that is not a number makes parseFloat throw.
        int roundOffValue=Math.round(Float.parseFloat(leaveLogsModule.getLeave_log().get(position).getNo_of_days()));

        String roundOffValueForm=String.valueOf(roundOffValue);

        int newLatestValue=Integer.parseInt(roundOffValueForm);

        // A single day shows the start date as both start and end and hides the nested list and
        // the more and less controls, which a recycled holder may still show from a longer row.
        if (newLatestValue==1){
            viewHolder.recyclerView.setVisibility(View.GONE);
            viewHolder.leaveLessDetailsRl.setVisibility(View.VISIBLE);
            viewHolder.startDateTitle.setText(leaveLogsModule.getLeave_log().get(position).getStart_date());
            viewHolder.startDateValue.setText(leaveLogsModule.getLeave_log().get(position).getStart_date_half_full_day());
            viewHolder.endDateTitle.setText(leaveLogsModule.getLeave_log().get(position).getStart_date());
            viewHolder.endDateValue.setText(leaveLogsModule.getLeave_log().get(position).getStart_date_half_full_day());
            viewHolder.moreLl.setVisibility(View.GONE);
            viewHolder.lessLl.setVisibility(View.GONE);
        }else {
            viewHolder.recyclerView.setVisibility(View.GONE);
            viewHolder.leaveLessDetailsRl.setVisibility(View.VISIBLE);
            viewHolder.startDateTitle.setText(leaveLogsModule.getLeave_log().get(position).getStart_date());
            viewHolder.startDateValue.setText(leaveLogsModule.getLeave_log().get(position).getStart_date_half_full_day());
            // A multi-day row shows the end date and its half or full day label; a single-day row
            // repeats the start values in these fields instead.
            viewHolder.endDateTitle.setText(leaveLogsModule.getLeave_log().get(position).getEnd_date());
            viewHolder.endDateValue.setText(leaveLogsModule.getLeave_log().get(position).getEnd_date_half_full_day());

            // Only in this branch is a nested adapter attached. A recycled holder shown later for
            // a one-day row keeps the old adapter, but hides the toggles that would reveal it.
            leaveDatesBeanList.addAll(leaveLogsModule.getLeave_log().get(position).getLeave_dates());
            subLeavesLogsAdapter=new SubLeavesLogsAdapter(context,leaveDatesBeanList);
            viewHolder.recyclerView.setAdapter(subLeavesLogsAdapter);
            viewHolder.moreLl.setVisibility(View.VISIBLE);
            viewHolder.lessLl.setVisibility(View.GONE);
        }
        // Each bind sets new listeners in place of the old ones, and they act only on this
        // holder's views, so they need no position. In single-day rows both controls are hidden,
        // so neither listener can fire.
        viewHolder.moreLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expand: the nested date list replaces the start and end summary, and less
                // replaces more.
                viewHolder.lessLl.setVisibility(View.VISIBLE);
                viewHolder.moreLl.setVisibility(View.GONE);
                viewHolder.recyclerView.setVisibility(View.VISIBLE);
                viewHolder.leaveLessDetailsRl.setVisibility(View.GONE);
            }
        });

        viewHolder.lessLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapse: restores the layout the bind set for multi-day rows.
                viewHolder.moreLl.setVisibility(View.VISIBLE);
                viewHolder.lessLl.setVisibility(View.GONE);
                viewHolder.recyclerView.setVisibility(View.GONE);
                viewHolder.leaveLessDetailsRl.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per entry in getLeave_log().
        return leaveLogsModule.getLeave_log().size();
    }

    /**
     * Declared as an inner class so it can reach the adapter's context to load fonts.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.leaveLessDetailsRl)
        RelativeLayout leaveLessDetailsRl;
        @BindView(R.id.startDateTitle)
        TextView startDateTitle;
        @BindView(R.id.startDateValue)
        TextView startDateValue;
        @BindView(R.id.endDateTitle)
        TextView endDateTitle;
        @BindView(R.id.endDateValue)
        TextView endDateValue;
        @BindView(R.id.lessLl)
        RelativeLayout lessLl;
        @BindView(R.id.moreLl)
        RelativeLayout moreLl;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Must run before the typeface calls, because the view fields are null until
            // ButterKnife fills them.
            ButterKnife.bind(this, itemView);
            // Loads the font from the app's assets each time a holder is created, not on each
            // bind.
            value.setTypeface(Typeface.createFromAsset(context.getApplicationContext().getAssets(), "Futura Book font.ttf"));
            statusAns.setTypeface(Typeface.createFromAsset(context.getApplicationContext().getAssets(), "Futura Book font.ttf"));

        }
    }
}
