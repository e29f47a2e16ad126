/*
 * Shows a student's per-semester grade report: the semester GPA in a circular wave gauge, the
 * credit total as a counting number, and the course rows in a RecyclerView. Two presenters load
 * the data and answer through the KhsCallback methods: one fills the semester and academic-year
 * lists, the other delivers the report. A filter dialog with two spinners writes the chosen year
 * and semester, and their spinner positions, to PrefsHelper. loadData then reuses these values on
 * later starts and refreshes. The dialog is created at the end of onCreate, after the first
 * loadData call, and the callbacks reach it only through getDialog, which throws while it is
 * unset.
 */
package com.ic.projectabsensi.ui.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ic.projectabsensi.R;
import com.ic.projectabsensi.model.Khs;
import com.ic.projectabsensi.model.KhsItem;

import app.net.callback.KhsCallback;

import app.api.ApiService;

import app.common.PrefsHelper;

import app.presenter.KhsPresenter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import me.itangqi.waveloadingview.WaveLoadingView;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

import app.adapter.KhsAdapter;

import app.auth.OtpHelper;

import app.base.BaseView;

import app.item.AcademicYearItem;
import app.item.SemesterItem;

import app.semester.SemesterPresenter;

/**
 * Acts as the view for both presenters, which hand it results through the KhsCallback methods
 * below.
 */
