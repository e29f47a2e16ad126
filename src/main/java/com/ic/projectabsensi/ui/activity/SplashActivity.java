/*
 * Shows a logo for splashDelay milliseconds, then asks SplashPresenter to check the app version.
 * The answer comes back through the SplashView callbacks onVersionChecked or onServerUnreachable.
 * A newer server version brings up a non-cancelable dialog offering an update or exit. Otherwise
 * navigateNext reads the login flag and saved credentials from PrefsHelper. It either logs in
 * again through LoginPresenter or opens the slider, login or OTP request screen. Login results
 * return through the LoginView callbacks onLoginSuccess and onLoginFailed. Both presenters are
 * created in onCreate before the delayed check is posted.
 */
package com.ic.projectabsensi.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.ic.projectabsensi.R;
import com.ic.projectabsensi.model.VersiResponse;

import app.presenter.LoginPresenter;
import app.presenter.SplashPresenter;

import app.net.callback.LoginView;
import app.net.callback.SplashView;

import app.api.ApiService;

import app.common.PrefsHelper;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;


public final class SplashActivity extends AppCompatActivity implements SplashView, LoginView {
   /**
    * Delay in milliseconds before the version check starts; 3000 keeps the logo up for three
    * seconds.
    */
   private int splashDelay = 3000;
   /**
    * Bound to the looper of the thread that builds the activity; it carries the delayed version
    * check, and onDestroy clears it.
    */
   private final Handler handler = new Handler();
   public SplashPresenter splashPresenter;
   public LoginPresenter loginPresenter;
   public Map<Integer, View> viewCache = new LinkedHashMap<Integer, View>();

   public final LoginPresenter getLoginPresenter() {
      return this.loginPresenter;
   }

   /**
    * Returns the cached view for id. On a miss it calls findViewById and caches only a non-null
    * result, so a missing id is searched again each time and yields null.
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

   public final SplashPresenter getSplashPresenter() {
      return this.splashPresenter;
   }

   @Override
   public void onVersionChecked(VersiResponse versiResponse) {
      // The Integer is unboxed in the comparison below, so the presenter must pass a non-null
      // version.
      Integer version = versiResponse.getVersion();
      // 70 is this build's version; a higher one on the server means an update is available
      if (70 < version.intValue()) {
         // For example, a server version of 71 shows this dialog, while 70 or lower goes straight
         // to navigateNext. setCancelable(false) keeps the dialog open until a button is chosen;
         // updating opens the store page and finishes, and closing just finishes.
         final SplashActivity activity = this;
         (new AlertDialog.Builder(this)).setTitle(this.getString(R.string.peringatan)).setMessage(this.getString(R.string.tersedia_versi_terbaru)).setPositiveButton(this.getString(R.string.update_sekarang), (dialog, which) -> openPlayStoreUpdate(activity, dialog, which)).setNegativeButton(this.getString(R.string.tutup_aplikasi), (dialog, which) -> exitAfterUpdateDeclined(activity, dialog, which)).setCancelable(false).show();
      } else {
         this.navigateNext();
      }

   }

   public final void setLoginPresenter(LoginPresenter loginPresenter) {
      this.loginPresenter = loginPresenter;
   }

   public final void setSplashPresenter(SplashPresenter splashPresenter) {
      this.splashPresenter = splashPresenter;
   }

   /**
    * Saves the credentials under "username" and "keyword", the keys navigateNext reads on the next
    * launch. It then opens MainActivity and finishes, so Back does not return to the splash.
    */
   @Override
   public void onLoginSuccess(String username, String password) {
      PrefsHelper prefs = PrefsHelper.INSTANCE;
      prefs.putString("username", username);
      prefs.putString("keyword", password);
      Log.d("splashSuccess", "NIM: " + prefs.getString("username"));
      Log.d("splashSuccess", "DeviceID: " + prefs.getString("deviceID"));
      Log.d("splashSuccess", "Name: " + prefs.getString("nama"));
      Log.d("splashSuccess", "Status Login: " + prefs.getBoolean("login"));
      this.startActivity(new Intent(this, MainActivity.class));
      this.finish();
   }

