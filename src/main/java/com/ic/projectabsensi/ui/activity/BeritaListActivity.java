/*
 * Lists news items in a vertical RecyclerView. onCreate applies the stored language, removes the
 * action bar shadow and asks a BeritaListPresenter for the list. The presenter answers through
 * showBeritaList or showError. Swipe-to-refresh repeats the request with a new presenter.
 */
package com.ic.projectabsensi.ui.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ic.projectabsensi.R;
import com.ic.projectabsensi.model.Item;

import app.net.callback.BeritaListView;

import app.repository.BeritaRepository;

import app.common.PrefsHelper;

import app.presenter.BeritaListPresenter;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;


import app.adapter.BeritaAdapter;

public final class BeritaListActivity extends AppCompatActivity implements BeritaListView {
    public Map<Integer, View> _$_findViewCache =  new LinkedHashMap();

    public BeritaAdapter beritaListAdapter;
    public BeritaListPresenter beritaListPresenter;

    /**
     * Builds and attaches a new adapter for each result, replacing any earlier one, so each
     * refresh shows only the latest list.
     */
    private final void setupList(List<Item> listBerita){
        BeritaAdapter adapter = new BeritaAdapter(listBerita,this);
        setBeritaListAdapter(adapter);
        AppCompatActivity appCompatActivity = this;
        ((RecyclerView)this._$_findCachedViewById(R.id.rvBerita)).setLayoutManager(new LinearLayoutManager(((Context)appCompatActivity)));
        ((RecyclerView)this._$_findCachedViewById(R.id.rvBerita)).setHasFixedSize(true);
        ((RecyclerView)this._$_findCachedViewById(R.id.rvBerita)).setAdapter(getBeritaListAdapter());
    }

    /**
     * Each call replaces the presenter with a fresh one before requesting the list.
     */
    private final void loadBeritaList(){
        setBeritaListPresenter(new BeritaListPresenter(this,new BeritaRepository()));
        getBeritaListPresenter().loadBeritaList();
    }



    /**
     * The spinner stops right after the request starts, not when the result arrives.
     */
    private static final void reloadList(BeritaListActivity this$0){
        this$0.loadBeritaList();
        SwipeRefreshLayout layoutRefr = (SwipeRefreshLayout)this$0._$_findCachedViewById(R.id.layoutRefreshBerita);
        layoutRefr.setRefreshing(false);
    }

    public final BeritaAdapter getBeritaListAdapter(){
        return this.beritaListAdapter;
    }

    public final BeritaListPresenter getBeritaListPresenter(){
        return this.beritaListPresenter;
    }

    public final void setBeritaListAdapter(BeritaAdapter object){
        beritaListAdapter = object;
    }

    public final void setBeritaListPresenter(BeritaListPresenter object){
        beritaListPresenter = object;
    }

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
    public void showBeritaList(List<Item> modelBeritalist){
        setupList(modelBeritalist);
    }

    /**
     * Any failure shows the generic gagal_memuat toast and ignores the error text; the current
     * list stays in place.
     */
    @Override
    public void showError(String toString){
        Toast.makeText(this.getApplicationContext(),this.getString(R.string.gagal_memuat),Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle bundle){
        super.onCreate(bundle);
        // Indonesian is the fallback; the locale is set before setContentView so the layout uses
        // it.
        String tampLang = PrefsHelper.INSTANCE.getString("language");
        if(tampLang == null){
            tampLang = "id";
        }
        Locale locale = new Locale(tampLang);
        Configuration config = this.getBaseContext().getResources().getConfiguration();
        config.locale = locale;
        Resources res = this.getBaseContext().getResources();
        res.updateConfiguration(config,this.getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_berita_list);
        ActionBar actionBar = this.getSupportActionBar();
        // An action bar is required here; requireNonNull throws when the theme provides none.
        Objects.requireNonNull(actionBar);
        actionBar.setElevation(0f);
        // The list is requested before the refresh listener is attached.
        loadBeritaList();
        ((SwipeRefreshLayout)this._$_findCachedViewById(R.id.layoutRefreshBerita)).setOnRefreshListener(
                ((SwipeRefreshLayout.OnRefreshListener)(new SwipeRefreshLayout.OnRefreshListener(){
                   @Override
                   public final void onRefresh(){
                       reloadList(BeritaListActivity.this);
                    }
                })));
    }

}
