/*
 * Fetches the stored user's bill information and shows it on a BillView. loadTagihan reads the
 * username and token preferences, builds the header values and enqueues getBill. A 200 body goes
 * to showBills, any other status is reported as its bare code, and a transport failure is reported
 * as the throwable's toString text.
 */
package app.presenter;

import retrofit2.Response;

import retrofit2.Call;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Callback;

import com.ic.projectabsensi.model.InfoTagihanResponse;

import app.config.Headers;
import app.api.APIMhs;
import app.api.ApiService;
import app.net.callback.BillView;
import app.common.PrefsHelper;

public final class TagihanPresenter {
   private final ApiService baseApi;
   private final BillView view;

   public TagihanPresenter(ApiService base, BillView view) {
      Intrinsics.checkNotNullParameter(base, "base");
      Intrinsics.checkNotNullParameter(view, "view");
      this.baseApi = base;
      this.view = view;
   }

   public final void loadTagihan() {
      PrefsHelper prefs = PrefsHelper.INSTANCE;
      // username is read before token but checked only after the headers are built. A missing
      // value for either throws before getBill is called.
      String username = prefs.getString("username");
      String token = prefs.getString("token");
      Intrinsics.checkNotNull(token);
      APIMhs api = this.baseApi.getApi();
      String head = Headers.keys.head();
      Intrinsics.checkNotNullExpressionValue(head, "Headers.head");
      String contentType = Headers.keys.contentType();
      Intrinsics.checkNotNullExpressionValue(contentType, "Headers.content_type");
      Intrinsics.checkNotNull(username);
      // The headers go first, then token and username, matching getBill's parameter order.
      api.getBill(head, contentType, token, username).enqueue(new Callback<InfoTagihanResponse>() {
         @Override
         public void onFailure(Call<InfoTagihanResponse> call, Throwable t) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(t, "t");
            TagihanPresenter.this.getView().onError(String.valueOf(t));
         }

         @Override
         public void onResponse(Call<InfoTagihanResponse> call, Response<InfoTagihanResponse> response) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(response, "response");
            if (response.isSuccessful()) {
               if (response.code() == 200) {
                  BillView billView = TagihanPresenter.this.getView();
                  Object body = response.body();
                  // A 200 response with an empty body throws here instead of calling showBills.
                  Intrinsics.checkNotNull(body);
                  billView.showBills((InfoTagihanResponse) body);
               } else {
                  // Reached for 2xx codes other than 200; for example, a 202 reports "202".
                  TagihanPresenter.this.getView().onError(String.valueOf(response.code()));
               }
            } else {
               // Codes outside 200 to 299 arrive with no message; for example, a 500 reports
               // "500".
               TagihanPresenter.this.getView().onError(String.valueOf(response.code()));
            }

         }
      });
   }

   public final BillView getView() {
      return this.view;
   }
}
