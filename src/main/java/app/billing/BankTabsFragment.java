/*
 * Shows a tab strip with one page per bank name string that the presenter returns. Creating the
 * view inflates the layout, stores it in root, and then calls loadBanks, which builds a
 * BankPresenter with this fragment as its BankView. The presenter reports back through showBanks
 * or onError. showBanks rebuilds the parallel titles and fragments lists, wraps them in a
 * TabsPagerAdapter on the child fragment manager, and links the ViewPager and TabLayout found
 * under root. The getters for root, appContext, bankPresenter and adapter throw through Intrinsics
 * until their setter or the matching lifecycle step has run.
 */
package app.billing;

import com.ic.projectabsensi.R;

import android.app.Activity;
import android.content.Context;

import com.google.android.material.tabs.TabLayout;

public final class BankTabsFragment extends androidx.fragment.app.Fragment implements app.presenter.BankView {
    /**
     * Page fragments, kept index-aligned with titles: entry i of each list comes from result i in
     * showBanks.
     */
    private final java.util.ArrayList<androidx.fragment.app.Fragment> fragments;
    /**
     * Tab labels, one per result string, in the same order as fragments.
     */
    private final java.util.ArrayList<String> titles;
    public Context appContext;
    /**
     * Set by onAttach(Activity).
     */
    public android.app.Activity activity;
    public android.view.View root;
    /**
     * Cleared in onDestroyView, so no View from a destroyed hierarchy stays referenced here.
     */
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
     * Builds a new presenter on each call, replacing any earlier one, and then starts the request.
     * The presenter answers through the BankView methods showBanks and onError.
     */
    private final void loadBanks() {
        this.setBankPresenter(new app.presenter.BankPresenter(new app.api.ApiService(), (app.presenter.BankView)this));
        this.getBankPresenter().loadBanks();
    }

    public void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    /**
     * Throws an uninitialized-property exception until loadBanks has set the presenter, so the
     * trailing return is not reached in that case.
     */
    public final app.presenter.BankPresenter getBankPresenter() {
        app.presenter.BankPresenter presenter = this.bankPresenter;
        if (presenter != null) {
            return presenter;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bankPresenter");
        return null;
    }

    /**
     * Valid only after onAttach(Context) has run; onError needs it for the toast.
     */
    public final Context getAppContext() {
        Context context = this.appContext;
        if (context != null) {
            return context;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mContext");
        return null;
    }

    /**
     * Valid only after onCreateView has set it; showBanks looks up the ViewPager and TabLayout
     * under it.
     */
    public final android.view.View getRoot() {
        android.view.View root = this.root;
        if (root != null) {
            return root;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("root");
        return null;
    }

    public final void setAdapter(app.adapter.TabsPagerAdapter adapter) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "<set-?>");
        this.adapter = adapter;
    }

    public final void setBankPresenter(app.presenter.BankPresenter presenter) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(presenter, "<set-?>");
        this.bankPresenter = presenter;
    }

    public final void setActivity(android.app.Activity activity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "<set-?>");
        this.activity = activity;
    }

    public final void setAppContext(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.appContext = context;
    }

    public final void setRoot(android.view.View root) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(root, "<set-?>");
        this.root = root;
    }

    @Override
    public void onAttach(Activity activity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        super.onAttach(activity);
        this.setActivity(activity);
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
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        android.view.View view = inflater.inflate(com.ic.projectabsensi.R.layout.fragment_biaya, container, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou\u2026_biaya, container, false)");
        this.setRoot(view);
        // Loading starts only after root is set, because showBanks reads its views through
        // getRoot.
        this.loadBanks();
        return this.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    /**
     * The message s is checked for null but not displayed; the toast always shows the same fixed
     * string resource.
     */
    @Override
    public void onError(String s) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(s, "s");
        android.widget.Toast.makeText(this.getAppContext(), com.ic.projectabsensi.R.string.gagal_coba_kembali, android.widget.Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Example: results ["A","B"] gives titles [A, B] and fragments [BiayaInfoFragment("A"),
     * BiayaInfoFragment("B")], which makes two tabs. A null results list or a null entry fails the
     * Intrinsics checks with an exception.
     */
    @Override
    public void showBanks(com.ic.projectabsensi.model.BankResponse body) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(body, "body");
        // Clearing both lists first keeps a repeated response from appending duplicate tabs.
        this.titles.clear();
        this.fragments.clear();
        java.util.List<String> results = body.getResults();
        kotlin.jvm.internal.Intrinsics.checkNotNull(results);
        int total = results.size();
        for (int i = 0; i < total; ++i) {
            java.util.ArrayList collection = this.titles;
            java.util.List<String> results1 = body.getResults();
            kotlin.jvm.internal.Intrinsics.checkNotNull(results1);
            Object element = results1.get(i);
            kotlin.jvm.internal.Intrinsics.checkNotNull(element);
            collection.add(element);
            java.util.ArrayList collection2 = this.fragments;
            element = body.getResults().get(i);
            kotlin.jvm.internal.Intrinsics.checkNotNull(element);
            collection2.add((androidx.fragment.app.Fragment) new app.billing.BiayaInfoFragment(((String)element)));
        }
        // When the fragment is no longer added, the lists are still rebuilt, but no adapter is
        // created and no view is touched.
        if (!this.isAdded()) return;
        androidx.fragment.app.FragmentManager fragmentManager = this.getChildFragmentManager();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
        java.util.ArrayList fragments1 = this.fragments;
        java.util.ArrayList titles1 = this.titles;
        // The child fragment manager holds the page fragments because they are nested inside this
        // fragment rather than in the activity.
        this.setAdapter(new app.adapter.TabsPagerAdapter(fragmentManager, fragments1, titles1));
        ((androidx.viewpager.widget.ViewPager)this.getRoot().findViewById(R.id.viewPager)).setAdapter(this.getAdapter());
        ((com.google.android.material.tabs.TabLayout)this.getRoot().findViewById(R.id.tabLayout)).setupWithViewPager((androidx.viewpager.widget.ViewPager)this.getRoot().findViewById(R.id.viewPager));
        ((androidx.viewpager.widget.ViewPager)this.getRoot().findViewById(R.id.viewPager)).setCurrentItem(0, true);
        ((com.google.android.material.tabs.TabLayout)this.getRoot().findViewById(R.id.tabLayout)).addOnTabSelectedListener(new com.google.android.material.tabs.TabLayout.OnTabSelectedListener(){

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tab, "tab");
            }

            // setupWithViewPager already keeps the tabs and pages in sync; this listener also
            // requests a smooth-scrolled change to the tapped tab's page.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tab, "tab");
                ((androidx.viewpager.widget.ViewPager)BankTabsFragment.this.getRoot().findViewById(R.id.viewPager)).setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tab, "tab");
            }
        });
    }

    /**
     * Throws until showBanks has set an adapter while the fragment was added.
     */
    public final app.adapter.TabsPagerAdapter getAdapter() {
        app.adapter.TabsPagerAdapter adapter = this.adapter;
        if (adapter != null) {
            return adapter;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
        return null;
    }
}
