/*
 * Adapter for the Starline winning history, reusing StarLineMarketModel. Each row shows a market's
 * time and its result, read through getMarket_result rather than the active status the market list
 * shows. The list is held by reference, and a null list shows no rows.
 */
package gamx.android.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import gamx.android.Models.StarLineMarketModel;
import gamx.android.R;

import java.util.List;

/**
 * Star line winning history rows: market time and its result.
 */
public class StarLineWinningHistoryAdapter extends RecyclerView.Adapter<StarLineWinningHistoryAdapter.ViewHolder> {
    public Context context;
    public List<StarLineMarketModel> list;

    public StarLineWinningHistoryAdapter(Context context, List<StarLineMarketModel> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_star_line_winning_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Both texts are set on every bind, so a recycled row takes the new market's values.
        StarLineMarketModel model = list.get(position);
        holder.winningMarketTime.setText(model.getMarket_time());
        holder.winningResult.setText(model.getMarket_result());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView winningMarketTime, winningResult;

        /**
         * Looks up the two TextViews once per row view.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            winningMarketTime = itemView.findViewById(R.id.winningMarketTime);
            winningResult = itemView.findViewById(R.id.winningResult);
        }
    }
}
