/*
 * Drives the one-time-password flow. loadBrokerInfo looks up the message broker and lets
 * BrokerCallback store its host name and status. requestOtp asks for a code for a student number,
 * with a ttl and a virtual host. verifyOtp submits the code with a device id to register the
 * device. Request and verify results go to separate pairs of OtpView methods, so the view can tell
 * the two steps apart. None of these calls reads stored tokens, and each is an independent
 * asynchronous Retrofit call.
 */
package app.presenter;

import retrofit2.Response;

import retrofit2.Call;

import retrofit2.Callback;

import android.util.Log;

import com.ic.projectabsensi.model.ResultResponse;
import app.api.APIMhs;
import app.api.ApiService;
import kotlin.jvm.internal.Intrinsics;

public final class OtpPresenter {
    private final ApiService baseApi;
    private final  OtpView view;

    public OtpPresenter( ApiService baseURLMhs,  OtpView view) {
        Intrinsics.checkNotNullParameter(baseURLMhs, "baseURLMhs");
        Intrinsics.checkNotNullParameter(view, "view");
        this.baseApi = baseURLMhs;
        this.view = view;
    }

    /**
     * Nothing is reported to the view; the result only reaches PrefsHelper through BrokerCallback.
     * Because enqueue returns at once, the stored values are not yet updated when this method
     * returns.
     */
    public final void loadBrokerInfo() {
        ApiService service = baseApi;
        APIMhs endpoints = service.getApi();
        endpoints.getMessageBroker().enqueue(new BrokerCallback());
    }

    public final OtpView getView() {
        return view;
    }

    public final void verifyOtp( String npm,  String otp,  String device_id) {
        Intrinsics.checkNotNullParameter(npm, "npm");
        Intrinsics.checkNotNullParameter(otp, "otp");
        Intrinsics.checkNotNullParameter(device_id, "device_id");
        // The outcome of this call goes only to showVerifyResult or showVerifyError, never to the
        // request-step methods.
        baseApi.getApi().registerDevice(npm, otp, device_id).enqueue(new Callback<ResultResponse>() {
            public void onFailure( Call<ResultResponse> resultResponseCall,  Throwable t) {
                Intrinsics.checkNotNullParameter(resultResponseCall, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                OtpView otpView = getView();
                otpView.showVerifyError(String.valueOf(t));
            }

            public void onResponse( Call<ResultResponse> call,  Response<ResultResponse> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                if (response.isSuccessful()) {
                    if (response.code() == 200) {
                        OtpView otpView = getView();
                        Object body = response.body();
                        Intrinsics.checkNotNull(body);
                        otpView.showVerifyResult((ResultResponse) body);
                        // Returning here stops the error report below from also running after a
                        // 200.
                        return;
                    }
                    OtpView otpView = getView();
                    // The error text is the reason phrase followed directly by the code with no
                    // separator, for example "Not Found404".
                    StringBuilder message = new StringBuilder().append(response.message()).append(response.code());
                    otpView.showVerifyError(message.toString());
                } else {
                    OtpView otpView = getView();
                    StringBuilder message = new StringBuilder().append(response.message()).append(response.code());
                    otpView.showVerifyError(message.toString());
                }
            }
        });
    }

    public final void requestOtp( String npm,  String ttl,  String virtualHost) {
        Intrinsics.checkNotNullParameter(npm, "npm");
        Intrinsics.checkNotNullParameter(ttl, "ttl");
        Intrinsics.checkNotNullParameter(virtualHost, "virtualHost");
        ApiService baseApi =  this.baseApi;
        APIMhs endpoints = baseApi.getApi();
        // This value is passed as the content type. This call does not use the Headers.keys values
        // that the other presenters send.
        String content_type = "application/x-www-form-urlencoded";
                endpoints.requestOtp(content_type, npm, ttl, virtualHost).enqueue(new Callback<ResultResponse>() {
            public void onResponse(Call<ResultResponse> call, Response<ResultResponse> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // Any response other than a successful 200 falls through to showRequestError with
                // only the status code, for example "500".
                if (response.isSuccessful()) {
                    if (response.code() == 200) {
                        OtpView otpView = getView();
                        Object body = response.body();
                        Intrinsics.checkNotNull(body);
                        otpView.showRequestResult((ResultResponse) body);
                        return;
                    }
                }

                OtpView otpView = getView();
                String code = String.valueOf(response.code());
                otpView.showRequestError(code);
            }

            public void onFailure(Call<ResultResponse> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                // Failures are both logged and reported, using the throwable's toString.
                Log.d("on Failure OTP", "error -> " + t);
                OtpView otpView = getView();
                String message = String.valueOf(t);
                otpView.showRequestError(message);
            }
        });
    }
}
