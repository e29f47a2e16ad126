/*
 * Lists support topics through a generated view binding and shows each topic's description. A tap
 * on the row and a tap on its description icon both open the same detail screen, passing the
 * topic's description and child data as intent extras. Each bind replaces both listeners with ones
 * that capture the current topic, so a recycled holder always opens the topic it now shows.
 */
package app.adapter;

import app.ui.binding.ItemSupportBinding;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ic.projectabsensi.model.ResultsItemSupport;
import com.ic.projectabsensi.ui.activity.DetailSupportActivity;

import java.util.List;

public final class SupportAdapter extends RecyclerView.Adapter<SupportAdapter.SupportViewHolder> {
    public final class SupportViewHolder extends RecyclerView.ViewHolder {
        private final ItemSupportBinding binding;

        public SupportViewHolder(final ItemSupportBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private static final void onDetailClick(final SupportViewHolder holder, final ResultsItemSupport support, final View view) {
            holder.openDetail(support);
        }

        private static final void onItemClick(final SupportViewHolder holder, final ResultsItemSupport support, final View view) {
            holder.openDetail(support);
        }

        /**
         * Starts the activity from the row view's own context, so the adapter needs no stored
         * Context.
         */
        private final void openDetail(final ResultsItemSupport support) {
            final Intent intent = new Intent(this.itemView.getContext(), DetailSupportActivity.class);
            intent.putExtra("description_support", support.getDescription());
            // The putExtra overload is chosen by the static type of getChild(), such as a
            // Serializable or Parcelable value.
            intent.putExtra("child_support", support.getChild());
            this.itemView.getContext().startActivity(intent);
        }

        public final void bind(final ResultsItemSupport support) {
            final ItemSupportBinding binding = this.binding;
            binding.tvTopicDescription.setText(support.getDescription());
            final SupportViewHolder holder = this;
            binding.icTopicDescription.setOnClickListener(view -> SupportViewHolder.onDetailClick(holder, support, view));
            this.itemView.setOnClickListener(view -> SupportViewHolder.onItemClick(holder, support, view));
        }
    }

    /**
     * Held by reference; the count and bind both read it directly.
     */
    private final List<ResultsItemSupport> items;

    public SupportAdapter(final List<ResultsItemSupport> listSupport) {
        this.items = listSupport;
    }

    @Override
    public void onBindViewHolder(final SupportViewHolder holder, final int position) {
        // Binding is delegated to the holder, which sets the text and both click listeners
        // together.
        holder.bind(items.get(position));
    }

    @Override
    public SupportAdapter.SupportViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final ItemSupportBinding binding = ItemSupportBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SupportViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
