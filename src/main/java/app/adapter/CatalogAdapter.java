/*
 * Binds each search result to one inflated row. onCreateViewHolder inflates the row layout, and
 * onBindViewHolder fills title, author, synopsis, stock and cover for the result at that position.
 * getItemCount sizes the list from the same results list. The list and the context are fixed at
 * construction, and the context supplies strings, Glide and the start of the detail screen.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ic.projectabsensi.R;
import com.ic.projectabsensi.model.ResultsItemKatalog;
import com.ic.projectabsensi.ui.activity.DetailCatalogActivity;

import java.util.List;

import app.ui.binding.ItemKatalogBinding;

/**
 * The catalogue's search results; a row opens the book's detail screen.
 */
public final class CatalogAdapter extends RecyclerView.Adapter<CatalogAdapter.CatalogViewHolder> {
    public static final class CatalogViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so that binding can reach the row's views without looking them up again.
         */
        private final ItemKatalogBinding binding;

        public CatalogViewHolder(ItemKatalogBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private final List<ResultsItemKatalog> results;
    private final Context context;

    public CatalogAdapter(List<ResultsItemKatalog> results, Context context) {
        this.results = results;
        this.context = context;
    }

    @Override
    public CatalogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new CatalogViewHolder(ItemKatalogBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(CatalogViewHolder holder, int position) {
        ResultsItemKatalog item = results.get(position);
        holder.binding.titleCatalog.setText(item.getJudul());
        holder.binding.authorCatalog.setText(item.getPengarang());
        holder.binding.synopsis.setText(item.getSinopsis());
        // The available count is turned into text and placed in the stok_s format string.
        holder.binding.stock.setText(context.getString(R.string.stok_s, String.valueOf(item.getTersedia())));
        Glide.with(context).load(item.getCover()).placeholder(R.drawable.ic_loading_image).into(holder.binding.ivCover);
        // Set on every bind, so a recycled row opens the result it shows now, not the one it
        // showed before.
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(context, DetailCatalogActivity.class);
            intent.putExtra("catalog", item);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return results.size();
    }
}
