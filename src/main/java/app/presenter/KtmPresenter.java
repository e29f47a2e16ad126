/*
 * Fetches the digital student card for a student number and a language and reports to a KtmView.
 * loadKtm needs a stored token and the two header values from Headers.keys, then enqueues the
 * Retrofit call. The callback separates three outcomes: a 200 body goes to showKtm, a successful
 * non-200 goes to onError, and an unsuccessful HTTP status goes to showFailure. Network failures
 * also go to onError.
 */
package app.presenter;

import retrofit2.Response;

import retrofit2.Call;

import retrofit2.Callback;

import com.ic.projectabsensi.model.KTMResponse;
import app.config.Headers;
import app.api.APIMhs;
import app.api.ApiService;
import app.common.PrefsHelper;
import kotlin.jvm.internal.Intrinsics;

public final class KtmPresenter {
    private final ApiService baseApi;
    private final KtmView view;

    public KtmPresenter(ApiService base, KtmView view) {
        Intrinsics.checkNotNullParameter(base, "base");
        Intrinsics.checkNotNullParameter(view, "view");
        this.baseApi = base;
        this.view = view;
    }

    public final KtmView getView() {
        return this.view;
    }

    public final void loadKtm(String npm, String lang) {
        Intrinsics.checkNotNullParameter(npm, "npm");
        Intrinsics.checkNotNullParameter(lang, "lang");
        // A missing token makes checkNotNull throw before the request is sent.
        String token = PrefsHelper.INSTANCE.getString("token");
        Intrinsics.checkNotNull(token);
        ApiService baseApi =  this.baseApi;
        APIMhs endpoints = baseApi.getApi();
        Headers.Keys headers = Headers.keys;
        String head = headers.head();
        Intrinsics.checkNotNullExpressionValue(head, "Headers.head");
        String contentType = headers.contentType();
        Intrinsics.checkNotNullExpressionValue(contentType, "Headers.content_type");
        endpoints.getDigitalStudentCard(head, contentType, token, npm, lang).enqueue(new Callback<KTMResponse>() {
            public void onResponse(Call<KTMResponse> call, Response<KTMResponse> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // Unlike most presenters here, the error paths pass the HTTP reason phrase from
                // response.message() rather than the numeric code.
                if (response.isSuccessful()) {
                    if (response.code() == 200) {
                        KtmView view = getView();
                        Object body = response.body();
                        Intrinsics.checkNotNull(body);
                        view.showKtm((KTMResponse) body);
                    } else {
                        KtmView view = getView();
                        view.onError(String.valueOf(response.message()));
                    }
                } else {
                    KtmView view = getView();
                    // Only this path calls showFailure, so the view can tell an error status apart
                    // from network errors and from non-200 successes.
                    view.showFailure(String.valueOf(response.message()));
                }
            }

            public void onFailure(Call<KTMResponse> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                KtmView ktmView = getView();
                // String.valueOf(t) yields the throwable's toString, which is the class name plus
                // the message.
                ktmView.onError(String.valueOf(t));
            }
        });
    }
}
