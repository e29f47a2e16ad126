/*
 * Shows a row of weekday chips above the classes of the selected day, read from the offline
 * schedule table. onCreate selects today's chip and asks JadwalPresenter for the schedule. When
 * the presenter answers, showJadwal rewrites the table and shows the chosen day again, while
 * showError shows it from what is already stored. The selected position is kept in the preference
 * "positionClickHari" so these callbacks can find it.
 */
package com.ic.projectabsensi.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ic.projectabsensi.R;
import com.ic.projectabsensi.model.Jadwal;
import com.ic.projectabsensi.room.JadwalOfflineDatabase;
import com.ic.projectabsensi.room.entity.JadwalOffline;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.adapter.DayChipAdapter;
import app.adapter.JadwalOfflineAdapter;
import app.common.PrefsHelper;
import app.common.RecyclerItemClickListener;
import app.net.callback.JadwalCallback;
import app.presenter.JadwalPresenter;

/**
 * The week's schedule: day chips over the classes of the chosen day. A loaded schedule replaces the
 * offline table, from which the dashboard shows today's classes.
 */
public final class JadwalActivity extends AppCompatActivity implements JadwalCallback {
    /**
     * Monday to Sunday: positions in this list are the chip positions, and each name is what
     * getByDay is queried with.
     */
    private final ArrayList<String> days = new ArrayList<>(Arrays.asList("Senin", "Selasa", "Rabu", "Kamis", "Jumat", "Sabtu", "Minggu"));
    private DayChipAdapter dayChipAdapter;
    private JadwalOfflineDatabase jadwalOfflineDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jadwal);
        setTitle(R.string.dashboard_jadwal);
        jadwalOfflineDatabase = JadwalOfflineDatabase.Companion.getInstance(this);

        String today = new SimpleDateFormat("EEEE", new Locale("in", "ID")).format(Calendar.getInstance().getTime());
        // indexOf gives -1 when today's name is not in the list, and the max turns that into 0,
        // Monday.
        int position = Math.max(days.indexOf(today), 0);
        // Stored now because the load callbacks read the preference, not this local.
        PrefsHelper.INSTANCE.putInt("positionClickHari", position);
        dayChipAdapter = new DayChipAdapter(this, days);
        dayChipAdapter.setSelectedPosition(position);
        RecyclerView rvHari = findViewById(R.id.rvHari);
        rvHari.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvHari.setAdapter(dayChipAdapter);
        rvHari.addOnItemTouchListener(new RecyclerItemClickListener(this, rvHari, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectDay(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
        ((RecyclerView) findViewById(R.id.rvJadwal)).setLayoutManager(new LinearLayoutManager(this));

        // The class list has no adapter until the presenter answers; the first list comes from
        // showJadwal or showError.
        new JadwalPresenter(this).loadJadwal();
    }

    /** Highlights the day's chip and lists that day's classes from the offline table. */
    public final void selectDay(int position) {
        PrefsHelper.INSTANCE.putInt("positionClickHari", position);
        dayChipAdapter.setSelectedPosition(position);
        // Redraws the whole chip row so the previously chosen chip loses its highlight.
        dayChipAdapter.notifyDataSetChanged();
        // Queries by the day name at that position; for example, position 2 queries "Rabu".
        List<JadwalOffline> classes = jadwalOfflineDatabase.getJadwalOfflineDao().getByDay(days.get(position));
        ((RecyclerView) findViewById(R.id.rvJadwal)).setAdapter(new JadwalOfflineAdapter(classes, this));
        // The no-schedule text shows exactly when the day has no rows.
        findViewById(R.id.tvNoJadwal).setVisibility(classes.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showJadwal(List<Jadwal> jadwals) {
        findViewById(R.id.progressJadwal).setVisibility(View.GONE);
        List<JadwalOffline> rows = new ArrayList<>();
        // Maps each server class to a new row, putting the lecturer's name into subtitle and the
        // class kind into type.
        for (Jadwal jadwal : jadwals) {
            JadwalOffline row = new JadwalOffline();
            row.setIdKuliah(jadwal.getIdKuliah());
            row.setHari(jadwal.getHari());
            row.setTitle(jadwal.getMataKuliah());
            row.setRoom(jadwal.getRuang());
            row.setHour(jadwal.getWaktu());
            row.setSubtitle(jadwal.getNamaDosen());
            row.setType(jadwal.getJenisKuliah());
            rows.add(row);
        }
        // Deleting before inserting makes the table hold only this load, so loading twice leaves
        // the same rows instead of doubling them.
        jadwalOfflineDatabase.getJadwalOfflineDao().deleteAll();
        jadwalOfflineDatabase.getJadwalOfflineDao().insertAll(rows);
        // Shows again the day the user last chose, which after a chip click may not be today.
        selectDay(PrefsHelper.INSTANCE.getInt("positionClickHari"));
    }

    /** Without the server, the schedule last stored is shown. */
    @Override
    public void showError() {
        findViewById(R.id.progressJadwal).setVisibility(View.GONE);
        Toast.makeText(this, getString(R.string.gagal_memuat), Toast.LENGTH_SHORT).show();
        // Shows whatever rows were stored last, or the empty text when there are none.
        selectDay(PrefsHelper.INSTANCE.getInt("positionClickHari"));
    }
}
