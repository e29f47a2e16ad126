/*
 * Shows a student's attendance records for a chosen academic year and semester, and remembers that
 * choice between visits. On view creation, setupData creates the semester and attendance
 * presenters, asks for the semester list, and either reloads attendance from the saved year and
 * semester or runs a two-step showcase guide. The presenters answer through the PresensiCallback
 * methods: showSemesterList fills the horizontal semester row and the year spinner, and
 * showPresensiList fills the vertical attendance list. Spinner selections and semester taps write
 * the choice to PrefsHelper, and semester taps reload attendance, so the fields and the stored
 * values stay paired. The view binding is null outside the view's lifetime, so view updates that
 * arrive late are skipped.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ic.projectabsensi.R;
import com.ic.projectabsensi.model.PresensiResponse;

import app.adapter.PresensiAdapter;
import app.adapter.SemesterAdapter;
import app.api.ApiService;
import app.auth.OtpHelper;
import app.net.callback.PresensiCallback;
import app.common.PrefsHelper;
import app.ui.binding.FragmentPresensiBinding;
import app.item.AcademicYearItem;
import app.item.SemesterItem;
import app.presenter.PresensiPresenter;
import app.semester.SemesterPresenter;
import app.base.BaseView;

import kotlin.NotImplementedError;
import kotlin.jvm.internal.Intrinsics;

import app.common.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

/**
 * Lifecycle order matters: onAttach stores activity and context, onCreate applies the saved
 * language and needs context, onCreateView creates the binding, and onViewCreated then calls
 * setupData. Almost every context or activity read throws UninitializedPropertyAccessException if
 * onAttach has not run yet.
 */
public final class PresenceFragment extends Fragment implements PresensiCallback, BaseView {

    /**
     * Set in onCreateView and cleared in onDestroyView; presenter callbacks that arrive after that
     * find null and skip their view work.
     */
    private FragmentPresensiBinding binding;

    /**
     * Set by the Activity overload of onAttach; the showcase builders, the window styling and the
     * semester row's layout manager need it.
     */
    private Activity activity;

    /**
     * Set by the Context overload of onAttach; used for resources, adapters, toasts and OtpHelper.
     */
    private Context context;

    /**
     * Paired with tahunAjaran as the two arguments to loadPresensi; both are mirrored in the prefs
     * keys kodeSemesterPresensi and tahunAjaranPresensi.
     */
    private String kodeSemester;

    public PresensiAdapter presensiAdapter;

    public PresensiPresenter presensiPresenter;

    public OtpHelper relogin;

    public SemesterPresenter semesterPresenter;

    private String tahunAjaran;

    /**
     * Identifier handed to MaterialShowcaseSequence, which ties the sequence's shown state to this
     * key.
     */
    private final String presensiKey = "presensi";

    /**
     * Holds the year entries behind the spinner; the spinner position from onItemSelected is used
     * as an index into this list.
     */
    private ArrayList<AcademicYearItem> tahunItems = new ArrayList<>();

    /**
     * Filled from showSemesterList; setupData checks that this list and tahunItems are both empty
     * before it asks for the semester list again while a saved choice exists.
     */
    private ArrayList<SemesterItem> semesterItems = new ArrayList<>();
    /**
     * Kept so the next showSemesterList can remove it before adding a new one on the same
     * RecyclerView.
     */
    private RecyclerItemClickListener semesterClickListener;

    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();

    /**
     * Static bridge that gives the anonymous semester click listener access to the private
     * getBinding.
     */
    public static final FragmentPresensiBinding access$getBinding(PresenceFragment presenceFragment) {
        return presenceFragment.getBinding();
    }

    private final FragmentPresensiBinding getBinding() {
        return this.binding;
    }

    public final String getKodeSemester() {
        return this.kodeSemester;
    }

    public final ArrayList<AcademicYearItem> getTahunItems() {
        return this.tahunItems;
    }

