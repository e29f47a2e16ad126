/*
 * Narrows a list of TranskripItem entries to those whose course name contains the typed text, and
 * hands the result to a TranskripAdapter. The android Filter base runs performFiltering on a
 * worker thread, then publishResults on the UI thread, where the adapter's filtered list is
 * swapped and redrawn.
 */
package app.filter;

import app.adapter.TranskripAdapter;

import android.widget.Filter;

import com.ic.projectabsensi.model.TranskripItem;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class TranskripFilter extends Filter {

    private ArrayList<TranskripItem> items;
    private TranskripAdapter adapter;

    public TranskripFilter(ArrayList<TranskripItem> list_item_tranksrip, TranskripAdapter transkripAdapter) {
        super();
        this.items = list_item_tranksrip;
        this.adapter = transkripAdapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence charSequence) {
        ArrayList<TranskripItem> items = new ArrayList<>();
        // A null query throws here rather than being treated as empty.
        Intrinsics.checkNotNull(charSequence);
        if ((charSequence.length() == 0) || charSequence.length() <= 0) {
            // The source list object itself is passed through, not a copy, so every item shows.
            items = this.items;
        } else {
            String query = charSequence.toString();
            // Both sides are uppercased, so "data" matches "Basis Data" as "DATA" inside "BASIS
            // DATA".
            String upperQuery = query.toUpperCase();
            Iterator iterator = this.items.iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                TranskripItem TranskripItem = (TranskripItem) next;
                String namaMk = TranskripItem.getNamaMk();
                // An item with a null course name stops the filtering with an exception.
                Intrinsics.checkNotNull(namaMk);
                String upperNamaMk = namaMk.toUpperCase();
                if (upperNamaMk.contains(upperQuery)) {
                    items.add(TranskripItem);
                }
            }
        }
        FilterResults filterResults = new FilterResults();
        filterResults.values = items;
        return filterResults;
    }

    @Override
    protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
        Intrinsics.checkNotNull(filterResults);
        ArrayList values = (ArrayList) filterResults.values;
        Intrinsics.checkNotNull(values);
        // The redraw must follow the swap, or the list keeps showing the old rows.
        this.adapter.setFilteredList(values);
        this.adapter.notifyDataSetChanged();
    }
}
