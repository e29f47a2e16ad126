package app.presenter;

import com.ic.projectabsensi.model.BankResponse;

import network.Headers;
import service.ApiMhs;
import service.ApiService;
import util.PrefsHelper;

/**
 * Presenter that loads the bank list using the token stored in prefs.
 */
public final class BankPresenter {
   private ApiService baseUrlMhs;
   private BankView bankView;

   public BankPresenter(ApiService baseURLMhs, BankView bankView) {
      sc.i_2.f(baseURLMhs, "baseURLMhs");
      sc.i_2.f(bankView, "bankView");
      this.baseUrlMhs = baseURLMhs;
      this.bankView = bankView;
   }

   public final void loadBanks() {
      String token = PrefsHelper.INSTANCE.getString("token");
      sc.i_2.c(token);
      ApiMhs api = this.baseUrlMhs.mhsApi();
      String head = Headers.headers.head();
      sc.i_2.e(head, "Headers.head");
      String contentType = Headers.headers.contentType();
      sc.i_2.e(contentType, "Headers.content_type");
      // The request sends the shared header values and the token, with no user identifier.
      api.getBanks(head, contentType, token).Q(new ue.d_2<BankResponse>() {
         @Override
         public void onFailure(ue.b_2<BankResponse> call, Throwable t) {
            sc.i_2.f(call, "call");
            sc.i_2.f(t, "t");
            BankPresenter.this.getView().onError(String.valueOf(t));
         }

         @Override
         public void onResponse(ue.b_2<BankResponse> call, ue.t_2<BankResponse> response) {
            sc.i_2.f(call, "call");
            sc.i_2.f(response, "response");
            // When response.e() is false nothing is shown to the view.
            if (response.e()) {
               if (response.b() == 200) {
                  BankView view = BankPresenter.this.getView();
                  Object body = response.a();
                  sc.i_2.c(body);
                  view.showBanks((BankResponse) body);
               } else {
                  // Unlike the other presenters, this reports only response.f() without the status
                  // code.
                  BankPresenter.this.getView().onError(String.valueOf(response.f()));
               }
            }

         }
      });
   }

   public final BankView getView() {
      return this.bankView;
   }
}
