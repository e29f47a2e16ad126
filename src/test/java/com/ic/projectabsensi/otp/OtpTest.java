/*
 * Tests the OTP device-registration flow end to end. The request form first loads broker settings
 * into preferences, then checks the NIM and birth date against the stub API, which creates an OTP
 * for the student. The form then starts OtpService. The test has to run that service itself with
 * buildService, because Robolectric only records started services. The service puts the OTP into
 * preferences and opens the OTP screen. That screen fills the code after a delay, runs a resend
 * countdown and registers the device id, after which login succeeds. Other tests cover bad input,
 * a wrong OTP, the resend, teardown of the delayed work, and an unreachable broker.
 */
package com.ic.projectabsensi.otp;

import android.content.Intent;
import android.provider.Settings;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.chaos.view.PinView;
import com.ic.projectabsensi.AppTest;
import com.ic.projectabsensi.R;
import com.ic.projectabsensi.service.OtpService;
import com.ic.projectabsensi.ui.activity.FormReqOTP;
import com.ic.projectabsensi.ui.activity.InputOTPActivity;
import com.ic.projectabsensi.ui.activity.LoginActivity;
import com.ic.projectabsensi.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.common.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Device registration by OTP, with the OTP sent through the real broker (stubs/broker/rabbitmq.sh). */
public class OtpTest extends AppTest {
    /**
     * NIM of the student whose registration, OTP and login the tests exercise. The last test in
     * the happy path logs in with the "rahasia02" password.
     */
    private static final String NPM = "21.11.4002";
    private final PrefsHelper prefs = PrefsHelper.INSTANCE;

    /** Opens the form (it loads the broker info), fills the NIM, picks a birth date and submits. */
    private FormReqOTP request(String npm, int year, int month, int day) {
        FormReqOTP form = Robolectric.buildActivity(FormReqOTP.class).setup().get();
        // Filling and submitting before the broker host is stored would race the form's own
        // loading, so the helper waits for "hostname_otp".
        waitFor(() -> prefs.getString("hostname_otp") != null);
        ((EditText) form.findViewById(R.id.etUsername)).setText(npm);
        // DatePicker months are zero-based, so (2003, 8, 30) is 30 September 2003, later stored as
        // "2003-09-30". A year of 0 or below leaves the picker untouched.
        if (year > 0) ((DatePicker) form.findViewById(R.id.datePicker)).updateDate(year, month, day);
        form.findViewById(R.id.btnSubmit).performClick();
        return form;
    }

    /**
     * Waits for the activity to start another one, then takes that intent and returns its target
     * class name.
     */
    private static String started(android.app.Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void otpComesThroughBrokerRegistersDeviceAndLogsIn() {
        Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ANDROID_ID, "device-siti");
        FormReqOTP form = request(NPM, 2003, 8, 30);
        // The "status" preference reads "on" right after a successful submit.
        assertEquals("on", prefs.getString("status"));
        waitFor(() -> shadowOf(form).peekNextStartedService() != null);
        Intent service = shadowOf(form).getNextStartedService();
        assertEquals(OtpService.class.getName(), service.getComponent().getClassName());
        assertEquals(NPM, prefs.getString("req_otp_form"));
        // The OTP the stub API generated for this student, kept to compare with what reaches the
        // device.
        String otp = api.student(NPM).get("otp").getAsString();

        // Robolectric records startService without running it, so the recorded intent is replayed
        // into a real service instance here.
        Robolectric.buildService(OtpService.class, service).create().startCommand(0, 1);
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(otp, prefs.getString("otp"));
        assertTrue(form.isFinishing());

        InputOTPActivity input = Robolectric.buildActivity(InputOTPActivity.class, next).setup().get();
        // The OTP screen fills the PIN view only after a delay, so three seconds of main-looper
        // time pass before the code is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(otp, ((PinView) input.findViewById(R.id.otp_view)).getText().toString());
        input.findViewById(R.id.btn_lanjut).performClick();
        assertEquals(LoginActivity.class.getName(), started(input));
        // Registration sends the device's ANDROID_ID, set above, to the API and also keeps it in
        // preferences, along with the birth date and the login flag.
        assertEquals("device-siti", api.student(NPM).get("device_id").getAsString());
        assertEquals("device-siti", prefs.getString("deviceID"));
        assertEquals("2003-09-30", prefs.getString("ttl"));
        assertTrue(prefs.getBoolean("login"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etUsername)).setText(NPM);
        ((EditText) login.findViewById(R.id.etPassword)).setText("rahasia02");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals(MainActivity.class.getName(), started(login));
    }

