/*
 * Collects a username and a date, asks the OtpPresenter for an OTP, and moves to InputOTPActivity
 * once the code arrives. onCreate builds the progress dialog and presenter, starts the date picker
 * at today and wires the submit button. The picker listener fills selectedDate, and the button
 * sends the username and that date through requestOtp. When the presenter reports success through
 * showRequestResult, the username is saved, OtpService is started and a local broadcast receiver
 * waits for the OTP_RECEIVED action. That action's message passes ttl and username to the next
 * screen and closes this one, and onDestroy unregisters the receiver.
 */
package com.ic.projectabsensi.ui.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ic.projectabsensi.R;
import com.ic.projectabsensi.model.ResultResponse;
import com.ic.projectabsensi.service.OtpService;

import app.api.ApiService;

import app.common.PrefsHelper;

import app.presenter.OtpPresenter;
import app.presenter.OtpView;

import app.auth.OtpHelper;


import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FormReqOTP extends AppCompatActivity implements OtpView {
    /**
     * Created in setupPresenter with this activity as its OtpView, so request and verify outcomes
     * come back through the show* callbacks below.
     */
    public OtpPresenter presenter;
    public ProgressDialog progressDialog;
    /**
     * Set only by the date-change listener, as year-month-day. While it is still empty, submit
     * sends nothing, so a user who never moves the picker cannot request an OTP.
     */
    private String selectedDate = "";
    /**
     * Stays null until the first successful request, and onDestroy relies on that to decide
     * whether to unregister.
     */
    private BroadcastReceiver otpReceiver;
    /**
     * Not cancelable, so only code can close it: the error and verify callbacks, the abort branch
     * or the receiver once the OTP message arrives.
     */
    private void initProgressDialog() {
        setProgressDialog(new ProgressDialog(this));
        getProgressDialog().setTitle(getString(R.string.app_name));
        getProgressDialog().setMessage(getString(R.string.sedang_mengirim_kode_OTP));
        getProgressDialog().setProgressStyle(ProgressDialog.STYLE_SPINNER);
        getProgressDialog().setCancelable(false);
    }

    // Looks up a view by id and caches it for later calls
    public View _$_findCachedViewById(int viewId) {
        // Only found views are cached, so a missing id returns null and is looked up again on the
        // next call.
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
    public void showRequestResult(ResultResponse body) {
        // Written before OtpService starts, so the value is already in the preferences when the
        // service is launched.
        PrefsHelper.INSTANCE.putString("req_otp_form", ((EditText)this._$_findCachedViewById(R.id.etUsername)).getText().toString());
        this.startService(new Intent(this, OtpService.class));
        this.otpReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Logs only whether the action matched and, below, whether a message was present,
                // never the message text itself.
                Log.d("FORM REQ OTP", "is received " + ("com.ic.projectabsensi.OTP_RECEIVED".equals(intent != null ? intent.getAction() : null) ? "true" : "false"));
                if ("com.ic.projectabsensi.OTP_RECEIVED".equals(intent != null ? intent.getAction() : null)) {
                    String msg = intent.getStringExtra("otp_message");
                    Log.d("FORM REQ OTP", "msg received -> " + (msg != null));
                    // An OTP_RECEIVED intent without otp_message is ignored, and the dialog stays
                    // open.
                    if (msg != null) {
                        FormReqOTP.this.getProgressDialog().dismiss();
                        // The next screen gets the picked date as ttl and the current username
                        // text. This form then finishes, so back does not return to it.
                        Intent i = new Intent(FormReqOTP.this, InputOTPActivity.class);
                        i.putExtra("ttl", FormReqOTP.this.getSelectedDate());
                        i.putExtra("username", ((EditText)FormReqOTP.this._$_findCachedViewById(R.id.etUsername)).getText().toString());
                        FormReqOTP.this.startActivity(i);
                        FormReqOTP.this.finish();
                    }
                }

            }
        };
        StringBuilder sb = (new StringBuilder()).append("msg result data -> ");
        Log.d("FORM REQ OTP", sb.append(this.otpReceiver.getAbortBroadcast()).toString());

        // If the receiver reports an aborted broadcast, the dialog is closed and a retry message
        // is shown. Registration below happens in either case.
        if (this.otpReceiver.getAbortBroadcast()) {
            this.getProgressDialog().dismiss();
            Toast.makeText(this, this.getString(R.string.terjadi_kesalahan_silahkan_coba_lagi), Toast.LENGTH_SHORT).show();
        }

        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        // Registered through LocalBroadcastManager, so only broadcasts sent through the same
        // manager inside the app reach it, and only with this action.
        broadcastManager.registerReceiver(this.otpReceiver, new IntentFilter("com.ic.projectabsensi.OTP_RECEIVED"));
    }

    @Override
    public void showRequestError(String code) {
        this.getProgressDialog().dismiss();
        Log.d("otp code error", "msg -> " + code);
        Context appContext;
        int messageId;
        // Only the exact code 403 maps to nim_atau_tanggal_lahir_salah, and every other code shows
        // tidak_dapat_menjangkau.
        if (code.equals("403")) {
            appContext = this.getApplicationContext();
            messageId = R.string.nim_atau_tanggal_lahir_salah;
        } else {
            appContext = this.getApplicationContext();
            messageId = R.string.tidak_dapat_menjangkau;
        }
        Toast.makeText(appContext, this.getString(messageId), Toast.LENGTH_SHORT).show();
    }

    private static final void onSubmitClick$lambda(FormReqOTP this$0, View it) {
        // An empty username shows npm_ttl_wajib. A filled username with an empty date returns
        // silently, with no toast and no request.
        if (!((EditText)this$0._$_findCachedViewById(R.id.etUsername)).getText().toString().equals("")) {
            if (!this$0.selectedDate.equals("")) {
                this$0.getPresenter().requestOtp(((EditText)this$0._$_findCachedViewById(R.id.etUsername)).getText().toString(), this$0.selectedDate, "request_otp");
                this$0.getProgressDialog().show();
            }
        } else {
            Toast.makeText(this$0.getApplicationContext(), this$0.getString(R.string.npm_ttl_wajib), Toast.LENGTH_SHORT).show();
        }

    }

    // Stores the picked date as year-month-day with a two-digit month
    private static final void setupPresenter$lambda(FormReqOTP this$0, DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, so 1 is added, and values 0 to 8 get a leading zero. For
        // example, 2001, 2, 7 gives 2001-03-7 and 2001, 10, 15 gives 2001-11-15. The day is never
        // padded.
        this$0.selectedDate = "" + year + '-' + (monthOfYear < 9 ? "0" + (monthOfYear + 1) : monthOfYear + 1) + '-' + dayOfMonth;
    }

    public final OtpPresenter getPresenter() {
        return this.presenter;
    }

    public final ProgressDialog getProgressDialog() {
        return this.progressDialog;
    }

    public final String getSelectedDate() {
        return this.selectedDate;
    }

    public final void setupPresenter() {
        this.setPresenter(new OtpPresenter(new ApiService(), this));
        this.getPresenter().loadBrokerInfo();
    }

    public final void setPresenter(OtpPresenter presenter) {
        this.presenter = presenter;
    }

    public final void setProgressDialog(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    public OtpHelper helper;
    public Map<Integer, View> _$_findViewCache;

    public final void setHelper(OtpHelper helper) {
        this.helper = helper;
    }

    public FormReqOTP() {
        this._$_findViewCache = new LinkedHashMap();
    }

    @Override
    public void showVerifyResult(ResultResponse body) {
        // Only closes the dialog; nothing is stored or opened on this screen.
        this.getProgressDialog().dismiss();
    }

    @Override
    public void showVerifyError(String s) {
        this.getProgressDialog().dismiss();
        Toast.makeText(this.getApplicationContext(), this.getString(R.string.register_device_gagal), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_form_req_otp);
        Context appContext = this.getApplicationContext();
        this.setHelper(new OtpHelper(appContext, new ApiService()));
        // The dialog and presenter must exist before the submit button is wired, because its click
        // uses both.
        this.initProgressDialog();
        this.setupPresenter();
        // The picker starts at today's date, but selectedDate is not filled from these values.
        Calendar cal = Calendar.getInstance();
        int y = cal.get(Calendar.YEAR);
        int m = cal.get(Calendar.MONTH);
        int d = cal.get(Calendar.DAY_OF_MONTH);
        ((DatePicker)this._$_findCachedViewById(R.id.datePicker)).init(y, m, d, new DatePicker.OnDateChangedListener() {
            @Override
            public final void onDateChanged(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
                FormReqOTP.setupPresenter$lambda(FormReqOTP.this, picker, year, monthOfYear, dayOfMonth);
            }
        });
        ((Button)this._$_findCachedViewById(R.id.btnSubmit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                FormReqOTP.onSubmitClick$lambda(FormReqOTP.this, it);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        // The receiver only exists once an OTP has been requested
        if (this.otpReceiver != null) {
            broadcastManager.unregisterReceiver(this.otpReceiver);
        }
    }
}
