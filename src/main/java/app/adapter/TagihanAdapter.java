/*
 * Lists outstanding bills. Each row shows the category name, a label for the academic year and
 * semester, and the amount formatted with thousands grouping.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ic.projectabsensi.R;
import com.ic.projectabsensi.model.ResultsItemInfoTagihanResponse;

import java.text.DecimalFormat;
import java.util.List;


public final class TagihanAdapter extends RecyclerView.Adapter<TagihanAdapter.TagihanViewHolder> {
    private final List<ResultsItemInfoTagihanResponse> list;

    public TagihanAdapter(final List<ResultsItemInfoTagihanResponse> list) {
        this.list = list;
    }

    public static final class TagihanViewHolder extends RecyclerView.ViewHolder {
        public TagihanViewHolder(final View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(final TagihanViewHolder holder, final int position) {
        final TextView tvKategori = holder.itemView.findViewById(R.id.tvKategori);
        final TextView tvTagihan = holder.itemView.findViewById(R.id.tvTagihan);
        final TextView tvBiaya = holder.itemView.findViewById(R.id.tvBiaya);

        // String.valueOf turns the name into text, so a null reference shows as the word null
        // instead of throwing.
        tvKategori.setText(String.valueOf(list.get(position).getNamaKwj()));
        // Built by plain concatenation, so tha T and semester 1 give "TA T - 1", and a null part
        // appears as null.
        tvTagihan.setText("TA "+list.get(position).getTha()+" - "+list.get(position).getSemester());

        // The pattern groups by thousands with the default locale's separator, and no space
        // follows the prefix, so 2500000 shows as "Rp.2,500,000" in a comma locale.
        final DecimalFormat formatter = new DecimalFormat("#,###");
        final String formattedNumber = formatter.format(list.get(position).getTagihan());

        tvBiaya.setText("Rp."+formattedNumber);
    }

    @Override
    public TagihanViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_biaya_tagihan, parent, false);
        return new TagihanViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

}
