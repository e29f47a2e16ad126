/*
 * Fetches the bank list with an asynchronous Retrofit call and passes the outcome to a BankView.
 * loadBanks reads the stored token, builds the two header values and enqueues getBank. The
 * anonymous Callback then reaches the view through getView. A 200 response hands its body to
 * showBanks; a transport failure or any other status goes to onError as text.
 */
package app.presenter;

import retrofit2.Response;

import retrofit2.Call;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Callback;

import com.ic.projectabsensi.model.BankResponse;

import app.config.Headers;
import app.api.APIMhs;
import app.api.ApiService;
import app.common.PrefsHelper;

public final class BankPresenter {
   private ApiService baseUrlMhs;
   private BankView bankView;

   public BankPresenter(ApiService baseURLMhs, BankView bankView) {
      Intrinsics.checkNotNullParameter(baseURLMhs, "baseURLMhs");
      Intrinsics.checkNotNullParameter(bankView, "bankView");
      this.baseUrlMhs = baseURLMhs;
      this.bankView = bankView;
   }

   public final void loadBanks() {
      // A missing token fails the null check on the next line, so no request is sent without one.
      String token = PrefsHelper.INSTANCE.getString("token");
      Intrinsics.checkNotNull(token);
      APIMhs api = this.baseUrlMhs.getApi();
      String head = Headers.keys.head();
      Intrinsics.checkNotNullExpressionValue(head, "Headers.head");
      String contentType = Headers.keys.contentType();
      Intrinsics.checkNotNullExpressionValue(contentType, "Headers.content_type");
      // enqueue returns at once, so loadBanks finishes before either callback runs and never calls
      // the view itself.
      api.getBank(head, contentType, token).enqueue(new Callback<BankResponse>() {
         @Override
         public void onFailure(Call<BankResponse> call, Throwable t) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(t, "t");
            // String.valueOf(t) uses Throwable.toString, which gives the class name followed by
            // the message, for example "java.net.SocketTimeoutException: timeout".
            BankPresenter.this.getView().onError(String.valueOf(t));
         }

         @Override
         public void onResponse(Call<BankResponse> call, Response<BankResponse> response) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(response, "response");
            // A non-success response is reported with its message, as a non-200 success is.
            if (response.isSuccessful()) {
               // isSuccessful covers codes 200 to 299, so a 201 or 204 lands in the else branch
               // and is reported as an error.
               if (response.code() == 200) {
                  BankView view = BankPresenter.this.getView();
                  Object body = response.body();
                  Intrinsics.checkNotNull(body);
                  view.showBanks((BankResponse) body);
               } else {
                  // Unlike the other presenters, this reports only response.message() and no status
                  // code.
                  BankPresenter.this.getView().onError(String.valueOf(response.message()));
               }
            } else {
               BankPresenter.this.getView().onError(String.valueOf(response.message()));
            }

         }
      });
   }

   public final BankView getView() {
      return this.bankView;
   }
}
