/*
 * Lists loan history through view binding. loadData builds a new LoanPresenter with this fragment
 * as its LoanView and calls loadLoanHistory, and the presenter answers with showLoans or onError.
 * The binding exists only between onCreateView and onDestroyView, so every view access goes
 * through a null check and becomes a no-op once the view is gone. Loads start in onCreateView, on
 * every onResume and on each pull-to-refresh, while onViewCreated turns the progress bar on.
 */
package app.billing;

import app.ui.binding.HistoryLoanBinding;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ic.projectabsensi.R;
import com.ic.projectabsensi.model.LoanResponse;
import com.ic.projectabsensi.model.ResultLoanItem;

import app.presenter.LoanPresenter;

import app.net.callback.LoanView;

import app.api.ApiService;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import app.adapter.LoanAdapter;

public final class LoanHistoryFragment extends Fragment implements LoanView {

    private HistoryLoanBinding binding;

    private LoanPresenter presenter;

    private LoanAdapter adapter;

    private Context context;

    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Null before onCreateView and after onDestroyView; every caller checks it.
     */
    private final HistoryLoanBinding getBinding() {
        return this.binding;
    }

    /**
     * Each call makes a new presenter and request; because onCreateView is followed by onResume,
     * the first display starts two loads.
     */
    private final void loadData() {
        this.presenter = new LoanPresenter(new ApiService(), this);
        this.presenter.loadLoanHistory();
    }

    /**
     * Maps true to VISIBLE (0) and false to GONE (8), and does nothing once the view is destroyed.
     */
    private final void showProgress(boolean z) {
        HistoryLoanBinding binding2 = getBinding();
        View progressBar = binding2 != null ? binding2.progressBar : null;
        if (progressBar != null) {
            progressBar.setVisibility(z ? 0 : 8);
        }
    }

    private final void stopRefreshing() {
        HistoryLoanBinding binding2 = getBinding();
        SwipeRefreshLayout swipeRefreshLayout = binding2 != null ? binding2.swipeRefresh : null;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private static final void refreshPage(LoanHistoryFragment loanHistoryFragment) {
        Intrinsics.checkNotNullParameter(loanHistoryFragment, "this$0");
        loanHistoryFragment.loadData();
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onError(String str) {
        // The indicators are reset only if the binding still exists, but the toast always runs and
        // needs the context stored in onAttach.
        Intrinsics.checkNotNullParameter(str, "e");
        showProgress(false);
        stopRefreshing();
        Context context2 = this.context;
        if (context2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            context2 = null;
        }
        Toast.makeText(context2, R.string.gagal_coba_kembali, 0).show();
    }

    @Override
    public void showLoans(LoanResponse loanResponse) {
        Intrinsics.checkNotNullParameter(loanResponse, "body");
        showProgress(false);
        stopRefreshing();
        // Logs the raw results and status under the "body" tag.
        Log.d("body", String.valueOf(loanResponse.getResults()));
        Log.d("body", String.valueOf(loanResponse.getStatus()));
        List<ResultLoanItem> results = loanResponse.getResults();
        // Null results throw NullPointerException here, before any view is touched.
        Intrinsics.checkNotNull(results);
        Context context2 = this.context;
        LoanAdapter loanAdapter = null;
        if (context2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            context2 = null;
        }
        // The adapter is built even when the binding is null; only attaching it to the
        // RecyclerView is skipped.
        this.adapter = new LoanAdapter(results, context2);
        HistoryLoanBinding binding2 = getBinding();
        if (binding2 != null) {
            RecyclerView recyclerView = binding2.rvLoanItem;
            Context context3 = this.context;
            if (context3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                context3 = null;
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(context3));
            binding2.rvLoanItem.setHasFixedSize(true);
            RecyclerView recyclerView2 = binding2.rvLoanItem;
            LoanAdapter loanAdapter2 = this.adapter;
            // The adapter was assigned just above, so this always takes the else branch.
            if (loanAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
            } else {
                loanAdapter = loanAdapter2;
            }
            recyclerView2.setAdapter(loanAdapter);
        }
        // An empty result list shows the illustration and text; a non-empty one hides them, so a
        // refresh with data clears the empty state.
        if (loanResponse.getResults().isEmpty()) {
            HistoryLoanBinding binding3 = getBinding();
            if (binding3 != null) {
                binding3.ivIllustrationEmpty.setVisibility(0);
                binding3.tvNoLoanHistory.setVisibility(0);
            }
        } else {
            HistoryLoanBinding binding3 = getBinding();
            if (binding3 != null) {
                binding3.ivIllustrationEmpty.setVisibility(View.GONE);
                binding3.tvNoLoanHistory.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAttach(Context context2) {
        Intrinsics.checkNotNullParameter(context2, "context");
        super.onAttach(context2);
        this.context = context2;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        this.binding = HistoryLoanBinding.inflate(layoutInflater, viewGroup, false);
        loadData();
        HistoryLoanBinding binding2 = getBinding();
        SwipeRefreshLayout swipeRefreshLayout = binding2 != null ? binding2.swipeRefresh : null;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(() -> refreshPage(this));
        }
        HistoryLoanBinding binding3 = getBinding();
        // The binding was inflated just above, so its root is what is returned.
        return binding3 != null ? binding3.getRoot() : null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding here is what makes later presenter callbacks skip view updates.
        this.binding = null;
        clearViewCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Runs after onCreateView's loadData has already started the request, so the bar is shown
        // while that request is in flight.
        showProgress(true);
    }
}
