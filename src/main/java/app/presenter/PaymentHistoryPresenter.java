/*
 * Loads the payment history for the stored user and hands it to a SemesterHistoryView.
 * loadPaymentHistory reads the username and token preferences, builds the header values and
 * enqueues getPaymentHistory. The Retrofit callback then shows a 200 body with showHistory or
 * reports an error. Non-200 responses report only the numeric status code, while transport
 * failures report the throwable's toString text.
 */
package app.presenter;

import retrofit2.Response;

import retrofit2.Call;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Callback;

import com.ic.projectabsensi.model.InfoHistoryPembayaranResponse;

import app.config.Headers;
import app.api.APIMhs;
import app.api.ApiService;
import app.net.callback.SemesterHistoryView;
import app.common.PrefsHelper;

public final class PaymentHistoryPresenter {
   private final ApiService baseUrlPembayaran;
   private final SemesterHistoryView view;

   public PaymentHistoryPresenter(ApiService baseURLPembayaran, SemesterHistoryView view) {
      Intrinsics.checkNotNullParameter(baseURLPembayaran, "baseURLPembayaran");
      Intrinsics.checkNotNullParameter(view, "view");
      this.baseUrlPembayaran = baseURLPembayaran;
      this.view = view;
   }

   public final void loadPaymentHistory() {
      PrefsHelper prefs = PrefsHelper.INSTANCE;
      // Both preferences must be present. token is checked just below and username just before the
      // call, so a missing value for either throws before any request is made.
      String username = prefs.getString("username");
      String token = prefs.getString("token");
      Intrinsics.checkNotNull(token);
      APIMhs api = this.baseUrlPembayaran.getApi();
      String head = Headers.keys.head();
      Intrinsics.checkNotNullExpressionValue(head, "Headers.head");
      String contentType = Headers.keys.contentType();
      Intrinsics.checkNotNullExpressionValue(contentType, "Headers.content_type");
      Intrinsics.checkNotNull(username);
      // Arguments go in the order head, content type, token, username. The call returns
      // immediately and the callback runs later.
      api.getPaymentHistory(head, contentType, token, username).enqueue(new Callback<InfoHistoryPembayaranResponse>() {
         @Override
         public void onFailure(Call<InfoHistoryPembayaranResponse> call, Throwable t) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(t, "t");
            PaymentHistoryPresenter.this.getView().onError(String.valueOf(t));
         }

         @Override
         public void onResponse(Call<InfoHistoryPembayaranResponse> call,
               Response<InfoHistoryPembayaranResponse> response) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(response, "response");
            // Any code other than 200 sends only the code.
            if (response.isSuccessful()) {
               if (response.code() == 200) {
                  SemesterHistoryView historyView = PaymentHistoryPresenter.this.getView();
                  Object body = response.body();
                  // A 200 response with no body throws here inside the callback rather than
                  // reaching the view.
                  Intrinsics.checkNotNull(body);
                  historyView.showHistory((InfoHistoryPembayaranResponse) body);
               } else {
                  PaymentHistoryPresenter.this.getView().onError(String.valueOf(response.code()));
               }
            } else {
               // For example, a 404 reaches the view as the text "404".
               PaymentHistoryPresenter.this.getView().onError(String.valueOf(response.code()));
            }

         }
      });
   }

   public final SemesterHistoryView getView() {
      return this.view;
   }
}