    /**
     * Throws UninitializedPropertyAccessException until showPresensiList has set an adapter; the
     * return after the throw is never reached.
     */
    public final PresensiAdapter getPresensiAdapter() {
        PresensiAdapter presensiAdapter = this.presensiAdapter;
        if (presensiAdapter != null) {
            return presensiAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presensiAdapter");
        return null;
    }

    /**
     * Set in setupData, so calls before onViewCreated throw instead of returning null.
     */
    public final PresensiPresenter getPresensiPresenter() {
        PresensiPresenter presensiPresenter = this.presensiPresenter;
        if (presensiPresenter != null) {
            return presensiPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presensiPresenter");
        return null;
    }

    /**
     * Set in onCreate and replaced in onResume and by later setRelogin calls.
     */
    public final OtpHelper getRelogin() {
        OtpHelper otpHelper = this.relogin;
        if (otpHelper != null) {
            return otpHelper;
        }
        Intrinsics.throwUninitializedPropertyAccessException("relogin");
        return null;
    }

    /**
     * Set in setupData, before the first loadSemester call.
     */
    public final SemesterPresenter getSemesterPresenter() {
        SemesterPresenter semesterPresenter = this.semesterPresenter;
        if (semesterPresenter != null) {
            return semesterPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("semesterPresenter");
        return null;
    }

    public final String getTahunAjaran() {
        return this.tahunAjaran;
    }

    public final void setKodeSemester(String str) {
        this.kodeSemester = str;
    }

    public final void setPresensiAdapter(PresensiAdapter presensiAdapter) {
        Intrinsics.checkNotNullParameter(presensiAdapter, "<set-?>");
        this.presensiAdapter = presensiAdapter;
    }

    public final void setPresensiPresenter(PresensiPresenter presensiPresenter) {
        Intrinsics.checkNotNullParameter(presensiPresenter, "<set-?>");
        this.presensiPresenter = presensiPresenter;
    }

    public final void setRelogin(OtpHelper otpHelper) {
        Intrinsics.checkNotNullParameter(otpHelper, "<set-?>");
        this.relogin = otpHelper;
    }

    public final void setSemesterPresenter(SemesterPresenter semesterPresenter) {
        Intrinsics.checkNotNullParameter(semesterPresenter, "<set-?>");
        this.semesterPresenter = semesterPresenter;
    }

    public final void setTahunAjaran(String str) {
        this.tahunAjaran = str;
    }

    public void _$_clearFindViewByIdCache() {
        this._$_findViewCache.clear();
    }

    @Override
    public void onAttach(Activity activity) {
        // The Kotlin intrinsic throws NullPointerException if activity is null, before
        // super.onAttach runs.
        Intrinsics.checkNotNullParameter(activity, "activity");
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the saved language code; when nothing is stored, "id" is used, so the locale
        // becomes new Locale("id").
        String v = PrefsHelper.INSTANCE.getString("language");
        String str = v == null ? "id" : v;
        Locale locale = new Locale(str);
        Context context = this.context;
        Context context2 = null;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            context = null;
        }
        Configuration configuration = context.getResources().getConfiguration();
        Intrinsics.checkNotNullExpressionValue(configuration, "mContext.resources.configuration");
        // Mutates the Configuration object obtained from the context's Resources, then pushes it
        // back with updateConfiguration so later getString calls here resolve in that locale.
        configuration.locale = locale;
        Context context3 = this.context;
        if (context3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            context3 = null;
        }
        Resources resources = context3.getResources();
        Context context4 = this.context;
        if (context4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            context4 = null;
        }
        resources.updateConfiguration(configuration, context4.getResources().getDisplayMetrics());
        Context context5 = this.context;
        if (context5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
        } else {
            context2 = context5;
        }
        // Builds the relogin helper with a fresh ApiService; onResume builds another one before
        // calling relogin.
        setRelogin(new OtpHelper(context2, new ApiService()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        this.binding = FragmentPresensiBinding.inflate(inflater, container, false);
        FragmentPresensiBinding fragmentPresensiBinding = getBinding();
        return fragmentPresensiBinding != null ? fragmentPresensiBinding.getRoot() : null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding stops late presenter callbacks from touching views that are gone.
        this.binding = null;
        // A new view fetches its spinner and semester row again.
        tahunItems.clear();
        semesterItems.clear();
        semesterClickListener = null;
        // Empties _$_findViewCache, which is not read anywhere else in this class.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        Context context = this.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            context = null;
        }
        // A new OtpHelper replaces the onCreate one on every resume, and relogin runs each time
        // the fragment returns to the foreground.
        setRelogin(new OtpHelper(context, new ApiService()));
        getRelogin().relogin();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // setupData runs before the status bar styling, so the presenter requests and the showcase
        // start first.
        setupData();
        int sdkInt = Build.VERSION.SDK_INT;
        Activity activity = null;
        // setStatusBarColor needs API 21 and SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23, hence
        // the two separate checks.
        if (sdkInt >= 21) {
            Activity activity1 = this.activity;
            if (activity1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                activity1 = null;
            }
            Window window = activity1.getWindow();
            Context context = this.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                context = null;
            }
            window.setStatusBarColor(ContextCompat.getColor(context, R.color.white));
        }
        if (sdkInt >= 23) {
            Activity activity2 = this.activity;
            if (activity2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mActivity");
            } else {
                activity = activity2;
            }
            // dark status bar icons on the white status bar
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        FragmentPresensiBinding fragmentPresensiBinding = getBinding();
        if (fragmentPresensiBinding != null) {
            SwipeRefreshLayout swipeRefreshLayout = fragmentPresensiBinding.swipePresensi;
            if (swipeRefreshLayout != null) {
                // A pull to refresh goes through onRefreshData, which runs the full setupData path
                // again.
                swipeRefreshLayout.setOnRefreshListener(() -> onRefreshData(this));
            }
        }
    }

    /**
     * Creates new presenters on every call, shows the spinner and hides the list, then picks
     * between a saved-choice reload and the first-visit guide.
     */
    private final void setupData() {
        FragmentPresensiBinding fragmentPresensiBinding = getBinding();
        if (fragmentPresensiBinding != null) {
            // 0 is View.VISIBLE and 8 is View.GONE; the list stays hidden until showPresensiList
            // makes it visible again.
            fragmentPresensiBinding.progressbarPresensi.setVisibility(0);
            fragmentPresensiBinding.rvItemPresensi.setVisibility(8);
        }
        setSemesterPresenter(new SemesterPresenter(this, new ApiService()));
        setPresensiPresenter(new PresensiPresenter(this, new ApiService()));

        PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
        // Both stored strings must be present; if only one is stored, the else branch runs and the
        // guide is built.
        if (prefsHelper.getString("kodeSemesterPresensi") != null && prefsHelper.getString("tahunAjaranPresensi") != null) {
            // After a semester list has arrived, a refresh with a saved choice skips loadSemester,
            // because showSemesterList has filled both lists and only onDestroyView empties them.
            if (tahunItems.size() == 0 && semesterItems.size() == 0) {
                getSemesterPresenter().loadSemester();
            }
            // Restores the fields from prefs so a later semester tap, which reads tahunAjaran, has
            // a year even if the spinner has not fired.
            this.kodeSemester = prefsHelper.getString("kodeSemesterPresensi");
            this.tahunAjaran = prefsHelper.getString("tahunAjaranPresensi");

            PresensiPresenter presensiPresenter = getPresensiPresenter();
            String v3 = prefsHelper.getString("kodeSemesterPresensi");
            Intrinsics.checkNotNull(v3);
            String v4 = prefsHelper.getString("tahunAjaranPresensi");
            Intrinsics.checkNotNull(v4);
            // Loads attendance straight from the stored values; checkNotNull throws
            // NullPointerException if a value vanished between the check above and these reads.
            presensiPresenter.loadPresensi(v3, v4);
        } else {
            // The semester list is requested here without the empty-list check, since no choice is
            // saved.
            getSemesterPresenter().loadSemester();

            // first visit: walk the user through picking a year and then a semester
            ShowcaseConfig config = new ShowcaseConfig();
            config.setDelay(500L);

            Activity activity = this.activity;
            Context context2 = null;
            if (activity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                activity = null;
            }

            // The sequence shows the two items added below in order, each with the 500 ms delay
            // from config.
            MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(activity, this.presensiKey);
            sequence.setOnItemShownListener((showcaseView, i) -> onShowcaseEvent(showcaseView, i));
            sequence.setConfig(config);

            Activity activity2 = this.activity;
            if (activity2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                activity2 = null;
            }
            MaterialShowcaseView.Builder builder =
                    new MaterialShowcaseView.Builder(activity2).setContentText(getString(R.string.pilih_tahun_ajaran)).setDismissText(getString(R.string.selanjutnya));
            FragmentPresensiBinding binding1 = getBinding();
            // If the binding is null, the target is null and the item is added without a view to
            // point at.
            MaterialShowcaseView.Builder builder2 = builder.setTarget(binding1 != null ? binding1.spinnerTahunPresensi : null);

            Context context = this.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                context = null;
            }
            sequence.addSequenceItem(builder2.setMaskColour(ContextCompat.getColor(context, R.color.orange_material))
                    .setDismissOnTouch(true)
                    .build());

            Activity activity3 = this.activity;
            if (activity3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                activity3 = null;
            }
            MaterialShowcaseView.Builder builder3 =
                    new MaterialShowcaseView.Builder(activity3).setContentText(getString(R.string.kemudian_pilih_semester)).setDismissText(getString(R.string.selesai));
            FragmentPresensiBinding binding3 = getBinding();
            // The second step points at the semester row, matching the order year first, then
            // semester.
            MaterialShowcaseView.Builder builder4 = builder3.setTarget(binding3 != null ? binding3.rvSemesterPresensi : null);

            Context context3 = this.context;
            if (context3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
            } else {
                context2 = context3;
            }
            sequence.addSequenceItem(builder4.setMaskColour(ContextCompat.getColor(context2, R.color.orange_material))
                    .setDismissOnTouch(true)
                    .build());
            // Starts the guide while loadSemester may still be running, so the targets can be
            // empty when shown.
            sequence.start();
        }
    }

    /**
     * Passed as the item-shown listener; its body is empty, so shown items trigger no action.
     */
    private static final void onShowcaseEvent(MaterialShowcaseView showcaseView, int i) {
    }

    /**
     * Binds the year strings to the spinner, restores the saved position and saves each new
     * selection.
     */
    private final void setupTahunSpinner(ArrayList<String> arrayList) {
        Context context = this.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            context = null;
        }
        ArrayAdapter adapter = new ArrayAdapter<>(context, R.layout.spinner_item, arrayList);
        // Uses spinner_item for the closed spinner and the platform dropdown layout for the open
        // list.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        FragmentPresensiBinding fragmentPresensiBinding = getBinding();
        if (fragmentPresensiBinding != null) {
            Spinner spinnerTahunPresensi = fragmentPresensiBinding.spinnerTahunPresensi;
            if (spinnerTahunPresensi != null) {
                spinnerTahunPresensi.setAdapter(adapter);
                // Restores the stored index in posisiTahunPresensi; a position outside the new
                // list's range is not checked here.
                spinnerTahunPresensi.setSelection(PrefsHelper.INSTANCE.getInt("posisiTahunPresensi"));
                // Setting the adapter and selection makes the spinner report a selection, which
                // stores the year into tahunAjaran and prefs before any semester tap reads it.
                spinnerTahunPresensi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        PresenceFragment fragment = PresenceFragment.this;
                        // tahunItems' first entries are in the same order as the strings given to
                        // the adapter, so a position such as 2 picks the year shown third; a null
                        // year throws NullPointerException.
                        String tahun = fragment.getTahunItems().get(position).getTahunAjaran();
                        Intrinsics.checkNotNull(tahun);
                        fragment.setTahunAjaran(tahun);
                        PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
                        String tahunAjaran = PresenceFragment.this.getTahunAjaran();
                        Intrinsics.checkNotNull(tahunAjaran);
                        prefsHelper.putString("tahunAjaranPresensi", tahunAjaran);
                        // The year string and its index are saved together so the next
                        // setupTahunSpinner can reselect the same row; picking a year does not
                        // call loadPresensi, and the new year is used on the next semester tap.
                        prefsHelper.putInt("posisiTahunPresensi", position);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        throw new NotImplementedError(new StringBuilder().append("An operation is not implemented: ")
                                .append("Not yet implemented").toString());
                    }
                });
            }
        }
    }

    /**
     * Handles swipe refresh: it runs relogin, then setupData, which issues new presenter requests.
     */
    private static final void onRefreshData(PresenceFragment presenceFragment) {
        Intrinsics.checkNotNullParameter(presenceFragment, "this$0");
        presenceFragment.getRelogin().relogin();
        presenceFragment.setupData();
        FragmentPresensiBinding fragmentPresensiBinding = presenceFragment.getBinding();
        SwipeRefreshLayout swipePresensi;
        if (fragmentPresensiBinding != null) {
            swipePresensi = fragmentPresensiBinding.swipePresensi;
        } else {
            swipePresensi = null;
        }
        if (swipePresensi != null) {
            // The indicator is turned off right after the requests are issued, not when their
            // results arrive; the progress bar from setupData shows loading instead.
            swipePresensi.setRefreshing(false);
        }
    }

    @Override
    public void showLoadErrorToast() {
        FragmentPresensiBinding fragmentPresensiBinding = getBinding();
        if (fragmentPresensiBinding != null) {
            fragmentPresensiBinding.progressbarPresensi.setVisibility(8);
            fragmentPresensiBinding.rvItemPresensi.setVisibility(8);
        }
        Context context = this.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            context = null;
        }
        Toast.makeText(context, getString(R.string.gagal_memuat), 0).show();
    }

    @Override
    public void showSemesterList(List<SemesterItem> semesterItemList, List<AcademicYearItem> tahunItemList) {
        Intrinsics.checkNotNullParameter(semesterItemList, "semesterItemList");
        Intrinsics.checkNotNullParameter(tahunItemList, "tahunItemList");

        FragmentPresensiBinding fragmentPresensiBinding = getBinding();
        if (fragmentPresensiBinding != null) {
            RecyclerView rvItem = fragmentPresensiBinding.rvItemPresensi;
            if (rvItem != null) {
                // Clears the attendance RecyclerView's child views before the new semester data is
                // shown.
                rvItem.removeAllViews();
            }
        }
        ArrayList<String> tahun = new ArrayList<>();
        Context context = this.context;
        ProgressBar progressbarPresensi = null;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            context = null;
        }

        SemesterAdapter semesterAdapter = new SemesterAdapter(semesterItemList, context);
        semesterAdapter.notifyDataSetChanged();
        // Highlights the semester saved in posisiSemesterPresensi, so the stored choice is visible
        // before any tap.
        semesterAdapter.setSelectedPosition(PrefsHelper.INSTANCE.getInt("posisiSemesterPresensi"));

        FragmentPresensiBinding fragmentPresensiBinding1 = getBinding();
        RecyclerView rvSemester;
        if (fragmentPresensiBinding1 != null) {
            rvSemester = fragmentPresensiBinding1.rvSemesterPresensi;
        } else {
            rvSemester = null;
        }
        int i = 0;
        if (rvSemester != null) {
            Activity activity = this.activity;
            if (activity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                activity = null;
            }
            // Orientation 0 is LinearLayoutManager.HORIZONTAL with no reversed layout, giving a
            // single scrolling row of semesters.
            rvSemester.setLayoutManager(new LinearLayoutManager(activity, 0, false));
        }
        FragmentPresensiBinding fragmentPresensiBinding2 = getBinding();
        if (fragmentPresensiBinding2 != null) {
            RecyclerView rvSemester2 = fragmentPresensiBinding2.rvSemesterPresensi;
            if (rvSemester2 != null) {
                rvSemester2.setHasFixedSize(true);
            }
        }
        FragmentPresensiBinding fragmentPresensiBinding3 = getBinding();
        RecyclerView rvSemester3;
        if (fragmentPresensiBinding3 != null) {
            rvSemester3 = fragmentPresensiBinding3.rvSemesterPresensi;
        } else {
            rvSemester3 = null;
        }
        if (rvSemester3 != null) {
            rvSemester3.setAdapter(semesterAdapter);
        }

        FragmentPresensiBinding fragmentPresensiBinding4 = getBinding();
        if (fragmentPresensiBinding4 != null) {
            RecyclerView rvSemester4 = fragmentPresensiBinding4.rvSemesterPresensi;
            if (rvSemester4 != null) {
                Context context1 = this.context;
                if (context1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    context1 = null;
                }
                FragmentPresensiBinding fragmentPresensiBinding5 = getBinding();
                RecyclerView rvSemester5;
                if (fragmentPresensiBinding5 != null) {
                    rvSemester5 = fragmentPresensiBinding5.rvSemesterPresensi;
                } else {
                    rvSemester5 = null;
                }
                // checkNotNull throws if the binding was cleared between the lookups above; it is
                // not expected here, since rvSemester4 came from a non-null binding moments
                // before.
                Intrinsics.checkNotNull(rvSemester5);
                RecyclerItemClickListener.OnItemClickListener clickListener = new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemLongClick(View view, int position) {
                    }

                    @Override
                    public void onItemClick(View view, int position) {
                        Intrinsics.checkNotNullParameter(view, "view");
                        FragmentPresensiBinding clickBinding = PresenceFragment.access$getBinding(PresenceFragment.this);
                        ViewGroup rvItemPresensi = null;
                        ProgressBar progressbar;
                        if (clickBinding != null) {
                            progressbar = clickBinding.progressbarPresensi;
                        } else {
                            progressbar = null;
                        }
                        // Hides the progress bar on tap; the attendance list is also hidden below,
                        // so nothing shows until showPresensiList or an error callback runs.
                        if (progressbar != null) {
                            progressbar.setVisibility(8);
                        }
                        semesterAdapter.setSelectedPosition(position);
                        // The tapped item's code is turned into text with String.valueOf; tapping
                        // position 1 stores item 1's code and saves 1 under
                        // posisiSemesterPresensi.
                        PresenceFragment.this.setKodeSemester(String.valueOf(semesterItemList.get(position).getKodeSemester()));
                        PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
                        String kode = PresenceFragment.this.getKodeSemester();
                        Intrinsics.checkNotNull(kode);
                        prefsHelper.putString("kodeSemesterPresensi", kode);
                        prefsHelper.putInt("posisiSemesterPresensi", position);

                        PresensiPresenter presensiPresenter = PresenceFragment.this.getPresensiPresenter();
                        String v = PresenceFragment.this.getKodeSemester();
                        Intrinsics.checkNotNull(v);
                        String v1 = PresenceFragment.this.getTahunAjaran();
                        Intrinsics.checkNotNull(v1);
                        // Needs tahunAjaran set by a spinner selection or by setupData's saved
                        // values; if it is null, checkNotNull throws before the request starts.
                        presensiPresenter.loadPresensi(v, v1);

                        // Redraws the row so the highlight moves to the tapped position set above.
                        semesterAdapter.notifyDataSetChanged();
                        FragmentPresensiBinding clickBinding2 = PresenceFragment.access$getBinding(PresenceFragment.this);
                        if (clickBinding2 != null) {
                            rvItemPresensi = clickBinding2.rvItemPresensi;
                        }
                        if (rvItemPresensi != null) {
                            // The list stays GONE until showPresensiList sets it back to VISIBLE.
                            rvItemPresensi.setVisibility(8);
                        }
                    }
                };
                // The listener of an earlier semester list is replaced, so one tap loads once.
                if (semesterClickListener != null) rvSemester4.removeOnItemTouchListener(semesterClickListener);
                // The new listener is stored in the field so the next semester list can remove it;
                // the detector gets the same RecyclerView it is added to.
                semesterClickListener = new RecyclerItemClickListener(context1, rvSemester5, clickListener);
                rvSemester4.addOnItemTouchListener(semesterClickListener);
            }
        }
        // Rebuilds the spinner strings and tahunItems together so spinner positions index the
        // matching year entries.
        tahun.clear();
        tahunItems.clear();
        int tahunSize = tahunItemList.size();
        for (; i < tahunSize; i++) {
            String v = tahunItemList.get(i).getTahunAjaran();
            Intrinsics.checkNotNull(v);
            tahun.add(v);
            tahunItems.addAll(tahunItemList);
        }

        // Keeps the semester entries for setupData's empty-list check; only onDestroyView clears
        // this list.
        semesterItems.addAll(semesterItemList);
        // The spinner is set up after tahunItems is filled, because its selection listener reads
        // tahunItems.
        setupTahunSpinner(tahun);

        semesterAdapter.notifyDataSetChanged();

        FragmentPresensiBinding fragmentPresensiBinding6 = getBinding();
        if (fragmentPresensiBinding6 != null) {
            progressbarPresensi = fragmentPresensiBinding6.progressbarPresensi;
        }
        if (progressbarPresensi != null) {
            progressbarPresensi.setVisibility(8);
        }
    }

    @Override
    public void showPresensiList(List<PresensiResponse> presensiResponseList) {
        Intrinsics.checkNotNullParameter(presensiResponseList, "presensiResponseList");

        FragmentPresensiBinding fragmentPresensiBinding = getBinding();
        ProgressBar progressbarPresensi = null;
        if (fragmentPresensiBinding != null) {
            RecyclerView rvItemPresensi = fragmentPresensiBinding.rvItemPresensi;
            if (rvItemPresensi != null) {
                rvItemPresensi.setVisibility(0);
                rvItemPresensi.removeAllViews();

                // An empty result shows a short toast but still installs an empty adapter, so any
                // earlier records are cleared from the list.
                if (presensiResponseList.isEmpty()) {
                    Context context = this.context;
                    if (context == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mContext");
                        context = null;
                    }
                    Toast.makeText(context, getString(R.string.data_kosong), 0).show();
                }

                Context context2 = this.context;
                if (context2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    context2 = null;
                }
                // The adapter field is replaced here, so getPresensiAdapter throws only before the
                // first attendance result arrives.
                setPresensiAdapter(new PresensiAdapter(presensiResponseList, context2));
                getPresensiAdapter().notifyDataSetChanged();
                rvItemPresensi.setHasFixedSize(true);
                Context context3 = this.context;
                if (context3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    context3 = null;
                }
                // A default LinearLayoutManager gives a vertical list, unlike the horizontal
                // semester row.
                rvItemPresensi.setLayoutManager(new LinearLayoutManager(context3));
                rvItemPresensi.setAdapter(getPresensiAdapter());
                getPresensiAdapter().notifyDataSetChanged();
            }
        }
        FragmentPresensiBinding fragmentPresensiBinding2 = getBinding();
        if (fragmentPresensiBinding2 != null) {
            progressbarPresensi = fragmentPresensiBinding2.progressbarPresensi;
        }
        if (progressbarPresensi != null) {
            progressbarPresensi.setVisibility(8);
        }
    }

    @Override
    public void showLoadError() {
        FragmentPresensiBinding fragmentPresensiBinding = getBinding();
        Context context = null;
        ProgressBar progressbarPresensi;
        if (fragmentPresensiBinding != null) {
            progressbarPresensi = fragmentPresensiBinding.progressbarPresensi;
        } else {
            progressbarPresensi = null;
        }
        if (progressbarPresensi != null) {
            progressbarPresensi.setVisibility(8);
        }
        Context context2 = this.context;
        if (context2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
        } else {
            context = context2;
        }
        Toast.makeText(context, getString(R.string.gagal_memuat), 0).show();
    }
}
