// Stand-in for com.google.android.material.divider.MaterialDividerItemDecoration, which material 1.4.0 (the newest version served that Debian's aapt can build) lacks: only the members this app calls.
package com.google.android.material.divider;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/** Draws the theme's list divider between the items of a RecyclerView. */
public class MaterialDividerItemDecoration extends DividerItemDecoration {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public MaterialDividerItemDecoration(Context context, int orientation) {
        // Draws listDivider, not Material divider attributes.
        super(context, orientation);
    }
}
