/*
 * Activity that lets the user pick an academic year from a spinner and a semester from a
 * horizontal list, then shows the attendance records for that pair. onCreate applies the saved
 * language and theme, inflates the layout and calls loadPresensi. loadPresensi either loads
 * records at once from the saved selection or loads the semester lists and starts a guided tour.
 * SemesterPresenter answers through showSemesterList, which builds both pickers. A semester tap or
 * PresensiPresenter's result leads to showPresensiList, while swipe-to-refresh repeats relogin and
 * loadPresensi. The fields kodeSemester, tahunAjaran, tahunItems and semesterItems carry the
 * selection between these callbacks.
 */
package com.ic.projectabsensi.ui.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ic.projectabsensi.R;
import com.ic.projectabsensi.model.PresensiResponse;
import app.common.PrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.adapter.PresensiAdapter;
import app.adapter.SemesterAdapter;
import app.net.callback.PresensiCallback;
import app.api.ApiService;
import app.presenter.PresensiPresenter;
import app.auth.OtpHelper;
import app.base.BaseView;
import app.item.SemesterItem;
import app.item.AcademicYearItem;
import app.semester.SemesterPresenter;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

import app.common.RecyclerItemClickListener;

/**
 * Attendance screen for a chosen academic year and semester. The selection is kept in
 * PrefsHelper under "tahunAjaranPresensi", "kodeSemesterPresensi" and the matching
 * "posisi..." indexes, so it survives restarts.
 */
public final class PresensiActivity extends AppCompatActivity implements PresensiCallback, BaseView {
    /**
     * Maps a view id to its view; findCachedView creates it on first use.
     */
    private HashMap viewCache;
    /**
     * Both presenters are replaced with new instances on every loadPresensi call, so click
     * handlers always reach the latest one.
     */
    public PresensiPresenter presensiPresenter;
    public PresensiAdapter presensiAdapter;
    public SemesterPresenter semesterPresenter;

    /**
     * Current selection: the spinner sets tahunAjaran and a semester tap sets kodeSemester;
     * loadPresensi also sets both from prefs, and both are read when a tap loads records.
     */
    private String kodeSemester;
    private String tahunAjaran;
    /**
     * Kept so the next showSemesterList can detach it before adding a new one.
     */
    private RecyclerItemClickListener semesterClickListener;

    /**
     * Passed to MaterialShowcaseSequence, which keys its shown-once record on this id.
     */
    private final String sequenceId;
    /**
     * Built in the constructor with this activity; relogin() runs on every resume and on each
     * swipe refresh.
     */
    private final OtpHelper relogin;

    /**
     * Filled by showSemesterList in the order of the spinner labels; the spinner listener indexes
     * it by position.
     */
    private ArrayList<AcademicYearItem> tahunItems;
    /**
     * Only its emptiness is read, in loadPresensi, to decide whether semesters still need loading.
     */
    private ArrayList<SemesterItem> semesterItems;

    public PresensiActivity() {
        sequenceId = "presensi";
        relogin = new OtpHelper(this, new ApiService());
        tahunItems = new ArrayList();
        semesterItems = new ArrayList();
    }

    /**
     * Gives the refresh listener a way to reach the private loadPresensi.
     */
    public static final void reloadPresensi(PresensiActivity activity) {
        activity.loadPresensi();
    }

