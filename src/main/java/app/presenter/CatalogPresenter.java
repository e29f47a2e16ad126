package app.presenter;

import android.util.Log;

import com.ic.projectabsensi.model.CatalogResponse;
import app.network.HeaderValues;
import app.view.CatalogView;
import app.api.ApiEndpoints;
import app.api.ApiService;
import app.prefs.PrefsHelper;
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

    /**
     * Sends the query, filter and page number unchanged; nothing here checks the page range.
     */
    public final void loadCatalog(String query, String filter, int page) {
        Intrinsics.checkNotNullParameter(query, "query");
        Intrinsics.checkNotNullParameter(filter, "filter");
        String token = PrefsHelper.INSTANCE.getString("token");
        Intrinsics.checkNotNull(token);
        ApiService baseApi =  this.baseApi;
        ApiEndpoints endpoints = baseApi.getEndpoints();
        HeaderValues.Companion headers = HeaderValues.INSTANCE;
        String head = headers.getHead();
        Intrinsics.checkNotNullExpressionValue(head, "Headers.head");
        String contentType = headers.getContentType();
        Intrinsics.checkNotNullExpressionValue(contentType, "Headers.content_type");
        endpoints.getCatalog(head, contentType, token, query, filter, page).Q(new ue.d_2<CatalogResponse>() {
            public void onResponse(ue.b_2<CatalogResponse> call, ue.t_2<CatalogResponse> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                if (response.e()) {
                    // Only a code of exactly 200 counts as success; any other successful code is
                    // passed to onError as its number.
                    if (response.b() == 200) {
                        CatalogView view = getView();
                        Object body = response.a();
                        Intrinsics.checkNotNull(body);
                        view.showCatalog((CatalogResponse) body);
                    } else {
                        CatalogView view = getView();
                        view.onError(String.valueOf(response.b()));
                    }

                    Log.d("onResponseCatalog", String.valueOf(response.a()));
                }
            }

            public void onFailure(ue.b_2<CatalogResponse> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                CatalogView view = getView();
                // A Throwable with a null message throws here instead of being reported.
                String message = t.getMessage();
                Intrinsics.checkNotNull(message);
                view.onError(message);
                Log.d("onFailureCatalog", String.valueOf(t.getMessage()));
            }
        });
    }
}
