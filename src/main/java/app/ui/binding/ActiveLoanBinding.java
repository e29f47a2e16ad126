/*
 * Gives typed access to the views of the fragment_peminjaman_aktif layout. inflate builds the tree
 * from that layout, attaches it to the parent only when asked, and passes it to bind. bind
 * resolves each required child by id and either returns an instance holding them or throws, naming
 * the first id it could not resolve. The root SwipeRefreshLayout is held twice, as rootView for
 * getRoot() and as swipeRefresh, and both are the same object.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ic.projectabsensi.R;

public final class ActiveLoanBinding {
    public final ImageView ivIllustrationEmpty;
    public final ProgressBar progressBar;
    public final RecyclerView rvLoanItem;
    private final SwipeRefreshLayout rootView;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView tvNoLoan;

    private ActiveLoanBinding(SwipeRefreshLayout swipeRefreshLayout, ImageView imageView, ProgressBar progressBar, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout2, TextView textView) {
        this.rootView = swipeRefreshLayout;
        this.ivIllustrationEmpty = imageView;
        this.progressBar = progressBar;
        this.rvLoanItem = recyclerView;
        this.swipeRefresh = swipeRefreshLayout2;
        this.tvNoLoan = textView;
    }

    /**
     * Lookups run in a fixed order, and each one is reached only if the previous one found its
     * view. So when control falls to the throw, i holds the id that failed. For example, it is
     * R.id.rv_loan_item when the image and progress bar exist but the list does not.
     */
    public static ActiveLoanBinding bind(View view) {
        int i = R.id.iv_illustration_empty;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.progressbar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
            if (progressBar != null) {
                i = R.id.rv_loan_item;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                if (recyclerView != null) {
                    // findChildViewById searches only below the given view, so the root is cast
                    // instead of looked up. A root of another type throws ClassCastException here.
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view;
                    i = R.id.tv_no_loan;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        return new ActiveLoanBinding(swipeRefreshLayout, imageView, progressBar, recyclerView, swipeRefreshLayout, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ActiveLoanBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passing the parent with attachToRoot false lets it supply layout params without adding
        // the view. The addView below attaches the view only when z is true, and in that case
        // viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.fragment_peminjaman_aktif, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public SwipeRefreshLayout getRoot() {
        return this.rootView;
    }
}