   /**
    * Offers three choices without a version result. Reload restarts SplashActivity, continue skips
    * the check and login and opens SliderActivity, and close finishes the activity.
    */
   @Override
   public void onServerUnreachable() {
      final SplashActivity activity = this;
      (new AlertDialog.Builder(this)).setTitle(this.getString(R.string.peringatan)).setMessage(this.getString(R.string.tidak_dapat_menjangkau)).setPositiveButton(this.getString(R.string.muat_ulang), (dialog, which) -> reloadAfterUnreachable(activity, dialog, which)).setNegativeButton(this.getString(R.string.lanjutkan), (dialog, which) -> continueAfterUnreachable(activity, dialog, which)).setNeutralButton(this.getString(R.string.tutup_aplikasi), (dialog, which) -> exitAfterUnreachable(activity, dialog, which)).setCancelable(false).show();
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
      this.setContentView(R.layout.activity_splash);
      if (Build.VERSION.SDK_INT >= 21) {
         this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.putih));
      }

      if (Build.VERSION.SDK_INT >= 23) {
         Window window = this.getWindow();
         // dark status bar icons on the light background
         window.getDecorView().setSystemUiVisibility(8192);
      }

      Log.d("SPLASH", "Devide id -> " + prefs.getString("deviceID"));
      ((ImageView)this._$_findCachedViewById(R.id.imgLogo)).setImageResource(R.drawable.amikom);
      this.setTheme(R.style.NoActionBar);
      // This activity receives the LoginView callbacks, and each presenter gets its own
      // ApiService.
      this.setLoginPresenter(new LoginPresenter(this, this, new ApiService()));
      this.setSplashPresenter(new SplashPresenter(this, new ApiService()));
      final SplashActivity activity = this;
      // The check runs only after splashDelay. The runnable calls a static helper with the
      // captured activity, which uses the presenters set just above.
      this.handler.postDelayed(new Runnable() {
         public final void run() {
            runSplashPresenter(activity);
         }
      }, this.splashDelay);
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Leaving during the delay cancels the step that would follow it.
      this.handler.removeCallbacksAndMessages(null);
   }

   /**
    * Logs the saved profile values, then asks whether to retry. "YA" restarts the splash from
    * scratch, and the other button finishes without retrying.
    */
   @Override
   public void onLoginFailed() {
      final SplashActivity activity = this;
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      PrefsHelper prefs = PrefsHelper.INSTANCE;
      Log.d("splashFailed", "NIM: " + prefs.getString("username"));
      Log.d("splashFailed", "DeviceID: " + prefs.getString("deviceID"));
      Log.d("splashFailed", "Name: " + prefs.getString("nama"));
      Log.d("splashFailed", "Status Login: " + prefs.getBoolean("login"));
      builder.setTitle(this.getString(R.string.login_gagal)).setMessage(this.getString(R.string.apakah_ingin_muat_ulang)).setPositiveButton("YA", (dialog, which) -> restartAfterLoginFailure(activity, dialog, which)).setNegativeButton(this.getString(R.string.keluar), (dialog, which) -> exitAfterLoginFailure(activity, dialog, which)).setCancelable(false).show();
   }

   /**
    * Decides the next step from preferences. With login true and username, keyword and deviceID
    * all saved, it logs in again through the presenter. With login true, username and keyword
    * saved but no deviceID, it opens FormReqOTP. With login true and username saved but no
    * keyword, it opens LoginActivity. If login is false or username is null, it opens
    * SliderActivity.
    */
   private final void navigateNext() {
      PrefsHelper prefs = PrefsHelper.INSTANCE;
      boolean loggedIn = prefs.getBoolean("login");
      Intent intent;
      if (loggedIn) {
         if (prefs.getString("username") != null) {
            if (prefs.getString("keyword") != null) {
               if (prefs.getString("deviceID") != null) {
                  LoginPresenter presenter = this.getLoginPresenter();
                  String username = prefs.getString("username");
                  String keyword = prefs.getString("keyword");
                  String deviceId = prefs.getString("deviceID");
                  // The early return skips finish, so the splash stays until onLoginSuccess or
                  // onLoginFailed handles the result.
                  presenter.login(username, keyword, deviceId);
                  return;
               }

               intent = new Intent(this, FormReqOTP.class);
            } else {
               intent = new Intent(this, LoginActivity.class);
            }

            this.startActivity(intent);
         } else {
            Log.d("Splash Activity", "NIM -> " + prefs.getString("req_otp_form"));
            intent = new Intent(this, SliderActivity.class);
            this.startActivity(intent);
         }
      } else {
         Log.d("Splash Activity", "NIM -> " + prefs.getString("req_otp_form"));
         intent = new Intent(this, SliderActivity.class);
         this.startActivity(intent);
      }

      // Finishing after each started screen keeps the splash out of the back stack.
      this.finish();
   }

   /**
    * Runs on the handler's thread once the delay ends; splashPresenter is already set because
    * onCreate assigns it before posting.
    */
   private static final void runSplashPresenter(SplashActivity this$0) {
      this$0.getSplashPresenter().checkVersion();
   }

   /**
    * Starting a fresh SplashActivity and finishing this one reruns the whole sequence: delay,
    * version check and login.
    */
   private static final void restartAfterLoginFailure(SplashActivity this$0, DialogInterface dialog, int which) {
      this$0.startActivity(new Intent(this$0, SplashActivity.class));
      this$0.finish();
   }

   private static final void exitAfterLoginFailure(SplashActivity this$0, DialogInterface dialog, int which) {
      this$0.finish();
   }

   /**
    * Same restart as after a failed login, so the version check is tried again from the start.
    */
   private static final void reloadAfterUnreachable(SplashActivity this$0, DialogInterface dialog, int which) {
      this$0.startActivity(new Intent(this$0, SplashActivity.class));
      this$0.finish();
   }

   /**
    * Skips the version check and any re-login and goes straight to the intro slider.
    */
   private static final void continueAfterUnreachable(SplashActivity this$0, DialogInterface dialog, int which) {
      this$0.startActivity(new Intent(this$0, SliderActivity.class));
      this$0.finish();
   }

   private static final void exitAfterUnreachable(SplashActivity this$0, DialogInterface dialog, int which) {
      this$0.finish();
   }

   /**
    * Opens the app's Google Play listing with an ACTION_VIEW intent, then finishes so the app
    * closes behind the store page.
    */
   private static final void openPlayStoreUpdate(SplashActivity this$0, DialogInterface dialog, int which) {
      this$0.startActivity(new Intent("android.intent.action.VIEW",
            Uri.parse("https://play.google.com/store/apps/details?id=com.ic.projectabsensi")));
      this$0.finish();
   }

   private static final void exitAfterUpdateDeclined(SplashActivity this$0, DialogInterface dialog, int which) {
      this$0.finish();
   }
}
