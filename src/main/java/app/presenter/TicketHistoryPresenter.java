package app.presenter;

import com.ic.projectabsensi.model.HistoryTiketPembayaranResponse;

import network.Headers;
import service.ApiMhs;
import service.ApiService;
import util.PrefsHelper;

/**
 * Presenter that loads the ticket payment history for one npm.
 */
public final class TicketHistoryPresenter {
   private final ApiService baseApi;
   private final TicketHistoryView view;

   public TicketHistoryPresenter(ApiService base, TicketHistoryView view) {
      sc.i_2.f(base, "base");
      sc.i_2.f(view, "view");
      this.baseApi = base;
      this.view = view;
   }

   public final void loadTicketHistory(String npm) {
      sc.i_2.f(npm, "npm");
      String token = PrefsHelper.INSTANCE.getString("token");
      sc.i_2.c(token);
      ApiMhs api = this.baseApi.mhsApi();
      String head = Headers.headers.head();
      sc.i_2.e(head, "Headers.head");
      String contentType = Headers.headers.contentType();
      sc.i_2.e(contentType, "Headers.content_type");
      api.getHistoryTiket(head, contentType, token, npm).Q(new ue.d_2<HistoryTiketPembayaranResponse>() {
         @Override
         public void onFailure(ue.b_2<HistoryTiketPembayaranResponse> call, Throwable t) {
            sc.i_2.f(call, "call");
            sc.i_2.f(t, "t");
            // Only the throwable's message is used; a null message becomes the text "null".
            TicketHistoryPresenter.this.getView().onError(String.valueOf(t.getMessage()));
         }

         @Override
         public void onResponse(ue.b_2<HistoryTiketPembayaranResponse> call,
               ue.t_2<HistoryTiketPembayaranResponse> response) {
            sc.i_2.f(call, "call");
            sc.i_2.f(response, "response");
            // Non-success responses are dropped with no view callback.
            if (response.e()) {
               if (response.b() == 200) {
                  TicketHistoryView historyView = TicketHistoryPresenter.this.getView();
                  Object body = response.a();
                  sc.i_2.c(body);
                  historyView.showTicketHistory((HistoryTiketPembayaranResponse) body);
               } else {
                  // The separator here is ": ", unlike the " : " used in TicketPaymentPresenter.
                  TicketHistoryPresenter.this.getView().onError(response.b() + ": " + response.f());
               }
            }

         }
      });
   }

   public final TicketHistoryView getView() {
      return this.view;
   }
}
