package app.presenter;

import com.ic.projectabsensi.model.InfoBiayaResponse;
import app.network.HeaderValues;
import app.view.BankView;
import app.api.ApiEndpoints;
import app.api.ApiService;
import app.prefs.PrefsHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * Loads the fee information for one bank for the stored user.
 */
public final class BankPresenter2 {
    private final ApiService baseApi;
    private final BankView view;

    public BankPresenter2( ApiService base,  BankView view) {
        Intrinsics.checkNotNullParameter(base, "base");
        Intrinsics.checkNotNullParameter(view, "view");

        this.baseApi = base;
        this.view = view;
    }

    public final BankView getView() {
        return this.view;
    }

    public final void loadBankInfo( String bank) {
        Intrinsics.checkNotNullParameter(bank, "bank");
        PrefsHelper prefs = PrefsHelper.INSTANCE;
        // A missing username is sent as the text "null"; a missing token throws instead.
        String username = String.valueOf(prefs.getString("username"));
        String token = prefs.getString("token");
        Intrinsics.checkNotNull(token);
        ApiService baseApi =  this.baseApi;
        ApiEndpoints endpoints = baseApi.getEndpoints();
        HeaderValues.Companion headers = HeaderValues.INSTANCE;
        String head = headers.getHead();
        Intrinsics.checkNotNullExpressionValue(head, "Headers.head");
        String contentType = headers.getContentType();
        Intrinsics.checkNotNullExpressionValue(contentType, "Headers.content_type");
        endpoints.getBankFee(head, contentType, token, bank, username).Q(new ue.d_2<InfoBiayaResponse>() {
            public void onResponse(ue.b_2<InfoBiayaResponse> call, ue.t_2<InfoBiayaResponse> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // Both an unsuccessful response and a non-200 success are reported by their
                // numeric code.
                if (response.e() && response.b() == 200) {
                    BankView bankView = getView();
                    Object body = response.a();
                    Intrinsics.checkNotNull(body);
                    bankView.showFee((InfoBiayaResponse) body);
                } else {
                    BankView bankView = getView();
                    String code = String.valueOf(response.b());
                    bankView.onError(code);
                }
            }

            public void onFailure( ue.b_2<InfoBiayaResponse> call,  Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                BankView bankView = getView();
                String message = t.toString();
                // toString includes the exception class as well as its message.
                bankView.onError(message);
            }
        });
    }
}
