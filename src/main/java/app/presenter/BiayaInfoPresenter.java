/*
 * Fetches payment information for one bank for the signed-in user and reports the outcome to a
 * BillingCallback. loadBankInfo reads the username and token from PrefsHelper, builds the two
 * header values from Headers.keys, and enqueues an asynchronous Retrofit call. The anonymous
 * Callback sends a 200 body to onBillingLoaded and every other outcome to onError. The presenter
 * keeps no per-request state, so each call starts an independent request.
 */
package app.presenter;

import retrofit2.Response;

import retrofit2.Call;

import retrofit2.Callback;

import com.ic.projectabsensi.model.InfoBiayaResponse;
import app.config.Headers;
import app.net.callback.BillingCallback;
import app.api.APIMhs;
import app.api.ApiService;
import app.common.PrefsHelper;
import kotlin.jvm.internal.Intrinsics;

public final class BiayaInfoPresenter {
    private final ApiService baseApi;
    private final BillingCallback view;

    public BiayaInfoPresenter( ApiService base,  BillingCallback view) {
        Intrinsics.checkNotNullParameter(base, "base");
        Intrinsics.checkNotNullParameter(view, "view");

        this.baseApi = base;
        this.view = view;
    }

    public final BillingCallback getView() {
        return this.view;
    }

    public final void loadBankInfo( String bank) {
        Intrinsics.checkNotNullParameter(bank, "bank");
        PrefsHelper prefs = PrefsHelper.INSTANCE;
        // String.valueOf turns a missing username into the text "null" instead of failing. The
        // token on the next lines must be stored, or checkNotNull throws before any request is
        // sent.
        String username = String.valueOf(prefs.getString("username"));
        String token = prefs.getString("token");
        Intrinsics.checkNotNull(token);
        ApiService baseApi =  this.baseApi;
        APIMhs endpoints = baseApi.getApi();
        Headers.Keys headers = Headers.keys;
        String head = headers.head();
        Intrinsics.checkNotNullExpressionValue(head, "Headers.head");
        String contentType = headers.contentType();
        Intrinsics.checkNotNullExpressionValue(contentType, "Headers.content_type");
        endpoints.getPaymentInfo(head, contentType, token, bank, username).enqueue(new Callback<InfoBiayaResponse>() {
            public void onResponse(Call<InfoBiayaResponse> call, Response<InfoBiayaResponse> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // Both conditions must hold. A successful code other than 200, for example 204,
                // falls to the else branch and is reported as the string "204".
                if (response.isSuccessful() && response.code() == 200) {
                    BillingCallback bankView = getView();
                    Object body = response.body();
                    // A 200 with an empty body makes checkNotNull throw here, so the view is not
                    // called.
                    Intrinsics.checkNotNull(body);
                    bankView.onBillingLoaded((InfoBiayaResponse) body);
                } else {
                    BillingCallback bankView = getView();
                    String code = String.valueOf(response.code());
                    bankView.onError(code);
                }
            }

            public void onFailure( Call<InfoBiayaResponse> call,  Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                BillingCallback bankView = getView();
                // Network or conversion failures report the throwable's toString, which is the
                // class name plus the message, not a status code.
                String message = t.toString();
                bankView.onError(message);
            }
        });
    }
}
