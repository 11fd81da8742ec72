/*
 * Adapter for the Jodi grid: binds each label of countingList to a row that has an amount field.
 * It creates one JantariViewmodel per row holder and adds it to the static
 * JantariFragment.jantariViewmodels. The constructor resets that list to empty, so building a new
 * adapter discards the previous adapter's entries. The shared TextWatcher is attached once per
 * holder and fires for edits in every row's amount field.
 */
package gamx.android.AdapterClasses;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import gamx.android.Models.JantariViewmodel;
import gamx.android.R;
import gamx.android.TabFragments.JantariFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The Jodi grid: one number and its amount field per row. Every row is kept for its own number,
 * so an amount stays with its number while the grid scrolls, and each number has one entry in
 * JantariFragment.jantariViewmodels.
 */
public class JantariAdapter extends RecyclerView.Adapter<JantariAdapter.ViewHolder> {
    public Context context;
    public List<String> countingList;
    public TextWatcher textWatcher;

    public JantariAdapter(Context context, List<String> countingList, TextWatcher textWatcher) {
        this.context = context;
        this.countingList = countingList;
        this.textWatcher = textWatcher;
        JantariFragment.jantariViewmodels = new ArrayList<>();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Sizes the view cache to the whole list, so rows scrolled off screen keep their holders
        // ready for their own position; with 100 labels, up to 100 holders can exist at once. This
        // keeps each holder, its typed amount and its JantariViewmodel tied to one number.
        recyclerView.setItemViewCacheSize(getItemCount());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_jantari, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.listCounting.setText(countingList.get(position));
        // A holder is set up only on its first bind; later binds only update the label. The
        // watcher is therefore never added twice, and each holder adds exactly one entry to the
        // shared list. Entries appear in the order holders are first bound, which need not match
        // number order.
        if (holder.jantariViewmodel == null) {
            holder.jan_enumber.addTextChangedListener(textWatcher);
            holder.jantariViewmodel = new JantariViewmodel(holder.itemView, holder.itemView);
            JantariFragment.jantariViewmodels.add(holder.jantariViewmodel);
        }
    }

    @Override
    public int getItemCount() {
        return countingList.size();
    }

    /**
     * Holds the label and the amount field. jantariViewmodel stays null until the first bind, and
     * that null is what marks a holder as not yet set up.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView listCounting;
        public EditText jan_enumber;
        public JantariViewmodel jantariViewmodel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            listCounting = itemView.findViewById(R.id.listCounting);
            jan_enumber = itemView.findViewById(R.id.jan_enumber);
        }
    }
}
