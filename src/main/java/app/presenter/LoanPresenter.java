package app.presenter;

import android.util.Log;

import com.ic.projectabsensi.model.LoanResponse;
import app.network.HeaderValues;
import app.view.LoanView;
import app.api.ApiEndpoints;
import app.api.ApiService;
import app.prefs.PrefsHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * Username and token are read once, when the presenter is built, so later logins are not seen by
 * this instance.
 */
public final class LoanPresenter {
    private final ApiService baseApi;
    private final LoanView view;
    private final String username;
    private final String token;

    /**
     * Throws if the username or token has not been stored yet.
     */
    public LoanPresenter( ApiService baseURLMhs,  LoanView view) {
        Intrinsics.checkNotNullParameter(baseURLMhs, "baseURLMhs");
        Intrinsics.checkNotNullParameter(view, "view");

        this.baseApi = baseURLMhs;
        this.view = view;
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

    /**
     * Both loaders report to showLoans, so the view cannot tell which request produced the data.
     */
    public final void loadLoanHistory() {
        ApiService service = this.baseApi;
        ApiEndpoints endpoints = service.getEndpoints();
        HeaderValues.Companion headers = HeaderValues.INSTANCE;
        String head = headers.getHead();
        Intrinsics.checkNotNullExpressionValue(head, "Headers.head");
        String contentType = headers.getContentType();
        Intrinsics.checkNotNullExpressionValue(contentType, "Headers.content_type");
        endpoints.getLoanHistory(head, contentType, token, username).Q(new ue.d_2<LoanResponse>() {
            public void onResponse( ue.b_2<LoanResponse> call,  ue.t_2<LoanResponse> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                // Unsuccessful responses are neither shown nor logged.
                Intrinsics.checkNotNullParameter(response, "response");
                if (response.e()) {
                    if (response.b() == 200) {
                        LoanView loanView = getView();
                        Object body = response.a();
                        Intrinsics.checkNotNull(body);
                        loanView.showLoans((LoanResponse) body);
                    } else {
                        LoanView loanView = getView();
                        String code = String.valueOf(response.b());
                        loanView.onError(code);
                    }

                    Log.d("onResponseHistory", String.valueOf(response.b()));
                }
            }

            public void onFailure( ue.b_2<LoanResponse> call,  Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                LoanView loanView = getView();
                // A null message reaches the view as the text "null".
                String message = String.valueOf(t.getMessage());
                loanView.onError(message);
                Log.d("onFailureHistory", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Uses the same headers and credentials as loadLoanHistory; only the endpoint differs.
     */
    public final void loadActiveLoan() {
        ApiService service = this.baseApi;
        ApiEndpoints endpoints = service.getEndpoints();
        HeaderValues.Companion headers = HeaderValues.INSTANCE;
        String head = headers.getHead();
        Intrinsics.checkNotNullExpressionValue(head, "Headers.head");
        String contentType = headers.getContentType();
        Intrinsics.checkNotNullExpressionValue(contentType, "Headers.content_type");
        endpoints.getActiveLoan(head, contentType, token, username).Q(new ue.d_2<LoanResponse>() {
            public void onResponse( ue.b_2<LoanResponse> call,  ue.t_2<LoanResponse> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                if (response.e()) {
                    if (response.b() == 200) {
                        LoanView loanView = getView();
                        Object body = response.a();
                        Intrinsics.checkNotNull(body);
                        loanView.showLoans((LoanResponse) body);
                    } else {
                        LoanView loanView = getView();
                        String code = String.valueOf(response.b());
                        loanView.onError(code);
                    }

                    Log.d("onResponseActive", String.valueOf(response.b()));
                }
            }

            public void onFailure( ue.b_2<LoanResponse> call,  Throwable t) {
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
