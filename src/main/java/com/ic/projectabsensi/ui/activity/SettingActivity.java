/*
 * Builds the settings screen by first applying the stored language to the base resources, then
 * inflating the layout and syncing its controls with saved preferences. PrefsHelper keys form the
 * shared state: "language" drives the locale and spinner, "notif_jadwal" and "news_notification"
 * drive the notification switch and the two services, "status" gates the news service, and
 * "dark_mode" drives the theme switch. Toggling notifications starts or stops the services at
 * once, while a theme change is only saved after the user confirms a dialog that relaunches the
 * app. Picking a different language saves it and recreates the activity so the new locale takes
 * effect.
 */
package com.ic.projectabsensi.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.ic.projectabsensi.R;
import com.ic.projectabsensi.room.ProfileDatabase;
import com.ic.projectabsensi.service.NewsService;
import com.ic.projectabsensi.service.NotifService;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.common.PrefsHelper;

public final class SettingActivity extends AppCompatActivity
        implements AdapterView.OnItemSelectedListener {
    private final String TAG = "SETTINGS";
    private ProfileDatabase profileDatabase;
    private String profileName;
    /**
     * Positions in this list are the spinner positions: 0 is Indonesia and 1 is English, and both
     * setupLanguageSpinner and onItemSelected depend on that order.
     */
    private final List<String> languages = Arrays.asList("Indonesia", "English");

    @Override
    @SuppressLint("BatteryLife")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing language preference falls back to "id"; this block must run before
        // setContentView so the layout's strings resolve in the chosen locale.
        String language = PrefsHelper.INSTANCE.getString("language");
        Locale locale = new Locale(language == null ? "id" : language);
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        setContentView(R.layout.activity_setting);

        profileDatabase = ProfileDatabase.Companion.getInstance(this);
        profileDatabase.getProfileDao().getName();
        profileName = profileDatabase.getProfileDao().getName();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(getString(R.string.pengaturan));
        }

        //switch dark theme
        final SwitchCompat switchDarkTheme = (SwitchCompat) findViewById(R.id.switchDarkTheme);

        //switch news notification
        final SwitchCompat switchNotification = (SwitchCompat) findViewById(R.id.switchNotification);

        //cek pada settings apakah notifikasi on atau off
        if (PrefsHelper.INSTANCE.getBoolean("notif_jadwal") || PrefsHelper.INSTANCE.getBoolean(
                "news_notification"
        )) {
            // Notifications count as on if either flag is true; NotifService always starts in that
            // case, but NewsService starts only when "status" is exactly "on", and a null status
            // just fails the equals check.
            switchNotification.setChecked(true);
            startService(new Intent(getBaseContext(), NotifService.class));
            Log.d(TAG, "status message broker : " + PrefsHelper.INSTANCE.getString("status"));
            if ("on".equals(PrefsHelper.INSTANCE.getString("status"))) {
                startService(new Intent(getBaseContext(), NewsService.class));
            }
        } else {
            // With both flags false, both services are stopped so the switch and the running
            // services agree.
            switchNotification.setChecked(false);
            stopService(new Intent(getBaseContext(), NotifService.class));
            stopService(new Intent(getBaseContext(), NewsService.class));
        }

        //change theme
        switchDarkTheme.setChecked(PrefsHelper.INSTANCE.getBoolean("dark_mode"));

        // These colours come from fixed colour resources, and the dark_mode value is not read when
        // choosing them.
        int backColor = ContextCompat.getColor(this, R.color.putih);
        int titleColor = ContextCompat.getColor(this, R.color.hitam);

        //get backcolor
        LinearLayout settingsLayout = findViewById(R.id.settingsLayout);
        TextView tvThemeTitle = findViewById(R.id.tvThemeTitle);
        TextView tvNotificationTitle = findViewById(R.id.tvNotificationTitle);
        settingsLayout.setBackgroundColor(backColor);
        tvThemeTitle.setTextColor(titleColor);
        tvNotificationTitle.setTextColor(titleColor);

        //event notification button on
        switchNotification.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Both notification flags are written together here, so after any toggle they hold the
            // same value and the check on create sees a consistent state.
            if (switchNotification.isChecked()) {
                PrefsHelper.INSTANCE.putBoolean("notif_jadwal", true);
                PrefsHelper.INSTANCE.putBoolean("news_notification", true);
                startService(new Intent(getBaseContext(), NotifService.class));
                Log.d(TAG, "status message broker : " + PrefsHelper.INSTANCE.getString("status"));
                if ("on".equals(PrefsHelper.INSTANCE.getString("status"))) {
                    Log.d(TAG, "status message broker : " + PrefsHelper.INSTANCE.getString("status"));
                    startService(new Intent(getBaseContext(), NewsService.class));
                }
            } else {
                PrefsHelper.INSTANCE.putBoolean("notif_jadwal", false);
                PrefsHelper.INSTANCE.putBoolean("news_notification", false);
                stopService(new Intent(getBaseContext(), NotifService.class));
                stopService(new Intent(getBaseContext(), NewsService.class));
            }
        });

        //restart to re apply the dark setting
        switchDarkTheme.setOnClickListener(v -> {
            // The click listener runs after the switch has already flipped, so isChecked is the
            // state the user is asking for, not the previous one.
            if (switchDarkTheme.isChecked()) {
                AlertDialog.Builder alert_dialog = new AlertDialog.Builder(this);
                alert_dialog.setTitle(getString(R.string.peringatan));
                alert_dialog.setMessage(getString(R.string.alert_ganti_tema_gelap));
                alert_dialog.setPositiveButton(
                        getString(R.string.muat_ulang), (dialog, which) -> {
                            PrefsHelper.INSTANCE.putBoolean("dark_mode", true);
                            finish();
                            // The app's launch intent is started with CLEAR_TOP and NEW_TASK so
                            // the app restarts from its entry screen and the saved dark_mode value
                            // is read fresh.
                            Intent i =
                                    getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        });
                alert_dialog.setNegativeButton(
                        getString(R.string.batal), (dialog, which) -> {
                            dialog.dismiss();
                            // Undoes the click: setChecked(true) followed by toggle() leaves the
                            // switch off, which was its state before the user tapped it.
                            switchDarkTheme.setChecked(true);
                            switchDarkTheme.toggle();
                        });
                AlertDialog alert = alert_dialog.create();
                alert.show();
            } else {
                AlertDialog.Builder alert_dialog = new AlertDialog.Builder(this);
                alert_dialog.setTitle(getString(R.string.peringatan));
                alert_dialog.setMessage(getString(R.string.alert_ganti_tema_cerah));
                alert_dialog.setPositiveButton(
                        getString(R.string.muat_ulang), (dialog, which) -> {
                            PrefsHelper.INSTANCE.putBoolean("dark_mode", false);
                            finish();
                            Intent i =
                                    getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        });
                alert_dialog.setNegativeButton(
                        getString(R.string.batal), (dialog, which) -> {
                            dialog.dismiss();
                            // Same undo for the other direction: setChecked(false) then toggle()
                            // leaves the switch on, restoring its earlier state.
                            switchDarkTheme.setChecked(false);
                            switchDarkTheme.toggle();
                        });
                AlertDialog alert = alert_dialog.create();
                alert.show();
            }
        });

        // Inisialisasi Spinner
        setupLanguageSpinner();
    }

    // Fungsi untuk mengatur Spinner bahasa
    private void setupLanguageSpinner() {

        // The initial selection maps the stored language to a position: null or any value starting
        // with "id" gives 0, a value starting with "en" gives 1, and anything else falls back to
        // 0, so "en" selects English.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, languages);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner spinnerLanguage = findViewById(R.id.spinnerLanguage);
        // Mengatur adapter ke Spinner
        spinnerLanguage.setAdapter(arrayAdapter);
        // Mengatur posisi awal Spinner sesuai bahasa yang sedang digunakan
        spinnerLanguage.setSelection(
                Objects.toString(PrefsHelper.INSTANCE.getString("language"), "id").startsWith("id")
                        ? 0 : Objects.toString(PrefsHelper.INSTANCE.getString("language"), "id").startsWith("en") ? 1 : 0
        );
        // Menangani perubahan pilihan bahasa
        spinnerLanguage.setOnItemSelectedListener(SettingActivity.this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Menyimpan preferensi bahasa sesuai dengan pilihan pengguna
        if (languages.get(position).equals("Indonesia")) {
            // True only when the stored language currently starts with "en", meaning the user is
            // moving from English to Indonesian; only then is the activity recreated.
            boolean indonesiaLocale = Objects.toString(PrefsHelper.INSTANCE.getString("language"), "id").startsWith("en");
            PrefsHelper.INSTANCE.putString("language", "id");
            // The spinner reports its initial selection once the listener is set, so recreating
            // only on a real change prevents a loop: after switching to "id" the rebuilt screen
            // selects position 0, this check is false, and no further recreate happens.
            if (indonesiaLocale) {
                recreate();
            }
        } else if (languages.get(position).equals("English")) {
            // Example: stored "id", user picks English at position 1, so this is true, "en" is
            // saved and the screen is recreated; on the new screen position 1 is selected, "en"
            // does not start with "id", and nothing more happens.
            boolean englishLocale = Objects.toString(PrefsHelper.INSTANCE.getString("language"), "id").startsWith("id");
            PrefsHelper.INSTANCE.putString("language", "en");
            if (englishLocale) {
                recreate();
            }
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Do nothing
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Closing the activity returns to the previous screen, and returning true tells the action
        // bar the up press was handled.
        finish();
        return true;
    }
}
