/*
 * Fetches a student's payment-ticket history for a given npm and shows it on a TicketHistoryView.
 * loadTicketHistory uses the stored token plus the two header values and enqueues
 * getTicketHistory. The callback shows a 200 body with showTicketHistory and otherwise sends
 * onError a text. The npm comes from the caller rather than from preferences.
 */
package app.presenter;

import retrofit2.Response;

import retrofit2.Call;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Callback;

import com.ic.projectabsensi.model.HistoryTiketPembayaranResponse;

import app.config.Headers;
import app.api.APIMhs;
import app.api.ApiService;
import app.common.PrefsHelper;

public final class TicketHistoryPresenter {
   private final ApiService baseApi;
   private final TicketHistoryView view;

   public TicketHistoryPresenter(ApiService base, TicketHistoryView view) {
      Intrinsics.checkNotNullParameter(base, "base");
      Intrinsics.checkNotNullParameter(view, "view");
      this.baseApi = base;
      this.view = view;
   }

   public final void loadTicketHistory(String npm) {
      // A null npm throws before the token is read.
      Intrinsics.checkNotNullParameter(npm, "npm");
      String token = PrefsHelper.INSTANCE.getString("token");
      Intrinsics.checkNotNull(token);
      APIMhs api = this.baseApi.getApi();
      String head = Headers.keys.head();
      Intrinsics.checkNotNullExpressionValue(head, "Headers.head");
      String contentType = Headers.keys.contentType();
      Intrinsics.checkNotNullExpressionValue(contentType, "Headers.content_type");
      // Returns at once; the callbacks below run later and are the only place the view is reached.
      api.getTicketHistory(head, contentType, token, npm).enqueue(new Callback<HistoryTiketPembayaranResponse>() {
         @Override
         public void onFailure(Call<HistoryTiketPembayaranResponse> call, Throwable t) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(t, "t");
            // getMessage can be null, in which case String.valueOf gives the text "null".
            TicketHistoryPresenter.this.getView().onError(String.valueOf(t.getMessage()));
         }

         @Override
         public void onResponse(Call<HistoryTiketPembayaranResponse> call,
               Response<HistoryTiketPembayaranResponse> response) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(response, "response");
            if (response.isSuccessful()) {
               if (response.code() == 200) {
                  TicketHistoryView historyView = TicketHistoryPresenter.this.getView();
                  Object body = response.body();
                  // A 200 response with an empty body throws here inside the callback.
                  Intrinsics.checkNotNull(body);
                  historyView.showTicketHistory((HistoryTiketPembayaranResponse) body);
               } else {
                  // The error text joins the code and the reason phrase, for example "204: No
                  // Content" here or "404: Not Found" in the outer else.
                  TicketHistoryPresenter.this.getView().onError(response.code() + ": " + response.message());
               }
            } else {
               TicketHistoryPresenter.this.getView().onError(response.code() + ": " + response.message());
            }

         }
      });
   }

   public final TicketHistoryView getView() {
      return this.view;
   }
}
