/*
 * Robolectric tests of the profile tab in MainActivity: each test logs in the NPM constant, builds
 * MainActivity, selects the profile item of the bottom navigation, then drives views and dialogs
 * and checks the text shown, the Room profile cache, PrefsHelper keys and the activity started
 * next. Expected values come from the api record served for the NPM, and tests change that record
 * or stop the server to force other outcomes. openProfile waits for the dashboard to cache the
 * profile first, while the no-cache test calls startMain and openTab directly so the tab must
 * fetch the bio itself.
 */
package com.ic.projectabsensi.profile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ic.projectabsensi.AppTest;
import com.ic.projectabsensi.R;
import com.ic.projectabsensi.room.ProfileDatabase;
import com.ic.projectabsensi.ui.activity.ImagePreviewActivity;
import com.ic.projectabsensi.ui.activity.LoginActivity;
import com.ic.projectabsensi.ui.activity.MainActivity;
import com.ic.projectabsensi.ui.activity.SettingActivity;
import com.ic.projectabsensi.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import app.common.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTest {
    /**
     * Used as the login, as the key into api.student and as the text the QR code must decode to.
     */
    private static final String NPM = "21.11.4001";
    private MainActivity activity;
    /**
     * Set by openTab through findFragmentByTag; text, confirmPassword and confirmRow all
     * dereference it, so openTab must run before any of them.
     */
    private Fragment profile;

    /** Logs in, lets the dashboard cache the profile, then opens the Profile tab. */
    private void openProfile() {
        startMain();
        // Polls until the dashboard has written the profile row; opening the tab earlier could
        // show an empty cache and make the text asserts fail.
        waitFor(() -> !ProfileDatabase.Companion.getInstance(context()).getProfileDao().getAll().isEmpty());
        openTab();
    }

    private void startMain() {
        loggedIn(NPM);
        // Clears the row any earlier test left, so the wait in openProfile only passes once this
        // activity has written it, and the no-cache test really starts empty.
        ProfileDatabase.Companion.getInstance(context()).getProfileDao().deleteAll();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void openTab() {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.nav_profile);
        // Idling commits the fragment transaction started by the selection; without it
        // findFragmentByTag returns null.
        ShadowLooper.idleMainLooper();
        profile = activity.getSupportFragmentManager().findFragmentByTag("Profile");
    }

    private TextView text(int id) {
        return profile.requireView().findViewById(id);
    }

    /** Taps the e-mail password row and confirms the typed password in dialog_show_password. */
    private Dialog confirmPassword(String password) {
        profile.requireView().findViewById(R.id.layoutPasswordProfil).performClick();
        // The click runs its listener synchronously, so the latest dialog is the one it just
        // opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etPassword)).setText(password);
        dialog.findViewById(R.id.btnConfirmPassword).performClick();
        // Runs posted work such as the toast and the dismiss before the caller asserts on them.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    /** Taps a row of the profile and accepts its question. */
    private void confirmRow(int id) {
        profile.requireView().findViewById(id).performClick();
        // The positive button is the accept answer; the row must open a platform
        // android.app.AlertDialog for the shadow lookup to find it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsTheCachedProfileAndAQrCodeOfTheNpm() throws Exception {
        openProfile();
        JsonObject student = api.student(NPM);
        assertEquals(NPM, text(R.id.tvNPMProfile).getText().toString());
        assertEquals(student.get("nama").getAsString(), text(R.id.tvNamaMhsProfile).getText().toString());
        assertEquals(student.get("email").getAsString(), text(R.id.tvEmailProfile).getText().toString());
        assertEquals(student.get("angkatan").getAsString(), text(R.id.tvTahunAngkatanProfile).getText().toString());

        // The cast requires the fragment to set the QR image as a BitmapDrawable.
        Bitmap qr = ((BitmapDrawable) ((ImageView) profile.requireView().findViewById(R.id.iv_qr_code_nim)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // Copies the ARGB pixels row by row with a stride of the width, so a 200 by 200 bitmap
        // gives 40000 ints.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // RGBLuminanceSource turns the ARGB ints into luminance and HybridBinarizer thresholds
        // them to black and white, which QRCodeReader needs to decode.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals(NPM, new QRCodeReader().decode(image).getText());
    }

    @Test
    public void withNothingCachedTheProfileLoadsTheBioAndSwipeReloadsIt() throws Exception {
        startMain();
        openTab();
        // The bio arrives asynchronously from the server, so the NPM only appears after the fetch
        // completes.
        waitFor(() -> NPM.equals(text(R.id.tvNPMProfile).getText().toString()));

        // Changing the served record after the first load means the later wait only passes if the
        // refresh fetched again rather than re-reading the cache.
        api.student(NPM).addProperty("nama", "Budi Santoso Putra");
        SwipeRefreshLayout swipe = profile.requireView().findViewById(R.id.contentProfile);
        // The refresh listener is read from the private mListener field by reflection and called
        // directly instead of simulating a swipe gesture; a rename of that field in the library
        // breaks this.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> "Budi Santoso Putra".equals(text(R.id.tvNamaMhsProfile).getText().toString()));
        // The refresh must also store the new name in the Room cache, not only show it.
        assertEquals("Budi Santoso Putra", ProfileDatabase.Companion.getInstance(context()).getProfileDao().getName());
    }

    @Test
    public void theEmailPasswordIsRevealedOnlyWithTheLoginPassword() {
        openProfile();
        TextView password = text(R.id.tvPasswordEmail);
        // A wrong password keeps the mask, leaves the dialog open and shows the password_salah
        // toast.
        Dialog dialog = confirmPassword("salah123");
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.password_salah), ShadowToast.getTextOfLatestToast());

        // The login password from the record removes the transformation, closes the dialog and
        // shows the pass_email value in plain text.
        dialog = confirmPassword(api.student(NPM).get("password").getAsString());
        assertNull(password.getTransformationMethod());
        assertFalse(dialog.isShowing());
        assertEquals(api.student(NPM).get("pass_email").getAsString(), password.getText().toString());
    }

    @Test
    public void releasingTheDeviceUnbindsItAndGoesToSplash() {
        openProfile();
        confirmRow(R.id.layout_remove_device);
        // Waits on the server side until the device_id property has been removed from the record.
        waitFor(() -> !api.student(NPM).has("device_id"));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // After release both the deviceID and login keys are cleared.
        assertNull(PrefsHelper.INSTANCE.getString("deviceID"));
        assertFalse(PrefsHelper.INSTANCE.getBoolean("login"));
    }

    @Test
    public void aReleaseTheServerRefusesKeepsTheLoginAndSaysSo() {
        openProfile();
        // A deviceID the server does not hold for this student makes it refuse the release, so the
        // login flag and the record's device_id must both survive.
        PrefsHelper.INSTANCE.putString("deviceID", "another-device");
        confirmRow(R.id.layout_remove_device);
        toast(activity.getString(R.string.gagal_melepas_perangkat));
        assertTrue(PrefsHelper.INSTANCE.getBoolean("login"));
        assertTrue(api.student(NPM).has("device_id"));
    }

    @Test
    public void aReleaseWithoutTheServerKeepsTheLoginAndSaysSo() {
        openProfile();
        // With the server stopped the release request fails asynchronously, hence the wait on the
        // toast; no activity may be started.
        api.stop();
        confirmRow(R.id.layout_remove_device);
        waitFor(() -> activity.getString(R.string.gagal_melepas_perangkat).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(PrefsHelper.INSTANCE.getBoolean("login"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void logoutGoesToLoginAndForgetsThePassword() {
        openProfile();
        confirmRow(R.id.layout_logout);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Logout starts LoginActivity and clears the stored login password under "keyword"
        // together with the login flag.
        assertNull(PrefsHelper.INSTANCE.getString("keyword"));
        assertFalse(PrefsHelper.INSTANCE.getBoolean("login"));
    }

    @Test
    public void theMenuOpensSettingsAndThePhotoOpensItsPreview() {
        openProfile();
        shadowOf(activity).clickMenuItem(R.id.item_setting);
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        profile.requireView().findViewById(R.id.imgProfileBig).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview receives the cached npm image value as its image_uri extra.
        assertEquals(ProfileDatabase.Companion.getInstance(context()).getProfileDao().getNpmImg(), preview.getStringExtra("image_uri"));
        // Building the preview from the captured intent passes its extras to the new activity.
        ImagePreviewActivity shown = Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup().get();
        assertEquals(api.student(NPM).get("nama").getAsString(), ((TextView) shown.findViewById(R.id.tvName)).getText().toString());
        // Equality means the decor view carries exactly the light status bar flag and no other UI
        // flag.
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, shown.getWindow().getDecorView().getSystemUiVisibility());
    }
}
