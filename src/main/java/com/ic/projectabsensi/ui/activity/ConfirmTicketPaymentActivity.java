/*
 * Shows the items chosen for a payment ticket with their total. The confirm button hands the
 * username and the virtual-account data to TicketPaymentPresenter. The presenter answers through
 * the TicketPaymentView methods: a result sends the user to the payments screen and an error shows
 * a toast. The language stored in preferences is applied to the resources before the layout is
 * inflated.
 */
package com.ic.projectabsensi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.ic.projectabsensi.R;
import com.ic.projectabsensi.model.DataVA;
import com.ic.projectabsensi.model.InfoBiayaTiketPembayaranResponse;
import com.ic.projectabsensi.model.ListVaItem;
import com.ic.projectabsensi.model.ResultOKResponse;

import app.adapter.PaymentInfoAdapter;
import app.api.ApiService;
import app.common.PrefsHelper;
import app.presenter.TicketPaymentPresenter;
import app.presenter.TicketPaymentView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

/**
 * Confirms the ticket built in AddTicketActivity: lists the chosen items from the extras
 * "list_keterangan" and "dataVA" with their total, and submits them as a new ticket. On success
 * it goes back to PembayaranActivity on the ticket tab (position 3).
 */
public final class ConfirmTicketPaymentActivity extends AppCompatActivity implements TicketPaymentView {
    public TicketPaymentPresenter presenter;
    private DataVA dataVA;

    @Override
    protected void onCreate(Bundle bundle){
        super.onCreate(bundle);
        // When no language preference is stored, Indonesian ("id") is used.
        String tampLang = PrefsHelper.INSTANCE.getString("language");
        if(tampLang == null){
            tampLang = "id";
        }
        Locale locale = new Locale(tampLang);
        Configuration config = this.getBaseContext().getResources().getConfiguration();
        config.locale = locale;
        Resources res = this.getBaseContext().getResources();
        // Changes the base context's resources in place before setContentView, so the inflated
        // layout and every later getString use the chosen language.
        res.updateConfiguration(config,this.getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_confirm_ticket_payment);
        setTitle(getString(R.string.buat_tiket_pembayaran));
        ActionBar actionBar = this.getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        Intent intent = this.getIntent();
        ArrayList<String> listKeterangan = intent.getStringArrayListExtra("list_keterangan");
        // Both extras are required; a missing one throws NullPointerException here before anything
        // is shown.
        Objects.requireNonNull(listKeterangan);
        this.dataVA = (DataVA)intent.getParcelableExtra("dataVA");
        Objects.requireNonNull(this.dataVA);
        // Copies the items into a list that feeds both the adapter and the total, while the
        // presenter receives the whole dataVA.
        ArrayList<ListVaItem> listVa = new ArrayList<ListVaItem>(Objects.requireNonNull(this.dataVA.getListVa()));
        RecyclerView recyclerView = (RecyclerView)this.findViewById(R.id.rvConfirmTicket);
        recyclerView.setLayoutManager(new LinearLayoutManager(((Context)this)));
        recyclerView.addItemDecoration(new DividerItemDecoration(((Context)this),1));
        recyclerView.setAdapter(new PaymentInfoAdapter(listKeterangan,listVa));
        int total = 0;
        // Sums each item's bill; for example, items of 250000 and 1250000 give 1500000.
        for(ListVaItem item : listVa){
            total = total + item.getTagihan();
        }
        // Groups digits in threes with the default locale's separator, so 1500000 becomes
        // "1,500,000" in an English locale and is shown as "Rp. 1,500,000".
        String formatted = new DecimalFormat("#,###").format(Integer.valueOf(total));
        ((MaterialTextView)this.findViewById(R.id.tvTotalBayar)).setText("Rp. " + formatted);
        // Created before any click can happen; the listener reads it from the field.
        this.presenter = new TicketPaymentPresenter(new ApiService(),this);
        ((MaterialButton)this.findViewById(R.id.btnKonfirmasi)).setOnClickListener(new View.OnClickListener(){
            @Override
            public final void onClick(View it){
                // The username is read at click time, and a missing one throws instead of
                // submitting.
                String username = Objects.requireNonNull(PrefsHelper.INSTANCE.getString("username"));
                presenter.submitVirtualAccount(username,dataVA);
            }
        });
    }

    @Override
    public final void showSubmitResult(ResultOKResponse response) {
        Toast.makeText(this.getApplicationContext(),this.getString(R.string.berhasil_tambah_tiket),Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(((Context)this),PembayaranActivity.class);
        intent.putExtra("position",3);
        // CLEAR_TOP removes any screens above an existing PembayaranActivity in the task, so
        // pressing back does not return to the ticket forms.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(intent);
        this.finish();
    }

    @Override
    public final void onError(String s) {
        // The presenter's error text is not shown; the user sees a general retry message and can
        // press confirm again.
        Toast.makeText(this.getApplicationContext(),this.getString(R.string.gagal_coba_kembali),Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showTicketFee(InfoBiayaTiketPembayaranResponse response) {
    }

    @Override
    public final void showFeeError(String s) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        if(item.getItemId() == android.R.id.home){
            finish();
        }
        // Returns true for every item, so the menu event is consumed here whether or not it was
        // the up button.
        return true;
    }
}
