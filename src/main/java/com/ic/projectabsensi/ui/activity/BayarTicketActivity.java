/*
 * Shows a payment ticket passed in by intent: its QR code, its virtual-account lines and the sum
 * of their amounts. All of it happens once in onCreate, after the stored language is applied.
 * Nothing is loaded over the network, and the running total is the only state kept.
 */
package com.ic.projectabsensi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.common.BitMatrix;

import com.ic.projectabsensi.R;
import com.ic.projectabsensi.model.ListVaItemHistoryTiketPembayaran;
import com.ic.projectabsensi.model.ResultsItemHistoryTiketPembayaran;

import app.common.PrefsHelper;

import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import com.journeyapps.barcodescanner.BarcodeEncoder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.QRCodeWriter;


import app.adapter.ConfirmTicketAdapter;

public final class BayarTicketActivity extends AppCompatActivity {
    public Map<Integer,View> _$_findViewCache = new LinkedHashMap();

    /**
     * Sum of the tagihan values, built up from zero in onCreate.
     */
    private int total;


    /**
     * Found views are cached; a missing id is looked up again on each call and returns null.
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

    @Override
    protected void onCreate(Bundle bundle){
        super.onCreate(bundle);
        // Falls back to Indonesian when no language is stored, and applies it before the layout is
        // inflated.
        String tampLang = PrefsHelper.INSTANCE.getString("language");
        if(tampLang == null){
            tampLang = "id";
        }
        Locale locale = new Locale(tampLang);
        Configuration config = this.getBaseContext().getResources().getConfiguration();
        config.locale = locale;
        Resources res = this.getBaseContext().getResources();
        res.updateConfiguration(config,this.getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_bayar_ticket);
        setTitle(getString(R.string.bayar_tiket));
        ActionBar actionBar = this.getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        Intent intent = this.getIntent();
        // The result extra is required; without it requireNonNull throws and the screen does not
        // open.
        Parcelable paramResultsItem = intent.getParcelableExtra("result");
        Objects.requireNonNull(paramResultsItem);
        ResultsItemHistoryTiketPembayaran result = (ResultsItemHistoryTiketPembayaran)paramResultsItem;
        List<ListVaItemHistoryTiketPembayaran> listVa = result.getListVa();
        Objects.requireNonNull(listVa);
        String qrValues = result.getQrCode();
        QRCodeWriter writer = new QRCodeWriter();
        BitMatrix bitMatrix;
        try {
            // Encodes the ticket's QR string into a 200 by 200 matrix, which BarcodeEncoder then
            // turns into a bitmap. An encoding failure is rethrown unchecked and ends the
            // activity.
            bitMatrix = writer.encode(qrValues,BarcodeFormat.QR_CODE,200,200);
        } catch (WriterException e) {
            throw new RuntimeException(e);
        }
        BarcodeEncoder qrBitmapEncoder = new BarcodeEncoder();
        Bitmap bitmap = qrBitmapEncoder.createBitmap(bitMatrix);
        ((ImageView)this._$_findCachedViewById(R.id.imgQrCode)).setImageBitmap(bitmap);
        ConfirmTicketAdapter adapter = new ConfirmTicketAdapter(listVa);
        ((RecyclerView)this._$_findCachedViewById(R.id.rvListVa)).setLayoutManager(new LinearLayoutManager(((Context)this)));
        ((RecyclerView)this._$_findCachedViewById(R.id.rvListVa)).setHasFixedSize(true);
        // Orientation 1 is vertical, which matches the list's vertical layout manager.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(((Context)this),1);
        ((RecyclerView)this._$_findCachedViewById(R.id.rvListVa)).addItemDecoration(dividerItemDecoration);
        ((RecyclerView)this._$_findCachedViewById(R.id.rvListVa)).setAdapter(adapter);
        // Adds each line's tagihan to total; bills of 100000 and 250000 give 350000. An empty list
        // leaves the total at zero.
        int tampTag = 0;
        while(tampTag < listVa.size()){
            int i = tampTag++;
            this.total = this.total + listVa.get(i).getTagihan();
        }
        DecimalFormat formatter = new DecimalFormat("#,###");
        // The formatted amount is used as the format pattern with the total as argument
        String formatted = String.format(formatter.format(Integer.valueOf(this.total)), Integer.valueOf(this.total));
        // Shown with the Rp. prefix, e.g. Rp. 350,000 with the default locale's grouping
        // separator.
        TextView total_bayar = (TextView)this._$_findCachedViewById(R.id.tvTotal);
        total_bayar.setText("Rp. " + formatted);
    }

    /**
     * Up finishes the activity; every item is reported as consumed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch(item.getItemId()){
            case android.R.id.home:
                finish();
                return true;
        }
        return true;
    }

}
