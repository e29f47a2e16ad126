/*
 * Shows the billing list for one category as a page inside the bank tabs. The category is stored
 * both in a field and in the arguments Bundle, so an instance recreated through the no-argument
 * constructor can read it back in loadData. onCreateView shows the progress bar and calls
 * loadData, which builds a BiayaInfoPresenter with this fragment as its BillingCallback. The
 * presenter answers through onBillingLoaded or onError, and both hide the progress bar and stop
 * the swipe-refresh spinner. A swipe refresh and every onResume call loadData again.
 */
package app.billing;

import com.ic.projectabsensi.R;

import android.content.Context;

public final class BiayaInfoFragment extends androidx.fragment.app.Fragment implements app.net.callback.BillingCallback {
    /**
     * Null in an instance built by the no-argument constructor until loadData reads it from the
     * arguments.
     */
    private String category;
    public Context appContext;
    public app.presenter.BiayaInfoPresenter presenter;
    public android.view.View root;
    public java.util.Map<java.lang.Integer, android.view.View> viewCache;

    public BiayaInfoFragment(String parameter) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parameter, "parameter");
        this.viewCache = new java.util.LinkedHashMap<java.lang.Integer, android.view.View>();
        this.category = parameter;
        // Stored under the key "category", the same key that loadData reads back.
        android.os.Bundle args = new android.os.Bundle();
        args.putString("category", parameter);
        this.setArguments(args);
    }

    /**
     * Used when the system recreates the fragment; the category then comes from its arguments.
     */
    public BiayaInfoFragment() {
        this.viewCache = new java.util.LinkedHashMap<java.lang.Integer, android.view.View>();
    }

    /**
     * Target of the swipe-refresh listener; it takes the fragment as an explicit parameter and
     * reloads through loadData.
     */
    private static final void onRefresh(app.billing.BiayaInfoFragment this$0) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.loadData();
    }

    public void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    /**
     * Set in onAttach(Context); onError and onBillingLoaded both need it, so a callback arriving
     * before attach would throw.
     */
    public final Context getAppContext() {
        Context context = this.appContext;
        if (context != null) {
            return context;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mContext");
        return null;
    }

    public final app.presenter.BiayaInfoPresenter getPresenter() {
        app.presenter.BiayaInfoPresenter presenter = this.presenter;
        if (presenter != null) {
            return presenter;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    public final android.view.View getRoot() {
        android.view.View root = this.root;
        if (root != null) {
            return root;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("root");
        return null;
    }

    /**
     * Each call replaces the presenter with a new one before requesting data, so only the latest
     * presenter is held.
     */
    public final void loadData() {
        this.setPresenter(new app.presenter.BiayaInfoPresenter(new app.api.ApiService(), this));
        // requireArguments throws IllegalStateException when no arguments exist; the no-argument
        // constructor sets none itself, so this path depends on arguments restored by the fragment
        // manager.
        if (this.category == null) this.category = this.requireArguments().getString("category");
        this.getPresenter().loadBankInfo(this.category);
    }

    public final void setAppContext(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.appContext = context;
    }

    public final void setPresenter(app.presenter.BiayaInfoPresenter presenter) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(presenter, "<set-?>");
        this.presenter = presenter;
    }

    public final void setRoot(android.view.View root) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(root, "<set-?>");
        this.root = root;
    }

    @Override
    public void onAttach(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        this.setAppContext(context);
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        android.view.View view = inflater.inflate(com.ic.projectabsensi.R.layout.fragment_bank, container, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou\u2026t_bank, container, false)");
        this.setRoot(view);
        // Made visible before the first request; onError and onBillingLoaded hide it again.
        this.getRoot().findViewById(R.id.progressBar).setVisibility(android.view.View.VISIBLE);
        // Root must already be set, because both callbacks look up their views under it.
        this.loadData();
        // onrefresh
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout)this.getRoot().findViewById(R.id.swipeRefresh)).setOnRefreshListener(() -> onRefresh(this));
        return this.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    /**
     * The code string is checked for null but not displayed; only the fixed string resource is
     * shown.
     */
    @Override
    public void onError(String code) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(code, "code");
        this.getRoot().findViewById(R.id.progressBar).setVisibility(android.view.View.GONE);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout)this.getRoot().findViewById(R.id.swipeRefresh)).setRefreshing(false);
        android.widget.Toast.makeText(this.getAppContext(), com.ic.projectabsensi.R.string.gagal_coba_kembali, android.widget.Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBillingLoaded(com.ic.projectabsensi.model.InfoBiayaResponse body) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(body, "body");
        this.getRoot().findViewById(R.id.progressBar).setVisibility(android.view.View.GONE);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout)this.getRoot().findViewById(R.id.swipeRefresh)).setRefreshing(false);
        // A null results list fails checkNotNull with an exception after the spinners are already
        // hidden.
        java.util.List<com.ic.projectabsensi.model.ResultsItemInfoBiaya> results = body.getResults();
        kotlin.jvm.internal.Intrinsics.checkNotNull(results);
        // A new adapter is built for each response, so a reload replaces the list contents instead
        // of merging them.
        app.adapter.BiayaBankAdapter infoAdapter = new app.adapter.BiayaBankAdapter(results);
        ((androidx.recyclerview.widget.RecyclerView)this.getRoot().findViewById(R.id.recyclerView)).setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this.getAppContext()));
        boolean hasFixedSize = true;
        ((androidx.recyclerview.widget.RecyclerView)this.getRoot().findViewById(R.id.recyclerView)).setHasFixedSize(hasFixedSize);
        // Orientation 1 is DividerItemDecoration.VERTICAL, which draws a line between the rows of
        // the vertical LinearLayoutManager.
        androidx.recyclerview.widget.DividerItemDecoration itemDecor = new androidx.recyclerview.widget.DividerItemDecoration(this.getAppContext(), 1);
        // This method runs on every load, so adding the divider only when the count is zero keeps
        // dividers from stacking on the same RecyclerView.
        if (((androidx.recyclerview.widget.RecyclerView)this.getRoot().findViewById(R.id.recyclerView)).getItemDecorationCount() == 0)
            ((androidx.recyclerview.widget.RecyclerView)this.getRoot().findViewById(R.id.recyclerView)).addItemDecoration(itemDecor);
        ((androidx.recyclerview.widget.RecyclerView)this.getRoot().findViewById(R.id.recyclerView)).setAdapter(infoAdapter);
    }

    /**
     * Reloads each time the fragment resumes, including right after onCreateView has already
     * called loadData.
     */
    @Override
    public void onResume() {
        super.onResume();
        // refresh
        this.loadData();
    }
}
