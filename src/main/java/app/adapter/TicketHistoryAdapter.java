package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.ic.projectabsensi.R;
import com.ic.projectabsensi.model.ResultsItemHistoryTiketPembayaran;
import com.ic.projectabsensi.ui.activity.BayarTicketActivity;

import app.common.PrefsHelper;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Adapter for a [RecyclerView] to display a list of tickets for the history screen.
 *
 * @param context The context of the calling activity.
 * @param list    The list of tickets to display.
 */
//--------------------TICKET ADAPTER--------------------//

public final class TicketHistoryAdapter extends RecyclerView.Adapter<TicketHistoryAdapter.TicketViewHolder> {

    /**
     * Used for string and colour lookups during binding and to start BayarTicketActivity when a
     * row's button is tapped.
     */
    private final Context context;
    /**
     * Kept by reference, not copied. getItemCount reads its size directly, so it must not be null.
     */
    private final List<ResultsItemHistoryTiketPembayaran> tickets;

    public TicketHistoryAdapter(Context context, List<ResultsItemHistoryTiketPembayaran> list) {
        this.context = context;
        this.tickets = list;
    }

    // ViewHolder adapter to represent a single item in the list of tickets
    public static final class TicketViewHolder extends RecyclerView.ViewHolder {
        public TicketViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(TicketViewHolder holder, int position) {
        // Get the current locale and create a new SimpleDateFormat with the locale.
        String currentLanguage = PrefsHelper.INSTANCE.getString("language");
        // With no stored language preference, dates are formatted for the "id" locale.
        if (currentLanguage == null) {
            currentLanguage = "id";
        }
        Locale locale = new Locale(currentLanguage);
        // Only the first ten characters of getTanggal are parsed, so any time part after the
        // yyyy-MM-dd prefix is ignored. A null value, or one shorter than ten characters, throws
        // before parsing.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", locale);

        // Parse the date string and create Date objects for the month, day, and year.
        String str = this.tickets.get(position).getTanggal();
        String dateString = str.substring(0, 10);
        Date date;
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            // A parse failure escapes onBindViewHolder unchecked and is not caught anywhere here,
            // so a single bad date stops the bind.
            throw sneakyThrow(e);
        }
        // The month is written out as a name in the chosen locale, while day and year stay
        // numeric.
        SimpleDateFormat sdfMonth = new SimpleDateFormat("MMMM", locale);
        SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy", locale);
        SimpleDateFormat sdfDay = new SimpleDateFormat("dd", locale);

        // Set the text of the month, day, and year views in the ViewHolder.
        ((TextView) holder.itemView.findViewById(R.id.MONTH_TEXT)).setText(sdfMonth.format(date));
        ((TextView) holder.itemView.findViewById(R.id.DAY_TEXT)).setText(sdfDay.format(date));
        ((TextView) holder.itemView.findViewById(R.id.YEAR_TEXT)).setText(sdfYear.format(date));

        // Set the text of the ref, desc, and total views in the ViewHolder.
        ((TextView) holder.itemView.findViewById(R.id.REF_TEXT)).setText("Ref : " + this.tickets.get(position).getNoRef());
        ((TextView) holder.itemView.findViewById(R.id.DESC_TEXT)).setText(this.tickets.get(position).getDesc());
        // The pattern groups digits by thousands, so 1500000 becomes "1,500,000". The separator
        // symbol follows the device default locale, not the chosen language.
        DecimalFormat formatterNumber = new DecimalFormat("#,###");
        String formattedNumber = formatterNumber.format(this.tickets.get(position).getAmount());
        ((TextView) holder.itemView.findViewById(R.id.TOTAL_TEXT)).setText("Total : Rp. " + formattedNumber);

        // Set the visibility of the bayar button based on the active state of the ticket.
        Boolean bool = this.tickets.get(position).isActive();
        // Unboxing the Boolean means a null isActive throws here.
        if (bool) {
            ((MaterialButton) holder.itemView.findViewById(R.id.BAYAR_BUTTON)).setVisibility(View.VISIBLE);
        } else {
            ((MaterialButton) holder.itemView.findViewById(R.id.BAYAR_BUTTON)).setVisibility(View.GONE);
        }