public final class KhsActivity
        extends AppCompatActivity
        implements KhsCallback, BaseView{
    /**
     * Holds views by id once _$_findCachedViewById has found them; only non-null views are stored,
     * and the shown code never removes entries.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * The filter dialog. onCreate assigns it after loadData has started, and every read goes
     * through getDialog.
     */
    public AppCompatDialog dialog;
    /**
     * onResume replaces this with a fresh helper on every resume.
     */
    public OtpHelper relogin;
    public KhsAdapter khsAdapter;
    public KhsPresenter khsPresenter;
    public SemesterPresenter semesterPresenter;
    /**
     * tahunAjaran stays null until the year spinner reports a selection, and the search button
     * refuses to load while it is null.
     */
    private String tahunAjaran;
    private int kodeSemester, semesterPosition, tahunPosition;
    /**
     * Backing lists for the spinner adapters; the listeners use the selected position to index the
     * item lists alongside them.
     */
    private ArrayList<String> semesterNames = new ArrayList<>();
    private ArrayList<String> tahunNames = new ArrayList<>();
    private ArrayList<SemesterItem> semesterItems = new ArrayList<>();
    private ArrayList<AcademicYearItem> tahunItems = new ArrayList<>();

    @Override
    public void showSemesterList(List<SemesterItem> semesterItemList, List<AcademicYearItem> tahunItemList) {
        tahunItems.clear();
        semesterItems.clear();
        tahunNames.clear();
        semesterNames.clear();

        // Names are added in input order, so name position i matches tahunItemList.get(i), which
        // is also the first block of tahunItems.
        for (int i=0; i<tahunItemList.size(); i++) {
            tahunItems.addAll(tahunItemList);
            tahunNames.add(tahunItemList.get(i).getTahunAjaran());
        }

        for (int i=0; i<semesterItemList.size(); i++) {
            semesterNames.add(semesterItemList.get(i).getSemester());
            semesterItems.addAll(semesterItemList);
        }

        ((ProgressBar)_$_findCachedViewById(R.id.progressBarKhs)).setVisibility(View.GONE);
    }

    @Override
    public void showKhs(Khs khs, List<KhsItem> khsItemList) {
        // Closes the filter dialog before the results are drawn. getDialog throws if the report
        // arrives before onCreate has assigned the dialog.
        getDialog().dismiss();
        ((ProgressBar)_$_findCachedViewById(R.id.progressBarKhs)).setVisibility(View.GONE);
        ((RecyclerView)_$_findCachedViewById(R.id.rvKhs)).setVisibility(View.VISIBLE);

        // An empty report still shows the (empty) list and the gauge; the toast is the only
        // signal.
        if (khsItemList.size() == 0) {
            Toast.makeText(KhsActivity.this, getString(R.string.data_kosong), Toast.LENGTH_SHORT).show();
        }

        ((WaveLoadingView)_$_findCachedViewById(R.id.waveLoadingView)).setShapeType(WaveLoadingView.ShapeType.CIRCLE);
        // The semester GPA is on a 4-point scale; shown as a percentage of the wave
        ((WaveLoadingView)_$_findCachedViewById(R.id.waveLoadingView)).setProgressValue((int) ((khs.getIpkSem() / 4) * 100));
        ((WaveLoadingView)_$_findCachedViewById(R.id.waveLoadingView)).setAnimDuration(5000);
        ((WaveLoadingView)_$_findCachedViewById(R.id.waveLoadingView)).setAmplitudeRatio(70);
        // The gauge's centre text counts from 0 up to the GPA, while the wave level set above is
        // applied directly.
        animateIpk(khs.getIpkSem());

        animateSks(khs.getJmlSks(), (TextView) _$_findCachedViewById(R.id.tvSksKHS));

        Context context = getApplicationContext();
        // Each report builds a new adapter, replacing whatever list was shown before.
        khsAdapter = new KhsAdapter(khsItemList, context);
        ((RecyclerView)_$_findCachedViewById(R.id.rvKhs)).setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        ((RecyclerView)_$_findCachedViewById(R.id.rvKhs)).setLayoutManager(linearLayoutManager);
        ((RecyclerView)_$_findCachedViewById(R.id.rvKhs)).setAdapter(khsAdapter);

        // Restores the search button and hides the dialog spinner, undoing what the search click
        // set up.
        Button btnSearch = (Button) getDialog().findViewById(R.id.btnSearch);
        btnSearch.setVisibility(View.VISIBLE);
        ((ProgressBar) getDialog().findViewById(R.id.progressBarSearch)).setVisibility(View.GONE);
    }

    /**
     * Animates from 0 to ipk over one second. Each frame writes the animated Float's toString as
     * the gauge title, so intermediate frames can show long decimal fractions.
     */
    public final void animateIpk(double ipk) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, (float) ipk);
        valueAnimator.setDuration(1000);
        valueAnimator.addUpdateListener(animation ->
                ((WaveLoadingView)_$_findCachedViewById(R.id.waveLoadingView)).setCenterTitle(animation.getAnimatedValue().toString()));
        valueAnimator.start();
    }

    /**
     * Same one-second count-up as animateIpk, but ofInt makes every frame a whole number; a total
     * of 0 just shows 0.
     */
    public final void animateSks(int integer, TextView textView) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, integer);
        valueAnimator.setDuration(1000);
        valueAnimator.addUpdateListener(animation ->
                textView.setText(animation.getAnimatedValue().toString()));
        valueAnimator.start();
    }

    @Override
    public void showWebOnlyMessage(String msg) {
        ((Button)getDialog().findViewById(R.id.btnSearch)).setVisibility(View.VISIBLE);
        ((ProgressBar)getDialog().findViewById(R.id.progressBarSearch)).setVisibility(View.GONE);
        ((ProgressBar)_$_findCachedViewById(R.id.progressBarKhs)).setVisibility(View.GONE);
        ((RecyclerView)_$_findCachedViewById(R.id.rvKhs)).setVisibility(View.VISIBLE);
        Toast.makeText(getApplicationContext(), getString(R.string.untuk_sementara_silahkan_akses_melalui_web), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadErrorToast() {
        ((ProgressBar) _$_findCachedViewById(R.id.progressBarKhs)).setVisibility(View.GONE);
        Toast.makeText(getApplicationContext(), getString(R.string.gagal_memuat), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Falls back to "id" when no language is stored. The locale is applied before
        // setContentView so the layout and getString calls below resolve in that language.
        String language = PrefsHelper.INSTANCE.getString("language") == null ?
                "id" : PrefsHelper.INSTANCE.getString("language");
        Locale locale = new Locale(language);
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());

        setContentView(R.layout.activity_khs);

        setTitle(getString(R.string.dashboard_khs));
        getSupportActionBar().setElevation(0);
        // Builds a relogin helper here; onResume, which follows onCreate, builds another one and
        // calls relogin on it.
        relogin = new OtpHelper(getApplicationContext(), new ApiService());
        // Runs before the dialog is created, so any callback reaching getDialog must arrive after
        // onCreate finishes.
        loadData();

        ((SwipeRefreshLayout)_$_findCachedViewById(R.id.swipeRefreshKhs)).setOnRefreshListener(() -> {
            relogin.relogin();
            loadData();
            ((SwipeRefreshLayout)_$_findCachedViewById(R.id.swipeRefreshKhs)).setRefreshing(false);
        });

        ((Button)_$_findCachedViewById(R.id.btnFilter)).setOnClickListener(this::onFilterClick);

        // The dialog uses the app theme with its window background made transparent, leaving only
        // the layout's own drawing visible.
        dialog = new AppCompatDialog(this, R.style.AppTheme);
        getDialog().setContentView(R.layout.item_spinner_semester_tahun);
        Objects.requireNonNull(getDialog().getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onResume() {
        // Re-authenticates every time the activity comes to the foreground, including right after
        // onCreate.
        super.onResume();
        relogin = new OtpHelper(getApplicationContext(), new ApiService());
        getRelogin().relogin();
    }

    /**
     * Puts the screen in its loading state and builds new presenters on every call. Both branches
     * load the spinner lists, but only a saved selection triggers a report load.
     */
    private void loadData() {
        ((ProgressBar)_$_findCachedViewById(R.id.progressBarKhs)).setVisibility(View.VISIBLE);
        ((RecyclerView)_$_findCachedViewById(R.id.rvKhs)).setVisibility(View.GONE);

        semesterPresenter = new SemesterPresenter(this, new ApiService());
        khsPresenter = new KhsPresenter(this, new ApiService());

        // Without a saved semester and academic year, point the user to the filter button first
        if (PrefsHelper.INSTANCE.getInt("kodeSemester") == 0 || Objects.requireNonNull(PrefsHelper.INSTANCE.getString("tahunAjaran")).isEmpty()) {
            semesterPresenter.loadSemester();

            // Marked single-use under the "khs" key. The shake animation below runs on every call
            // through this branch.
            MaterialShowcaseView.Builder tapTargetView = new MaterialShowcaseView.Builder(this)
                    .setTarget((Button) _$_findCachedViewById(R.id.btnFilter))
                    .setContentText(getString(R.string.sebelum_melihat_khs))
                    .setDismissText(getString(R.string.mengerti))
                    .setDismissOnTouch(true)
                    .setMaskColour(ContextCompat.getColor(getApplicationContext(), R.color.orange_material))
                    .singleUse("khs")
                    .setDelay(1000);
            tapTargetView.show();

            Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
            Button btn1 = (Button) _$_findCachedViewById(R.id.btnFilter);
            btn1.startAnimation(myAnim);
        } else {
            semesterPresenter.loadSemester();
            // Loads the report straight from the saved code and year, without opening the dialog.
            khsPresenter.loadKhs(PrefsHelper.INSTANCE.getInt("kodeSemester"), Objects.requireNonNull(PrefsHelper.INSTANCE.getString("tahunAjaran")));
        }
    }

    /**
     * Builds new adapters over the current name lists each time the dialog opens. If
     * showSemesterList has not arrived yet, both spinners are empty.
     */
    private void showFilterDialog() {
        Spinner spinnerTahunAjaran = getDialog().findViewById(R.id.spinnerTahunAjaran);
        Spinner spinnerSemester = getDialog().findViewById(R.id.spinnerSemester);
        ArrayAdapter<String> arrayAdapterTahun = new ArrayAdapter<String>(KhsActivity.this, android.R.layout.simple_spinner_item, tahunNames);
        ArrayAdapter<String> arrayAdapterSemester = new ArrayAdapter<String>(KhsActivity.this, android.R.layout.simple_spinner_item, semesterNames);

        arrayAdapterTahun.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerTahunAjaran.setAdapter(arrayAdapterTahun);

        // Restores the last saved year position so reopening the dialog shows the previous choice.
        spinnerTahunAjaran.setSelection(PrefsHelper.INSTANCE.getInt("posisiTahun"));
        spinnerTahunAjaran.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                tahunPosition = spinnerTahunAjaran.getSelectedItemPosition();
                // Position i indexes tahunItems, whose first entries line up with tahunNames. Both
                // the field and the prefs are updated, so loadData will reuse the choice later.
                tahunAjaran = tahunItems.get(i).getTahunAjaran();
                PrefsHelper.INSTANCE.putInt("posisiTahun", spinnerTahunAjaran.getSelectedItemPosition());
                PrefsHelper.INSTANCE.putString("tahunAjaran", tahunAjaran);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }

        });

        arrayAdapterSemester.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSemester.setAdapter(arrayAdapterSemester);

        // Restores the saved semester position in the same way as the year spinner.
        spinnerSemester.setSelection(PrefsHelper.INSTANCE.getInt("posisiSemester"));
        spinnerSemester.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                semesterPosition = spinnerSemester.getSelectedItemPosition();
                // The code is stored as well as the position: loadData reads "kodeSemester" and
                // treats 0 as no saved selection.
                kodeSemester = semesterItems.get(i).getKodeSemester();
                PrefsHelper.INSTANCE.putInt("posisiSemester", spinnerSemester.getSelectedItemPosition());
                PrefsHelper.INSTANCE.putInt("kodeSemester", kodeSemester);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        Button btnSearch = getDialog().findViewById(R.id.btnSearch);
        // Only a null tahunAjaran blocks the search; kodeSemester is sent as it stands. A
        // successful search hides the button and shows the dialog's progress bar, which showKhs or
        // showWebOnlyMessage later reset.
        btnSearch.setOnClickListener(v -> {
            int code = kodeSemester;
            if (tahunAjaran != null) {
                ((Button) getDialog().findViewById(R.id.btnSearch)).setVisibility(View.GONE);
                ((ProgressBar) getDialog().findViewById(R.id.progressBarSearch)).setVisibility(View.VISIBLE);

                khsPresenter.loadKhs(kodeSemester, tahunAjaran);
                ((ProgressBar)_$_findCachedViewById(R.id.progressBarKhs)).setVisibility(View.VISIBLE);
                ((RecyclerView)_$_findCachedViewById(R.id.rvKhs)).setVisibility(View.GONE);
            } else {
                // Without a year, the dialog closes with the load-failure message instead of
                // searching.
                Toast.makeText(getApplicationContext(), getString(R.string.gagal_memuat), Toast.LENGTH_SHORT).show();
                getDialog().dismiss();
            }
        });
        getDialog().show();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog window from outliving the activity; the null check
        // covers destruction before onCreate assigned it.
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void onFilterClick(View view) {
        this.showFilterDialog();
    }

    // Looks a view up once and keeps it for later calls
    public View _$_findCachedViewById(int id) {
        // Misses are not stored, so an id that is not found is looked up again on the next call.
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                map.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    /**
     * Every dialog access goes through here. It throws a NullPointerException with a descriptive
     * message while the field is still null.
     */
    public final AppCompatDialog getDialog() {
        AppCompatDialog appCompatDialog = dialog;
        if (appCompatDialog == null) {
            throw new NullPointerException("lateinit property appCompatDialog has not been initialized");
        }
        return appCompatDialog;
    }

    public final void setDialog(AppCompatDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Throws like getDialog until showKhs has created the first adapter.
     */
    public final KhsAdapter getKhsAdapter() {
        KhsAdapter khsAdapter = this.khsAdapter;
        if (khsAdapter == null) {
            throw new NullPointerException("lateinit property khsAdapter has not been initialized");
        }
        return khsAdapter;
    }

    public final void setKhsAdapter(KhsAdapter khsAdapter) {
        this.khsAdapter = khsAdapter;
    }

    /**
     * Non-null once loadData has run, since loadData builds a new presenter on every call.
     */
    public final KhsPresenter getKhsPresenter() {
        KhsPresenter khsPresenter = this.khsPresenter;
        if (khsPresenter == null) {
            throw new NullPointerException("lateinit property khsPresenter has not been initialized");
        }
        return khsPresenter;
    }

    public final void setKhsPresenter(KhsPresenter khsPresenter) {
        this.khsPresenter = khsPresenter;
    }

    public final int getKodeSemester() {
        return kodeSemester;
    }

    public final void setKodeSemester(int i) {
        kodeSemester = i;
    }

    public final void setSemesterPosition(int i) {
        semesterPosition = i;
    }

    public final void setTahunPosition(int i) {
        tahunPosition = i;
    }

    /**
     * Returns the field itself, so callers share the list that showSemesterList clears and
     * refills.
     */
    public final ArrayList<SemesterItem> getSemesterItems() {
        return semesterItems;
    }

    public final ArrayList<AcademicYearItem> getTahunItems() {
        return tahunItems;
    }

    /**
     * Throws if relogin is unset; onCreate and onResume both assign it before this is used.
     */
    public final OtpHelper getRelogin() {
        OtpHelper otpHelper = relogin;
        if (otpHelper == null) {
            throw new NullPointerException("lateinit property relogin has not been initialized");
        }
        return otpHelper;
    }

    public final void setRelogin(OtpHelper otpHelper) {
        relogin = otpHelper;
    }

    /**
     * loadData replaces this presenter on each call; the getter throws only before the first one.
     */
    public final SemesterPresenter getSemesterPresenter() {
        SemesterPresenter semesterPresenter = this.semesterPresenter;
        if (semesterPresenter == null) {
            throw new NullPointerException("lateinit property semesterPresenter has not been initialized");
        }
        return semesterPresenter;
    }

    public final void setSemesterPresenter(SemesterPresenter semesterPresenter) {
        this.semesterPresenter = semesterPresenter;
    }

    /**
     * May return null until the year spinner has reported a selection.
     */
    public final String getTahunAjaran() {
        return tahunAjaran;
    }

    public final void setTahunAjaran(String str) {
        tahunAjaran = str;
    }
}
