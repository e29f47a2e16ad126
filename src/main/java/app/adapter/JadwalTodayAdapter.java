package app.adapter;

import com.ic.projectabsensi.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ic.projectabsensi.room.entity.JadwalOffline;


import java.util.List;

/**
 * Adapter class for displaying the today's schedules in a RecyclerView.
 * Provides views for each item in the RecyclerView.
 *
 * @param listJadwal The list of today's schedules
 * @param tanggal The date for today's schedules
 * @param context The context to inflate layouts with
 */
public final class JadwalTodayAdapter extends RecyclerView.Adapter<JadwalTodayAdapter.JadwalTodayViewHolder> {


    private List<JadwalOffline> listJadwal;


    private String tanggal;

    private Context context;


    /**
     * Callback function for when a ViewHolder needs to display an item at the given position.
     * Sets the text and image views with data from the schedule at the given position.
     *
     * @param holder The ViewHolder for displaying the schedule data.
     * @param position The position of the item in the RecyclerView.
     */
    @Override
    public void onBindViewHolder(JadwalTodayViewHolder holder, int position) {
        // Reads the list directly. Although getItemCount tolerates a null list, binding only
        // happens when that count is above zero.
        JadwalOffline data = (JadwalOffline)this.listJadwal.get(position);
        holder.getTitleView().setText(data.getTitle());
        holder.getTypeView().setText(data.getSubtitle());
        holder.getRoomView().setText(data.getRoom());
        holder.getHourView().setText(data.getHour());
        // Only an exact "Teori" picks the theory resources. Every other type, including null, gets
        // the practical resources and label.
        if ("Teori".equals(data.getType())) {
            holder.getBadgeIcon().setImageResource(com.ic.projectabsensi.R.drawable.kelas);
            (holder.getIconView()).setImageResource(com.ic.projectabsensi.R.drawable.teori_badge);
            (holder.getStatusView()).setText(this.context.getString(com.ic.projectabsensi.R.string.teori));
        } else {
            holder.getBadgeIcon().setImageResource(com.ic.projectabsensi.R.drawable.labmac);
            (holder.getIconView()).setImageResource(com.ic.projectabsensi.R.drawable.praktikum_badge);
            (holder.getStatusView()).setText(this.context.getString(com.ic.projectabsensi.R.string.praktikum));
        }

    }

    /**
     * Callback function for when a new ViewHolder needs to be created.
     * Inflates a new layout and returns the ViewHolder.
     *
     * @param parent The parent ViewGroup for the new ViewHolder.
     * @param viewType The view type of the new ViewHolder.
     * @return The new ViewHolder.
     */
    @Override
    public JadwalTodayAdapter.JadwalTodayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(com.ic.projectabsensi.R.layout.item_rv_jadwal_today, parent, false);
        return new JadwalTodayAdapter.JadwalTodayViewHolder(view);
    }

    /**
     * Returns the number of items in the RecyclerView.
     *
     * @return The number of items in the RecyclerView.
     */
    @Override
    public int getItemCount() {
        List<JadwalOffline> list = this.listJadwal;
        // A null list yields zero rows, so RecyclerView never binds one.
        return list != null ? list.size() : 0;
    }

    /**
     * Represents a ViewHolder for the JadwalTodayAdapter.
     * Holds references to all the views for each item in the RecyclerView.
     */
    public static final class JadwalTodayViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView typeView;
        private TextView roomView;
        private TextView hourView;
        private TextView statusView;
        private RelativeLayout cardLayout;
        private ImageView badgeIcon;
        private ImageView iconView;
        private RelativeLayout badgeLayout;

        public final TextView getTitleView() {
            return this.titleView;
        }

        public final TextView getHourView() {
            return this.hourView;
        }

        public final ImageView getIconView() {
            return this.iconView;
        }

        public final ImageView getBadgeIcon() {
            return this.badgeIcon;
        }

        public final TextView getTypeView() {
            return this.typeView;
        }

        public final TextView getRoomView() {
            return this.roomView;
        }

        public final TextView getStatusView() {
            return this.statusView;
        }

        public JadwalTodayViewHolder(View itemView) {
            super(itemView);
            // Lookups are done once per holder. Every id must exist in item_rv_jadwal_today.
            this.titleView = itemView.findViewById(R.id.TITLE_TODAY);
            this.roomView = itemView.findViewById(R.id.ROOM_TODAY);
            this.typeView = itemView.findViewById(R.id.TYPE_TODAY);
            this.hourView = itemView.findViewById(R.id.HOUR_TODAY);
            this.cardLayout = itemView.findViewById(R.id.CARD_LAYOUT_TODAY);
            this.badgeIcon = itemView.findViewById(R.id.BADGE_ICON_TODAY);
            this.badgeLayout = itemView.findViewById(R.id.BADGE_LAYOUT_TODAY);
            this.iconView = itemView.findViewById(R.id.ICON_TODAY);
            this.statusView = itemView.findViewById(R.id.STATUS_TODAY);
        }

    }


    /**
     * Initializes the JadwalTodayAdapter.
     *
     * @param listJadwal The list of today's schedule data.
     * @param tanggal The date for today's schedule.
     * @param context The context to inflate views with.
     */
    public JadwalTodayAdapter(List<JadwalOffline> listJadwal, String tanggal, Context context) {
        // Both the list and the context are stored by reference.
        super();
        this.listJadwal = listJadwal;
        this.tanggal = tanggal;
        this.context = context;
    }
}
