package app.presenter;

import com.ic.projectabsensi.model.TranskripItem;
import com.ic.projectabsensi.model.TranskripResponse;

import java.util.List;

import service.ApiMhs;
import service.ApiService;
import ui.TranskripView;
import util.PrefsHelper;

/**
 * Presenter for the transcript. The response is cached in a field between the item callback and
 * the completion callback.
 */
public final class TranskripPresenter {
   private TranskripResponse response;
   private TranskripView transkripView;
   private ApiService baseUrlMhs;

   public TranskripPresenter(TranskripView transkripView, ApiService baseURLMhs) {
      sc.i_2.f(transkripView, "transkripView");
      sc.i_2.f(baseURLMhs, "baseURLMhs");
      this.transkripView = transkripView;
      this.baseUrlMhs = baseURLMhs;
   }

   public final void loadTranskrip() {
      ApiMhs api = this.baseUrlMhs.mhsApi();
      PrefsHelper prefs = PrefsHelper.INSTANCE;
      String token = prefs.getString("token");
      sc.i_2.c(token);
      // Both "token" and "tokenAuth" must be stored, or the null check fails before the call is
      // made.
      String tokenAuth = prefs.getString("tokenAuth");
      sc.i_2.c(tokenAuth);
      // Results are observed on a separate scheduler, so the fields are set from callbacks, not
      // inline.
      api.getTranskrip(token, tokenAuth).i(bc.a_2.a()).d(nb.a_2.a()).a(new lb.g_2<TranskripResponse>() {
         @Override
         public void a() {
            // This assumes c() already stored a response; a completion with no item fails the null
            // check on the cached field.
            TranskripView view = TranskripPresenter.this.getView();
            TranskripResponse current = TranskripPresenter.this.getResponse();
            sc.i_2.c(current);
            TranskripResponse currentAgain = TranskripPresenter.this.getResponse();
            sc.i_2.c(currentAgain);
            List<TranskripItem> transkrip = currentAgain.getTranskrip();
            sc.i_2.c(transkrip);
            // The whole response and its transcript list are passed separately; the list must not
            // be null.
            view.showTranskrip(current, transkrip);
         }

         @Override
         public void b(ob.b_2 d) {
            sc.i_2.f(d, "d");
         }

         @Override
         public void c(TranskripResponse t) {
            sc.i_2.f(t, "t");
            TranskripPresenter.this.setResponse(t);
         }

         @Override
         public void onError(Throwable e) {
            sc.i_2.f(e, "e");
            // The error detail is dropped; the view only learns that the load failed.
            TranskripPresenter.this.getView().showError();
         }
      });
   }

   public final TranskripResponse getResponse() {
      return this.response;
   }

   public final TranskripView getView() {
      return this.transkripView;
   }

   public final void setResponse(TranskripResponse response) {
      this.response = response;
   }
}
