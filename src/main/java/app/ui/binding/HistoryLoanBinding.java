/*
 * Gives typed access to the views of the fragment_history_peminjaman layout. It has the same shape
 * as ActiveLoanBinding, except that its text view is bound from R.id.tv_no_loan_history. inflate
 * builds and optionally attaches the tree and hands it to bind, which either returns an instance
 * or throws, naming the first id not found. rootView and swipeRefresh hold the same root object.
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

public final class HistoryLoanBinding {
    public final ImageView ivIllustrationEmpty;
    public final ProgressBar progressBar;
    public final RecyclerView rvLoanItem;
    private final SwipeRefreshLayout rootView;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView tvNoLoanHistory;

    private HistoryLoanBinding(SwipeRefreshLayout swipeRefreshLayout, ImageView imageView, ProgressBar progressBar, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout2, TextView textView) {
        this.rootView = swipeRefreshLayout;
        this.ivIllustrationEmpty = imageView;
        this.progressBar = progressBar;
        this.rvLoanItem = recyclerView;
        this.swipeRefresh = swipeRefreshLayout2;
        this.tvNoLoanHistory = textView;
    }

    /**
     * Four lookups run in order, each only after the previous one succeeded, so i at the throw is
     * the first id whose view was absent.
     */
    public static HistoryLoanBinding bind(View view) {
        int i = R.id.iv_illustration_empty;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.progressbar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
            if (progressBar != null) {
                i = R.id.rv_loan_item;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                if (recyclerView != null) {
                    // The root is cast rather than searched for, since findChildViewById looks
                    // only at descendants. A root that is not a SwipeRefreshLayout throws
                    // ClassCastException here.
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view;
                    i = R.id.tv_no_loan_history;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        return new HistoryLoanBinding(swipeRefreshLayout, imageView, progressBar, recyclerView, swipeRefreshLayout, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static HistoryLoanBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so the parent only contributes layout params. When z is true,
        // addView attaches the view, and a null viewGroup then throws.
        View inflate = layoutInflater.inflate(R.layout.fragment_history_peminjaman, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public SwipeRefreshLayout getRoot() {
        return this.rootView;
    }
}
