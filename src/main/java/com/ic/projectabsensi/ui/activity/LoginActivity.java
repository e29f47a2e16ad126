/*
 * Signs a user in, either automatically from saved preferences when the screen opens or from the
 * username and password fields when the login button is pressed, and passes the credentials plus a
 * stored "deviceID" value to LoginPresenter. The activity is also the presenter's LoginView.
 * onLoginSuccess saves the credentials and a login flag, opens MainActivity and closes this
 * screen, while onLoginFailed restores the button and shows a warning. Once a username has been
 * saved, only that same username is accepted. Warnings go through one shared AlertDialog.Builder,
 * which onCreate creates before anything can call showWarning.
 */
package com.ic.projectabsensi.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.ic.projectabsensi.R;

import app.net.callback.LoginView;

import app.api.ApiService;

import app.common.PrefsHelper;

import app.presenter.LoginPresenter;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;


@SuppressWarnings("deprecation")
public final class LoginActivity extends AppCompatActivity implements LoginView {
   /**
    * Set by autoLogin on every onCreate, whether or not a saved login exists, so the click handler
    * can rely on it.
    */
   public LoginPresenter loginPresenter;
   public AlertDialog.Builder alertDialog;
   /**
    * Views found by id are cached here so repeated lookups skip findViewById; see
    * _$_findCachedViewById.
    */
   public Map<Integer, View> viewCache;
   /**
    * Request code matched in onRequestPermissionsResult; results carrying any other code are
    * ignored.
    */
   private final int permissionRequestCode;

   public LoginActivity() {
      super();
      viewCache = new LinkedHashMap<>();
      permissionRequestCode = 1;
   }

   private static final void dismissDialog(DialogInterface dialog, int which) {
      dialog.dismiss();
   }

   /**
    * Creates the presenter unconditionally, then logs in without user input only when the login
    * flag is true and both a username and a password are saved under "username" and "keyword", the
    * keys onLoginSuccess writes. No progress bar is shown on this path. A missing "deviceID" value
    * makes checkNotNull throw.
    */
   private final void autoLogin() {
      setLoginPresenter(new LoginPresenter(this, this, new ApiService()));
      PrefsHelper prefs = PrefsHelper.INSTANCE;
      if (prefs.getBoolean("login") && prefs.getString("username") != null && prefs.getString("keyword") != null) {
         LoginPresenter presenter = getLoginPresenter();
         String username = prefs.getString("username");
         Intrinsics.checkNotNull(username);
         String keyword = prefs.getString("keyword");
         Intrinsics.checkNotNull(keyword);
         String deviceId = prefs.getString("deviceID");
         Intrinsics.checkNotNull(deviceId);
         presenter.login(username, keyword, deviceId);
      }
   }

