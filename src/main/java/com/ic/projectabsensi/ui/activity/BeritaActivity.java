/*
 * Shows one news article in a WebView, with a horizontal strip of other news from the presenter
 * below it. onCreate applies the stored language, starts the list load through BeritaPresenter,
 * then reads the url and posisi extras and loads the article. The presenter answers through the
 * BeritaView callbacks. Picking an item in the strip starts this same activity on that item's
 * link, and swipe-to-refresh reloads both the page and the list.
 */
package com.ic.projectabsensi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ic.projectabsensi.R;
import com.ic.projectabsensi.model.Item;

import app.net.callback.BeritaView;

import app.repository.BeritaRepository;

import app.common.PrefsHelper;

import app.presenter.BeritaPresenter;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import app.common.RecyclerItemClickListener;


import app.adapter.NewsAdapter;

public final class BeritaActivity extends AppCompatActivity implements BeritaView {
    public Map<Integer,View> _$_findViewCache = new LinkedHashMap();
    /**
     * Article address taken from the url extra; set in onCreate and reused on refresh.
     */
    private String url;
    /**
     * Position of the open article, passed to NewsAdapter; it defaults to 0 when the extra is
     * absent.
     */
    private int posisi;
    public BeritaPresenter beritaPresenter;

    /**
     * Reloads the page and the news list, then stops the swipe spinner at once; the WebView's own
     * progress bar tracks the page load.
     */
    private static final void reloadPage(BeritaActivity this$0){
        WebView webView = (WebView)this$0._$_findCachedViewById(R.id.webView);
        String url = this$0.url;
        Objects.requireNonNull(url);
        webView.loadUrl(url);
        this$0.getBeritaPresenter().loadBerita();
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)this$0._$_findCachedViewById(R.id.refreshLayoutWeb);
        swipeRefreshLayout.setRefreshing(false);
    }

    public final BeritaPresenter getBeritaPresenter(){
        return this.beritaPresenter;
    }

    /**
     * Creates a new presenter and requests the list; onCreate calls it before the url extra is
     * read.
     */
    public final void initPresenter(){
        setBeritaPresenter(new BeritaPresenter(this,new BeritaRepository()));
        this.getBeritaPresenter().loadBerita();
    }

    public final void setBeritaPresenter(BeritaPresenter object){
        beritaPresenter = object;
    }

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
    public void onBackPressed(){
        this.finish();
    }

    @Override
    protected void onCreate(Bundle bundle){
        super.onCreate(bundle);
        String tampLang = PrefsHelper.INSTANCE.getString("language");
        if(tampLang == null){
            tampLang = "id";
        }
        Locale locale = new Locale(tampLang);
        Configuration config = this.getBaseContext().getResources().getConfiguration();
        config.locale = locale;
        Resources res = this.getBaseContext().getResources();
        res.updateConfiguration(config,this.getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_berita);
        ActionBar actionBar = this.getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayShowHomeEnabled(true);
        }
        actionBar = this.getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        this.initPresenter();
        Intent intent = this.getIntent();
        // The url extra is required; requireNonNull throws when it is missing.
        String link = intent.getStringExtra("url");
        Objects.requireNonNull(link);
        this.url = link;
        this.posisi = intent.getIntExtra("posisi",0);
        ((WebView)this._$_findCachedViewById(R.id.webView)).setWebViewClient(
                (new WebViewClient(){
                    // Hides the page progress bar when loading ends; onPageStarted shows it again
                    // for each new page, including refreshes and links followed inside the
                    // WebView.
                    @Override
                    public void onPageFinished(WebView view,String url){
                        ProgressBar progressBar = (ProgressBar)_$_findCachedViewById(R.id.progressBarWeb);
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onPageStarted(WebView view,String url,Bitmap favicon){
                        super.onPageStarted(view,url,favicon);
                        ProgressBar progressBar = (ProgressBar)_$_findCachedViewById(R.id.progressBarWeb);
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }));
        ((WebView)this._$_findCachedViewById(R.id.webView)).getSettings().setSupportZoom(true);
        ((WebView)this._$_findCachedViewById(R.id.webView)).getSettings().setBuiltInZoomControls(true);
        ((WebView)this._$_findCachedViewById(R.id.webView)).getSettings().setJavaScriptEnabled(true);
        ((WebView)this._$_findCachedViewById(R.id.webView)).getSettings().setLoadsImagesAutomatically(true);
        ((WebView)this._$_findCachedViewById(R.id.webView)).getSettings().setDomStorageEnabled(true);
        ((WebView)this._$_findCachedViewById(R.id.webView)).getSettings().setDisplayZoomControls(false);
        // The stored url is loaded only after the client and settings are in place, so the first
        // load shows the progress bar and runs with JavaScript and DOM storage enabled.
        WebView webView = (WebView)this._$_findCachedViewById(R.id.webView);
        String url = this.url;
        Objects.requireNonNull(url);
        webView.loadUrl(url);
        ((SwipeRefreshLayout)this._$_findCachedViewById(R.id.refreshLayoutWeb)).setOnRefreshListener(
                ((SwipeRefreshLayout.OnRefreshListener)(new SwipeRefreshLayout.OnRefreshListener(){
                    @Override
                    public final void onRefresh(){
                        reloadPage(BeritaActivity.this);
                    }
                })));
    }

    /**
     * Home finishes the activity; every item, home included, is then passed on to the superclass
     * handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch(item.getItemId()){
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fills the rvBeritaLain strip with the other news; the adapter also gets posisi for the open
     * article.
     */
    @Override
    public void showBerita(List<Item> listBerita){
        NewsAdapter adapter = new NewsAdapter(listBerita,this.posisi,this);
        RecyclerView recyclerView = (RecyclerView)this._$_findCachedViewById(R.id.rvBeritaLain);
        recyclerView.setHasFixedSize(true);
        // Orientation 0 is horizontal, with items in normal, non-reversed order.
        recyclerView.setLayoutManager(new LinearLayoutManager(((Context)this),0,false));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(this.getApplicationContext(),recyclerView,new RecyclerItemClickListener.OnItemClickListener(){
                    @Override
                    public void onItemLongClick(View view,int position){}

                    // Opens the picked item in a new instance of this activity with its link and
                    // position, then finishes this one so the back stack holds one article at a
                    // time.
                    @Override
                    public void onItemClick(View view,int position){
                        Intent intent = new Intent(((Context)BeritaActivity.this),BeritaActivity.class);
                        intent.putExtra("url",listBerita.get(position).getLink());
                        intent.putExtra("posisi",position);
                        BeritaActivity.this.startActivity(intent);
                        BeritaActivity.this.finish();
                    }
                }));
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows a generic failure message and ignores the error text; the article stays loaded.
     */
    @Override
    public void showError(String e){
        Toast.makeText(this.getApplicationContext(),this.getString(R.string.gagal_memuat),Toast.LENGTH_SHORT).show();
    }

}
