/*
 * Shows the OTP stored in preferences, lets the user confirm it, and completes device
 * registration. onCreate reads the ttl extra, sets up the action bar, dialog and presenter, and
 * after three seconds on the main handler starts a five-minute countdown. That delayed step also
 * swaps the progress bar for a success icon, enables btnLanjut and fills otpView from the otp
 * preference. Tapping btnLanjut sends the username, the entered code and android_id to verifyOtp;
 * on success, ttl, a login flag and the device id are saved and LoginActivity opens. When the
 * countdown ends, its label becomes a resend link that calls requestOtp.
 */
package com.ic.projectabsensi.ui.activity;

import app.ui.binding.InputOtpBinding;

import kotlin.text.StringsKt;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.ic.projectabsensi.R;
import com.ic.projectabsensi.model.ResultResponse;
import com.ic.projectabsensi.service.OtpService;

import app.api.ApiService;

import app.common.PrefsHelper;

import app.presenter.OtpPresenter;
import app.presenter.OtpView;

import app.auth.OtpHelper;


import java.util.LinkedHashMap;
import java.util.Map;

public final class InputOTPActivity extends AppCompatActivity implements OtpView {
    public OtpPresenter presenter;
    public ProgressDialog progressDialog;
    /**
     * Set in onCreate before anything reads it; the delayed start and the btnLanjut listener both
     * depend on it.
     */
    private InputOtpBinding binding;
    /**
     * Taken from the intent's ttl extra, or empty if that is absent, and saved to preferences only
     * after a successful verification.
     */
    private String ttl = "";
    /**
     * Null until the delayed start runs, so onDestroy checks for that before cancelling.
     */
    private CountDownTimer countdown;
    /**
     * Bound to the main looper so the delayed start touches views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final void startCountdown() {
        // Runs 300000 ms and ticks every 1000 ms, so the label counts down from about five
        // minutes.
        CountDownTimer timer = new CountDownTimer(300000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, split into minutes and seconds and padded to two digits. For
                // example, 299500 ms gives 299 s, shown as 04 : 59.
                long seconds = millisUntilFinished / (long)1000;
                ((TextView)InputOTPActivity.this._$_findCachedViewById(R.id.tvCountDownTimer)).setOnClickListener(view -> {
                    // Taps are ignored until the countdown ends
                });
                ((TextView)InputOTPActivity.this._$_findCachedViewById(R.id.tvCountDownTimer)).setTextColor(Color.LTGRAY);
                String minutes = StringsKt.padStart(String.valueOf(seconds / 60), 2, '0');
                String remainingSeconds = StringsKt.padStart(String.valueOf(seconds % 60), 2, '0');
                String remaining = "" + minutes + " : " + remainingSeconds + ' ';
                TextView countdownView = (TextView)InputOTPActivity.this._$_findCachedViewById(R.id.tvCountDownTimer);
                StringBuilder sb = (new StringBuilder()).append(InputOTPActivity.this.getString(R.string.sisa_waktu));
                countdownView.setText(sb.append(": ").append(remaining).toString());
            }

            @Override
            public void onFinish() {
                TextView countdownView = (TextView)InputOTPActivity.this._$_findCachedViewById(R.id.tvCountDownTimer);
                countdownView.setText(InputOTPActivity.this.getString(R.string.kirim_ulang_OTP));
                ((TextView)InputOTPActivity.this._$_findCachedViewById(R.id.tvCountDownTimer)).setTextColor(ContextCompat.getColor(InputOTPActivity.this.getApplicationContext(), R.color.colorPrimary));
                // From here on, a tap on the label resends the OTP.
                countdownView = (TextView)InputOTPActivity.this._$_findCachedViewById(R.id.tvCountDownTimer);
                final InputOTPActivity activity = InputOTPActivity.this;
                countdownView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        InputOTPActivity.startCountdown$lambda(activity, it);
                    }
                });
            }
        };
        timer.start();
        this.countdown = timer;
    }

    /**
     * Resend uses the username and ttl from the starting intent, not the ttl field, and results
     * arrive in showRequestResult or showRequestError. The countdown is not restarted here.
     */
    private static final void startCountdown$lambda(InputOTPActivity this$0, View it) {
        OtpPresenter otpPresenter = this$0.getPresenter();
        String username = this$0.getIntent().getStringExtra("username");
        String birthDate = this$0.getIntent().getStringExtra("ttl");
        otpPresenter.requestOtp(username, birthDate, "request_otp");
        this$0.getProgressDialog().show();
    }

    private final void initProgressDialog() {
        this.setProgressDialog(new ProgressDialog(this));
        this.getProgressDialog().setTitle(this.getString(R.string.app_name));
        // The same dialog is also shown while a resend is in flight, not only during verification.
        this.getProgressDialog().setMessage(this.getString(R.string.sedang_memverifikasi_kode_OTP));
        this.getProgressDialog().setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.getProgressDialog().setCancelable(false);
    }

    private final void setupPresenter() {
        this.setPresenter(new OtpPresenter(new ApiService(), this));
    }

