/*
 * Fetches chatbot keyword data for a SupportView with one Retrofit call that carries header values
 * from Headers.keys and a token. Each call to fetchSupport reports through either onSupportLoaded
 * or onError.
 */
package app.presenter;

import android.util.Log;

import app.api.ApiService;
import app.api.APIMhs;
import app.common.PrefsHelper;
import app.net.callback.SupportView;
import app.config.Headers;
import com.ic.projectabsensi.model.SupportResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SupportPresenter {
    private final ApiService api;
    private final SupportView view;
    private final String token;

    public SupportPresenter(ApiService baseURLMhs, SupportView view) {
        api = baseURLMhs;
        this.view = view;
        // The token is read once, here, so a token stored later is not seen by this instance.
        String string2 = PrefsHelper.INSTANCE.getString("token");
        token = string2;
    }

    public final void fetchSupport() {
        APIMhs api = this.api.getApi();
        Headers.Keys keys = Headers.keys;
        String head = keys.head();
        String contentType = keys.contentType();
        api.getChatbotKeywords(head, contentType, token).enqueue(new Callback<SupportResponse>() {

            @Override
            public void onFailure(Call<SupportResponse> call, Throwable t) {
                // String.valueOf turns a null message into the text "null" instead of failing.
                getView().onError(String.valueOf(t.getMessage()));
                Log.d("onFailureKeyword", String.valueOf(t.getMessage()));
            }

            @Override
            public void onResponse(Call<SupportResponse> call, Response<SupportResponse> response) {
                // Only 2xx responses reach the log; any other status reaches the view as its code.
                if (response.isSuccessful()) {
                    // A 2xx code other than 200, such as 204, goes to onError as just the code.
                    // Both 2xx paths then log the code.
                    if (response.code() == 200) {
                        SupportView view = getView();
                        SupportResponse body = response.body();
                        view.onSupportLoaded(body);
                        Log.d("onResponseKeyword", String.valueOf(response.body()));
                    } else {
                        getView().onError(String.valueOf(response.code()));
                    }
                    Log.d("onResponseKeyword", String.valueOf(response.code()));
                } else {
                    getView().onError(String.valueOf(response.code()));
                }
            }
        });
    }

    public final SupportView getView() {
        return this.view;
    }
}
