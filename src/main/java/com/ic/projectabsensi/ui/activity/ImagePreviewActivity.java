/*
 * Shows one image full screen in a zoomable PhotoView, loaded with Glide from the image_uri extra,
 * with the stored name in a text view and a back button that finishes the activity. Before
 * inflating the layout, it applies the language saved in PrefsHelper to the base context's
 * resources.
 */
package com.ic.projectabsensi.ui.activity;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.ic.projectabsensi.R;

import app.common.PrefsHelper;


import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class ImagePreviewActivity extends AppCompatActivity {
    public Map<Integer, View> _$_findViewCache;

    private static final void onCreate$lambda(ImagePreviewActivity this$0, View it) {
        this$0.finish();
    }

    // Looks up a view by id and caches it for later calls
    public View _$_findCachedViewById(int viewId) {
        // A lookup that finds nothing is not cached, so it is retried on the next call.
        Map<Integer, View> cache = this._$_findViewCache;
        View view = cache.get(viewId);
        if (view == null) {
            View found = this.findViewById(viewId);
            if (found != null) {
                cache.put(viewId, found);
                view = found;
            } else {
                view = null;
            }
        }

        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrefsHelper prefs = PrefsHelper.INSTANCE;
        String lang = prefs.getString("language");
        // Without a stored language, the locale falls back to the code "id".
        if (lang == null) {
            lang = "id";
        }

        Locale locale = new Locale(lang);
        Configuration config = this.getBaseContext().getResources().getConfiguration();
        // The locale is set on the current configuration and pushed back before setContentView, so
        // the inflated layout and its strings use that language.
        config.locale = locale;
        this.getBaseContext().getResources().updateConfiguration(config, this.getBaseContext().getResources().getDisplayMetrics());
        this.setContentView(R.layout.activity_image_preview);
        // The status bar flag is applied only from API 23 up.
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = this.getWindow();
            // dark status bar icons on the light background
            window.getDecorView().setSystemUiVisibility(8192);
        }

        String imageUri = this.getIntent().getStringExtra("image_uri");
        ((ImageButton)this._$_findCachedViewById(R.id.btnBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ImagePreviewActivity.onCreate$lambda(ImagePreviewActivity.this, it);
            }
        });
        // The extra is passed to Glide as a plain string, and Glide loads it into the PhotoView.
        Glide.with(this).load(imageUri).into((PhotoView)this._$_findCachedViewById(R.id.photoView));
        TextView nameView = (TextView)this._$_findCachedViewById(R.id.tvName);
        // The name comes from the same preferences as the language, under the key nama.
        nameView.setText(prefs.getString("nama"));
    }

    public ImagePreviewActivity() {
        this._$_findViewCache = new LinkedHashMap();
    }
}
