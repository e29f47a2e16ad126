/*
 * Gives typed access to the views of the fragment_katalog layout: two RadioButtons, a
 * SegmentedGroup, two progress bars, an image and a RecyclerView. inflate builds the tree,
 * optionally attaches it, and passes it to bind. bind resolves seven children in a fixed order and
 * either returns an instance or throws, naming the first id not found. getRoot() returns the root,
 * cast as a ConstraintLayout.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ic.projectabsensi.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class CatalogBinding {
    public final ImageView ivIllustrationSearch;
    /**
     * This one is bound to R.id.pagination_progressbar, while progressBar below is bound to
     * R.id.progressbar. The two are the same type and differ only in their ids.
     */
    public final ProgressBar paginationProgressBar;
    public final ProgressBar progressBar;
    public final RadioButton radioBuku;
    public final RadioButton radioKaryaIlmiah;
    private final ConstraintLayout rootView;
    public final RecyclerView rvCatalog;
    public final SegmentedGroup toggleFilter;

    /**
     * Parameters follow bind's lookup order, not the field order: the image sits between the two
     * RadioButtons, and the two ProgressBars are adjacent. Exchanging same-typed arguments still
     * compiles, and it silently swaps radioBuku with radioKaryaIlmiah or paginationProgressBar
     * with progressBar.
     */
    private CatalogBinding(ConstraintLayout constraintLayout, RadioButton radioButton, ImageView imageView, RadioButton radioButton2, ProgressBar progressBar, ProgressBar progressBar2, RecyclerView recyclerView, SegmentedGroup segmentedGroup) {
        this.rootView = constraintLayout;
        this.radioBuku = radioButton;
        this.ivIllustrationSearch = imageView;
        this.radioKaryaIlmiah = radioButton2;
        this.paginationProgressBar = progressBar;
        this.progressBar = progressBar2;
        this.rvCatalog = recyclerView;
        this.toggleFilter = segmentedGroup;
    }

    /**
     * radioBuku comes from R.id.buku and radioKaryaIlmiah from R.id.karya_ilmiah, so field names
     * do not match ids one to one. When a lookup returns null, the later lookups are skipped and i
     * names that id in the exception.
     */
    public static CatalogBinding bind(View view) {
        int i = R.id.buku;
        RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(view, i);
        if (radioButton != null) {
            i = R.id.iv_illustration_search;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.karya_ilmiah;
                RadioButton radioButton2 = (RadioButton) ViewBindings.findChildViewById(view, i);
                if (radioButton2 != null) {
                    i = R.id.pagination_progressbar;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
                    if (progressBar != null) {
                        i = R.id.progressbar;
                        ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(view, i);
                        if (progressBar2 != null) {
                            i = R.id.rv_catalog;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                            if (recyclerView != null) {
                                i = R.id.toggle_filter;
                                // The view under this id must be a SegmentedGroup. A view of
                                // another type throws ClassCastException rather than the
                                // NullPointerException below.
                                SegmentedGroup segmentedGroup = (SegmentedGroup) ViewBindings.findChildViewById(view, i);
                                if (segmentedGroup != null) {
                                    return new CatalogBinding((ConstraintLayout) view, radioButton, imageView, radioButton2, progressBar, progressBar2, recyclerView, segmentedGroup);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static CatalogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Here the parent only supplies layout params. Attachment happens through addView when z
        // is true, and bind still runs on the inflated view itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_katalog, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
