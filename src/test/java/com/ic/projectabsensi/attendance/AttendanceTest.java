package com.ic.projectabsensi.attendance;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.ic.projectabsensi.AppTest;
import com.ic.projectabsensi.R;
import com.ic.projectabsensi.ui.activity.DetailPresensiActivity;
import com.ic.projectabsensi.ui.activity.MainActivity;
import com.ic.projectabsensi.ui.activity.ScanQRActivity;
import com.ic.projectabsensi.ui.activity.SplashPresensiActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.common.PrefsHelper;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(shadows = ShadowFusedLocationClient.class)
public class AttendanceTest extends AppTest {
    private static final String NPM = "21.11.4001";

    /** MainActivity with its attendance tab open. */
    private Activity presenceTab() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.nav_presence);
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** A tap on the row at the position, as the finger would give it. */
    private static void tap(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + 2, y = row.getTop() + 2;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    @Test
    public void recapListsTheCoursesOfOneSemesterThenAnother() {
        loggedIn(NPM);
        Activity main = presenceTab();
        RecyclerView semesters = main.findViewById(R.id.rvSemesterPresensi);
        RecyclerView courses = main.findViewById(R.id.rvItemPresensi);
        waitFor(() -> semesters.getChildCount() == 2);
        assertEquals("2023/2024", ((Spinner) main.findViewById(R.id.spinnerTahunPresensi)).getSelectedItem());

        org.robolectric.shadows.ShadowLog.stream = System.out;
        tap(semesters, 0);
        ShadowLooper.idleMainLooper();
        System.out.println("DBG kode=" + PrefsHelper.INSTANCE.getString("kodeSemesterPresensi") + " tahun=" + PrefsHelper.INSTANCE.getString("tahunAjaranPresensi") + " vis=" + courses.getVisibility()+ " n=" + courses.getChildCount() + " sem0=" + semesters.getChildAt(0).getLeft()+","+semesters.getChildAt(0).getTop()+","+semesters.getChildAt(0).getWidth());
        waitFor(() -> courses.getVisibility() == View.VISIBLE && courses.getChildCount() == 3);
        assertEquals(List.of("Algoritma dan Pemrograman", "Matematika Diskrit", "Bahasa Inggris"), texts(courses, R.id.presensiNamaMk));
        assertEquals(List.of("3", "1", "1"), texts(courses, R.id.presensiPertemuan));

        tap(semesters, 1);
        waitFor(() -> courses.getVisibility() == View.VISIBLE && texts(courses, R.id.presensiKode).contains("TI201"));
        assertEquals(List.of("TI201", "TI202", "TI203"), texts(courses, R.id.presensiKode));
        assertEquals(List.of("2", "1", "0"), texts(courses, R.id.presensiPertemuan));
        assertEquals("2", PrefsHelper.INSTANCE.getString("kodeSemesterPresensi"));
    }
}
