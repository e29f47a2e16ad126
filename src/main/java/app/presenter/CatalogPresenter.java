/*
 * Searches the catalog with a query, a filter and a page number and delivers the result to a
 * CatalogView. loadCatalog requires a stored token, adds the two header values from Headers.keys
 * and enqueues the Retrofit call. The callback passes a 200 body to showCatalog. Every other
 * outcome goes to onError, either as the HTTP status code or as the throwable's message.
 */
package app.presenter;

import retrofit2.Response;

import retrofit2.Call;

import retrofit2.Callback;

import android.util.Log;

import com.ic.projectabsensi.model.CatalogResponse;
import app.config.Headers;
import app.net.callback.CatalogView;
import app.api.APIMhs;
import app.api.ApiService;
import app.common.PrefsHelper;
import kotlin.jvm.internal.Intrinsics;

public final class CatalogPresenter {
    private final ApiService baseApi;
    private final CatalogView view;

    public CatalogPresenter(ApiService base, CatalogView catalogView) {
        Intrinsics.checkNotNullParameter(base, "base");
        Intrinsics.checkNotNullParameter(catalogView, "catalogView");
        this.baseApi = base;
        this.view = catalogView;
    }

    public final CatalogView getView() {
        return this.view;
    }

    public final void loadCatalog(String query, String filter, int page) {
        Intrinsics.checkNotNullParameter(query, "query");
        Intrinsics.checkNotNullParameter(filter, "filter");
        String token = PrefsHelper.INSTANCE.getString("token");
        // With no stored token, checkNotNull throws here and the search is never sent.
        Intrinsics.checkNotNull(token);
        ApiService baseApi =  this.baseApi;
        APIMhs endpoints = baseApi.getApi();
        Headers.Keys headers = Headers.keys;
        String head = headers.head();
        Intrinsics.checkNotNullExpressionValue(head, "Headers.head");
        String contentType = headers.contentType();
        Intrinsics.checkNotNullExpressionValue(contentType, "Headers.content_type");
        // page is passed through unchanged and no range check happens here, so the endpoint alone
        // decides what a given page value means.
        endpoints.searchCatalog(head, contentType, token, query, filter, page).enqueue(new Callback<CatalogResponse>() {
            public void onResponse(Call<CatalogResponse> call, Response<CatalogResponse> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                if (response.isSuccessful()) {
                    // A successful code other than 200 is reported as its status text, for example
                    // "204".
                    if (response.code() == 200) {
                        CatalogView view = getView();
                        Object body = response.body();
                        Intrinsics.checkNotNull(body);
                        view.showCatalog((CatalogResponse) body);
                    } else {
                        CatalogView view = getView();
                        view.onError(String.valueOf(response.code()));
                    }

                    // This log runs after either branch of a successful response; a null body logs
                    // as "null".
                    Log.d("onResponseCatalog", String.valueOf(response.body()));
                } else {
                    getView().onError(String.valueOf(response.code()));
                }
            }

            public void onFailure(Call<CatalogResponse> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                CatalogView view = getView();
                // String.valueOf turns a throwable without a message into the text "null", and
                // that is what the view receives.
                String message = String.valueOf(t.getMessage());
                view.onError(message);
                Log.d("onFailureCatalog", String.valueOf(t.getMessage()));
            }
        });
    }
}
