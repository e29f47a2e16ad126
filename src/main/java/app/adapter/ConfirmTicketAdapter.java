/*
 * Lists payment entries for confirmation. Each row shows the amount, with digits grouped in threes
 * after "Rp. ", and the obligation as text.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ic.projectabsensi.R;
import com.ic.projectabsensi.model.ListVaItemHistoryTiketPembayaran;

import java.text.DecimalFormat;
import java.util.List;


public final class ConfirmTicketAdapter extends RecyclerView.Adapter<ConfirmTicketAdapter.ConfirmTicketViewHolder> {

   private final List<ListVaItemHistoryTiketPembayaran> list;

   public ConfirmTicketAdapter(List<ListVaItemHistoryTiketPembayaran> list) {
      super();
      this.list = list;
   }

   @Override
   public void onBindViewHolder(ConfirmTicketAdapter.ConfirmTicketViewHolder holder, int position) {
      // "#,###" groups in threes using the default locale's separator. For example, 1500000
      // becomes "1,500,000" where the separator is a comma.
      DecimalFormat decimalFormat = new DecimalFormat("#,###");
      String formatter = decimalFormat.format(this.list.get(position).getTagihan());
      TextView amountText = holder.itemView.findViewById(R.id.confirmAmount);
      String currencyPrefix = "Rp. ";
      // Gives text such as "Rp. 1,500,000".
      amountText.setText(currencyPrefix + formatter);
      ((TextView) holder.itemView.findViewById(R.id.confirmObligation)).setText(String.valueOf(this.list.get(position).getKewajiban()));
   }

   @Override
   public ConfirmTicketAdapter.ConfirmTicketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_confirm_ticket, parent, false);
      return new ConfirmTicketAdapter.ConfirmTicketViewHolder(v);
   }

   @Override
   public int getItemCount() {
      return this.list.size();
   }


   public static final class ConfirmTicketViewHolder extends RecyclerView.ViewHolder {
      public ConfirmTicketViewHolder(View itemView) {
         super(itemView);
      }
   }
}
