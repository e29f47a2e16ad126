/*
 * Shows payable items as rows, each with an amount field and a checkbox. Ticking or unticking a
 * row changes three pieces of adapter state together: a running total, a list of selected VA
 * entries (va plus amount) and a list of item names. After each change all three are passed to the
 * activity through setTicketData. Binding reads the selected list back, so a recycled row shows
 * the tick and the amount it added. Items of type "open" use the typed amount, and the field stays
 * locked while ticked; other types use the item's nominal.
 */
package app.adapter;

import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.ic.projectabsensi.R;
import com.ic.projectabsensi.model.ListVaItem;
import com.ic.projectabsensi.model.ResultsItemInfoBiayaTiketPembayaran;
import com.ic.projectabsensi.ui.activity.AddTicketActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class AddTicketAdapter extends RecyclerView.Adapter<AddTicketAdapter.AddTicketViewHolder> {

   /**
    * Sum of the amounts of the ticked rows. It starts at 0, grows on each tick and shrinks on each
    * untick.
    */
   private int totalAmount;
   private final List<ResultsItemInfoBiayaTiketPembayaran> list;
   private final AddTicketActivity activity;
   /**
    * Holds one entry per tick. Binding uses it to restore ticks, matching rows by va.
    */
   private ArrayList<ListVaItem> selectedVaList;
   /**
    * Names of ticked items. Duplicate names are allowed, and each untick removes only the first
    * equal one.
    */
   private ArrayList<String> selectedNames;

   public AddTicketAdapter(AddTicketActivity activity, List<ResultsItemInfoBiayaTiketPembayaran> list) {
      this.activity = activity;
      this.list = list;
      this.selectedVaList = new ArrayList<>();
      this.selectedNames = new ArrayList<>();
   }

   // Keeps the running total and the selected VA entries in step with the checkbox
   private static final void onCheckedChanged(AddTicketAdapter adapter, int position, AddTicketViewHolder holder, CompoundButton compoundButton, boolean isChecked) {
      if (isChecked) {
         int total;
         ListVaItem sel = new ListVaItem();
         // For an "open" item, the field is locked while ticked, so the later untick reads the
         // same text this tick added.
         if ("open".equals(adapter.list.get(position).getTipe())) {
            ((TextInputEditText) holder.itemView.findViewById(R.id.ticketNominalInput)).setEnabled(false);
            // An empty field counts as 0; text that is not an integer makes parseInt throw.
            // Example: the field reads "15000" and the total is 20000, so the new total is 35000.
            sel.setTagihan(!String.valueOf(((TextInputEditText) holder.itemView.findViewById(R.id.ticketNominalInput)).getText()).equals("") ? Integer.parseInt(String.valueOf(((TextInputEditText) holder.itemView.findViewById(R.id.ticketNominalInput)).getText())) : 0);
            int currentTotal = adapter.totalAmount;
            Integer tagihan = sel.getTagihan();
            total = currentTotal + (tagihan != null ? tagihan : 0);
         } else {
            sel.setTagihan(adapter.list.get(position).getNominal());
            total = adapter.totalAmount;
            // The nominal is unboxed, so a null nominal throws here.
            Integer nominal = adapter.list.get(position).getNominal();
            total += nominal;
         }

         adapter.totalAmount = total;
         sel.setVa(adapter.list.get(position).getVa());
         adapter.selectedVaList.add(sel);
         ArrayList<String> names = adapter.selectedNames;
         String name = adapter.list.get(position).getNamaKwj();
         // A null name throws before it is added, after the total and VA list have already
         // changed.
         Objects.requireNonNull(name);
         names.add(name);
      } else {
         // Built with the same va and amount as the entry added on tick, so that remove can find
         // it through ListVaItem.equals.
         ListVaItem deSel = new ListVaItem();
         deSel.setVa(adapter.list.get(position).getVa());
         if ("open".equals(adapter.list.get(position).getTipe())) {
            ((TextInputEditText) holder.itemView.findViewById(R.id.ticketNominalInput)).setEnabled(true);
            // Reads the field that was locked since the tick, so the amount subtracted equals the
            // amount added. Example: 35000 minus 15000 gives 20000.
            deSel.setTagihan(!String.valueOf(((TextInputEditText) holder.itemView.findViewById(R.id.ticketNominalInput)).getText()).equals("") ? Integer.parseInt(String.valueOf(((TextInputEditText) holder.itemView.findViewById(R.id.ticketNominalInput)).getText())) : 0);
            int currentTotal = adapter.totalAmount;
            Integer tagihan = deSel.getTagihan();
            adapter.totalAmount = currentTotal - (tagihan != null ? tagihan : 0);
         } else {
            int currentTotal = adapter.totalAmount;
            Integer nominal = adapter.list.get(position).getNominal();
            adapter.totalAmount = currentTotal - nominal;
            deSel.setTagihan(adapter.list.get(position).getNominal());
         }

         // List.remove drops the first entry that equals deSel; if none is equal, the list is left
         // as it was.
         adapter.selectedVaList.remove(deSel);
         ArrayList<String> names = adapter.selectedNames;
         String name = adapter.list.get(position).getNamaKwj();
         Objects.requireNonNull(name);
         names.remove(name);
      }

      // Passes the adapter's own list objects, which later ticks keep changing in place.
      adapter.activity.setTicketData(adapter.selectedVaList, adapter.totalAmount, adapter.selectedNames);
   }

   @Override
   public void onBindViewHolder(AddTicketViewHolder holder, int position) {
      // A ticked item shows its tick and the amount it added, whichever row it is bound to.
      ListVaItem selected = null;
      // If several entries share the va, the last one wins.
      for (ListVaItem item : this.selectedVaList) {
         if (Objects.equals(item.getVa(), this.list.get(position).getVa())) {
            selected = item;
         }
      }
      ((TextInputEditText) holder.itemView.findViewById(R.id.ticketNominalInput)).setText(String.valueOf(selected != null ? selected.getTagihan() : this.list.get(position).getNominal()));
      // A "close" item's amount comes from the server and cannot be edited; other types are
      // editable while not ticked.
      if ("close".equals(this.list.get(position).getTipe())) {
         ((TextInputEditText) holder.itemView.findViewById(R.id.ticketNominalInput)).setEnabled(false);
      } else {
         ((TextInputEditText) holder.itemView.findViewById(R.id.ticketNominalInput)).setEnabled(selected == null);
      }

      // Unboxed, so a null active flag throws.
      Boolean active = this.list.get(position).isActive();
      // Inactive rows get locked controls and grey colouring, even if they were ticked before.
      if (!active) {
         ((TextInputEditText) holder.itemView.findViewById(R.id.ticketNominalInput)).setEnabled(false);
         ((CheckBox) holder.itemView.findViewById(R.id.ticketCheckbox)).setEnabled(false);
         holder.itemView.setBackgroundColor(Color.GRAY);
         ((TextView) holder.itemView.findViewById(R.id.ticketStatus)).setText(this.list.get(position).getStatus());
         if (Build.VERSION.SDK_INT >= 21) {
            ((TextView) holder.itemView.findViewById(R.id.ticketStatus)).setTextColor(Color.GRAY);
         }
      } else {
         ((CheckBox) holder.itemView.findViewById(R.id.ticketCheckbox)).setEnabled(true);
         holder.itemView.setBackgroundColor(Color.WHITE);
         ((TextView) holder.itemView.findViewById(R.id.ticketStatus)).setText(this.list.get(position).getStatus());
         if (Build.VERSION.SDK_INT >= 21) {
            ((TextView) holder.itemView.findViewById(R.id.ticketStatus)).setTextColor(ContextCompat.getColor(this.activity.getApplicationContext(), R.color.hijau));
         }
      }

      ((TextView) holder.itemView.findViewById(R.id.ticketName)).setText(this.list.get(position).getNamaKwj());
      ((CheckBox) holder.itemView.findViewById(R.id.ticketCheckbox)).setOnCheckedChangeListener(null);
      ((CheckBox) holder.itemView.findViewById(R.id.ticketCheckbox)).setChecked(selected != null);
      ((CheckBox) holder.itemView.findViewById(R.id.ticketCheckbox)).setOnCheckedChangeListener((compoundButton, isChecked) -> onCheckedChanged(this, position, holder, compoundButton, isChecked));
   }

   @Override
   public AddTicketAdapter.AddTicketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_ticket, parent, false);
      return new AddTicketAdapter.AddTicketViewHolder(v);
   }

   @Override
   public int getItemCount() {
      return this.list.size();
   }


   public static final class AddTicketViewHolder extends RecyclerView.ViewHolder {
      public AddTicketViewHolder(View itemView) {
         super(itemView);
      }
   }
}
