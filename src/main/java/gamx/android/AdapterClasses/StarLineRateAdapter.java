/*
 * Adapter that lists Starline game rates: one row per StarLineRateModel, showing its game name and
 * rate as given. It holds the caller's list by reference, so changes appear only after the adapter
 * is notified, and a null list shows no rows.
 */
package gamx.android.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import gamx.android.Models.StarLineRateModel;
import gamx.android.R;

import java.util.List;

/**
 * Star line rate rows: game name and its rate.
 */
public class StarLineRateAdapter extends RecyclerView.Adapter<StarLineRateAdapter.ViewHolder> {
    public Context context;
    public List<StarLineRateModel> list;

    public StarLineRateAdapter(Context context, List<StarLineRateModel> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_star_line_rate, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Both fields are written on every bind, so a recycled row never keeps text from its
        // earlier item.
        StarLineRateModel model = list.get(position);
        holder.starLineGameName.setText(model.getGame_name());
        holder.starLineGameRate.setText(model.getGame_rate());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before data loads.
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView starLineGameName, starLineGameRate;

        /**
         * Looks up the two TextViews once per row view.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            starLineGameName = itemView.findViewById(R.id.starLineGameName);
            starLineGameRate = itemView.findViewById(R.id.starLineGameRate);
        }
    }
}