    @Test
    public void formRefusesEmptyNimWrongBirthDateAndTakesUnpaddedDay() {
        FormReqOTP form = request("", 2003, 8, 30);
        // An empty NIM is refused at once with the "required" toast.
        assertEquals(form.getString(R.string.npm_ttl_wajib), ShadowToast.getTextOfLatestToast());
        form = request(NPM, 0, 0, 0);   // no date picked: nothing is sent
        // Without a picked date no request is made, so the progress dialog never shows.
        assertFalse(form.getProgressDialog().isShowing());

        // One day off the stored birth date, so the API rejects it. No OTP is created and no
        // service is started.
        FormReqOTP wrong = request(NPM, 2003, 8, 29);
        waitFor(() -> !wrong.getProgressDialog().isShowing());
        assertEquals(form.getString(R.string.nim_atau_tanggal_lahir_salah), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(wrong).getNextStartedService());
        assertFalse(api.student(NPM).has("otp"));

        // 5 January is sent as "2001-01-5"
        FormReqOTP right = request("19.12.1003", 2001, 0, 5);
        waitFor(() -> shadowOf(right).peekNextStartedService() != null);
        assertTrue(api.student("19.12.1003").has("otp"));
    }

    @Test
    public void wrongOtpFailsAndResendAfterCountdownGivesNewOtp() {
        Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ANDROID_ID, "device-siti");
        // A known OTP is planted in the student record so that the "271828" entered below is sure
        // to be wrong.
        api.student(NPM).addProperty("otp", "314159");
        Intent intent = new Intent(context(), InputOTPActivity.class).putExtra("username", NPM).putExtra("ttl", "2003-09-30");
        InputOTPActivity input = Robolectric.buildActivity(InputOTPActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        TextView countdown = input.findViewById(R.id.tvCountDownTimer);
        // After four seconds the countdown shows four minutes and fifty-odd seconds. The assertion
        // message is the displayed text, so a failure shows what was on screen.
        assertTrue(countdown.getText().toString(), countdown.getText().toString().startsWith(input.getString(R.string.sisa_waktu) + ": 04 : 5"));

        ((PinView) input.findViewById(R.id.otp_view)).setText("271828");
        input.findViewById(R.id.btn_lanjut).performClick();
        waitFor(() -> !input.getProgressDialog().isShowing());
        // A rejected OTP gives the registration-failed toast. No device is stored and the screen
        // stays open.
        assertEquals(input.getString(R.string.registrasi_gagal_silahkan_periksa_internet), ShadowToast.getTextOfLatestToast());
        assertFalse(api.student(NPM).has("device_id"));
        assertNull(shadowOf(input).getNextStartedActivity());

        // Once the countdown has run out, its view switches to the resend label and becomes the
        // resend control.
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
        assertEquals(input.getString(R.string.kirim_ulang_OTP), countdown.getText().toString());
        countdown.performClick();
        waitFor(() -> !input.getProgressDialog().isShowing());
        assertEquals(input.getString(R.string.kode_otp_berhasil_terkirim), ShadowToast.getTextOfLatestToast());
        // A resend replaces the planted OTP in the student record.
        assertNotEquals("314159", api.student(NPM).get("otp").getAsString());
    }

    @Test
    public void leavingTheOtpScreenEndsItsDelayedStartAndItsCountdown() {
        Intent intent = new Intent(context(), InputOTPActivity.class).putExtra("username", NPM).putExtra("ttl", "2003-09-30");
        // Destroyed right after setup, before the delayed start can fire.
        ActivityController<InputOTPActivity> early = Robolectric.buildActivity(InputOTPActivity.class, intent).setup();
        early.pause().stop().destroy();
        ActivityController<InputOTPActivity> counting = Robolectric.buildActivity(InputOTPActivity.class, intent).setup();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        TextView countdown = counting.get().findViewById(R.id.tvCountDownTimer);
        String shown = countdown.getText().toString();
        // Destroyed while counting. Five more minutes of looper time must leave the text frozen,
        // so the timer was cancelled.
        counting.pause().stop().destroy();
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
        assertEquals(shown, countdown.getText().toString());
        // The early instance never began its countdown, because its text never took the
        // remaining-time prefix.
        assertFalse(((TextView) early.get().findViewById(R.id.tvCountDownTimer)).getText().toString().startsWith(early.get().getString(R.string.sisa_waktu)));
    }

    @Test
    public void theServiceStopsWhenTheBrokerCannotBeReached() throws InterruptedException {
        // The .invalid top-level domain never resolves, so the service's broker connection must
        // fail.
        prefs.putString("hostname_otp", "broker.invalid");
        prefs.putString("req_otp_form", NPM);
        OtpService service = Robolectric.buildService(OtpService.class).create().startCommand(0, 1).get();
        // The wall clock is polled for up to 30 seconds in 100 ms sleeps, giving the failed
        // connection time to end. The final assertion fails if the service has not stopped itself
        // by then.
        long end = System.currentTimeMillis() + 30000;
        while (!shadowOf(service).isStoppedBySelf() && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
