/*
 * Lists attendance entries, each showing a date and a time, with a coloured strip that marks the
 * class type. The backing list may be null, in which case the count is 0 and bind is never
 * reached. Each bind also attaches fresh animations to the row, so rows animate as they are bound.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ic.projectabsensi.R;
import com.ic.projectabsensi.model.DetailPresensiResponse;

import java.util.List;


public final class PresensiDetailAdapter extends RecyclerView.Adapter<PresensiDetailAdapter.PresensiDetailViewHolder> {
    private List<DetailPresensiResponse> items;
    private Context context;

    public PresensiDetailAdapter(List<DetailPresensiResponse> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * A non-static inner class. The adapter reads its private fields directly, so bind does not go
     * through the getters.
     */
    public final class PresensiDetailViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTanggal;
        private final TextView tvJam;
        private final View view;
        private final LinearLayout container;
        private final CardView cvDetailPresensi;

        public PresensiDetailViewHolder(View itemView) {
            super(itemView);
            tvTanggal = itemView.findViewById(R.id.tvTanggal);
            tvJam = itemView.findViewById(R.id.tvJam);
            view = itemView.findViewById(R.id.viewJenisKuliah);
            container = itemView.findViewById(R.id.layoutDetailPresensi);
            cvDetailPresensi = itemView.findViewById(R.id.cvDetailPresensi);
        }

        public final TextView getTvJam() {
            return tvJam;
        }

        public final LinearLayout getContainer() {
            return container;
        }

        public final TextView getTvTanggal() {
            return tvTanggal;
        }

        public final View getView() {
            return view;
        }
    }

    @Override
    public PresensiDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_presensi, parent, false);
        return new PresensiDetailViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(PresensiDetailViewHolder holder, int position) {
        // Entries are read by position only and the holder keeps no reference to them, so no stale
        // entry survives recycling.
        DetailPresensiResponse item = items.get(position);
        // Theory classes use the primary color, all others orange
        if (item.getJenisKuliah().contains("Teori")) {
            holder.view.setBackgroundResource(R.color.colorPrimary);
        }else {
            holder.view.setBackgroundResource(R.color.orange_material);
        }

        // Animations are loaded from resources on every bind, so each row gets its own instance.
        // The container uses fade_scale_anim, while the time text and the strip use
        // fade_transition.
        holder.container.setAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_scale_anim));
        holder.tvJam.setAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_transition));
        holder.view.setAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_transition));
        holder.tvJam.setText(item.getJam());
        holder.tvTanggal.setText(item.getTanggal());
    }
}
