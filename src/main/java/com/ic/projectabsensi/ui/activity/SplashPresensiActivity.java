/*
 * Shows the outcome of an attendance submission and then closes itself after splashDelay
 * milliseconds. onCreate applies the saved locale and styles the status bar. It inflates the
 * layout and reads the integer "response" extra, which is 0 when absent. showPresensiResult uses
 * that code to choose an image, a message and text colours. A delayed runnable posted at creation
 * finishes the activity, so no user input is needed.
 */
package com.ic.projectabsensi.ui.activity;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.ic.projectabsensi.R;

import app.common.PrefsHelper;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;


public final class SplashPresensiActivity extends AppCompatActivity {
   /**
    * Code taken from the "response" extra; it is only read back to choose the result display.
    */
   private int responseCode;
   /**
    * Milliseconds the result stays on screen before closeSplash runs.
    */
   private int splashDelay = 3000;
   public Map<Integer, View> viewCache;

   public SplashPresensiActivity() {
      this.viewCache = new LinkedHashMap<Integer, View>();
   }

   /**
    * Finishing returns to whichever activity started this one.
    */
   private static final void closeSplash(SplashPresensiActivity this$0) {
      this$0.finish();
   }

   /**
    * Fills imgResult, txtResult and, for some codes, txtResultDetail from the code. The 200 and
    * 422 branches leave txtResultDetail as the layout defines it. For example, a missing extra
    * gives 0, which takes the default branch.
    */
   public final void showPresensiResult(int responseCode) {
      switch(responseCode) {
      // 200 shows the success500 image with the splash_presensi_berhasil text in blue.
      case 200:
         ((ImageView)this._$_findCachedViewById(R.id.imgResult)).setImageResource(R.drawable.success500);
         ((TextView)this._$_findCachedViewById(R.id.txtResult)).setText(this.getString(R.string.splash_presensi_berhasil));
         ((TextView)this._$_findCachedViewById(R.id.txtResult)).setTextColor(Color.BLUE);
         break;
      // 401 shows the expired image and the splash_presensi_gagal text in yellow, with
      // splash_presensi_expired as detail.
      case 401:
         ((ImageView)this._$_findCachedViewById(R.id.imgResult)).setImageResource(R.drawable.expired);
         ((TextView)this._$_findCachedViewById(R.id.txtResult)).setText(this.getString(R.string.splash_presensi_gagal));
         ((TextView)this._$_findCachedViewById(R.id.txtResult)).setTextColor(Color.YELLOW);
         ((TextView)this._$_findCachedViewById(R.id.txtResultDetail)).setText(this.getString(R.string.splash_presensi_expired));
         break;
      // 422 shows the attention image with the splash_presensi_sudahpernah text in green.
      case 422:
         ((ImageView)this._$_findCachedViewById(R.id.imgResult)).setImageResource(R.drawable.attention);
         ((TextView)this._$_findCachedViewById(R.id.txtResult)).setText(this.getString(R.string.splash_presensi_sudahpernah));
         ((TextView)this._$_findCachedViewById(R.id.txtResult)).setTextColor(Color.GREEN);
         break;
      // 101 shows the failed image and red splash_presensi_gagal text, with
      // splash_presensi_noconnection as detail.
      case 101:
         ((ImageView)this._$_findCachedViewById(R.id.imgResult)).setImageResource(R.drawable.failed);
         ((TextView)this._$_findCachedViewById(R.id.txtResult)).setText(this.getString(R.string.splash_presensi_gagal));
         ((TextView)this._$_findCachedViewById(R.id.txtResult)).setTextColor(Color.RED);
         ((TextView)this._$_findCachedViewById(R.id.txtResultDetail)).setText(this.getString(R.string.splash_presensi_noconnection));
         break;
      // Any other code, including 0, shows the failed image and red text. The
      // splash_presensi_coba_lagi detail is in light grey.
      default:
         ((ImageView)this._$_findCachedViewById(R.id.imgResult)).setImageResource(R.drawable.failed);
         ((TextView)this._$_findCachedViewById(R.id.txtResult)).setText(this.getString(R.string.splash_presensi_gagal));
         ((TextView)this._$_findCachedViewById(R.id.txtResult)).setTextColor(Color.RED);
         ((TextView)this._$_findCachedViewById(R.id.txtResultDetail)).setText(this.getString(R.string.splash_presensi_coba_lagi));
         ((TextView)this._$_findCachedViewById(R.id.txtResultDetail)).setTextColor(Color.LTGRAY);
      }

   }

   /**
    * Returns the cached view for id. On a miss it calls findViewById and caches only a non-null
    * result, so a missing id is searched again each time.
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
      this.getBaseContext().getResources().updateConfiguration(configuration, this.getBaseContext().getResources().getDisplayMetrics());
      if (Build.VERSION.SDK_INT >= 21) {
         this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.putih));
      }

      if (Build.VERSION.SDK_INT >= 23) {
         Window window = this.getWindow();
         // dark status bar icons on the light background
         window.getDecorView().setSystemUiVisibility(8192);
      }

      // The layout is inflated after the locale update, so its texts and the result strings
      // resolve in the saved language.
      this.setContentView(R.layout.activity_splash_presensi);
      // The default of 0 matches none of the listed codes, so an absent extra shows the generic
      // failure.
      this.responseCode = this.getIntent().getIntExtra("response", 0);
      this.showPresensiResult(this.responseCode);
      // Closing is posted on a new Handler bound to the main thread's looper, so the result stays
      // visible for splashDelay before finish.
      final SplashPresensiActivity activity = this;
      (new Handler()).postDelayed(new Runnable() {
         public final void run() {
            SplashPresensiActivity.closeSplash(activity);
         }
      }, this.splashDelay);
   }
}
