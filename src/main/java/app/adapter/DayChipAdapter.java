/*
 * Renders a list of day labels as cards and colours exactly one of them as selected. The selected
 * index lives in selectedPosition, which the host can set through setSelectedPosition. Every bind
 * first re-reads the stored "positionClickHari" preference and, if it is non-zero, copies it into
 * the field, so a saved value wins over whatever the host set. A new selection only appears once
 * the host rebinds the rows, because nothing here calls a notify method.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ic.projectabsensi.R;

import java.util.ArrayList;

import app.common.PrefsHelper;

public final class DayChipAdapter extends RecyclerView.Adapter<DayChipAdapter.DayChipViewHolder> {
    public static final class DayChipViewHolder extends RecyclerView.ViewHolder {
        private final CardView card;

        private final TextView dayText;

        public DayChipViewHolder(final View itemView) {
            super(itemView);

            this.dayText = itemView.findViewById(R.id.tvHari);

            this.card = itemView.findViewById(R.id.cvHari);
        }

        public final CardView getCard() {
            return this.card;
        }

        public final TextView getDayText() {
            return this.dayText;
        }
    }

    private final Context context;

    /**
     * Held by reference, not copied, and getItemCount reads its size, so changes the caller makes
     * show up once the adapter is notified.
     */
    private final ArrayList<String> days;

    /**
     * Starts at 0, so with no saved preference and no setter call the first chip is highlighted.
     * Example: with preference 3 and setSelectedPosition(1), chip 3 is highlighted, because bind
     * overwrites the 1 with 3. With preference 0 and setSelectedPosition(1), chip 1 is
     * highlighted.
     */
    private int selectedPosition;

    public DayChipAdapter(final Context context, final ArrayList<String> list_hari) {
        this.context = context;
        this.days = list_hari;
    }

    @Override
    public void onBindViewHolder(final DayChipViewHolder holder, final int position) {
        final String day = this.days.get(position);

        // A saved non-zero position overrides the current selection
        if (PrefsHelper.INSTANCE.getInt("positionClickHari") != 0) {
            this.selectedPosition = PrefsHelper.INSTANCE.getInt("positionClickHari");
        }

        // Both branches set the text colour and the card colour, so a recycled holder that last
        // showed the selected chip is always repainted in the neutral colours.
        if (selectedPosition == position) {
            holder.getDayText().setTextColor(ContextCompat.getColor(this.context, R.color.putih));
            holder.getCard().setCardBackgroundColor(ContextCompat.getColor(this.context, R.color.orange_material));
        } else {
            holder.getDayText().setTextColor(ContextCompat.getColor(this.context, R.color.abu_abu));
            holder.getCard().setCardBackgroundColor(ContextCompat.getColor(this.context, R.color.abu_terang));
        }

        holder.getDayText().setText(day);
    }

    @Override
    public DayChipViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hari, parent, false);
        return new DayChipViewHolder(view);
    }

    public final void setSelectedPosition(final int i) {
        selectedPosition = i;
    }

    @Override
    public int getItemCount() {
        return days.size();
    }
}
