/*
 * Shows home menu entries, each with a text label and an icon, and launches the entry when tapped.
 * It reads three parallel lists by the same position. menus decides the count and the click
 * behaviour, descriptions holds string resource ids and icons holds drawable resource ids, so both
 * must be at least as long as menus. A tap goes through onMenuClick, which uses the entry's type
 * and stored object to build the intent.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ic.projectabsensi.R;
import com.ic.projectabsensi.model.HomeMenu;

import java.util.List;


public final class HomeMenuAdapter extends RecyclerView.Adapter<HomeMenuAdapter.HomeMenuViewHolder> {
    public static final class HomeMenuViewHolder extends RecyclerView.ViewHolder {
        public HomeMenuViewHolder(final View itemView) {
            super(itemView);
        }
    }

    private final Context context;

    private final List<Integer> descriptions;
    private final List<Integer> icons;
    private final List<HomeMenu> menus;

    public HomeMenuAdapter(final Context context, final List<HomeMenu> listActivity, final List<Integer> listDesc, final List<Integer> listImage) {
        this.context = context;
        this.menus = listActivity;
        this.descriptions = listDesc;
        this.icons = listImage;
    }

    // Opens the menu entry either as an activity or as a link in the browser
    private static final void onMenuClick(final HomeMenuAdapter adapter, final int position, final View view) {
        Intent intent;
        // For type "activity" the target class is the runtime class of the stored object, so
        // getObj must return an instance of the activity to open, not a Class object.
        if (adapter.menus.get(position).getType().equals("activity")) {
            intent = new Intent(adapter.context, adapter.menus.get(position).getObj().getClass());
        } else {
            // Any type other than "activity" or "link" is ignored and nothing starts; the match is
            // case-sensitive.
            if (!adapter.menus.get(position).getType().equals("link")) {
                return;
            }
            intent = new Intent("android.intent.action.VIEW");
            // For "link" the object's toString() is parsed as the URI, so it must be a complete
            // URI that some installed app can view.
            intent.setData(Uri.parse(adapter.menus.get(position).getObj().toString()));
        }
        adapter.context.startActivity(intent);
    }

    @Override
    public void onBindViewHolder(final HomeMenuViewHolder holder, final int position) {
        ((TextView) holder.itemView.findViewById(R.id.tvHomeMenu)).setText(this.context.getString(this.descriptions.get(position)));
        ((ImageView) holder.itemView.findViewById(R.id.imgHomeMenu)).setImageDrawable(ContextCompat.getDrawable(this.context, this.icons.get(position)));
        final HomeMenuAdapter adapter = this;
        // The listener captures the position of this bind and is replaced on every rebind, so a
        // recycled row opens the entry it currently shows.
        holder.itemView.setOnClickListener(view -> HomeMenuAdapter.onMenuClick(adapter, position, view));
    }

    @Override
    public HomeMenuViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new HomeMenuViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_menu, parent, false));
    }

    @Override
    public int getItemCount() {
        return this.menus.size();
    }
}
