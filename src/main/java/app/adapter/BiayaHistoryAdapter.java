/*
 * Shows payment history with one row per academic year from listTahun. Each row collects the
 * payments in list whose year matches, and places each one under the semester in listSemester with
 * the same value. For each match it appends two nested views to historyContainer: a semester
 * header, hidden when it repeats the previous payment's semester, and a payment line with name,
 * date, bank and amount. The nested views are inflated with the LayoutInflater that
 * onCreateViewHolder stores. Binding therefore depends on a holder having been created first.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ic.projectabsensi.R;
import com.ic.projectabsensi.model.ResultsItemInfoHistoryPembayaranResponse;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.item.AcademicYearItem;
import app.item.SemesterItem;


/**
 * Adapter for the RecyclerView showing the payment history
 *
 * @param listSemester list of semesters
 * @param listTahun list of academic years
 * @param list list of payment history responses
 */
public final class BiayaHistoryAdapter extends RecyclerView.Adapter<BiayaHistoryAdapter.BiayaHistoryViewHolder> {

    /**
     * Semesters to group under. A payment is placed under the entry whose getSemester equals its
     * own.
     */
    private final ArrayList<SemesterItem> listSemester;
    /**
     * One row per entry, since getItemCount returns its size. The row at a given position shows
     * that entry's tahun ajaran.
     */
    private final ArrayList<AcademicYearItem> listTahun;
    /**
     * All payments. Each row filters them by comparing getTha with the row's tahun ajaran.
     */
    private final List<ResultsItemInfoHistoryPembayaranResponse> list;
    private int selectedPosition;

    public BiayaHistoryAdapter(
            ArrayList<SemesterItem> listSemester,
            ArrayList<AcademicYearItem> listTahun,
            List<ResultsItemInfoHistoryPembayaranResponse> list) {
        this.listSemester = listSemester;
        this.listTahun = listTahun;
        this.list = list;
        this.selectedPosition = 1;
    }

    public final LayoutInflater getInflater() {
        // inflater is set only in onCreateViewHolder, so binding before any holder has been
        // created throws, naming "inflater".
        LayoutInflater layoutInflater = this.inflater;
        if (layoutInflater != null) {
            return layoutInflater;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("inflater");
            return null;
        }
    }

    /**
     * Set by onCreateViewHolder through setInflater, and read through getInflater while binding.
     */
    public LayoutInflater inflater;

