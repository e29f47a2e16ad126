/*
 * Lets the user pick ticket fees and move on to payment confirmation. On create it applies the
 * stored language and loads the fee list through a TicketPaymentPresenter, using the stored
 * username. The presenter answers through the TicketPaymentView callbacks, which fill the
 * rvInfoBiaya list and stop the loading indicators. setTicketData keeps the chosen virtual-account
 * items, the total and the notes. The submit button reads that state and, when it passes its
 * checks, forwards the items and notes to ConfirmTicketPaymentActivity, while swipe-to-refresh
 * repeats the fee load.
 */
package com.ic.projectabsensi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.ic.projectabsensi.R;
import com.ic.projectabsensi.model.DataVA;
import com.ic.projectabsensi.model.InfoBiayaTiketPembayaranResponse;
import com.ic.projectabsensi.model.ListVaItem;
import com.ic.projectabsensi.model.ResultOKResponse;
import com.ic.projectabsensi.model.ResultsItemInfoBiayaTiketPembayaran;

import app.api.ApiService;

import app.common.PrefsHelper;

import app.presenter.TicketPaymentPresenter;
import app.presenter.TicketPaymentView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;


import app.adapter.AddTicketAdapter;

public final class AddTicketActivity extends AppCompatActivity implements TicketPaymentView {
    /**
     * Views cached by id by _$_findCachedViewById, so later lookups skip findViewById.
     */
    public Map<Integer,View> _$_findViewCache= new LinkedHashMap();
    public TicketPaymentPresenter presenter;

    /**
     * Total of the current selection as last passed to setTicketData; it stays zero until then,
     * and a zero total blocks submission.
     */
    private int totalBayar;
    /**
     * Starts empty so submitTicket can read its size before anything has been selected.
     */
    private ArrayList<ListVaItem> listDataVA = new ArrayList();
    /**
     * Sent on as the list_keterangan extra; null until setTicketData runs.
     */
    private ArrayList<String> listKeterangan;

    /**
     * Builds a fresh presenter on every call, so a refresh replaces the previous one.
     * requireNonNull throws NullPointerException when no username is stored, before any request is
     * made.
     */
    private final void loadTicketData(){
        setPresenter(new TicketPaymentPresenter(new ApiService(),this));
        getPresenter().loadTicketFee(Objects.requireNonNull(PrefsHelper.INSTANCE.getString("username")));
    }

    private static final void refresh(AddTicketActivity this$0){
        this$0.loadTicketData();
    }