   /**
    * Does nothing unless both fields are non-empty, checked before trimming, so a field holding
    * only spaces passes. With a saved username, the typed username must match it exactly and
    * untrimmed, or a warning is shown; otherwise the saved username and the trimmed password are
    * sent. With no saved username, both fields are trimmed and sent. Before sending, the button is
    * hidden and a progress bar shown; onLoginFailed reverses this.
    */
   private static final void onLoginClicked(LoginActivity this$0, View view) {
      int usernameId = R.id.etUsername;
      if (!TextUtils.isEmpty(((EditText) this$0._$_findCachedViewById(usernameId)).getText().toString())) {
         int passwordId = R.id.etPassword;
         EditText passwordText = (EditText) this$0._$_findCachedViewById(passwordId);
         Intrinsics.checkNotNull(passwordText);
         if (!TextUtils.isEmpty(passwordText.getText().toString())) {
            PrefsHelper prefs = PrefsHelper.INSTANCE;
            if (prefs.getString("username") != null) {
               String username = prefs.getString("username");
               Intrinsics.checkNotNull(username);
               String password = ((EditText) this$0._$_findCachedViewById(passwordId)).getText().toString().trim();
               if (!Intrinsics.areEqual(username, ((EditText) this$0._$_findCachedViewById(usernameId)).getText().toString())) {
                  String warning = this$0.getString(R.string.amikom_one_hanya_bisa_digunakan);
                  this$0.showWarning(warning);
               } else {
                  ((Button) this$0._$_findCachedViewById(R.id.btnLogin)).setVisibility(View.GONE);
                  ((ProgressBar) this$0._$_findCachedViewById(R.id.progressLogin)).setVisibility(View.VISIBLE);
                  LoginPresenter presenter = this$0.getLoginPresenter();
                  String deviceId = prefs.getString("deviceID");
                  Intrinsics.checkNotNull(deviceId);
                  presenter.login(username, password, deviceId);
               }
            } else if (prefs.getString("username") == null) {
               ((Button) this$0._$_findCachedViewById(R.id.btnLogin)).setVisibility(View.GONE);
               ((ProgressBar) this$0._$_findCachedViewById(R.id.progressLogin)).setVisibility(View.VISIBLE);

               // trim leading and trailing characters up to and including the space
               CharSequence usernameSequence = ((EditText) this$0._$_findCachedViewById(usernameId)).getText().toString();
               int usernameEnd = usernameSequence.length() - 1;
               int usernameStart = 0;
               boolean usernameStartFound = false;
               while (usernameStart <= usernameEnd) {
                  // A character counts as blank when its code is 32 or less, so tabs and newlines
                  // are dropped as well as spaces. The loop first moves usernameStart past leading
                  // blanks, then moves usernameEnd back past trailing ones; for "  abc " it stops
                  // with start 2 and end 4.
                  boolean isBlank = Intrinsics.compare(usernameSequence.charAt(!usernameStartFound ? usernameStart : usernameEnd), 32) <= 0;
                  if (!usernameStartFound) {
                     if (!isBlank) {
                        usernameStartFound = true;
                        continue;
                     }
                     usernameStart++;
                     continue;
                  }
                  if (!isBlank) {
                     break;
                  }
                  usernameEnd--;
               }
               // end + 1 because subSequence excludes its end index: the trace above gives
               // subSequence(2, 5), which is "abc". For an all-blank value, start finishes at end
               // + 1, so the result is an empty string.
               String username = usernameSequence.subSequence(usernameStart, usernameEnd + 1).toString();

               CharSequence passwordSequence = ((EditText) this$0._$_findCachedViewById(R.id.etPassword)).getText().toString();
               int passwordEnd = passwordSequence.length() - 1;
               int passwordStart = 0;
               boolean passwordStartFound = false;
               while (passwordStart <= passwordEnd) {
                  // Same trimming as for the username, applied to the password.
                  boolean isBlank = Intrinsics.compare(passwordSequence.charAt(!passwordStartFound ? passwordStart : passwordEnd), 32) <= 0;
                  if (!passwordStartFound) {
                     if (!isBlank) {
                        passwordStartFound = true;
                        continue;
                     }
                     passwordStart++;
                     continue;
                  }
                  if (!isBlank) {
                     break;
                  }
                  passwordEnd--;
               }
               String password = passwordSequence.subSequence(passwordStart, passwordEnd + 1).toString();

               LoginPresenter presenter = this$0.getLoginPresenter();
               String deviceId = PrefsHelper.INSTANCE.getString("deviceID");
               Intrinsics.checkNotNull(deviceId);
               presenter.login(username, password, deviceId);
            }
         }
      }
   }

   /**
    * Reuses the one builder, so each call overwrites the title, message and button left by the
    * previous call before show() builds and displays a new dialog. Because it is not cancelable,
    * the dialog closes only through its neutral button.
    */
   public final void showWarning(String peringatan) {
      getAlertDialog().setTitle(getString(R.string.peringatan));
      getAlertDialog().setMessage(peringatan);
      getAlertDialog().setNeutralButton(getString(R.string.mengerti), (dialog, which) -> dismissDialog(dialog, which));
      getAlertDialog().setCancelable(false);
      getAlertDialog().show();
   }

   /**
    * Throws UninitializedPropertyAccessException if setAlertDialog has not run yet; the null
    * return after it is never reached.
    */
   public final AlertDialog.Builder getAlertDialog() {
      AlertDialog.Builder alertDialog = this.alertDialog;
      if (alertDialog != null) {
         return alertDialog;
      }
      Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
      return null;
   }

