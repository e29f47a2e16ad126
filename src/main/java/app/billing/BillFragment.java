/*
 * Shows a list of bills. onCreateView inflates the layout, shows the progress bar and starts a
 * request through a new TagihanPresenter. That presenter reports back through the BillView
 * callbacks showBills or onError, and both stop the swipe spinner and hide the progress bar before
 * filling the list or showing a toast. Pull-to-refresh reruns the same load with a fresh
 * presenter. The Context captured in onAttach is read by onCreate, onResume and both callbacks,
 * and a separate OtpHelper is rebuilt and asked to relogin on every resume.
 */
package app.billing;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ic.projectabsensi.R;
import com.ic.projectabsensi.model.InfoTagihanResponse;
import com.ic.projectabsensi.model.ResultsItemInfoTagihanResponse;

import app.net.callback.BillView;

import app.api.ApiService;

import app.presenter.TagihanPresenter;

import app.auth.OtpHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;


import app.adapter.TagihanAdapter;

public final class BillFragment extends Fragment implements BillView {

    public TagihanPresenter presenter;

    public View root;

    public OtpHelper reloginPresenter;

    private Context context;

    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Returns the presenter set by loadData; before the first load it throws
     * UninitializedPropertyAccessException, so the return null line is never reached.
     */
    public TagihanPresenter getPresenter() {
        TagihanPresenter tagihanPresenter = this.presenter;
        if (tagihanPresenter != null) {
            return tagihanPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    /**
     * Throws UninitializedPropertyAccessException if read before onCreate has set the helper; the
     * same applies to getRoot before onCreateView.
     */
    public OtpHelper getReloginPresenter() {
        OtpHelper reloginPresenter2 = this.reloginPresenter;
        if (reloginPresenter2 != null) {
            return reloginPresenter2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("relogin");
        return null;
    }

    public View getRoot() {
        View view = this.root;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("root");
        return null;
    }

    /**
     * Replaces the presenter on every call, so the first load and each refresh go through a new
     * TagihanPresenter bound to this fragment as its view.
     */
    private final void loadData() {
        setPresenter(new TagihanPresenter(new ApiService(), this));
        getPresenter().loadTagihan();
    }

    /**
     * Target of the swipe-to-refresh lambda; it just reruns loadData.
     */
    private static final void refreshPage(BillFragment billFragment) {
        Intrinsics.checkNotNullParameter(billFragment, "this$0");
        billFragment.loadData();
    }

    public void setPresenter(TagihanPresenter tagihanPresenter) {
        Intrinsics.checkNotNullParameter(tagihanPresenter, "<set-?>");
        this.presenter = tagihanPresenter;
    }

    public void setReloginPresenter(OtpHelper otpHelper) {
        Intrinsics.checkNotNullParameter(otpHelper, "<set-?>");
        this.reloginPresenter = otpHelper;
    }

    public void setRoot(View view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.root = view;
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onAttach(Context context2) {
        Intrinsics.checkNotNullParameter(context2, "context");
        super.onAttach(context2);
        // Kept for toasts, layout managers and OtpHelper; every later read throws if this has not
        // run yet.
        this.context = context2;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // onAttach runs before onCreate in the fragment lifecycle, so the context is normally set
        // here; the throw covers a call without it.
        Context context2 = this.context;
        if (context2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            context2 = null;
        }
        // onResume, which follows onCreate, replaces this helper before relogin is ever called on
        // it.
        setReloginPresenter(new OtpHelper(context2, new ApiService()));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_tagihan, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou…agihan, container, false)");
        setRoot(inflate);
        // The progress bar stays visible until showBills or onError hides it.
        getRoot().findViewById(R.id.progress_bill).setVisibility(View.VISIBLE);
        // The refresh listener is attached after the first load has started; a pull calls
        // refreshPage, which reruns loadData.
        loadData();
        ((SwipeRefreshLayout) getRoot().findViewById(R.id.swipe_bill)).setOnRefreshListener(() -> refreshPage(this));
        return getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onError(String str) {
        // Failed load: both loading indicators are reset, then a short toast (duration 0 is
        // Toast.LENGTH_SHORT) is shown; the list keeps whatever it showed before.
        Intrinsics.checkNotNullParameter(str, "s");
        ((SwipeRefreshLayout) getRoot().findViewById(R.id.swipe_bill)).setRefreshing(false);
        getRoot().findViewById(R.id.progress_bill).setVisibility(View.GONE);
        Context context2 = this.context;
        if (context2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            context2 = null;
        }
        Toast.makeText(context2, R.string.gagal_coba_kembali, 0).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        Context context2 = this.context;
        if (context2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            context2 = null;
        }
        // A new OtpHelper is built on each resume, so relogin runs every time the fragment comes
        // back to the foreground.
        setReloginPresenter(new OtpHelper(context2, new ApiService()));
        getReloginPresenter().relogin();
    }

    @Override
    public void showBills(InfoTagihanResponse infoTagihanResponse) {
        Intrinsics.checkNotNullParameter(infoTagihanResponse, "body");
        ((SwipeRefreshLayout) getRoot().findViewById(R.id.swipe_bill)).setRefreshing(false);
        getRoot().findViewById(R.id.progress_bill).setVisibility(View.GONE);
        // Results are copied into a fresh list; checkNotNull throws NullPointerException when
        // results is null, so a body without results ends in an exception, not an empty list.
        ArrayList arrayList = new ArrayList();
        List<ResultsItemInfoTagihanResponse> results = infoTagihanResponse.getResults();
        Intrinsics.checkNotNull(results);
        arrayList.addAll(results);
        // A new adapter and layout manager are set on every successful load or refresh, replacing
        // the previous ones rather than updating them.
        TagihanAdapter tagihanAdapter = new TagihanAdapter(arrayList);
        RecyclerView recyclerView = (RecyclerView) getRoot().findViewById(R.id.rv_bill);
        Context context2 = this.context;
        if (context2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            context2 = null;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context2));
        ((RecyclerView) getRoot().findViewById(R.id.rv_bill)).setHasFixedSize(true);
        Context context3 = this.context;
        if (context3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            context3 = null;
        }
        // Orientation 1 is vertical, matching the vertical LinearLayoutManager.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context3, 1);
        // The count check stops repeated refreshes from stacking dividers: the first load adds
        // one, later loads add none.
        if (((RecyclerView) getRoot().findViewById(R.id.rv_bill)).getItemDecorationCount() == 0)
            ((RecyclerView) getRoot().findViewById(R.id.rv_bill)).addItemDecoration(dividerItemDecoration);
        ((RecyclerView) getRoot().findViewById(R.id.rv_bill)).setAdapter(tagihanAdapter);
        // The empty illustration and message show only for an empty result list and are hidden
        // otherwise, so a refresh that returns items clears an earlier empty state.
        if (infoTagihanResponse.getResults().isEmpty()) {
            View root = getRoot();
            root.findViewById(R.id.iv_empty_bill).setVisibility(View.VISIBLE);
            root.findViewById(R.id.tv_no_bill).setVisibility(View.VISIBLE);
        } else {
            View root = getRoot();
            root.findViewById(R.id.iv_empty_bill).setVisibility(View.GONE);
            root.findViewById(R.id.tv_no_bill).setVisibility(View.GONE);
        }
    }
}
