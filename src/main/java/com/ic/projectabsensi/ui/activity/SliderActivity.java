/*
 * Shows the introductory image slider in the language saved in preferences, falling back to "id".
 * onCreate applies that locale first, then inflates the layout and reads three titles and three
 * descriptions from string resources. It passes them, with the three slider images, to an
 * IntroSliderAdapter. The SliderView in the layout shows the adapter with worm indicator and
 * simple transform animations. Views are found through a per-activity cache, so repeated lookups
 * of one id reuse the first view found.
 */
package com.ic.projectabsensi.ui.activity;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.ic.projectabsensi.R;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import app.adapter.IntroSliderAdapter;

import app.common.PrefsHelper;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;


public final class SliderActivity extends AppCompatActivity {
   /**
    * Slider images, which the adapter pairs by position with listTitle and listDesc; onCreate
    * fills both arrays with three entries to match these three.
    */
   private final Integer[] sliderImages = new Integer[]{R.drawable.ic_slider1, R.drawable.ic_slider2, R.drawable.ic_slider3};
   public String[] listTitle;
   public String[] listDesc;
   public IntroSliderAdapter sliderPetunjukAdapter;
   /**
    * Holds views already found by _$_findCachedViewById, keyed by view id.
    */
   public Map<Integer, View> viewCache;

   public SliderActivity() {
      this.viewCache = new LinkedHashMap<Integer, View>();
   }

   public final String[] getListDesc() {
      return this.listDesc;
   }

   public final String[] getListTitle() {
      return this.listTitle;
   }

   public final IntroSliderAdapter getSliderPetunjukAdapter() {
      return this.sliderPetunjukAdapter;
   }

   public final void setListDesc(String[] listDesc) {
      this.listDesc = listDesc;
   }

   public final void setListTitle(String[] listTitle) {
      this.listTitle = listTitle;
   }

   public final void setSliderPetunjukAdapter(IntroSliderAdapter adapter) {
      this.sliderPetunjukAdapter = adapter;
   }

   /**
    * Returns the cached view for id. On a miss it calls findViewById and caches only a non-null
    * result, so an id missing from the layout is searched again on every call and yields null.
    */
   public View _$_findCachedViewById(int id) {
      Map<Integer, View> cache = this.viewCache;
      View cached = cache.get(id);
      View view = cached;
      if (cached == null) {
         view = this.findViewById(id);
         if (view != null) {
            cache.put(id, view);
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
      String language = prefs.getString("language");
      // A missing language preference gives the "id" locale.
      Locale locale = new Locale(language == null ? "id" : language);
      Configuration configuration = this.getBaseContext().getResources().getConfiguration();
      configuration.locale = locale;
      // The configuration is updated before setContentView and the getString calls below, so the
      // layout and texts resolve in the chosen locale.
      this.getBaseContext().getResources().updateConfiguration(configuration, this.getBaseContext().getResources().getDisplayMetrics());
      this.setContentView(R.layout.activity_slider);
      if (Build.VERSION.SDK_INT >= 21) {
         this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.putih));
      }

      if (Build.VERSION.SDK_INT >= 23) {
         Window window = this.getWindow();
         // dark status bar icons on the light background
         window.getDecorView().setSystemUiVisibility(8192);
      }

      // Titles are read only after the locale update above, so they come from the saved language's
      // resources.
      String texts[] = new String[3];
      String text = this.getString(R.string.list_title_desc1);
      texts[0] = text;
      text = this.getString(R.string.list_title_desc2);
      texts[1] = text;
      text = this.getString(R.string.list_title_desc3);
      texts[2] = text;
      this.setListTitle(texts);
      texts = new String[3];
      text = this.getString(R.string.list_desc1);
      texts[0] = text;
      text = this.getString(R.string.list_desc2);
      texts[1] = text;
      text = this.getString(R.string.list_desc3);
      texts[2] = text;
      this.setListDesc(texts);
      // The adapter is built after both setters have run, because the getters return just what
      // setListTitle and setListDesc stored.
      this.setSliderPetunjukAdapter(new IntroSliderAdapter(this, this.sliderImages, this.getListTitle(), this.getListDesc()));
      ((SliderView)this._$_findCachedViewById(R.id.imageSlider)).setIndicatorAnimation(IndicatorAnimationType.WORM);
      ((SliderView)this._$_findCachedViewById(R.id.imageSlider)).setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
      ((SliderView)this._$_findCachedViewById(R.id.imageSlider)).setSliderAdapter(this.getSliderPetunjukAdapter());
   }
}