    /**
     * Submits only when the total is non-zero and one to four items are selected. Otherwise the
     * toast picks its message by count: five items show max_4, while zero items, or two items with
     * a zero total, show silahkan_lengkapi.
     */
    private static final void submitTicket(AddTicketActivity this$0,View it){
        if(this$0.totalBayar != 0 && this$0.listDataVA.size() > 0 && this$0.listDataVA.size() < 5){
            // The items are wrapped in DataVA so they travel as one extra next to the notes.
            DataVA dataVA = new DataVA();
            dataVA.setListVa(this$0.listDataVA);
            Intent intent = new Intent(((Context)((AddTicketActivity)this$0)),ConfirmTicketPaymentActivity.class);
            intent.putExtra("list_keterangan",this$0.listKeterangan);
            intent.putExtra("dataVA",dataVA);
            this$0.startActivity(intent);
        }
        else{
            Toast.makeText(this$0.getApplicationContext()
                    ,((Context)this$0).getString(this$0.listDataVA.size() > 4 ? R.string.max_4 : R.string.silahkan_lengkapi),Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Binds the loaded fee rows to rvInfoBiaya and ends both loading indicators; a null results
     * list throws before any view changes.
     */
    @Override
    public final void showTicketFee(InfoBiayaTiketPembayaranResponse ibtpr) {
        List<ResultsItemInfoBiayaTiketPembayaran> results = ibtpr.getResults();
        Objects.requireNonNull(results);
        AddTicketAdapter adapterInfoBiaya = new AddTicketAdapter(this,results);
        Context applicationContext = this.getApplicationContext();
        // Orientation 1 is vertical, which matches the vertical LinearLayoutManager set below.
        DividerItemDecoration decoration = new DividerItemDecoration(applicationContext,1);

        // The divider is added only on the first load, so refreshes that call this again don't
        // stack dividers.
        if (((RecyclerView)this._$_findCachedViewById(R.id.rvInfoBiaya)).getItemDecorationCount() == 0)
            ((RecyclerView)this._$_findCachedViewById(R.id.rvInfoBiaya)).addItemDecoration(decoration);
        AddTicketActivity addTicketActivity = this;
        ((RecyclerView)this._$_findCachedViewById(R.id.rvInfoBiaya)).setLayoutManager(new LinearLayoutManager(addTicketActivity));
        ((RecyclerView)this._$_findCachedViewById(R.id.rvInfoBiaya)).setHasFixedSize(true);
        ((RecyclerView)this._$_findCachedViewById(R.id.rvInfoBiaya)).setAdapter(adapterInfoBiaya);
        ProgressBar progressBar = (ProgressBar)this._$_findCachedViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        SwipeRefreshLayout layoutRefresh = (SwipeRefreshLayout)this._$_findCachedViewById(R.id.layoutRefresh);
        layoutRefresh.setRefreshing(false);
    }

    /**
     * Reports the failure with a generic message and ignores the error text, then clears both
     * indicators so the screen does not keep spinning.
     */
    @Override
    public final void showFeeError(String s) {
        Toast.makeText(this.getApplicationContext(),this.getString(R.string.gagal_memuat),Toast.LENGTH_SHORT).show();
        ProgressBar progressBar = (ProgressBar)this._$_findCachedViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        SwipeRefreshLayout layoutRefresh = (SwipeRefreshLayout)this._$_findCachedViewById(R.id.layoutRefresh);
        layoutRefresh.setRefreshing(false);
    }

    public final TicketPaymentPresenter getPresenter(){
        return this.presenter;
    }

    public final void setPresenter(TicketPaymentPresenter object){
        presenter = object;
    }
    
    /**
     * Stores the selection that submitTicket later checks and shows the total. More than four
     * items are still stored; the toast only warns, and submitTicket keeps blocking submission.
     */
    public final void setTicketData(ArrayList<ListVaItem> listDataVA,int totalBayar,ArrayList<String> listKeterangan){
        this.totalBayar = totalBayar;
        // For example, 1500000 becomes 1,500,000 with the default locale's grouping separator and
        // is shown as Rp. 1,500,000; zero shows Rp. 0.
        String formatted = new DecimalFormat("#,###").format(Integer.valueOf(totalBayar));
        MaterialTextView materialTextView = (MaterialTextView)this._$_findCachedViewById(R.id.tvTotalBayar);
        materialTextView.setText("Rp. " + formatted);
        this.listDataVA = listDataVA;
        this.listKeterangan = listKeterangan;
        if(listDataVA.size() > 4){
            Toast.makeText(getApplicationContext(),getString(R.string.max_4),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only views that are found get cached; an id missing from the layout is looked up again on
     * each call and yields null.
     */
    public View _$_findCachedViewById(int i){
        Map map = this._$_findViewCache;
        View view = (View)map.get(i);
        if(view == null){
            view = ((View)this.findViewById(i));
            if(view != null){
                map.put(i,view);
            }
            else{
                view = null;
            }
        }
        return view;
    }

    /**
     * Confirms success with a toast and stops the refresh spinner; the fee list is not reloaded
     * here.
     */
    @Override
    public final void showSubmitResult(ResultOKResponse tambahTicketPayResponse) {
        Toast.makeText(this.getApplicationContext(), this.getString(R.string.berhasil_tambah_tiket), Toast.LENGTH_SHORT).show();
        SwipeRefreshLayout layoutRefresh = (SwipeRefreshLayout)this._$_findCachedViewById(R.id.layoutRefresh);
        layoutRefresh.setRefreshing(false);
    }

    @Override
    protected void onCreate(Bundle bundle){
        super.onCreate(bundle);
        // Falls back to Indonesian when no language preference is stored.
        String tampLang = PrefsHelper.INSTANCE.getString("language");
        if(tampLang == null){
            tampLang = "id";
        }
        Locale locale = new Locale(tampLang);
        Configuration config = this.getBaseContext().getResources().getConfiguration();
        config.locale = locale;
        Resources res = this.getBaseContext().getResources();
        // The locale is applied before setContentView and getString so that the layout and the
        // title resolve in the chosen language.
        res.updateConfiguration(config,this.getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_add_ticket);
        setTitle(getString(R.string.buat_tiket_pembayaran));
        ActionBar actionBar = this.getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Fee loading starts before the listeners are attached; the result callbacks only touch
        // views, which already exist after setContentView.
        loadTicketData();
        ((SwipeRefreshLayout)this._$_findCachedViewById(R.id.layoutRefresh)).setOnRefreshListener(
                ((SwipeRefreshLayout.OnRefreshListener)(new SwipeRefreshLayout.OnRefreshListener(){
                   @Override
                   public final void onRefresh(){
                       refresh(AddTicketActivity.this);
                    }
                })));
        ((MaterialButton)this._$_findCachedViewById(R.id.btnTambahTiket)).setOnClickListener(
                ((View.OnClickListener)(new View.OnClickListener(){
                   @Override
                   public final void onClick(View it){
                       AddTicketActivity.submitTicket(AddTicketActivity.this,it);
                    }
                })));
    }


    /**
     * Unlike showFeeError, this leaves the progress bar as it is and only stops the refresh
     * spinner.
     */
    @Override
    public final void onError(String s){
        Toast.makeText(this.getApplicationContext(),this.getString(R.string.gagal_memuat),Toast.LENGTH_SHORT).show();
        SwipeRefreshLayout layoutRefresh = (SwipeRefreshLayout)this._$_findCachedViewById(R.id.layoutRefresh);
        layoutRefresh.setRefreshing(false);
    }

    /**
     * Up navigation finishes the activity; every item, handled or not, is reported as consumed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                return true;
        }
        return true;
    }

}
