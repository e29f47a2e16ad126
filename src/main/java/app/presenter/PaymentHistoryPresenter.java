package app.presenter;

import com.ic.projectabsensi.model.InfoHistoryPembayaranResponse;

import network.Headers;
import service.ApiMhs;
import service.ApiService;
import ui.SemesterHistoryView;
import util.PrefsHelper;

/**
 * Presenter that loads the logged-in user's payment history by username.
 */
public final class PaymentHistoryPresenter {
   private final ApiService baseUrlPembayaran;
   private final SemesterHistoryView view;

   public PaymentHistoryPresenter(ApiService baseURLPembayaran, SemesterHistoryView view) {
      sc.i_2.f(baseURLPembayaran, "baseURLPembayaran");
      sc.i_2.f(view, "view");
      this.baseUrlPembayaran = baseURLPembayaran;
      this.view = view;
   }

   public final void loadPaymentHistory() {
      PrefsHelper prefs = PrefsHelper.INSTANCE;
      String username = prefs.getString("username");
      String token = prefs.getString("token");
      sc.i_2.c(token);
      ApiMhs api = this.baseUrlPembayaran.mhsApi();
      String head = Headers.headers.head();
      sc.i_2.e(head, "Headers.head");
      String contentType = Headers.headers.contentType();
      sc.i_2.e(contentType, "Headers.content_type");
      // Username and token both come from prefs and must be non-null.
      sc.i_2.c(username);
      api.getHistoryPembayaran(head, contentType, token, username).Q(new ue.d_2<InfoHistoryPembayaranResponse>() {
         @Override
         public void onFailure(ue.b_2<InfoHistoryPembayaranResponse> call, Throwable t) {
            sc.i_2.f(call, "call");
            sc.i_2.f(t, "t");
            PaymentHistoryPresenter.this.getView().onError(String.valueOf(t));
         }

         @Override
         public void onResponse(ue.b_2<InfoHistoryPembayaranResponse> call,
               ue.t_2<InfoHistoryPembayaranResponse> response) {
            sc.i_2.f(call, "call");
            sc.i_2.f(response, "response");
            // Non-success responses produce no callback; non-200 codes inside a success send only
            // the code.
            if (response.e()) {
               if (response.b() == 200) {
                  SemesterHistoryView historyView = PaymentHistoryPresenter.this.getView();
                  Object body = response.a();
                  // A status-200 response must carry a body, or the null check fails before the
                  // view is called.
                  sc.i_2.c(body);
                  historyView.showPaymentHistory((InfoHistoryPembayaranResponse) body);
               } else {
                  PaymentHistoryPresenter.this.getView().onError(String.valueOf(response.b()));
               }
            }

         }
      });
   }

   public final SemesterHistoryView getView() {
      return this.view;
   }
}
