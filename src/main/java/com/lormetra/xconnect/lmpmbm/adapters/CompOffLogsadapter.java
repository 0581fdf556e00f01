/*
 * Shows one comp-off log entry per row from a CompOffLogModule: a fixed "Comp Off" title, the days
 * value, and a status in the entry's color. A rounded day count decides whether a one-line summary
 * with the date and comp-off type is shown. The more and less rows toggle between that summary and
 * the nested RecyclerView, and both click listeners are set again on every bind. Row order and
 * count both come from getCompOff_log().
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
import com.lormetra.xconnect.lmpmbm.pojo.CompOffLogModule;

import java.util.ArrayList;
import java.util.List;

public class CompOffLogsadapter extends RecyclerView.Adapter<CompOffLogsadapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private CompOffLogModule compOffLogModule;
    private List<CompOffLogModule.CompOffLogBean> compOffLogBeanList;
    private SubLeavesLogsAdapter subLeavesLogsAdapter;

    public CompOffLogsadapter(Context context, CompOffLogModule compOffLogModule) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.compOffLogModule = compOffLogModule;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null root, the root's layout_* attributes are not applied as params for the list.
        View view = inflater.inflate(R.layout.compoff_logs_details_items, null, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int position) {

        compOffLogBeanList = new ArrayList<>();
        // The title is the same literal on every row; only the value and status come from the
        // entry.
        viewHolder.title.setText("Comp Off");
        viewHolder.value.setText(compOffLogModule.getCompOff_log().get(position).getEmp_days());

        viewHolder.statusAns.setText(compOffLogModule.getCompOff_log().get(position).getstatus());
        // The entry's color must parse with Color.parseColor, or binding throws.
        viewHolder.statusAns.setTextColor(Color.parseColor(compOffLogModule.getCompOff_log().get(position).getColor()));



            // The day string is parsed as a float, rounded to the nearest int, and then turned
            // back into an int through a string. For example, "1.5" becomes 2, "0.4" becomes 0 and
            // hides the summary, and "0.5" becomes 1. Text that is not a number throws
            // NumberFormatException.
            int leaveDaysCount = Integer.parseInt(String.valueOf(Math.round(Float.parseFloat(compOffLogModule.getCompOff_log().get(position).getNo_of_days()))));

            // With a zero count the summary is hidden, as in a new holder, so a recycled holder
            // does not show its previous row's dates.
            if (leaveDaysCount != 0) {
                // For a nonzero count the row starts with the summary shown, the nested list
                // hidden, and both toggle rows set GONE.
                viewHolder.recyclerView.setVisibility(View.GONE);
                viewHolder.leaveLessDetailsRl.setVisibility(View.VISIBLE);
                viewHolder.moreLl.setVisibility(View.GONE);
                viewHolder.lessLl.setVisibility(View.GONE);
                 viewHolder.startDateTitle.setText(compOffLogModule.getCompOff_log().get(position).getEmpco_date());
                viewHolder.startDateValue.setText(compOffLogModule.getCompOff_log().get(position).getco_type());
            } else {
                viewHolder.leaveLessDetailsRl.setVisibility(View.GONE);
            }

        // Expanding shows the nested list and hides the summary, and swaps which toggle is
        // visible; the less listener below does the reverse.
        viewHolder.moreLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                viewHolder.lessLl.setVisibility(View.VISIBLE);
                viewHolder.moreLl.setVisibility(View.GONE);
                viewHolder.recyclerView.setVisibility(View.VISIBLE);
                viewHolder.leaveLessDetailsRl.setVisibility(View.GONE);
            }
        });

        viewHolder.lessLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                viewHolder.moreLl.setVisibility(View.VISIBLE);
                viewHolder.lessLl.setVisibility(View.GONE);
                viewHolder.recyclerView.setVisibility(View.GONE);
                viewHolder.leaveLessDetailsRl.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public int getItemCount() {
        return compOffLogModule.getCompOff_log().size();
    }

    /**
     * Inner, so the constructor can use the adapter's context to load the font for the value and
     * status text.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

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
        @BindView(R.id.lessLl)
        RelativeLayout lessLl;
        @BindView(R.id.moreLl)
        RelativeLayout moreLl;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(ViewHolder.this, itemView);

            value.setTypeface(Typeface.createFromAsset(context.getApplicationContext().getAssets(), "Futura Book font.ttf"));
            statusAns.setTypeface(Typeface.createFromAsset(context.getApplicationContext().getAssets(), "Futura Book font.ttf"));
        }
    }
}
