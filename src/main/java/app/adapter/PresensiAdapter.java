/*
 * Lists presence records, one row per PresensiResponse. onCreateViewHolder inflates item_presensi
 * and PresensiViewHolder keeps its text and container views. onBindViewHolder fills in code,
 * credits, meeting count and course name, starts entry animations and sets a click listener. A
 * click opens DetailPresensiActivity with the record's KRS id.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ic.projectabsensi.R;
import com.ic.projectabsensi.model.PresensiResponse;
import com.ic.projectabsensi.ui.activity.DetailPresensiActivity;

import java.util.List;


/**
 * Adapter for the [RecyclerView] to display a list of presence records.
 *
 * @param presensiList The list of presence records to display.
 * @param context The context in which the adapter is being used.
 * @constructor Creates a new adapter with the given presence record list and context.
 */
public final class PresensiAdapter extends RecyclerView.Adapter<PresensiAdapter.PresensiViewHolder> {

    /**
     * Read at bind time and in getItemCount, which reports 0 when it is null.
     */
    private List<PresensiResponse> presensis;
    private Context context;

    public PresensiAdapter(List<PresensiResponse> presensiList, Context context) {
        this.presensis = presensiList;
        this.context = context;
    }

    /**
     * Only the value of getKrsId travels in the Intent, under "krs_id". The detail screen gets
     * nothing else from this row.
     */
    private static void openDetail(PresensiAdapter adapter, PresensiResponse presensiResponse, View it) {
        // Launch the detail screen using the given presence record information
        Intent intent = new Intent(adapter.context, DetailPresensiActivity.class);
        intent.putExtra("krs_id", presensiResponse.getKrsId());
        adapter.context.startActivity(intent);
    }

    @Override
    public void onBindViewHolder(PresensiViewHolder holder, int position) {
        List<PresensiResponse> presensiList = presensis;
        PresensiResponse presensiResponse = presensiList.get(position);

        holder.getKode().setText(presensiResponse.getKode());
        // getJmlSks is joined to " SKS" by string concatenation, so a value of 3 shows "3 SKS".
        holder.getSks().setText(presensiResponse.getJmlSks() + " SKS");
        // String.valueOf is needed because passing an int straight to setText would treat it as a
        // string resource id.
        holder.getPertemuan().setText(String.valueOf(presensiResponse.getJmlPresensiKuliah()));
        holder.getNamaMk().setText(presensiResponse.getNamaMk());

        // The animations are loaded anew and set on every bind. Each bound row, new or recycled,
        // gets its own fresh fade_scale_anim on the container and fade_transition on the name.
        holder.getContainer().setAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_scale_anim));
        holder.getNamaMk().setAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_transition));

        // The listener captures the record object rather than the position, so a click opens the
        // record that was bound to this row.
        holder.getContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                openDetail(PresensiAdapter.this, presensiResponse, it);
            }
        });
    }

    @Override
    public PresensiAdapter.PresensiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_presensi, parent, false);
        return new PresensiViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.presensis != null ? this.presensis.size() : 0;
    }

    /**
     * Holds the views found by id in the constructor, and the adapter reads them through the
     * getters.
     */
    public final class PresensiViewHolder extends RecyclerView.ViewHolder {

        private TextView kode;
        private TextView namaMk;
        private TextView pertemuan;
        private TextView sks;
        private LinearLayout container;
        private final CardView card;


        public PresensiViewHolder(View itemView) {
            super(itemView);
            this.kode = itemView.findViewById(R.id.presensiKode);
            this.namaMk = itemView.findViewById(R.id.presensiNamaMk);
            this.pertemuan = itemView.findViewById(R.id.presensiPertemuan);
            this.sks = itemView.findViewById(R.id.presensiSks);
            this.container = itemView.findViewById(R.id.presensiContainer);
            this.card = itemView.findViewById(R.id.presensiCard);
        }


        public final TextView getKode() {
            return this.kode;
        }

        public final LinearLayout getContainer() {
            return this.container;
        }

        public final TextView getNamaMk() {
            return this.namaMk;
        }

        public final TextView getSks() {
            return this.sks;
        }

        public final TextView getPertemuan() {
            return this.pertemuan;
        }
    }
}
