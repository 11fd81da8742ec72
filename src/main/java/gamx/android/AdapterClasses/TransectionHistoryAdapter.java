/*
 * Adapter for the wallet transaction history: one row per TransectionHistoryModel, showing its
 * date, description and amount as the model gives them. It only displays, and rows have no
 * listeners. The caller's list is held by reference, so later changes need an adapter
 * notification, and a null list shows no rows.
 */
package gamx.android.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import gamx.android.Models.TransectionHistoryModel;
import gamx.android.R;

import java.util.List;

/**
 * Wallet transaction rows: date, description and amount.
 */
public class TransectionHistoryAdapter extends RecyclerView.Adapter<TransectionHistoryAdapter.ViewHolder> {
    public Context context;
    public List<TransectionHistoryModel> list;

    public TransectionHistoryAdapter(Context context, List<TransectionHistoryModel> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_transection_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // All three fields are set on every bind, so reused rows never keep an older transaction's
        // text.
        TransectionHistoryModel model = list.get(position);
        holder.transectionDate.setText(model.getDate());
        holder.transectionDescription.setText(model.getDescription());
        holder.transectionAmount.setText(model.getAmount());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the screen can attach the adapter before data arrives.
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView transectionDate, transectionDescription, transectionAmount;

        /**
         * Looks up the three TextViews once per row view.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            transectionDate = itemView.findViewById(R.id.transectionDate);
            transectionDescription = itemView.findViewById(R.id.transectionDescription);
            transectionAmount = itemView.findViewById(R.id.transectionAmount);
        }
    }
}
