package app.adapter;

import com.ic.projectabsensi.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ic.projectabsensi.room.entity.JadwalOffline;


import java.util.List;

/**
 * An adapter to display a list of [JadwalOffline] objects in a [RecyclerView].
 *
 * @param jadwalList The list of [JadwalOffline] objects to display.
 * @param context The context in which the adapter is used.
 */
public final class JadwalOfflineAdapter extends RecyclerView.Adapter<JadwalOfflineAdapter.JadwalOfflineViewHolder> {

    /**
     * May be null. getItemCount then reports zero rows.
     */
    private List<JadwalOffline> jadwalList;
    private Context context;

    /**
     * A constructor for the adapter.
     *
     * @param jadwalList The list of [JadwalOffline] objects to display.
     * @param context The context in which the adapter is used.
     */
    public JadwalOfflineAdapter(List<JadwalOffline> jadwalList, Context context) {
        super();
        this.jadwalList = jadwalList;
        this.context = context;
    }

    /**
     * Called when a [RecyclerView] needs a new [JadwalOfflineViewHolder] to represent an item.
     *
     * @param parent The [ViewGroup] in which to inflate the new view.
     * @param viewType The view type of the new view.
     * @return A new [JadwalOfflineViewHolder] that holds the inflated view.
     */
    @Override
    public JadwalOfflineAdapter.JadwalOfflineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the inflated row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(com.ic.projectabsensi.R.layout.item_jadwal, parent, false);
        return new JadwalOfflineAdapter.JadwalOfflineViewHolder(view);
    }

    /**
     * Called by [RecyclerView] to display the data at the specified position.
     *
     * @param holder The [JadwalOfflineViewHolder] to update.
     * @param p The position of the item in the list.
     */
    @Override
    public void onBindViewHolder(JadwalOfflineViewHolder holder, int p) {
        // The animations are loaded and set on every bind, so they replay each time a row is
        // rebound while scrolling.
        holder.getCardLayout().setAnimation(AnimationUtils.loadAnimation(this.context, com.ic.projectabsensi.R.anim.fade_scale_anim));
        holder.getSubtitleView().setAnimation(AnimationUtils.loadAnimation(this.context, com.ic.projectabsensi.R.anim.fade_transition));
        List<JadwalOffline> list = this.jadwalList;
        JadwalOffline data = (JadwalOffline)list.get(p);
        holder.getTitleView().setText(data.getTitle());
        holder.getHourView().setText(data.getHour());
        holder.getRoomView().setText(data.getRoom());
        holder.getSubtitleView().setText(data.getSubtitle());
        List<JadwalOffline> list2 = this.jadwalList;
        // Only an exact, case-sensitive "Teori" selects the theory styling. Any other value,
        // including null, is shown as Praktikum.
        if ("Teori".equals(list2.get(p).getType())) {
            holder.getBadgeIcon().setImageResource(com.ic.projectabsensi.R.drawable.teori_badge);
            (holder.getTypeView()).setText("Teori");
            (holder.getIconView()).setImageResource(com.ic.projectabsensi.R.drawable.kelas);
        } else {
            holder.getBadgeIcon().setImageResource(com.ic.projectabsensi.R.drawable.praktikum_badge);
            (holder.getTypeView()).setText("Praktikum");
            (holder.getIconView()).setImageResource(com.ic.projectabsensi.R.drawable.labmac);
        }

    }

    /**
     * Returns the number of items in the list of [JadwalOffline] objects.
     *
     * @return The number of items in the list.
     */
    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        List<JadwalOffline> list = this.jadwalList;
        int i = 0;
        if (list != null) {
            i = list.size();
        }

        return i;
    }

    // A class representing a view holder for a [JadwalOffline] item in the list.
    public final class JadwalOfflineViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView subtitleView;
        private TextView roomView;
        private TextView hourView;
        private TextView typeView;
        private RelativeLayout cardLayout;
        private ImageView badgeIcon;
        private ImageView iconView;

        public TextView getTitleView() {
            return this.titleView;
        }

        public TextView getSubtitleView() {
            return this.subtitleView;
        }

        public TextView getRoomView() {
            return this.roomView;
        }

        public TextView getHourView() {
            return this.hourView;
        }

        public final TextView getTypeView() {
            return this.typeView;
        }

        public final RelativeLayout getCardLayout() {
            return this.cardLayout;
        }

        public final ImageView getBadgeIcon() {
            return this.badgeIcon;
        }

        public final ImageView getIconView() {
            return this.iconView;
        }

        /**
         * Constructor for [JadwalOfflineViewHolder]
         *
         * @param itemView The view for the item in the list.
         */
        public JadwalOfflineViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder and then reused for every bind, so the
            // layout must contain all these ids.
            this.titleView = itemView.findViewById(R.id.TITLE_OFFLINE);
            this.subtitleView = itemView.findViewById(R.id.SUBTITLE_OFFLINE);
            this.roomView = itemView.findViewById(R.id.ROOM_OFFLINE);
            this.hourView = itemView.findViewById(R.id.HOUR_OFFLINE);
            this.badgeIcon = itemView.findViewById(R.id.BADGE_ICON_OFFLINE);
            this.typeView = itemView.findViewById(R.id.TYPE_OFFLINE);
            this.iconView = itemView.findViewById(R.id.ICON_OFFLINE);
            this.cardLayout = itemView.findViewById(R.id.CARD_LAYOUT_OFFLINE);
        }
    }
}
