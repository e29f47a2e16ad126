/*
 * Handles two ticket-payment requests for a given npm, each an enqueued Retrofit call using the
 * stored token and the two header values. submitVirtualAccount posts a DataVA and reports the
 * ResultOKResponse through showSubmitResult, or failures through onError. loadTicketFee fetches
 * the fee and reports through showTicketFee or showFeeError. The two methods share only the API
 * and the view, so their error channels stay separate and either can be called without the other.
 */
package app.presenter;

import retrofit2.Response;

import retrofit2.Call;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Callback;

import com.ic.projectabsensi.model.DataVA;
import com.ic.projectabsensi.model.InfoBiayaTiketPembayaranResponse;
import com.ic.projectabsensi.model.ResultOKResponse;

import app.config.Headers;
import app.api.APIMhs;
import app.api.ApiService;
import app.common.PrefsHelper;

public final class TicketPaymentPresenter {
   private final ApiService baseApi;
   private final TicketPaymentView view;

   public TicketPaymentPresenter(ApiService base, TicketPaymentView view) {
      Intrinsics.checkNotNullParameter(base, "base");
      Intrinsics.checkNotNullParameter(view, "view");
      this.baseApi = base;
      this.view = view;
   }

   /**
    * npm and data are both checked for null before the token lookup, so a null argument throws
    * without touching preferences.
    */
   public final void submitVirtualAccount(String npm, DataVA data) {
      Intrinsics.checkNotNullParameter(npm, "npm");
      Intrinsics.checkNotNullParameter(data, "data");
      String token = PrefsHelper.INSTANCE.getString("token");
      Intrinsics.checkNotNull(token);
      APIMhs api = this.baseApi.getApi();
      String head = Headers.keys.head();
      Intrinsics.checkNotNullExpressionValue(head, "Headers.head");
      String contentType = Headers.keys.contentType();
      Intrinsics.checkNotNullExpressionValue(contentType, "Headers.content_type");
      // Arguments go in the order head, content type, token, npm, then the DataVA body.
      api.createTicketPayment(head, contentType, token, npm, data).enqueue(new Callback<ResultOKResponse>() {
         @Override
         public void onFailure(Call<ResultOKResponse> call, Throwable t) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(t, "t");
            // The text is the throwable's toString, with the class name first.
            TicketPaymentPresenter.this.getView().onError(String.valueOf(t));
         }

         @Override
         public void onResponse(Call<ResultOKResponse> call, Response<ResultOKResponse> response) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(response, "response");
            if (response.isSuccessful()) {
               if (response.code() == 200) {
                  TicketPaymentView paymentView = TicketPaymentPresenter.this.getView();
                  Object body = response.body();
                  // A 200 response without a body throws here rather than reaching
                  // showSubmitResult.
                  Intrinsics.checkNotNull(body);
                  paymentView.showSubmitResult((ResultOKResponse) body);
               }
            } else {
               // Codes outside 200 to 299 join the code and the reason with " : ", for example
               // "500 : Internal Server Error".
               TicketPaymentPresenter.this.getView().onError(response.code() + " : " + response.message());
            }

         }
      });
   }

   public final void loadTicketFee(String npm) {
      Intrinsics.checkNotNullParameter(npm, "npm");
      // A missing token throws here, before getApi is called.
      String token = PrefsHelper.INSTANCE.getString("token");
      Intrinsics.checkNotNull(token);
      APIMhs api = this.baseApi.getApi();
      String head = Headers.keys.head();
      Intrinsics.checkNotNullExpressionValue(head, "Headers.head");
      String contentType = Headers.keys.contentType();
      Intrinsics.checkNotNullExpressionValue(contentType, "Headers.content_type");
      // The fee call routes every failure to showFeeError and never to onError, which keeps fee
      // errors apart from submit errors.
      api.getTicketFee(head, contentType, token, npm).enqueue(new Callback<InfoBiayaTiketPembayaranResponse>() {
         @Override
         public void onFailure(Call<InfoBiayaTiketPembayaranResponse> call, Throwable t) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(t, "t");
            TicketPaymentPresenter.this.getView().showFeeError(String.valueOf(t));
         }

         @Override
         public void onResponse(Call<InfoBiayaTiketPembayaranResponse> call,
               Response<InfoBiayaTiketPembayaranResponse> response) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(response, "response");
            if (response.isSuccessful()) {
               if (response.code() == 200) {
                  TicketPaymentView paymentView = TicketPaymentPresenter.this.getView();
                  Object body = response.body();
                  // A 200 response with an empty body throws here.
                  Intrinsics.checkNotNull(body);
                  paymentView.showTicketFee((InfoBiayaTiketPembayaranResponse) body);
               } else {
                  // A 2xx code other than 200 is reported with its reason; for example, a 204
                  // gives "204 : No Content".
                  TicketPaymentPresenter.this.getView().showFeeError(response.code() + " : " + response.message());
               }
            } else {
               TicketPaymentPresenter.this.getView().showFeeError(response.code() + " : " + response.message());
            }

         }
      });
   }

   public final TicketPaymentView getView() {
      return this.view;
   }
}
