package app.presenter;

import android.util.Log;

import com.ic.projectabsensi.model.ResultResponse;
import app.api.ApiEndpoints;
import app.api.ApiService;
import kotlin.jvm.internal.Intrinsics;

/**
 * Presenter for OTP request and verification, plus the lookup of the broker host.
 */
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
     * The result is stored in preferences by BrokerCallback; nothing is reported to the view.
     */
    public final void loadBrokerInfo() {
        ApiService service = baseApi;
        ApiEndpoints endpoints = service.getEndpoints();
        endpoints.getBroker().Q(new BrokerCallback());
    }

    public final OtpView getView() {
        return view;
    }

    public final void verifyOtp( String npm,  String otp,  String device_id) {
        Intrinsics.checkNotNullParameter(npm, "npm");
        Intrinsics.checkNotNullParameter(otp, "otp");
        Intrinsics.checkNotNullParameter(device_id, "device_id");
        baseApi.getEndpoints().verifyOtp(npm, otp, device_id).Q(new ue.d_2<ResultResponse>() {
            public void onFailure( ue.b_2<ResultResponse> resultResponseCall,  Throwable t) {
                Intrinsics.checkNotNullParameter(resultResponseCall, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                OtpView otpView = getView();
                otpView.showVerifyError(String.valueOf(t));
            }

            public void onResponse( ue.b_2<ResultResponse> call,  ue.t_2<ResultResponse> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // Successful responses that are not 200 and unsuccessful responses get the same
                // message.
                if (response.e()) {
                    if (response.b() == 200) {
                        OtpView otpView = getView();
                        Object body = response.a();
                        Intrinsics.checkNotNull(body);
                        otpView.showVerifyResult((ResultResponse) body);
                        return;
                    }
                    OtpView otpView = getView();
                    // Example: a message "Not Found" with code 404 becomes "Not Found404", with no
                    // separator.
                    StringBuilder message = new StringBuilder().append(response.f()).append(response.b());
                    otpView.showVerifyError(message.toString());
                } else {
                    OtpView otpView = getView();
                    StringBuilder message = new StringBuilder().append(response.f()).append(response.b());
                    otpView.showVerifyError(message.toString());
                }
            }
        });
    }

    /**
     * The form is sent URL-encoded, so the endpoint receives npm, ttl and virtualHost as form
     * fields.
     */
    public final void requestOtp( String npm,  String ttl,  String virtualHost) {
        Intrinsics.checkNotNullParameter(npm, "npm");
        Intrinsics.checkNotNullParameter(ttl, "ttl");
        Intrinsics.checkNotNullParameter(virtualHost, "virtualHost");
        ApiService baseApi =  this.baseApi;
        ApiEndpoints endpoints = baseApi.getEndpoints();
        String content_type = "application/x-www-form-urlencoded";
                endpoints.requestOtp(content_type, npm, ttl, virtualHost).Q(new ue.d_2<ResultResponse>() {
            public void onResponse(ue.b_2<ResultResponse> call, ue.t_2<ResultResponse> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                if (response.e()) {
                    if (response.b() == 200) {
                        OtpView otpView = getView();
                        Object body = response.a();
                        Intrinsics.checkNotNull(body);
                        otpView.showRequestResult((ResultResponse) body);
                        return;
                    }
                }

                // Both unsuccessful responses and non-200 successes report only the numeric code.
                OtpView otpView = getView();
                String code = String.valueOf(response.b());
                otpView.showRequestError(code);
            }

            public void onFailure(ue.b_2<ResultResponse> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                Log.d("on Failure OTP", "error -> " + t);
                OtpView otpView = getView();
                String message = String.valueOf(t);
                otpView.showRequestError(message);
            }
        });
    }
}
