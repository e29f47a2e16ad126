package com.ic.projectabsensi.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import app.api.ApiService;
import app.auth.OtpHelper;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.Result;
import com.ic.projectabsensi.R;
import com.ic.projectabsensi.model.Data;

import app.net.callback.CodeCallback;
import app.ui.binding.ScanQrBinding;
import dmax.dialog.SpotsDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import me.dm7.barcodescanner.zxing.ZXingScannerView;
import app.presenter.ScanQrPresenter;
import app.common.PermissionUtils;
import app.common.PrefsHelper;
import app.common.ProgressBarUtils;

/**
 * Kelas utama untuk melakukan proses scanning QR code dan mendapatkan lokasi user,
 * status lokasi diberi tanda di dalam atau di luar area
 */
public final class ScanQRActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler, CodeCallback {
    // Companion digunakan untuk mengubah variabel static lokasi
    public static final Companion Companion = new Companion();
    /**
     * Shared by every instance and written only through Companion.setLocation; handleResult sends
     * whatever value is here at scan time, which is "" until a location fix arrives, then "-" or
     * an area label.
     */
    private static String location = "";

    private double latitude;
    private double longitude;
    private String locationName = "";
    private PermissionUtils permissionUtils;
    private LocationCallback locationCallback;
    private ProgressBarUtils progressBar;
    private ScanQrBinding binding;

    //objek presenter dapat diakses oleh seluruh kelas ScanQRActivity
    //ScanQrPresenter digunakan untuk memanggil class di package presenter
    public ScanQrPresenter presenter;
    public SpotsDialog spotsDialog;
    public ZXingScannerView scannerView;
    public OtpHelper relogin;

    public OtpHelper getRelogin() {
        return relogin;
    }

    public void setRelogin(OtpHelper relogin) {
        this.relogin = relogin;
    }

    public ScanQrPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(ScanQrPresenter presenter) {
        this.presenter = presenter;
    }

    public SpotsDialog getSpotsDialog() {
        return spotsDialog;
    }

    public void setSpotsDialog(SpotsDialog spotsDialog) {
        this.spotsDialog = spotsDialog;
    }

    public ZXingScannerView getScannerView() {
        return scannerView;
    }

    public void setScannerView(ZXingScannerView scannerView) {
        this.scannerView = scannerView;
    }

