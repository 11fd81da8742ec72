/*
 * Adapter for the Starline bid history: one row per StarLineTrasactionHistoryModel, showing bid
 * date, market name, game name, number and amount as text exactly as received. Rows carry no
 * listeners, so the adapter only displays. The caller's list is held by reference, and a null list
 * shows nothing.
 */
package gamx.android.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import gamx.android.Models.StarLineTrasactionHistoryModel;
import gamx.android.R;

import java.util.List;

/**
 * Star line bid history rows: date, market, game, number and amount.
 */
public class StarLineTransectionHistoryAdapter extends RecyclerView.Adapter<StarLineTransectionHistoryAdapter.ViewHolder> {
    public List<StarLineTrasactionHistoryModel> list;
    public Context context;

    public StarLineTransectionHistoryAdapter(List<StarLineTrasactionHistoryModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_star_line_transection_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Every field is written on each bind, so recycled rows never show a previous bid's
        // values.
        StarLineTrasactionHistoryModel model = list.get(position);
        holder.historyDate.setText(model.getBid_date());
        holder.historyMarket.setText(model.getMarket_name());
        holder.historyGame.setText(model.getGame_name());
        holder.historyNumber.setText(model.getNumber());
        holder.historyAmount.setText(model.getAmount());
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the list can be shown before data loads.
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView historyDate, historyMarket, historyGame, historyNumber, historyAmount;

        /**
         * Looks up the five TextViews once per row view, so binding does no view lookups.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            historyDate = itemView.findViewById(R.id.historyDate);
            historyMarket = itemView.findViewById(R.id.historyMarket);
            historyGame = itemView.findViewById(R.id.historyGame);
            historyNumber = itemView.findViewById(R.id.historyNumber);
            historyAmount = itemView.findViewById(R.id.historyAmount);
        }
    }
}