    private final void loadPresensi() {
        ProgressBar progressBar = (ProgressBar) this.findCachedView(R.id.progressbarPresensi);
        // 0 is View.VISIBLE and 8 is View.GONE; the record list stays hidden until records arrive.
        progressBar.setVisibility(0);
        RecyclerView rvItem = (RecyclerView) this.findCachedView(R.id.rvItemPresensi);
        rvItem.setVisibility(8);

        SemesterPresenter semesterPresenter = new SemesterPresenter(this, new ApiService());
        this.semesterPresenter = semesterPresenter;

        PresensiPresenter presensiPresenter = new PresensiPresenter(this, new ApiService());
        this.presensiPresenter = presensiPresenter;

        PrefsHelper prefHelper = PrefsHelper.INSTANCE;
        // Both saved keys must exist; if either is missing the user is sent through selection and
        // the tour instead.
        if (prefHelper.getString("kodeSemesterPresensi") != null && prefHelper.getString("tahunAjaranPresensi") != null) {
            // On a swipe refresh after the first load the lists are already filled, so only the
            // records are fetched again.
            if (this.tahunItems.size() == 0 && this.semesterItems.size() == 0) {
                semesterPresenter = this.semesterPresenter;
                semesterPresenter.loadSemester();
            }

            // Copying the saved values into the fields lets a later semester tap reuse the saved
            // year without touching the spinner.
            this.kodeSemester = prefHelper.getString("kodeSemesterPresensi");
            this.tahunAjaran = prefHelper.getString("tahunAjaranPresensi");
            presensiPresenter = this.presensiPresenter;
            // Token and username are read only to require them; a missing one throws, and neither
            // is passed to loadPresensi.
            String token = prefHelper.getString("token");
            if (token == null) {
                throw new NullPointerException();
            }

            String username = prefHelper.getString("username");
            if (username == null) {
                throw new NullPointerException();
            }

            String savedKodeSemester = prefHelper.getString("kodeSemesterPresensi");
            if (savedKodeSemester == null) {
                throw new NullPointerException();
            }

            String savedTahunAjaran = prefHelper.getString("tahunAjaranPresensi");
            if (savedTahunAjaran == null) {
                throw new NullPointerException();
            }

            presensiPresenter.loadPresensi(savedKodeSemester, savedTahunAjaran);
        } else {
            // No saved selection yet: load the semesters and show the selection tour
            semesterPresenter = this.semesterPresenter;
            semesterPresenter.loadSemester();
            // A 500 ms delay applied to every step of the tour.
            ShowcaseConfig delay = new ShowcaseConfig();
            delay.setDelay(500L);
            // Two steps follow: first the year spinner, then the semester list; touching anywhere
            // dismisses a step and moves on.
            MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(this, this.sequenceId);
            sequence.setOnItemShownListener(new TourStepListener());
            sequence.setConfig(delay);
            MaterialShowcaseView.Builder builder = new MaterialShowcaseView.Builder(this);
            builder.setContentText(this.getString(R.string.pilih_tahun_ajaran));
            builder.setDismissText(this.getString(R.string.selanjutnya));
            builder.setTarget((Spinner) this.findCachedView(R.id.spinnerTahunPresensi));
            builder.setMaskColour(ContextCompat.getColor(this.getApplicationContext(), R.color.orange_material));
            builder.setDismissOnTouch(true);
            sequence.addSequenceItem(builder.build());
            builder = new MaterialShowcaseView.Builder(this);
            builder.setContentText(this.getString(R.string.kemudian_pilih_semester));
            builder.setDismissText(this.getString(R.string.selesai));
            builder.setTarget((RecyclerView) this.findCachedView(R.id.rvSemesterPresensi));
            builder.setMaskColour(ContextCompat.getColor(this.getApplicationContext(), R.color.orange_material));
            builder.setDismissOnTouch(true);
            sequence.addSequenceItem(builder.build());
            sequence.start();
        }
    }

