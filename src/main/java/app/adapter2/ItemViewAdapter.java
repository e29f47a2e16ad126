/*
 * Backs a list widget by handing each row's item, recycled view, parent, context, inflater and
 * resources to the current ViewFactory, so all row layout lives in the factory. Selections per
 * GroupKey build up in sets that are changed only while holding lock. clearCache empties the cache
 * map and asks the widget to redraw.
 */
package app.adapter2;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import row.ItemListener;
import row.ViewFactory;
import row.ViewItem;
import group.GroupKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ItemViewAdapter extends BaseAdapter {

    private final Object lock = new Object();
    private final Context context;
    private final Resources resources;
    private final LayoutInflater inflater;
    private final Map<String, Object> cache = new HashMap<>();
    /**
     * Each set only grows, and values already present collapse because it is a HashSet.
     */
    private final Map<GroupKey, Set<String>> selectionsByGroup = new HashMap<>();
    private final List<ViewItem> items;
    private ItemListener itemListener;
    private ViewFactory viewFactory;

    public ItemViewAdapter(Context context, ItemListener itemListener, ViewFactory viewFactory) {
        this.context = context;
        this.resources = context.getResources();
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.itemListener = itemListener;
        this.viewFactory = viewFactory;
        this.items = new ArrayList<>();
    }

    public void clearCache() {
        cache.clear();
        // Visible rows are rebound after the cache is dropped.
        notifyDataSetChanged();
    }

    @Override
    public ViewItem getItem(int position) {
        // A position that is out of range, such as -1 or size(), returns null instead of throwing,
        // so getView may pass null to the factory.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public void addSelections(GroupKey key, List<String> values) {
        synchronized (lock) {
            Set<String> list = selectionsByGroup.get(key);

            // A set is created only on the first call for a key; later calls put back the same
            // instance.
            if (list == null) {
                list = new HashSet<>();
            }

            list.addAll(values);
            selectionsByGroup.put(key, list);
        }
    }

    public void setViewFactory(ViewFactory factory) {
        viewFactory = factory;
    }

    public void setItemListener(ItemListener listener) {
        itemListener = listener;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so an item's id changes when items before it shift.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final ViewItem item = getItem(position);

        // Until a factory is given through the constructor or setViewFactory, getView returns
        // null.
        if (viewFactory != null) {
            return viewFactory.createView(item, view, viewGroup, context, inflater, resources);
        }

        return null;
    }

}