   /**
    * Same pattern as getAlertDialog: throws until autoLogin has set the presenter.
    */
   public final LoginPresenter getLoginPresenter() {
      LoginPresenter presenter = loginPresenter;
      if (presenter != null) {
         return presenter;
      }
      Intrinsics.throwUninitializedPropertyAccessException("loginPresenter");
      return null;
   }

   public final void setAlertDialog(AlertDialog.Builder alertDialog) {
      this.alertDialog = alertDialog;
   }

   public final void setLoginPresenter(LoginPresenter presenter) {
      loginPresenter = presenter;
   }

   /**
    * Returns the cached view for id, or looks it up with findViewById and caches it when found. A
    * missing view is not cached, so it is searched for again on every call and null is returned.
    */
   public View _$_findCachedViewById(int id) {
      Map<Integer, View> viewCache = this.viewCache;
      View view = viewCache.get(id);
      if (view == null) {
         view = findViewById(id);
         if (view != null) {
            viewCache.put(id, view);
         } else {
            view = null;
         }
      }
      return view;
   }

   @Override
   public void onLoginSuccess(String username, String password) {
      PrefsHelper prefs = PrefsHelper.INSTANCE;
      prefs.putString("username", username);
      prefs.putString("keyword", password);
      Toast.makeText(getApplicationContext(), getString(R.string.login_berhasil), 0).show();
      prefs.putBoolean("login", true);
      startActivity(new Intent(this, MainActivity.class));
      finish();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      PrefsHelper prefs = PrefsHelper.INSTANCE;
      String language = prefs.getString("language");
      // The "language" preference picks the locale, "id" when unset; it is applied to the
      // resources before setContentView so the inflated layout and later getString calls use it.
      Locale locale = new Locale(language == null ? "id" : language);
      Configuration configuration = getBaseContext().getResources().getConfiguration();
      configuration.locale = locale;
      getBaseContext().getResources()
            .updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
      setContentView(R.layout.activity_login);
      int sdkInt = Build.VERSION.SDK_INT;
      if (sdkInt >= 21) {
         getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.putih));
      }
      if (sdkInt >= 23) {
         Window window = getWindow();
         Intrinsics.checkNotNull(window);
         window.getDecorView().setSystemUiVisibility(8192);
      }
      // the Android ID is read here but its value is not used
      Settings.Secure.getString(getApplicationContext().getContentResolver(), "android_id");
      // The builder has to exist before autoLogin, because a failed login reaches showWarning
      // through onLoginFailed, and getAlertDialog would otherwise throw.
      setAlertDialog(new AlertDialog.Builder(this));
      autoLogin();
      // With no saved "nama" value, the same warning used for a mismatched username is shown.
      if (prefs.getString("nama") == null) {
         String warning = getString(R.string.amikom_one_hanya_bisa_digunakan);
         showWarning(warning);
      }
      Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.login_animator);
      ((LinearLayout) _$_findCachedViewById(R.id.layoutLogin)).setAnimation(animation);
      // The click listener needs the presenter, which autoLogin above has already set.
      LoginActivity activity = this;
      ((Button) _$_findCachedViewById(R.id.btnLogin)).setOnClickListener(view -> onLoginClicked(activity, view));
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      if (requestCode == permissionRequestCode) {
         Toast toast;
         // Only a first result equal to 0, meaning granted, keeps the screen open with a short
         // toast; an empty or denied result closes the activity and shows a long toast.
         if (grantResults.length > 0 && grantResults[0] == 0) {
            toast = Toast.makeText(getApplicationContext(), getString(R.string.permission_diizinkan), 0);
         } else {
            finish();
            toast = Toast.makeText(getApplicationContext(),
                  getString(R.string.permission_tidak_diizinkan_muat_ulang), 1);
         }
         toast.show();
      }
   }

   @Override
   public void onLoginFailed() {
      ((Button) _$_findCachedViewById(R.id.btnLogin)).setVisibility(View.VISIBLE);
      ((ProgressBar) _$_findCachedViewById(R.id.progressLogin)).setVisibility(View.GONE);
      // By this point the button and progress bar above are back to their state before the login
      // attempt, so the user can try again.
      String message = getString(R.string.login_gagal);
      showWarning(message);
   }
}