    /**
     * The saved index is applied before the listener is attached. Android spinners still report
     * the current item once laid out, so the listener normally runs for the restored position too
     * and writes the same year back.
     */
    private final void setupTahunSpinner(final ArrayList<String> labels) {
        ArrayAdapter tahunAdapter = new ArrayAdapter(this, R.layout.spinner_item, labels);
        tahunAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner spinnerTahun = (Spinner) this.findCachedView(R.id.spinnerTahunPresensi);
        spinnerTahun.setAdapter(tahunAdapter);
        ((Spinner) this.findCachedView(R.id.spinnerTahunPresensi)).setSelection(PrefsHelper.INSTANCE.getInt( "posisiTahunPresensi"));
        Spinner spinnerListenerTarget = (Spinner) this.findCachedView(R.id.spinnerTahunPresensi);
        spinnerListenerTarget.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
               PresensiActivity activity = PresensiActivity.this;
               // position comes straight from the spinner, whose labels were built from the same
               // list that filled tahunItems.
               String selectedTahun = ((AcademicYearItem) activity.getTahunItems().get(position)).getTahunAjaran();
               if (selectedTahun == null) {
                  throw new NullPointerException();
               } else {
                   activity.setTahunAjaran(selectedTahun);
                   PrefsHelper prefHelper = PrefsHelper.INSTANCE;
                   String currentTahun = PresensiActivity.this.getTahunAjaran();
                   if (currentTahun == null) {
                       throw new NullPointerException();
                   } else {
                       // The index is stored so the next setupTahunSpinner call can restore it.
                       prefHelper.putString("tahunAjaranPresensi", currentTahun);
                       prefHelper.putInt("posisiTahunPresensi", position);
                   }
               }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
     }

     // Looks each view up once and keeps it by id
     public View findCachedView(int id) {
         // If findViewById returns null, that null is stored, but get then returns null again, so
         // the next call looks the view up once more.
         if (this.viewCache == null) {
            this.viewCache = new HashMap();
         }

         View view = (View) this.viewCache.get(id);
         if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
         }

