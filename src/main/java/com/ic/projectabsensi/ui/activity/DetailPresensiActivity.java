/*
 * Asks PresensiDetailPresenter for the attendance details of one KRS entry and lists them. The
 * presenter calls back either showDetailPresensi with the rows or showError, and both hide the
 * progress view.
 */
package com.ic.projectabsensi.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ic.projectabsensi.R;
import com.ic.projectabsensi.model.DetailPresensiResponse;

import java.util.List;

import app.adapter.PresensiDetailAdapter;
import app.net.callback.DetailPresensiCallback;
import app.presenter.PresensiDetailPresenter;

/**
 * The meetings of one course, opened from a row of the attendance recap with its "krs_id".
 */
public final class DetailPresensiActivity extends AppCompatActivity implements DetailPresensiCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_presensi);
        setTitle(R.string.dashboard_presensi);
        ((RecyclerView) findViewById(R.id.rvDetailPresensi)).setLayoutManager(new LinearLayoutManager(this));

        // The presenter is not kept in a field; this activity is its callback. A missing extra
        // sends krs_id 0.
        new PresensiDetailPresenter(this).loadDetailPresensi(getIntent().getIntExtra("krs_id", 0));
    }

    @Override
    public void showDetailPresensi(List<DetailPresensiResponse> body) {
        findViewById(R.id.progressDetailPresensi).setVisibility(View.GONE);
        // An empty list still gets an adapter, so the list is blank and the toast explains why.
        if (body.isEmpty()) {
            Toast.makeText(this, getString(R.string.data_kosong), Toast.LENGTH_SHORT).show();
        }
        ((RecyclerView) findViewById(R.id.rvDetailPresensi)).setAdapter(new PresensiDetailAdapter(body, this));
    }

    @Override
    public void showError() {
        // On failure the list gets no adapter and shows nothing.
        findViewById(R.id.progressDetailPresensi).setVisibility(View.GONE);
        Toast.makeText(this, getString(R.string.gagal_memuat), Toast.LENGTH_SHORT).show();
    }
}
