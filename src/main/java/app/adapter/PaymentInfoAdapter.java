/*
 * Lists payment lines, pairing a description from keterangan with the bill amount of the virtual
 * account item at the same index. The row count comes from keterangan, so vaItems must hold at
 * least as many entries.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ic.projectabsensi.R;
import com.ic.projectabsensi.model.ListVaItem;

import java.text.DecimalFormat;
import java.util.ArrayList;


public final class PaymentInfoAdapter extends RecyclerView.Adapter<PaymentInfoAdapter.PaymentInfoViewHolder> {
    public static final class PaymentInfoViewHolder extends RecyclerView.ViewHolder {
        public PaymentInfoViewHolder(final View itemView) {
            super(itemView);
        }
    }

    private final ArrayList<String> keterangan;

    private final ArrayList<ListVaItem> vaItems;

    public PaymentInfoAdapter(final ArrayList<String> listKeterangan, final ArrayList<ListVaItem> listVaItem) {
        this.keterangan = listKeterangan;
        this.vaItems = listVaItem;
    }

    @Override
    public void onBindViewHolder(final PaymentInfoViewHolder holder, final int position) {
        final TextView tvTicketName = holder.itemView.findViewById(R.id.tvTicketName);
        final TextView tvTicketPrice = holder.itemView.findViewById(R.id.tvTicketPrice);

        tvTicketName.setText(this.keterangan.get(position));

        // The pattern groups by thousands with the default locale's separator. For example,
        // 1500000 becomes "1,500,000" in a comma locale or "1.500.000" in a dot locale, and is
        // then shown as "Rp. 1,500,000".
        final DecimalFormat formatterNumber = new DecimalFormat("#,###");
        final String formatted = formatterNumber.format(this.vaItems.get(position).getTagihan());

        tvTicketPrice.setText("Rp. "+formatted);
    }

    @Override
    public PaymentInfoAdapter.PaymentInfoViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_confirm_ticket, parent, false);
        return new PaymentInfoAdapter.PaymentInfoViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // Only keterangan is counted; if vaItems is shorter, get throws IndexOutOfBoundsException
        // in onBindViewHolder.
        return this.keterangan.size();
    }
}
