package app.presenter;

import com.ic.projectabsensi.model.InfoTagihanResponse;

import network.Headers;
import service.ApiMhs;
import service.ApiService;
import ui.BillView;
import util.PrefsHelper;

/**
 * Presenter that fetches the logged-in user's bill and passes the result or an error string to the
 * BillView.
 */
public final class TagihanPresenter {
   private final ApiService baseApi;
   private final BillView view;

   public TagihanPresenter(ApiService base, BillView view) {
      sc.i_2.f(base, "base");
      sc.i_2.f(view, "view");
      this.baseApi = base;
      this.view = view;
   }

   public final void loadTagihan() {
      PrefsHelper prefs = PrefsHelper.INSTANCE;
      String username = prefs.getString("username");
      String token = prefs.getString("token");
      // The stored token must be present; the check on it runs before any request is built.
      sc.i_2.c(token);
      ApiMhs api = this.baseApi.mhsApi();
      String head = Headers.headers.head();
      sc.i_2.e(head, "Headers.head");
      String contentType = Headers.headers.contentType();
      sc.i_2.e(contentType, "Headers.content_type");
      sc.i_2.c(username);
      // The username saved in prefs is the key for the bill lookup, next to the token and the
      // shared header values.
      api.getTagihan(head, contentType, token, username).Q(new ue.d_2<InfoTagihanResponse>() {
         @Override
         public void onFailure(ue.b_2<InfoTagihanResponse> call, Throwable t) {
            sc.i_2.f(call, "call");
            sc.i_2.f(t, "t");
            TagihanPresenter.this.getView().onError(String.valueOf(t));
         }

         @Override
         public void onResponse(ue.b_2<InfoTagihanResponse> call, ue.t_2<InfoTagihanResponse> response) {
            sc.i_2.f(call, "call");
            sc.i_2.f(response, "response");
            // When response.e() is false nothing reaches the view, so the screen gets neither data
            // nor an error.
            if (response.e()) {
               if (response.b() == 200) {
                  BillView billView = TagihanPresenter.this.getView();
                  Object body = response.a();
                  sc.i_2.c(body);
                  billView.showBill((InfoTagihanResponse) body);
               } else {
                  // Only the bare status code is shown here, with no message text.
                  TagihanPresenter.this.getView().onError(String.valueOf(response.b()));
               }
            }

         }
      });
   }

   public final BillView getView() {
      return this.view;
   }
}
