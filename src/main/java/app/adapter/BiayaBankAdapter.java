/*
 * Lists bank cost entries, one row per ResultsItemInfoBiaya. The holder is an empty wrapper, so
 * onBindViewHolder looks up each TextView on every bind. It fills in the VA, the name and either a
 * formatted nominal or the alias text, then colours the nominal from the entry's colour string.
 */
package app.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ic.projectabsensi.R;
import com.ic.projectabsensi.model.ResultsItemInfoBiaya;

import java.text.DecimalFormat;
import java.util.List;


/**
 * [RecyclerView] adapter for displaying a list of bank cost information items.
 */
public final class BiayaBankAdapter extends RecyclerView.Adapter<BiayaBankAdapter.BiayaBankViewHolder> {

    private final List<ResultsItemInfoBiaya> biayas;

    public BiayaBankAdapter(List<ResultsItemInfoBiaya> biayas) {
        this.biayas = biayas;
    }

    @Override
    public BiayaBankAdapter.BiayaBankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_biaya_bank, parent, false);
        return new BiayaBankViewHolder(view);
    }

    /**
     * Nothing is cached in the holder, so every field is found with findViewById on each bind. The
     * nominal's text colour comes from getWarna through Color.parseColor, which throws
     * IllegalArgumentException on a string it cannot parse.
     */
    @Override
    public void onBindViewHolder(BiayaBankAdapter.BiayaBankViewHolder holder, int position) {

        ((TextView) holder.itemView.findViewById(R.id.biayaVa)).setText(biayas.get(position).getVa());
        ((TextView) holder.itemView.findViewById(R.id.biayaNamaKwj)).setText(biayas.get(position).getNamaKwj());
        // The formatted nominal is shown only when the alias equals ""; otherwise
        // the alias text is shown as it is.
        if ("".equals(biayas.get(position).getAliasNominal())) {
            // The pattern groups digits in threes using the default locale's separator. For
            // example, 1500000 shows as "Rp.1,500,000" when that separator is a comma.
            String text = new DecimalFormat("#,###").format(biayas.get(position).getNominal());
            ((TextView) holder.itemView.findViewById(R.id.biayaNominal)).setText("Rp." + text);
        } else {
            ((TextView) holder.itemView.findViewById(R.id.biayaNominal)).setText(biayas.get(position).getAliasNominal());
        }
        ((TextView) holder.itemView.findViewById(R.id.biayaNominal)).setTextColor(Color.parseColor(biayas.get(position).getWarna()));
    }

    @Override
    public int getItemCount() {
        // Unlike the other adapters here, there is no null check, so the list must be non-null.
        return biayas.size();
    }

    /**
     * View holder for a bank cost information item.
     */
    public static final class BiayaBankViewHolder extends RecyclerView.ViewHolder {
        public BiayaBankViewHolder(View itemView) {
            super(itemView);
        }
    }

}
