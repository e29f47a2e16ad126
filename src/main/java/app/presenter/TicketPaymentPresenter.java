package app.presenter;

import com.ic.projectabsensi.model.DataVA;
import com.ic.projectabsensi.model.InfoBiayaTiketPembayaranResponse;
import com.ic.projectabsensi.model.ResultOKResponse;

import network.Headers;
import service.ApiMhs;
import service.ApiService;
import util.PrefsHelper;

/**
 * Presenter for ticket payment: it loads the ticket fee and submits virtual-account data for a
 * given npm.
 */
public final class TicketPaymentPresenter {
   private final ApiService baseApi;
   private final TicketPaymentView view;

   public TicketPaymentPresenter(ApiService base, TicketPaymentView view) {
      sc.i_2.f(base, "base");
      sc.i_2.f(view, "view");
      this.baseApi = base;
      this.view = view;
   }

   public final void submitVirtualAccount(String npm, DataVA data) {
      sc.i_2.f(npm, "npm");
      sc.i_2.f(data, "data");
      String token = PrefsHelper.INSTANCE.getString("token");
      sc.i_2.c(token);
      ApiMhs api = this.baseApi.mhsApi();
      String head = Headers.headers.head();
      sc.i_2.e(head, "Headers.head");
      String contentType = Headers.headers.contentType();
      sc.i_2.e(contentType, "Headers.content_type");
      // The token comes from prefs, while npm and the DataVA body come from the caller.
      api.postVirtualAccount(head, contentType, token, npm, data).Q(new ue.d_2<ResultOKResponse>() {
         @Override
         public void onFailure(ue.b_2<ResultOKResponse> call, Throwable t) {
            sc.i_2.f(call, "call");
            sc.i_2.f(t, "t");
            TicketPaymentPresenter.this.getView().onError(String.valueOf(t));
         }

         @Override
         public void onResponse(ue.b_2<ResultOKResponse> call, ue.t_2<ResultOKResponse> response) {
            sc.i_2.f(call, "call");
            sc.i_2.f(response, "response");
            // The nesting here is the reverse of the other handlers, so a failed response reports
            // "code : message" through onError.
            if (response.e()) {
               // A successful response whose code is not 200 falls through silently.
               if (response.b() == 200) {
                  TicketPaymentView paymentView = TicketPaymentPresenter.this.getView();
                  Object body = response.a();
                  sc.i_2.c(body);
                  paymentView.showSubmitResult((ResultOKResponse) body);
               }
            } else {
               TicketPaymentPresenter.this.getView().onError(response.b() + " : " + response.f());
            }

         }
      });
   }

   public final void loadTicketFee(String npm) {
      sc.i_2.f(npm, "npm");
      String token = PrefsHelper.INSTANCE.getString("token");
      sc.i_2.c(token);
      ApiMhs api = this.baseApi.mhsApi();
      String head = Headers.headers.head();
      sc.i_2.e(head, "Headers.head");
      String contentType = Headers.headers.contentType();
      sc.i_2.e(contentType, "Headers.content_type");
      // Fee errors go to showFeeError instead of onError, so the view can show them in a separate
      // place.
      api.getInfoBiayaTiket(head, contentType, token, npm).Q(new ue.d_2<InfoBiayaTiketPembayaranResponse>() {
         @Override
         public void onFailure(ue.b_2<InfoBiayaTiketPembayaranResponse> call, Throwable t) {
            sc.i_2.f(call, "call");
            sc.i_2.f(t, "t");
            TicketPaymentPresenter.this.getView().showFeeError(String.valueOf(t));
         }

         @Override
         public void onResponse(ue.b_2<InfoBiayaTiketPembayaranResponse> call,
               ue.t_2<InfoBiayaTiketPembayaranResponse> response) {
            sc.i_2.f(call, "call");
            sc.i_2.f(response, "response");
            // A non-success response here produces no callback at all; only a success with a code
            // other than 200 reaches showFeeError.
            if (response.e()) {
               if (response.b() == 200) {
                  TicketPaymentView paymentView = TicketPaymentPresenter.this.getView();
                  Object body = response.a();
                  sc.i_2.c(body);
                  paymentView.showTicketFee((InfoBiayaTiketPembayaranResponse) body);
               } else {
                  TicketPaymentPresenter.this.getView().showFeeError(response.b() + " : " + response.f());
               }
            }

         }
      });
   }

   public final TicketPaymentView getView() {
      return this.view;
   }
}
