/*
 * Shows payment history, loaded in two chained steps. loadData asks a new SemesterPresenter for
 * semesters and academic years; showSemesterList stores both lists and then starts a
 * PaymentHistoryPresenter. showHistory then builds the list adapter from the stored lists plus the
 * payment results. The two stored lists are the state shared between the steps, so the history
 * request follows the semester callback. Failures reach onError or showLoadErrorToast, which both
 * reset the progress bar and swipe spinner and show the same short toast, and pull-to-refresh
 * reruns the whole chain.
 */
package app.billing;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ic.projectabsensi.R;
import com.ic.projectabsensi.model.InfoHistoryPembayaranResponse;
import com.ic.projectabsensi.model.ResultsItemInfoHistoryPembayaranResponse;

import app.net.callback.SemesterHistoryView;

import app.api.ApiService;

import app.adapter.BiayaHistoryAdapter;

import app.presenter.PaymentHistoryPresenter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.base.BaseView;

import app.item.AcademicYearItem;
import app.item.SemesterItem;

import app.semester.SemesterPresenter;

import kotlin.jvm.internal.Intrinsics;


public final class PaymentHistoryFragment extends Fragment implements SemesterHistoryView, BaseView {

    public PaymentHistoryPresenter presenter;

    public SemesterPresenter semesterPresenter;

    public View root;

    private Context context;

    /**
     * Semesters from the latest semester load; refilled on each load and read by showHistory.
     */
    private ArrayList<SemesterItem> semesterItems = new ArrayList<>();

    /**
     * Academic years from the same load, kept in step with semesterItems.
     */
    private ArrayList<AcademicYearItem> tahunItems = new ArrayList<>();

    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Set only in showSemesterList, so reading it before semesters arrive throws
     * UninitializedPropertyAccessException.
     */
    public PaymentHistoryPresenter getPresenter() {
        PaymentHistoryPresenter paymentHistoryPresenter = this.presenter;
        if (paymentHistoryPresenter != null) {
            return paymentHistoryPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    /**
     * Valid after onCreateView; throws before that.
     */
    public View getRoot() {
        View view = this.root;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("root");
        return null;
    }

    public SemesterPresenter getSemesterPresenter() {
        SemesterPresenter semesterPresenter = this.semesterPresenter;
        if (semesterPresenter != null) {
            return semesterPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("semesterPresenter");
        return null;
    }

    // Semesters are loaded first; the payment history is requested once they arrive.
    private final void loadData() {
        setSemesterPresenter(new SemesterPresenter(this, new ApiService()));
        // The result comes back through showSemesterList or an error callback, not as a return
        // value.
        getSemesterPresenter().loadSemester();
    }

    /**
     * Swipe listener target; it restarts from the semester step, not just the history request.
     */
    private static final void refreshPage(PaymentHistoryFragment paymentHistoryFragment) {
        Intrinsics.checkNotNullParameter(paymentHistoryFragment, "this$0");
        paymentHistoryFragment.loadData();
    }

    public void setPresenter(PaymentHistoryPresenter paymentHistoryPresenter) {
        Intrinsics.checkNotNullParameter(paymentHistoryPresenter, "<set-?>");
        this.presenter = paymentHistoryPresenter;
    }

    public void setRoot(View view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.root = view;
    }

    public void setSemesterPresenter(SemesterPresenter semesterPresenter) {
        Intrinsics.checkNotNullParameter(semesterPresenter, "<set-?>");
        this.semesterPresenter = semesterPresenter;
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onError(String str) {
        Intrinsics.checkNotNullParameter(str, "s");
        // Resets both indicators and toasts; the list keeps its previous contents.
        getRoot().findViewById(R.id.progress_history).setVisibility(View.GONE);
        ((SwipeRefreshLayout) getRoot().findViewById(R.id.swipe_history)).setRefreshing(false);
        Context context2 = this.context;
        if (context2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            context2 = null;
        }
        Toast.makeText(context2, R.string.gagal_coba_kembali, 0).show();
    }

    @Override
    public void showSemesterList(List<SemesterItem> list, List<AcademicYearItem> list2) {
        Intrinsics.checkNotNullParameter(list, "semesterItemList");
        Intrinsics.checkNotNullParameter(list2, "tahunItemList");
        // Clearing before adding makes each refresh replace the stored lists: two loads of 2
        // semesters leave 2 entries, not 4.
        this.semesterItems.clear();
        this.tahunItems.clear();
        this.semesterItems.addAll(list);
        this.tahunItems.addAll(list2);
        // Within this fragment the history request starts only here, so a semester load that ends
        // in an error callback never requests history.
        setPresenter(new PaymentHistoryPresenter(new ApiService(), this));
        getPresenter().loadPaymentHistory();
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
        View inflate = layoutInflater.inflate(R.layout.fragment_history_pembayaran, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou…ayaran, container, false)");
        setRoot(inflate);
        // Visible until showHistory, onError or showLoadErrorToast hides it.
        getRoot().findViewById(R.id.progress_history).setVisibility(View.VISIBLE);
        loadData();
        ((SwipeRefreshLayout) getRoot().findViewById(R.id.swipe_history)).setOnRefreshListener(() -> refreshPage(this));
        return getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void showHistory(InfoHistoryPembayaranResponse infoHistoryPembayaranResponse) {
        Intrinsics.checkNotNullParameter(infoHistoryPembayaranResponse, "body");
        getRoot().findViewById(R.id.progress_history).setVisibility(View.GONE);
        ((SwipeRefreshLayout) getRoot().findViewById(R.id.swipe_history)).setRefreshing(false);
        List<ResultsItemInfoHistoryPembayaranResponse> results = infoHistoryPembayaranResponse.getResults();
        // Null results throw NullPointerException before the list is touched.
        Intrinsics.checkNotNull(results);
        // The adapter gets the semester and year lists stored by the preceding showSemesterList
        // along with the payment results.
        BiayaHistoryAdapter biayaHistoryAdapter = new BiayaHistoryAdapter(this.semesterItems, this.tahunItems, results);
        ((RecyclerView) getRoot().findViewById(R.id.rv_history)).setHasFixedSize(true);
        RecyclerView recyclerView = (RecyclerView) getRoot().findViewById(R.id.rv_history);
        Context context2 = this.context;
        if (context2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            context2 = null;
        }
        // A new layout manager and adapter are set on every successful load, replacing the
        // previous ones.
        recyclerView.setLayoutManager(new LinearLayoutManager(context2));
        ((RecyclerView) getRoot().findViewById(R.id.rv_history)).setAdapter(biayaHistoryAdapter);
    }

    @Override
    public void showLoadErrorToast() {
        // Same reset and short toast as onError, for the BaseView error path.
        getRoot().findViewById(R.id.progress_history).setVisibility(View.GONE);
        ((SwipeRefreshLayout) getRoot().findViewById(R.id.swipe_history)).setRefreshing(false);
        Context context2 = this.context;
        if (context2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            context2 = null;
        }
        Toast.makeText(context2, R.string.gagal_coba_kembali, 0).show();
    }
}
