/*
 * Shows news items as a RecyclerView list. onCreateViewHolder inflates item_berita_list and
 * BeritaViewHolder keeps its title and container views. onBindViewHolder writes a title, shortened
 * if it is long, and sets a click listener on the container. A click starts BeritaActivity and
 * passes the item's link and its list position as extras.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ic.projectabsensi.R;
import com.ic.projectabsensi.model.Item;
import com.ic.projectabsensi.ui.activity.BeritaActivity;

import java.util.List;


/**
 * Adapter for [RecyclerView] to display items of type [Item]
 * @param beritaList the list of items
 * @param context the context
 */
public final class BeritaAdapter extends RecyclerView.Adapter<BeritaAdapter.BeritaViewHolder> {

    /**
     * Read by position when binding and on a click. getItemCount reports 0 when it is null.
     */
    private final List<Item> beritas;
    private final Context context;

    public BeritaAdapter(List<Item> beritaList, Context context) {
        this.beritas = beritaList;
        this.context = context;
    }

    /**
     * Builds an explicit Intent for BeritaActivity from the adapter's context. It puts the item's
     * link under "url" and the index under "posisi". The position is the one captured when the row
     * was bound.
     */
    private static void openBerita(BeritaAdapter adapter, int position, View it) {
        Intent intent = new Intent(adapter.context, BeritaActivity.class);
        intent.putExtra("url", adapter.beritas.get(position).getLink());
        intent.putExtra("posisi", position);
        adapter.context.startActivity(intent);
    }

    @Override
    public void onBindViewHolder(BeritaViewHolder holder, int position) {

        Item item = beritas.get(position);

        // Reduce the length of the berita on the screen
        if (item.getTitle().length() > 50) {
            TextView title = holder.getTitle();
            // Keeps characters 0 to 49, so a 60-character title shows as 50 characters plus "...",
            // 53 in all. A title of exactly 50 characters goes through the else branch unchanged.
            String substring = item.getTitle().substring(0, 50).toString();
            title.setText(substring + "...");
        } else {
            holder.getTitle().setText(item.getTitle());
        }

        holder.getContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                openBerita(BeritaAdapter.this, position, it);
            }
        });
    }

    @Override
    public BeritaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_berita_list, parent, false);
        return new BeritaViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return (this.beritas != null ? this.beritas.size() : 0);
    }

    public static final class BeritaViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final RelativeLayout container;
        private final CardView card;

        public BeritaViewHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.beritaTitle);
            this.container = itemView.findViewById(R.id.beritaContainer);
            this.card = itemView.findViewById(R.id.beritaCard);
        }

        public final RelativeLayout getContainer() {
            return this.container;
        }

        public final TextView getTitle() {
            return this.title;
        }
    }
}
