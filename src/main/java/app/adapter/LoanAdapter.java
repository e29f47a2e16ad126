package app.adapter;

import app.ui.binding.ItemPeminjamanBinding;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ic.projectabsensi.R;
import com.ic.projectabsensi.model.ItemLoan;
import com.ic.projectabsensi.model.ResultLoanItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for [RecyclerView] to display items of type [ResultLoanItem]
 */
public final class LoanAdapter extends RecyclerView.Adapter<LoanAdapter.LoanViewHolder> {

    /**
     * The list is held by reference, so the caller must notify the adapter after changing it; a
     * null list fails in getItemCount.
     */
    private final List<ResultLoanItem> loans;
    private final Context context;

    public LoanAdapter(List<ResultLoanItem> listPeminjaman, Context mContext) {
        this.loans = listPeminjaman;
        this.context = mContext;
    }

    public final Context getContext() {
        return context;
    }

    @Override
    public LoanAdapter.LoanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToParent false lets RecyclerView add the row itself; attaching here
        // would add it twice.
        ItemPeminjamanBinding binding = ItemPeminjamanBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new LoanViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(LoanViewHolder holder, int position) {
        holder.bind(loans.get(position));
    }

    @Override
    public int getItemCount() {
        return loans.size();
    }

    /**
     * Inner class representing a ViewHolder for the RecyclerView.
     *
     * @param binding The binding object for the item layout.
     */
    public final class LoanViewHolder extends RecyclerView.ViewHolder {

        private final ItemPeminjamanBinding binding;

        public LoanViewHolder(ItemPeminjamanBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Only ever opens the details, so tapping the container never collapses a card; collapsing
         * is left to the date and the arrow.
         */
        private static void expandDetails(ItemPeminjamanBinding itemPeminjamanBinding, View it) {
            itemPeminjamanBinding.hiddenLayout.setVisibility(View.VISIBLE);
            itemPeminjamanBinding.icExpandCard.setImageResource(R.drawable.ic_arrow_up);
        }

        /**
         * The current visibility of hiddenLayout is the only expand state, so a recycled holder
         * keeps whatever state its previous row had.
         */
        private void toggleDetails() {
            if (binding.hiddenLayout.getVisibility() == View.VISIBLE) {
                binding.hiddenLayout.setVisibility(View.GONE);
                binding.icExpandCard.setImageResource(R.drawable.ic_arrow_down);
            } else {
                binding.hiddenLayout.setVisibility(View.VISIBLE);
                binding.icExpandCard.setImageResource(R.drawable.ic_arrow_up);
            }
        }

        /**
         * Listeners are set again on every bind, replacing the previous ones, so each one acts on
         * this holder's current binding.
         */
        public final void bind(ResultLoanItem peminjaman) {

            // Initialize an empty list to store book titles
            ArrayList bookList = new ArrayList<String>();

            // Loop through each item in `pinjam` list and add its title to `bookList`
            for (ItemLoan pinjam : peminjaman.getItemPinjam()) {
                // A null entry in the item list yields a null title, which is then passed to checkNotNull
                // before being added.
                String judul = pinjam != null ? pinjam.getJudul() : null;
                Intrinsics.checkNotNull(judul);
                bookList.add(judul);
            }

            // Set the loan date in `tvItemDate`
            binding.tvItemDate.setText(context.getString(R.string.tanggal_pinjam_s, peminjaman.getTglPinjam()).replace("T00:00:00", ""));

            // Set the return deadline in `tvDeadline`
            binding.tvDeadline.setText(context.getString(R.string.batas_waktu_s, peminjaman.getTglHarusKembali()).replace("T00:00:00", ""));

            // Set the actual return date in `tvReturn`
            binding.tvReturn.setText(context.getString(R.string.pengembalian_s, peminjaman.getTglKembali()).replace("T00:00:00", "").replace("null", "-"));

            // Check if the loan is late and display "-" if not
            binding.tvLate.setText(peminjaman.getTelat() != null && peminjaman.getTelat().length() == 0 ? StringsKt.replaceAfter(context.getString(R.string.telat_s, peminjaman.getTelat()), ": ", "-", context.getString(R.string.telat_s, peminjaman.getTelat())) : context.getString(R.string.telat_s, peminjaman.getTelat()));

            // Display the late fee in `tvDenda`
            binding.tvDenda.setText(context.getString(R.string.Denda_s, String.valueOf(peminjaman.getDenda())));

            // Format the book list string and set it in `tvBuku`
            binding.tvBuku.setText(context.getString(R.string.buku_s, bookList.toString()).replace("[", "").replace("]", ""));

                // Tapping the date toggles the details the same way the arrow does.
                binding.tvItemDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        onDetailClick(LoanAdapter.LoanViewHolder.this, it);
                    }
                });

                // The container click expands but never collapses the details.
                binding.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        expandDetails(binding, it);
                    }
                });

                binding.icExpandCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        onArrowClick(LoanAdapter.LoanViewHolder.this, it);
                    }
                });
        }

        private static void onDetailClick(LoanAdapter.LoanViewHolder viewHolder, View it) {
            viewHolder.toggleDetails();
        }

        private static void onArrowClick(LoanAdapter.LoanViewHolder viewHolder, View it) {
            viewHolder.toggleDetails();
        }
    }


}
