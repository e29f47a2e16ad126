/*
 * Retrieves the signed-in user's loan history or current active loans and passes either result to
 * the same LoanView.showLoans. The username and token are read from PrefsHelper once, in the
 * constructor, and both load methods reuse them. A presenter built before those stored values
 * change therefore keeps sending the old ones. Each method enqueues its own Retrofit call with the
 * header values from Headers.keys. A 200 body goes to showLoans, other responses go to onError
 * with the status code, and network failures go to onError with the message.
 */
package app.presenter;

import retrofit2.Response;

import retrofit2.Call;

import retrofit2.Callback;

import android.util.Log;

import com.ic.projectabsensi.model.LoanResponse;
import app.config.Headers;
import app.net.callback.LoanView;
import app.api.APIMhs;
import app.api.ApiService;
import app.common.PrefsHelper;
import kotlin.jvm.internal.Intrinsics;

public final class LoanPresenter {
    private final ApiService baseApi;
    private final LoanView view;
    /**
     * Both credentials are captured at construction and never refreshed.
     */
    private final String username;
    private final String token;

    public LoanPresenter( ApiService baseURLMhs,  LoanView view) {
        Intrinsics.checkNotNullParameter(baseURLMhs, "baseURLMhs");
        Intrinsics.checkNotNullParameter(view, "view");

        this.baseApi = baseURLMhs;
        this.view = view;
        // Construction throws if either username or token is missing, so the presenter can only be
        // built after both have been stored.
        String storedUsername = PrefsHelper.INSTANCE.getString("username");
        Intrinsics.checkNotNull(storedUsername);
        this.username = storedUsername;
        String storedToken = PrefsHelper.INSTANCE.getString("token");
        Intrinsics.checkNotNull(storedToken);
        this.token = storedToken;
    }

    public final LoanView getView() {
        return this.view;
    }

    public final void loadLoanHistory() {
        ApiService service = this.baseApi;
        APIMhs endpoints = service.getApi();
        Headers.Keys headers = Headers.keys;
        String head = headers.head();
        Intrinsics.checkNotNullExpressionValue(head, "Headers.head");
        String contentType = headers.contentType();
        Intrinsics.checkNotNullExpressionValue(contentType, "Headers.content_type");
        // Both loaders deliver to showLoans, so the callback alone does not tell the view which
        // list arrived; the caller has to know which method it invoked.
        endpoints.getLoanHistory(head, contentType, token, username).enqueue(new Callback<LoanResponse>() {
            public void onResponse( Call<LoanResponse> call,  Response<LoanResponse> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                if (response.isSuccessful()) {
                    // A successful code other than 200, for example 204, is reported as that
                    // code's text.
                    if (response.code() == 200) {
                        LoanView loanView = getView();
                        Object body = response.body();
                        // A 200 without a body throws here instead of reaching the view.
                        Intrinsics.checkNotNull(body);
                        loanView.showLoans((LoanResponse) body);
                    } else {
                        LoanView loanView = getView();
                        String code = String.valueOf(response.code());
                        loanView.onError(code);
                    }

                    // This log runs for every successful response, after the view has been called.
                    Log.d("onResponseHistory", String.valueOf(response.code()));
                } else {
                    getView().onError(String.valueOf(response.code()));
                }
            }

            public void onFailure( Call<LoanResponse> call,  Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                LoanView loanView = getView();
                // A throwable without a message yields the text "null".
                String message = String.valueOf(t.getMessage());
                loanView.onError(message);
                Log.d("onFailureHistory", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Follows the same flow as loadLoanHistory but calls the active-loans endpoint; responses are
     * handled the same way.
     */
    public final void loadActiveLoan() {
        ApiService service = this.baseApi;
        APIMhs endpoints = service.getApi();
        Headers.Keys headers = Headers.keys;
        String head = headers.head();
        Intrinsics.checkNotNullExpressionValue(head, "Headers.head");
        String contentType = headers.contentType();
        Intrinsics.checkNotNullExpressionValue(contentType, "Headers.content_type");
        endpoints.getActiveLoans(head, contentType, token, username).enqueue(new Callback<LoanResponse>() {
            public void onResponse( Call<LoanResponse> call,  Response<LoanResponse> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                if (response.isSuccessful()) {
                    if (response.code() == 200) {
                        LoanView loanView = getView();
                        Object body = response.body();
                        Intrinsics.checkNotNull(body);
                        loanView.showLoans((LoanResponse) body);
                    } else {
                        LoanView loanView = getView();
                        String code = String.valueOf(response.code());
                        loanView.onError(code);
                    }

                    // As above, this log runs for every successful response, after the view call.
                    Log.d("onResponseActive", String.valueOf(response.code()));
                } else {
                    getView().onError(String.valueOf(response.code()));
                }
            }

            public void onFailure( Call<LoanResponse> call,  Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                LoanView loanView = getView();
                String message = String.valueOf(t.getMessage());
                loanView.onError(message);
                Log.d("onFailureActive", String.valueOf(t.getMessage()));
            }
        });
    }
}