    /**
     * For the row's year, walks every payment and every semester, so the work grows with payments
     * times semesters. Each match appends a header view and then a payment view, in the order of
     * list.
     */
    public void onBindViewHolder(BiayaHistoryViewHolder holder, int position) {

        for (int i = 0; i < list.size(); i++) {
            // Objects.equals lets null years compare without throwing. The year text is written
            // again for each matching payment, always with the same value.
            if (java.util.Objects.equals(list.get(i).getTha(), listTahun.get(position).getTahunAjaran())) {
                ((TextView) holder.itemView.findViewById(R.id.historyTahun)).setText(list.get(i).getTha());
                for (int k = 0; k < listSemester.size(); k++) {
                    // A header view is inflated for every semester tried, but it is only added to
                    // the container when that semester matches the payment.
                    View itemView = getInflater().inflate(R.layout.item_semester_history_pembayaran, ((LinearLayout) holder.itemView.findViewById(R.id.historyContainer)), false);
                    if (java.util.Objects.equals(list.get(i).getSemester(), listSemester.get(k).getSemester())) {
                        // The header is hidden when the previous payment in list has the same
                        // semester of the same year, so the list should be sorted by semester for
                        // the grouping to be right.
                        if (i > 0) {
                            if (i < list.size()) {
                                // Example: payments in list order with semesters A, A, B in one
                                // year. The first shows its header through the outer else, the
                                // second hides its header, and the third shows B.
                                if (java.util.Objects.equals(list.get(i).getSemester(), list.get(i - 1).getSemester())
                                        && java.util.Objects.equals(list.get(i).getTha(), list.get(i - 1).getTha())) {
                                    ((LinearLayout) itemView.findViewById(R.id.historySemesterHeader)).setVisibility(View.GONE);
                                } else {
                                    ((LinearLayout) itemView.findViewById(R.id.historySemesterHeader)).setVisibility(View.VISIBLE);
                                    ((TextView) itemView.findViewById(R.id.historySemester)).setText(list.get(i).getSemester());
                                }
                            }
                            } else {
                                ((LinearLayout) itemView.findViewById(R.id.historySemesterHeader)).setVisibility(View.VISIBLE);
                                ((TextView) itemView.findViewById(R.id.historySemester)).setText(list.get(i).getSemester());
                            }

                        // The Indonesian locale is used both for parsing and for the month
                        // abbreviation in the output.
                        Locale in_ID = new Locale("in", "ID");

                        SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd", in_ID);

                        // Only the first 10 characters, the yyyy-MM-dd part, are parsed. A
                        // non-null string shorter than that makes substring throw
                        // StringIndexOutOfBoundsException.
                        String tglBayar = list.get(i).getTglBayar();
                        if (tglBayar != null) {
                            tglBayar = tglBayar.substring(0, 10);
                        } else {
                            tglBayar = null;
                        }

                        // A null payment date reaches this check and throws NullPointerException,
                        // ending the bind.
                        Intrinsics.checkNotNull(tglBayar);
                        Date selectedDate;
                        try {
                            selectedDate = SDF.parse(tglBayar);
                        } catch (ParseException e) {
                            // sneakyThrow never returns. The throw only tells the compiler this
                            // branch ends, so selectedDate counts as assigned after the try.
                            throw sneakyThrow(e);
                        }


                        // The output form is two-digit day, abbreviated month name and four-digit
                        // year, separated by dashes.
                        SimpleDateFormat getTime = new SimpleDateFormat("dd-MMM-yyyy", in_ID);
                        String date = getTime.format(selectedDate);
                        DecimalFormat formatter = new DecimalFormat("#,###");
                        // Grouped in threes and shown with a "Rp" prefix and no dot. For example,
                        // 250000 becomes "Rp250,000" when the grouping separator is a comma.
                        String hasil = formatter.format(list.get(i).getNominal());

                        // This is added right after its header view, so each header sits directly
                        // above its payment.
                        View paymentView = getInflater().inflate(R.layout.item_history_pembayaran2, ((LinearLayout) holder.itemView.findViewById(R.id.historyContainer)), false);
                        ((TextView) paymentView.findViewById(R.id.historyNamaKwj)).setText(list.get(i).getNamaKwj());
                        ((TextView) paymentView.findViewById(R.id.historyTanggal)).setText(date);
                        ((TextView) paymentView.findViewById(R.id.historyBank)).setText(list.get(i).getBank());
                        ((TextView) paymentView.findViewById(R.id.historyNominal)).setText("Rp" + hasil);
                        ((LinearLayout) holder.itemView.findViewById(R.id.historyContainer)).addView(itemView);
                        ((LinearLayout) holder.itemView.findViewById(R.id.historyContainer)).addView(paymentView);
                    }
                }
            }
        }
    }

    @Override
    public BiayaHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_biaya_history, parent, false);
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        // Stored for onBindViewHolder, which inflates the nested views through getInflater.
        // RecyclerView creates a holder before it binds one, so the field is set by then.
        this.setInflater(from);
        return new BiayaHistoryViewHolder(view);
    }

    public void setInflater(LayoutInflater layoutInflater) {
        this.inflater = layoutInflater;
    }

    @Override
    public int getItemCount() {
        return this.listTahun.size();
    }

    // Rethrows the given exception unchanged without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so nothing is checked at run time. At the call site T
        // is inferred as RuntimeException, so sneakyThrow needs no throws clause there.
        throw (T) thrown;
    }

    public static final class BiayaHistoryViewHolder extends RecyclerView.ViewHolder {
        public BiayaHistoryViewHolder(View itemView) {
            super(itemView);
        }
    }

}
