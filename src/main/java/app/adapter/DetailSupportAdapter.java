/*
 * Shows the entries of one help topic, one card per entry, in list order. onBindViewHolder hands
 * the entry at each position to its holder's bind, which sets the description, formats the guide
 * text, and wires the card, the arrow and the chat button. The context given at construction is
 * shared by every holder and is what the chat launcher starts from.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ic.projectabsensi.R;
import com.ic.projectabsensi.model.ChildItemSupport;
import com.ic.projectabsensi.other.App;

import java.util.List;

import app.common.QiscusChatLauncher;
import app.common.TextHtmlHelper;
import app.ui.binding.ItemDetailSupportBinding;

/**
 * The entries of one help topic. A card expands to its guide and a button that starts a chat
 * which sends the entry's keyword.
 */
public final class DetailSupportAdapter extends RecyclerView.Adapter<DetailSupportAdapter.DetailSupportViewHolder> {

    private final List<ChildItemSupport> children;
    private final Context context;

    public DetailSupportAdapter(List<ChildItemSupport> listChild, Context mContext) {
        this.children = listChild;
        this.context = mContext;
    }

    @Override
    public DetailSupportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemDetailSupportBinding binding = ItemDetailSupportBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DetailSupportViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(DetailSupportViewHolder holder, int position) {
        holder.bind(children.get(position));
    }

    @Override
    public int getItemCount() {
        return children.size();
    }

    /**
     * An inner, non-static class, so its chat button can use the adapter's context.
     */
    public final class DetailSupportViewHolder extends RecyclerView.ViewHolder {

        private final ItemDetailSupportBinding binding;

        public DetailSupportViewHolder(ItemDetailSupportBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Flips the guide between shown and gone and swaps the arrow to match. A shown guide is
         * hidden with a down arrow, and any other state, gone or invisible, becomes shown with an
         * up arrow.
         */
        private void toggleDetails() {
            if (binding.hiddenLayoutDetail.getVisibility() == View.VISIBLE) {
                binding.hiddenLayoutDetail.setVisibility(View.GONE);
                binding.icExpandCardDetail.setImageResource(R.drawable.ic_arrow_down);
            } else {
                binding.hiddenLayoutDetail.setVisibility(View.VISIBLE);
                binding.icExpandCardDetail.setImageResource(R.drawable.ic_arrow_up);
            }
        }

        public final void bind(ChildItemSupport child) {
            binding.tvDescriptionDetail.setText(child.getDescription());
            TextHtmlHelper.INSTANCE.setFormattedText(binding.tvPanduanDetail, child.getPanduan());
            // Both the whole card and the arrow icon toggle the same guide.
            binding.container.setOnClickListener(view -> toggleDetails());
            binding.icExpandCardDetail.setOnClickListener(view -> toggleDetails());
            // Each tap builds a new launcher from the app-wide widget and sends this entry's
            // keyword as the chat's message.
            binding.btnStartChat.setOnClickListener(view ->
                    new QiscusChatLauncher(App.getInstance().getQiscusMultichannelWidget(), context)
                            .startChatWithMessage(child.getKeyword()));
        }
    }
}
