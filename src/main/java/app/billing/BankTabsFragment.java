package app.billing;

import com.ic.projectabsensi.R;

import android.app.Activity;
import android.content.Context;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab host. It asks BankPresenter for bank names and gives each name its own tab, holding a
 * BiayaInfoFragment for that name.
 */
public final class BankTabsFragment extends androidx.fragment.app.Fragment implements app.presenter.BankView {
    /**
     * fragments and titles are parallel lists. Index i in each belongs to the same result entry,
     * so they are always cleared and filled together.
     */
    private final java.util.ArrayList<androidx.fragment.app.Fragment> fragments;
    private final java.util.ArrayList<String> titles;
    public Context appContext;
    public android.app.Activity activity;
    public android.view.View root;
    public java.util.Map<java.lang.Integer, android.view.View> viewCache;
    public app.adapter.TabsPagerAdapter adapter;
    public app.presenter.BankPresenter bankPresenter;

    public BankTabsFragment() {
        super();
        this.viewCache = new java.util.LinkedHashMap<java.lang.Integer, android.view.View>();
        this.fragments = new java.util.ArrayList<androidx.fragment.app.Fragment>();
        this.titles = new java.util.ArrayList<String>();
    }

    /**
     * Builds a new presenter per call. The answer arrives in showBanks or onError.
     */
    private final void loadBanks() {
        this.setBankPresenter(new app.presenter.BankPresenter(new app.api.ApiService(), (app.presenter.BankView)this));
        this.getBankPresenter().loadBanks();
    }

    public void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    public final app.presenter.BankPresenter getBankPresenter() {
        app.presenter.BankPresenter presenter = this.bankPresenter;
        if (presenter != null) {
            return presenter;
        }
        checks.NullChecks.throwUninitialized("bankPresenter");
        return null;
    }

    /**
     * Throws until onAttach(Context) has run.
     */
    public final Context getAppContext() {
        Context context = this.appContext;
        if (context != null) {
            return context;
        }
        checks.NullChecks.throwUninitialized("mContext");
        return null;
    }

    public final android.view.View getRoot() {
        android.view.View root = this.root;
        if (root != null) {
            return root;
        }
        checks.NullChecks.throwUninitialized("root");
        return null;
    }

    public final void setAdapter(app.adapter.TabsPagerAdapter adapter) {
        checks.NullChecks.checkParameterNotNull(adapter, "<set-?>");
        this.adapter = adapter;
    }

    public final void setBankPresenter(app.presenter.BankPresenter presenter) {
        checks.NullChecks.checkParameterNotNull(presenter, "<set-?>");
        this.bankPresenter = presenter;
    }

    public final void setActivity(android.app.Activity activity) {
        checks.NullChecks.checkParameterNotNull(activity, "<set-?>");
        this.activity = activity;
    }

    public final void setAppContext(Context context) {
        checks.NullChecks.checkParameterNotNull(context, "<set-?>");
        this.appContext = context;
    }

    public final void setRoot(android.view.View root) {
        checks.NullChecks.checkParameterNotNull(root, "<set-?>");
        this.root = root;
    }

    /**
     * AndroidX's onAttach(Context) calls this overload when the host is an Activity. So activity
     * is set during super.onAttach in the method below.
     */
    @Override
    public void onAttach(Activity activity) {
        checks.NullChecks.checkParameterNotNull(activity, "activity");
        super.onAttach(activity);
        this.setActivity(activity);
    }

    @Override
    public void onAttach(Context context) {
        checks.NullChecks.checkParameterNotNull(context, "context");
        super.onAttach(context);
        this.setAppContext(context);
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        checks.NullChecks.checkParameterNotNull(inflater, "inflater");
        android.view.View view = inflater.inflate(com.ic.projectabsensi.R.layout.fragment_biaya, container, false);
        checks.NullChecks.checkExpressionNotNull(view, "inflater.inflate(R.layou\u2026_biaya, container, false)");
        this.setRoot(view);
        // Runs each time the view is recreated, so the tabs are rebuilt from a new response.
        this.loadBanks();
        return this.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    /**
     * Only shows a message. The tabs stay as they were, and nothing retries.
     */
    @Override
    public void onError(String s) {
        checks.NullChecks.checkParameterNotNull(s, "s");
        android.widget.Toast.makeText(this.getAppContext(), com.ic.projectabsensi.R.string.gagal_coba_kembali, android.widget.Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        checks.NullChecks.checkParameterNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void showBanks(com.ic.projectabsensi.model.BankResponse body) {
        checks.NullChecks.checkParameterNotNull(body, "body");
        // Clearing first makes a repeated response replace the tabs instead of appending to them.
        this.titles.clear();
        this.fragments.clear();
        java.util.List<String> results = body.getResults();
        // A null list, or a null name in the loop below, throws rather than being skipped.
        checks.NullChecks.checkNotNull(results);
        int total = results.size();
        for (int i = 0; i < total; ++i) {
            java.util.ArrayList collection = this.titles;
            java.util.List<String> results1 = body.getResults();
            checks.NullChecks.checkNotNull(results1);
            Object element = results1.get(i);
            checks.NullChecks.checkNotNull(element);
            collection.add(element);
            java.util.ArrayList collection2 = this.fragments;
            element = body.getResults().get(i);
            checks.NullChecks.checkNotNull(element);
            collection2.add((androidx.fragment.app.Fragment) new app.billing.BiayaInfoFragment(((String)element)));
        }
        // The response can arrive after the fragment is no longer added. In that case the lists
        // are filled but no view or child fragment manager is touched.
        if (!this.isAdded()) return;
        androidx.fragment.app.FragmentManager fragmentManager = this.getChildFragmentManager();
        checks.NullChecks.checkExpressionNotNull(fragmentManager, "childFragmentManager");
        java.util.ArrayList fragments1 = this.fragments;
        java.util.ArrayList titles1 = this.titles;
        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        this.setAdapter(new app.adapter.TabsPagerAdapter(fragmentManager, fragments1, titles1));
        ((androidx.viewpager.widget.ViewPager)this.getRoot().findViewById(R.id.viewPager)).setAdapter((androidx.viewpager.widget.PagerAdapter)this.getAdapter());
        ((com.google.android.material.tabs.TabLayout)this.getRoot().findViewById(R.id.tabLayout)).setupWithViewPager((androidx.viewpager.widget.ViewPager)this.getRoot().findViewById(R.id.viewPager));
        ((androidx.viewpager.widget.ViewPager)this.getRoot().findViewById(R.id.viewPager)).setCurrentItem(0, true);
        ((com.google.android.material.tabs.TabLayout)this.getRoot().findViewById(R.id.tabLayout)).addOnTabSelectedListener((com.google.android.material.tabs.TabLayout.OnTabSelectedListener)new com.google.android.material.tabs.TabLayout.OnTabSelectedListener(){

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                checks.NullChecks.checkParameterNotNull(tab, "tab");
            }

            // Keeps the pager in step with a tapped tab, scrolling smoothly to its position.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                checks.NullChecks.checkParameterNotNull(tab, "tab");
                ((androidx.viewpager.widget.ViewPager)BankTabsFragment.this.getRoot().findViewById(R.id.viewPager)).setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                checks.NullChecks.checkParameterNotNull(tab, "tab");
            }
        });
    }

    /**
     * Throws until showBanks has built the adapter.
     */
    public final app.adapter.TabsPagerAdapter getAdapter() {
        app.adapter.TabsPagerAdapter adapter = this.adapter;
        if (adapter != null) {
            return adapter;
        }
        checks.NullChecks.throwUninitialized("adapter");
        return null;
    }
}