        // Set the text and color of the status view based on the status of the ticket.
        if ("KADALUARSA".equals(tickets.get(position).getStatus() != null ? tickets.get(position).getStatus().toUpperCase(Locale.ROOT) : null)) {
            ((TextView) holder.itemView.findViewById(R.id.STATUS_TEXT)).setTextColor(Color.RED);
            ((TextView) holder.itemView.findViewById(R.id.STATUS_TEXT)).setText(context.getString(com.ic.projectabsensi.R.string.kadaluarsa));
        } else {
            // The status is upper-cased with Locale.ROOT so the match does not depend on the
            // device locale. A status outside the three known values is shown as it is, in grey.
            if ("BELUM DIBAYAR".equals(tickets.get(position).getStatus() != null ? tickets.get(position).getStatus().toUpperCase(Locale.ROOT) : null)) {
                ((TextView) holder.itemView.findViewById(R.id.STATUS_TEXT)).setTextColor(ContextCompat.getColor(context, com.ic.projectabsensi.R.color.orange_material));
                ((TextView) holder.itemView.findViewById(R.id.STATUS_TEXT)).setText(context.getString(com.ic.projectabsensi.R.string.belum_dibayar));
            } else {
                if ("SUDAH DIBAYAR".equals(tickets.get(position).getStatus() != null ? tickets.get(position).getStatus().toUpperCase(Locale.ROOT) : null)) {
                    ((TextView) holder.itemView.findViewById(R.id.STATUS_TEXT)).setTextColor(Color.GREEN);
                    ((TextView) holder.itemView.findViewById(R.id.STATUS_TEXT)).setText(context.getString(com.ic.projectabsensi.R.string.sudah_dibayar));
                } else {
                    ((TextView) holder.itemView.findViewById(R.id.STATUS_TEXT)).setTextColor(Color.GRAY);
                    ((TextView) holder.itemView.findViewById(R.id.STATUS_TEXT)).setText(tickets.get(position).getStatus());
                }
            }
        }

        // Set the click listener for the bayar button.
        ((MaterialButton) holder.itemView.findViewById(R.id.BAYAR_BUTTON)).setOnClickListener(v -> {
            Intent intent = new Intent(context, BayarTicketActivity.class);

            // The whole ticket model is passed as an extra, so it must stay Serializable or
            // Parcelable for this putExtra overload to apply.
            intent.putExtra("result", tickets.get(position));

            context.startActivity(intent);
        });

        // The pattern has no zone field, so the expiry is read in the device's default time zone.
        SimpleDateFormat sdfExpired = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", locale);
        Date dateExpired;
        try {
            dateExpired = sdfExpired.parse(this.tickets.get(position).getExpired() != null ? this.tickets.get(position).getExpired() : "0000-00-00T00:00:00");
        } catch (ParseException e) {
            throw sneakyThrow(e);
        }

        // Only the time of expiry is shown, on a 12-hour clock with an AM/PM marker. The expiry
        // date is not displayed.
        SimpleDateFormat sdfExpiredTime = new SimpleDateFormat("hh:mm a", locale);

        ((TextView) holder.itemView.findViewById(R.id.EXPIRED_TEXT)).setText(context.getString(com.ic.projectabsensi.R.string.kadaluarsa_pada) + " " + sdfExpiredTime.format(dateExpired));
    }

    /**
     * Called when the [RecyclerView] needs a new ItemViewHolder to represent an item.
     *
     * @param parent   The ViewGroup that the ItemViewHolder will be added to.
     * @param viewType The view type of the new View.
     *
     * @return A new ItemViewHolder that holds a View of the given view type.
     */
    @Override
    public TicketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_tiket, parent, false);

        // Set the view for the ItemViewHolder and return it
        return new TicketViewHolder(v);
    }

    /**
     * Returns the number of items in the list of tickets that the adapter is bound to.
     *
     * @return The number of items in the list of tickets.
     */
    @Override
    public int getItemCount() {

        return tickets.size();
    }

    // Rethrows a checked exception without declaring or wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the checked exception is rethrown as is, without
        // wrapping. The RuntimeException return type lets callers write "throw sneakyThrow(e)" so
        // the compiler sees the branch end.
        throw (T) thrown;
    }
}
