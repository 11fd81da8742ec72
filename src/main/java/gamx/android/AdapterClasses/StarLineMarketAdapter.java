/*
 * Adapter for the Starline market list: each row shows a market's time and active status, and taps
 * go to one listener supplied by the screen. The row's top layout is tagged with its adapter
 * position as an Integer, so the listener can find the model in the same list. The chart icon gets
 * the same listener, but this adapter sets no tag on it.
 */
package gamx.android.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import gamx.android.Models.StarLineMarketModel;
import gamx.android.R;

import java.util.List;

/**
 * Star line market rows: market time and status. The row's top layout carries its Integer
 * position as tag, and both it and the chart icon report taps to the given listener.
 */
public class StarLineMarketAdapter extends RecyclerView.Adapter<StarLineMarketAdapter.ViewHolder> {
    public Context context;
    public List<StarLineMarketModel> list;
    public View.OnClickListener onClickListener;

    public StarLineMarketAdapter(Context context, List<StarLineMarketModel> list, View.OnClickListener onClickListener) {
        this.context = context;
        this.list = list;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_star_line_market, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        StarLineMarketModel model = list.get(position);
        holder.starLineMarketTime.setText(model.getMarket_time());
        holder.starLineMarketStatus.setText(model.getActive_status());
        // The tag is refreshed on every bind because a reused row moves to a new position; a row
        // first bound at 0 and later at 7 then carries 7. The tag goes stale if items are inserted
        // or removed without a rebind.
        holder.startLineTopLayout.setTag(position);
        // Setting the listener on every bind replaces the earlier one, since a view holds a single
        // click listener.
        holder.startLineTopLayout.setOnClickListener(onClickListener);
        holder.starlineChart.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows show before data is supplied.
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout startLineTopLayout;
        public TextView starLineMarketTime, starLineMarketStatus;
        public ImageView starlineChart;

        /**
         * Looks up the four row views once, so binding only sets text, tag and listeners.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            startLineTopLayout = itemView.findViewById(R.id.startLineTopLayout);
            starLineMarketTime = itemView.findViewById(R.id.starLineMarketTime);
            starLineMarketStatus = itemView.findViewById(R.id.starLineMarketStatus);
            starlineChart = itemView.findViewById(R.id.starlineChart);
        }
    }
}
