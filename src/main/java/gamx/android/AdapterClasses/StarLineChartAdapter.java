/*
 * Adapter for the Starline chart list: one row per StarLineChartModel, showing its chart date,
 * market time and result as text. The list is held by reference, so callers that change it must
 * notify the adapter, and a null list shows no rows.
 */
package gamx.android.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import gamx.android.Models.StarLineChartModel;
import gamx.android.R;

import java.util.List;

/**
 * Star line chart rows: date, market time and result.
 */
public class StarLineChartAdapter extends RecyclerView.Adapter<StarLineChartAdapter.ViewHolder> {
    public List<StarLineChartModel> list;
    public Context context;

    public StarLineChartAdapter(List<StarLineChartModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_star_line_chart, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Values are set as given, with no formatting. Every bind sets all three fields, so a
        // reused row never shows stale text.
        StarLineChartModel model = list.get(position);
        holder.chartDate.setText(model.getChart_date());
        holder.chartTime.setText(model.getMarket_time());
        holder.chartResult.setText(model.getResult());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any data arrives.
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView chartDate, chartTime, chartResult;

        /**
         * Looks up the three TextViews once per row view, so binding does no view lookups.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            chartDate = itemView.findViewById(R.id.chartDate);
            chartTime = itemView.findViewById(R.id.chartTime);
            chartResult = itemView.findViewById(R.id.chartResult);
        }
    }
}