    private static final void setupPresenter$lambda(InputOTPActivity this$0, View it) {
        this$0.getProgressDialog().show();
        // android_id is read on each tap and kept in deviceId, so showVerifyResult stores the same
        // value that was sent.
        String androidId = Settings.Secure.getString(this$0.getApplicationContext().getContentResolver(), "android_id");
        this$0.deviceId = androidId;
        OtpPresenter otpPresenter = this$0.getPresenter();
        String username = this$0.getIntent().getStringExtra("username");
        InputOtpBinding binding = this$0.binding;

        otpPresenter.verifyOtp(username, String.valueOf(binding.otpView.getText()), this$0.deviceId);
    }

    @Override
    public void showRequestError(String code) {
        this.getProgressDialog().dismiss();
        // Shown for any failed resend; the code argument is not inspected.
        Toast.makeText(this.getApplicationContext(), this.getString(R.string.kode_otp_tidak_terkirim), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showRequestResult(ResultResponse body) {
        this.getProgressDialog().dismiss();
        Toast.makeText(this.getApplicationContext(), this.getString(R.string.kode_otp_berhasil_terkirim), Toast.LENGTH_LONG).show();
    }

    public final OtpPresenter getPresenter() {
        return this.presenter;
    }

    public final ProgressDialog getProgressDialog() {
        return this.progressDialog;
    }

    public final void setPresenter(OtpPresenter presenter) {
        this.presenter = presenter;
    }

    public final void setProgressDialog(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    /**
     * Empty until btnLanjut is tapped.
     */
    private String deviceId = "";

    public OtpHelper helper;

    public Map<Integer, View> _$_findViewCache;

    public final void setHelper(OtpHelper helper) {
        this.helper = helper;
    }

    public InputOTPActivity() {
        this._$_findViewCache = new LinkedHashMap();
    }

    // Looks up a view by id and caches it for later calls
    public View _$_findCachedViewById(int viewId) {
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
    public void showVerifyResult(ResultResponse body) {
        this.getProgressDialog().dismiss();
        // ttl, the login flag and the device id are written before LoginActivity starts. This
        // activity then finishes, so back does not return here.
        PrefsHelper.INSTANCE.putString("ttl", this.ttl);
        PrefsHelper.INSTANCE.putBoolean("login", true);
        PrefsHelper.INSTANCE.putString("deviceID", this.deviceId);
        Toast.makeText(this.getApplicationContext(), this.getString(R.string.selamat_datang), Toast.LENGTH_SHORT).show();
        Intent i = new Intent(this, LoginActivity.class);
        this.startActivity(i);
        this.finish();
    }

    @Override
    public void showVerifyError(String s) {
        this.getProgressDialog().dismiss();
        Toast.makeText(this.getApplicationContext(), this.getString(R.string.registrasi_gagal_silahkan_periksa_internet), Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are reached through the binding, except the countdown label, which goes through
        // the view cache.
        InputOtpBinding inflated = InputOtpBinding.inflate(this.getLayoutInflater());
        this.binding = inflated;

        this.setContentView(inflated.getRoot());
        Context appContext = this.getApplicationContext();
        this.setHelper(new OtpHelper(appContext, new ApiService()));
        String ttlExtra = this.getIntent().getStringExtra("ttl");
        if (ttlExtra == null) {
            ttlExtra = "";
        }

        this.ttl = ttlExtra;
        // Each action bar call rechecks for null because the activity may have no support action
        // bar.
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(this.getString(R.string.form_verfikasi_otp));
        }

        actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }

        actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(false);
        }

        this.initProgressDialog();
        this.setupPresenter();

        // The progress bar stays visible until the delayed runnable runs three seconds later.
        this.binding.progressBar.setVisibility(View.VISIBLE);
        this.handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                InputOTPActivity.onCreate$lambda(InputOTPActivity.this);
            }
        }, 3000L);

        this.binding.btnLanjut.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                InputOTPActivity.setupPresenter$lambda(InputOTPActivity.this, it);
            }
        });
    }

    private static final void onCreate$lambda(InputOTPActivity this$0) {
        this$0.startCountdown();
        InputOtpBinding binding = this$0.binding;

        binding.progressBar.setVisibility(View.GONE);

        binding.ivSuccess.setVisibility(View.VISIBLE);

        binding.tvInputOtp.setText(this$0.getString(R.string.berikut_adalah_kode_otp_yang_sudah_dikirimkan_silahkan_klik_tombol_lanjut_untuk_melakukan_verifikasi));

        binding.btnLanjut.setEnabled(true);
        // Only a non-null stored OTP fills the field; otherwise the user types it. The key is
        // removed in onDestroy.
        String otp = PrefsHelper.INSTANCE.getString("otp");
        if (otp != null) {
            Log.d("OTP_MESSAGE", "Get message from service");

            binding.otpView.setText(otp);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown and the delayed start end with the screen.
        this.handler.removeCallbacksAndMessages(null);
        if (this.countdown != null) {
            this.countdown.cancel();
        }
        // Stopping OtpService and removing the stored otp means a later visit does not start with
        // the old code.
        this.stopService(new Intent(this, OtpService.class));
        PrefsHelper.INSTANCE.remove("otp");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item returns true, so all selections are treated as handled, and only home
        // finishes the screen.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }

        return true;
    }
}