         return view;
     }

     public final String getKodeSemester() {
        return this.kodeSemester;
     }

     public final ArrayList<AcademicYearItem> getTahunItems() {
        return this.tahunItems;
     }

     @Override
     public void showLoadError() {
        // Hides both the progress bar and the record list, unlike showLoadErrorToast, which leaves
        // the list as it is.
        ProgressBar progressBar = (ProgressBar) this.findCachedView(R.id.progressbarPresensi);
        progressBar.setVisibility(8);
        RecyclerView rvItem = (RecyclerView) this.findCachedView(R.id.rvItemPresensi);
        rvItem.setVisibility(8);
        Toast.makeText(this, this.getString(R.string.gagal_memuat), Toast.LENGTH_SHORT).show();
     }

     public final PresensiPresenter getPresensiPresenter() {
        return this.presensiPresenter;
     }

     public final OtpHelper getRelogin() {
        return this.relogin;
     }

     public final String getTahunAjaran() {
        return this.tahunAjaran;
     }

     @Override
     public void showLoadErrorToast() {
        // Only the progress bar is hidden here, so records already on screen stay visible.
        ProgressBar progressBar = (ProgressBar) this.findCachedView(R.id.progressbarPresensi);
        progressBar.setVisibility(8);
        Toast.makeText(this, this.getString(R.string.gagal_memuat), Toast.LENGTH_SHORT).show();
     }

     public final void setKodeSemester(String kodeSemester) {
        this.kodeSemester = kodeSemester;
     }

     public final void setTahunAjaran(String tahunAjaran) {
        this.tahunAjaran = tahunAjaran;
     }

     @Override
     protected void onCreate(Bundle savedInstanceState) {
        // The locale comes from the "language" pref, with "id" when none is saved. It must be set
        // on the base resources before setContentView so the inflated layout and getString use it.
        super.onCreate(savedInstanceState);
        PrefsHelper prefHelper = PrefsHelper.INSTANCE;
        String savedLanguage = prefHelper.getString("language");
        Locale locale;
        if (savedLanguage == null) {
            locale = new Locale("id");
        }else{
            locale = new Locale(savedLanguage);
        }

         Resources resources = this.getBaseContext().getResources();

         Configuration configuration = resources.getConfiguration();
         configuration.locale = locale;
         this.getBaseContext().getResources().updateConfiguration(configuration, this.getBaseContext().getResources().getDisplayMetrics());
         // The theme must be set before setContentView; once the layout is inflated it keeps its
         // theme.
         if (prefHelper.getBoolean("dark_mode")) {
            this.setTheme(R.style.DarkMode);
         }
    
         this.setContentView(R.layout.activity_presensi);
         // These backgrounds are set after inflation because they target views that only exist
         // once the layout is inflated.
         if (prefHelper.getBoolean("dark_mode")) {
            ((LinearLayout) this.findCachedView(R.id.layoutPresensi)).setBackgroundColor(ContextCompat.getColor(this, R.color.hitam));
            ((RelativeLayout) this.findCachedView(R.id.relativePresensi)).setBackgroundColor(ContextCompat.getColor(this, R.color.hitam));
            ((SwipeRefreshLayout) this.findCachedView(R.id.swipePresensi)).setBackgroundColor(ContextCompat.getColor(this, R.color.hitam));
         }
    
         this.setTitle(this.getString(R.string.dashboard_presensi));
         ActionBar actionBar = this.getSupportActionBar();
         // Loading and the refresh listener are set up only when an action bar exists; without one
         // the activity throws.
         if (actionBar != null) {
            actionBar.setElevation(0.0F);
            this.loadPresensi();
            ((SwipeRefreshLayout) this.findCachedView(R.id.swipePresensi)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
               @Override
               public final void onRefresh() {
                  // The swipe indicator is turned off at once; progress is then shown by the
                  // progress bar that loadPresensi makes visible.
                  PresensiActivity.this.getRelogin().relogin();
                  PresensiActivity.reloadPresensi(PresensiActivity.this);
                  SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) PresensiActivity.this.findCachedView(R.id.swipePresensi);
                  swipeLayout.setRefreshing(false);
               }
            });
            
         } else {
            throw new NullPointerException();
         }
     }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the activity comes to the foreground, including just after onCreate.
        relogin.relogin();
    }

    @Override
    public void showSemesterList(final List<SemesterItem> semesterItemList, List<AcademicYearItem> tahunItemList) {
        ((RecyclerView) this.findCachedView(R.id.rvItemPresensi)).removeAllViews();
        ArrayList<String> labels = new ArrayList<>();
        Context adapterContext = this.getApplicationContext();
        final SemesterAdapter semesterAdapter = new SemesterAdapter(semesterItemList, adapterContext);
        semesterAdapter.notifyDataSetChanged();
        // Restores the highlight from the last tap, e.g. a stored 2 marks the third semester.
        semesterAdapter.setSelectedPosition(PrefsHelper.INSTANCE.getInt( "posisiSemesterPresensi"));
        RecyclerView rvSemester = (RecyclerView) this.findCachedView(R.id.rvSemesterPresensi);
        // 0 is LinearLayoutManager.HORIZONTAL, so semesters scroll sideways.
        rvSemester.setLayoutManager(new LinearLayoutManager(this, 0, false));
        ((RecyclerView) this.findCachedView(R.id.rvSemesterPresensi)).setHasFixedSize(true);
        rvSemester = (RecyclerView) this.findCachedView(R.id.rvSemesterPresensi);
        rvSemester.setAdapter(semesterAdapter);
        rvSemester = (RecyclerView) this.findCachedView(R.id.rvSemesterPresensi);
        Context listenerContext = this.getApplicationContext();
        RecyclerView rvTarget = (RecyclerView) this.findCachedView(R.id.rvSemesterPresensi);
        // The listener of an earlier semester list is replaced, so one tap loads once.
        if (semesterClickListener != null) rvSemester.removeOnItemTouchListener(semesterClickListener);
        rvSemester.addOnItemTouchListener(semesterClickListener = new RecyclerItemClickListener(listenerContext, rvTarget, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap highlights the item and saves its code and index. It loads records for
                // that code with the current tahunAjaran and hides the old records until new ones
                // arrive.
                ProgressBar progressBar = (ProgressBar) PresensiActivity.this.findCachedView(R.id.progressbarPresensi);
                progressBar.setVisibility(0);
                semesterAdapter.setSelectedPosition(position);
                PresensiActivity activity = PresensiActivity.this;
                // String.valueOf turns whatever type getKodeSemester returns into the string
                // stored in prefs and sent to the presenter.
                activity.setKodeSemester(String.valueOf(((SemesterItem) semesterItemList.get(position)).getKodeSemester()));
                PrefsHelper prefHelper = PrefsHelper.INSTANCE;
                String selectedKode = PresensiActivity.this.getKodeSemester();
                if (selectedKode == null) {
                    throw new NullPointerException();
                } else {
                    prefHelper.putString("kodeSemesterPresensi", selectedKode);
                    // Read back by setSelectedPosition in the next showSemesterList call, so the
                    // highlight survives restarts.
                    prefHelper.putInt("posisiSemesterPresensi", position);
                    PresensiPresenter presenter = PresensiActivity.this.getPresensiPresenter();
                    String token = prefHelper.getString("token");
                    if (token == null) {
                        throw new NullPointerException();
                    }

                    String username = prefHelper.getString("username");
                    if (username == null) {
                       throw new NullPointerException();
                    }

                    selectedKode = PresensiActivity.this.getKodeSemester();
                    if (selectedKode == null) {
                       throw new NullPointerException();
                    }

                    // Set by the spinner or by loadPresensi; if neither has run yet, the tap
                    // throws here.
                    String selectedTahun = PresensiActivity.this.getTahunAjaran();
                    if (selectedTahun == null) {
                       throw new NullPointerException();
                    }

                    presenter.loadPresensi(selectedKode, selectedTahun);
                    semesterAdapter.notifyDataSetChanged();
                    RecyclerView rvItem = (RecyclerView) PresensiActivity.this.findCachedView(R.id.rvItemPresensi);
                    rvItem.setVisibility(8);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
        labels.clear();
        // Clearing first keeps each call from appending to the years of an earlier call.
        tahunItems.clear();
        int count = tahunItemList.size();

        String label;
        // Labels keep the order of tahunItemList, so a spinner position also selects the matching
        // entry in tahunItems.
        for(int index = 0; index < count; ++index) {
            label = ((AcademicYearItem)tahunItemList.get(index)).getTahunAjaran();
            if (label == null) {
                throw new NullPointerException();
            }

            labels.add(label);
            tahunItems.addAll(tahunItemList);
        }

        // Appended, not cleared, since only its emptiness matters to loadPresensi.
        semesterItems.addAll(semesterItemList);
        this.setupTahunSpinner(labels);
        semesterAdapter.notifyDataSetChanged();
        ProgressBar progressBar = (ProgressBar) this.findCachedView(R.id.progressbarPresensi);
        progressBar.setVisibility(8);
    }

    @Override
    public void showPresensiList(List<PresensiResponse> presensiResponseList) {
        RecyclerView rvItem = (RecyclerView) this.findCachedView(R.id.rvItemPresensi);
        rvItem.setVisibility(0);
        RecyclerView rvList = (RecyclerView) this.findCachedView(R.id.rvItemPresensi);
        rvList.removeAllViews();

        // An empty result still gets an adapter, so the old rows are cleared and the toast
        // explains the blank list.
        if (presensiResponseList.size() == 0) {
            Toast.makeText(this, this.getString(R.string.data_kosong), Toast.LENGTH_SHORT).show();
        }

        this.presensiAdapter = new PresensiAdapter(presensiResponseList, this);
        PresensiAdapter adapter = this.presensiAdapter;
        adapter.notifyDataSetChanged();
        rvList = (RecyclerView) this.findCachedView(R.id.rvItemPresensi);
        rvList.setHasFixedSize(true);
        rvList = (RecyclerView) this.findCachedView(R.id.rvItemPresensi);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList = (RecyclerView) this.findCachedView(R.id.rvItemPresensi);
        adapter = this.presensiAdapter;
        rvList.setAdapter(adapter);
        adapter = this.presensiAdapter;
        adapter.notifyDataSetChanged();
        ProgressBar progressBar = (ProgressBar) this.findCachedView(R.id.progressbarPresensi);
        progressBar.setVisibility(8);
     }
}