    /**
     * Fungsi onCreate digunakan untuk membangun (Build) activity
     * ketika activity pertama kali dijalankan
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Night mode is forced off before any view is inflated, so this screen always uses the
        // light theme whatever the settings screen chose.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        String language = PrefsHelper.INSTANCE.getString("language");
        // A missing "language" preference falls back to "id"; the locale must be applied before
        // setContentView or the layout inflates with the old strings.
        Locale locale = new Locale(language == null ? "id" : language);
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        //cek versi sdk android
        //jika sdk >= 21 akan mengubah warna statusbad android menjadi putih
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, com.ic.projectabsensi.R.color.white));
        }
        //cek versi sdk android
        //jika sdk >= 23 akan menambah window status yakni menampilkan statusbar berwarna putih
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window decor = getWindow();
            decor.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        //navigation bar dibuat transparan
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        );

        //variable actionBar (objek dari supportActionBar) digunakan sebagai variable representasi menu pada headerbar aplikasi
        //latar headerbar dibuat transparan
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(0));
        }

        //menampilkan layout scan QR
        binding = ScanQrBinding.inflate(getLayoutInflater());
        // The scanner view is created here but is not attached to the layout until restartScanner
        // runs, which happens only after a location result comes in.
        scannerView = new ZXingScannerView(this);
        //membyaca binding rootview
        setContentView(binding.getRoot());
        //membangun progresbar
        progressBar = new ProgressBarUtils(this);

        // Created even when the user is not logged in; onResume replaces it with a new instance
        // anyway.
        relogin = new OtpHelper(getApplicationContext(), new ApiService());

        //cek apakah user sudah login atau belum
        if (PrefsHelper.INSTANCE.getBoolean("login")) {
            presenter = new ScanQrPresenter(this, new ApiService());
            permissionUtils = new PermissionUtils(getApplicationContext(), this);
            // Runs before the location-enabled check, so the first update request can be made
            // while location services are still off.
            checkPermissionAndLocate();

            if (!permissionUtils.isLocationEnabled()) {
                permissionUtils.enableLocation();
            }
        } else {
            Toast.makeText(
                    getApplicationContext(), getString(R.string.silahkan_login),
                    Toast.LENGTH_SHORT
            ).show();
            startActivity(new Intent(this, SplashActivity.class));
            // For a user who is not logged in, presenter and permissionUtils stay null, yet
            // onResume still runs and uses permissionUtils through requestLocation.
            finish();
        }
    }

    //fungsi onResume digunakan ketika aktivitias sedang berjalan
    //yakni kondisi ketika aplikasi terbuka
    @Override
    protected void onResume() {
        super.onResume();
        //menambahkan fitur refresh token login
        relogin = new OtpHelper(getApplicationContext(), new ApiService());
        // The token is refreshed on every resume, not only on first creation, so coming back from
        // the background also renews the session.
        relogin.relogin();
        // Register ourselves as a handler for scan results.
        scannerView.setResultHandler(this);
        // Start camera on resume
        scannerView.startCamera();
        // Location is requested again on each resume so that the area label follows the user after
        // the app has been in the background.
        requestLocation();
    }

    //fungsi onPause digunakan ketika aktivitas sedang tertunda
    //yakni kondisi ketika aplikasi ditanggung sementara dan user dapat mengakses aplikasi lain
    @Override
    protected void onPause() {
        super.onPause();
        // The camera is released on every pause; onResume has to start it again, otherwise
        // scanning stays frozen.
        scannerView.stopCamera();
        // A fix still awaited is asked for again on resume.
        if (locationCallback != null) {
            LocationServices.getFusedLocationProviderClient(this).removeLocationUpdates(locationCallback);
        }
    }

    //Fungsi checkPermissionAndLocate digunakan untuk memeriksa apakah fitur lokasi telah diizinkan atau belum
    //Jika belum, maka progresbar tidak ditampilkan dan permission akan dicek
    //Jika sudah, maka progresbar akan ditampilkan dan menjalankan proses
    //untuk requet lokasi
    private void checkPermissionAndLocate() {
        if (!permissionUtils.checkPermissions()) {
            // Without permission there is nothing to wait for, so the spinner is hidden and the
            // system prompt is shown instead.
            progressBar.dismiss();
            permissionUtils.requestPermissions();
        } else {
            progressBar.show();
            requestLocation();
        }
    }

    //mengambil lokasi terakhir lalu menandai apakah user berada di dalam area
    private void requestLocation() {
        permissionUtils.requestLocationUpdates(locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                super.onLocationResult(result);
                LocationServices.getFusedLocationProviderClient(ScanQRActivity.this)
                        .removeLocationUpdates(this);
                if (result.getLocations().size() > 0) {
                    progressBar.dismiss();
                    restartScanner();
                    // The last entry in the batch is the newest fix, so it is the one used when
                    // several locations arrive together.
                    latitude = result.getLocations().get(result.getLocations().size() - 1).getLatitude();
                    longitude = result.getLocations().get(result.getLocations().size() - 1).getLongitude();
                    if (permissionUtils.isInsideArea(latitude, longitude)) {
                        Log.d("location", "Di dalam");
                        locationName = "Westbrook";
                    } else {
                        Log.d("location", "Di luar");
                        locationName = "Luar Westbrook";
                    }
                    // The label is stored in the static field, where handleResult reads it when
                    // the next code is scanned.
                    Companion.setLocation(locationName);
                    Log.d("location", locationName);
                } else {
                    progressBar.dismiss();
                    restartScanner();
                    // An empty batch stores "-" rather than leaving the old label in place, so no
                    // stale area can be submitted.
                    Companion.setLocation("-");
                }
            }
        });
    }

    //fungsi restartScanner digunakan untuk mereset ulang scanner QR
    private void restartScanner() {
        // Below API 23 no hint is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scannerView.startCamera();
            showSnackbar(getString(R.string.arahkan_kode_qr));
        } else {
            scannerView.startCamera();
        }
        // A new dialog is built each time, replacing the one that handleResult and hideLoading
        // dismiss.
        spotsDialog = new SpotsDialog(this, R.style.CustomProgressDialog);
        RelativeLayout scannerContainer = findViewById(R.id.scannerContainer);
        if (scannerContainer != null) {
            // Removing the view first keeps repeated restarts from adding the same view twice,
            // since a view that already has a parent cannot be added again.
            scannerContainer.removeView(scannerView);
        }
        scannerContainer.addView(scannerView);
    }

    //fungsi showSnackbar digunakan untuk menampilkan snackbar
    private void showSnackbar(String message) {
        CoordinatorLayout coordinatorQR = findViewById(R.id.coordinatorQR);
        // LENGTH_INDEFINITE keeps the hint visible until another snackbar replaces it.
        Snackbar snackbar = Snackbar.make(coordinatorQR, message, Snackbar.LENGTH_INDEFINITE);
        snackbar.setActionTextColor(Color.YELLOW);
        View snackbarView = snackbar.getView();
        TextView textView =
                (TextView) snackbarView.findViewById(com.ic.projectabsensi.R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        snackbarView.setBackgroundColor(
                getResources().getColor(com.ic.projectabsensi.R.color.transparent)
        );
        snackbar.show();
    }

    /**
     * Berpindah ke SplashPresensiActivity dengan membawa kode respons presensi
     */
    @Override
    public void navigateToPresensi(int id) {
        spotsDialog.dismiss();
        Locale locale = new Locale("in", "ID");
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE,dd-MM-yyyy, HH:mm:ss", locale);
        String currentDateandTime = sdf.format(Calendar.getInstance().getTime());
        Intent intent = new Intent(this, SplashPresensiActivity.class);
        // Only the presensi response code is passed on to the next screen.
        intent.putExtra("response", id);
        startActivity(intent);
        finish();
    }

    @Override
    public void handleResult(Result result) {
        // handleResult reads the static location right away, so this call refreshes the label only
        // for later scans; this scan sends the value already stored.
        requestLocation();
        spotsDialog.show();
        //menghentikan kamera
        scannerView.stopCamera();
        //data yang diperlukan sistem untuk presensi akan digabungkan lalu dikirim
        Data data = new Data(
                result.toString() + ";" + PrefsHelper.INSTANCE.getString("username"),
                location
        );
        Log.d("location", "Anda berada di: " + location);
        Log.d("ATTENDANCE CODE", "kode format scan qr : " + data);
        Log.d("ATTENDANCE CODE", "result : " + result.toString() + ";" + PrefsHelper.INSTANCE.getString("username"));
        // spotsDialog stays visible until navigateToPresensi or hideLoading dismisses it.
        presenter.submitQrData(data);
    }

    /**
     * Menghilangkan animasi loading
     */
    @Override
    public void hideLoading() {
        spotsDialog.dismiss();
    }

    /**
     * Only the setter is exposed, so code outside this class can write the stored location but
     * cannot read it back.
     */
    public static final class Companion {
        private Companion() {}

        public final void setLocation(String location) {
            ScanQRActivity.location = location;
        }
    }
}
