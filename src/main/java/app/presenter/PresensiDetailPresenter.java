package app.presenter;

import com.ic.projectabsensi.model.DetailPresensiResponse;

import java.util.ArrayList;
import java.util.List;

import service.ApiMhs;
import service.ApiService;
import ui.DetailPresensiView;
import util.PrefsHelper;

/**
 * Presenter for one attendance record. It builds its own ApiService instead of receiving one.
 */
public final class PresensiDetailPresenter {
   private DetailPresensiView detailPresensiView;
   private List<DetailPresensiResponse> presensiList;
   private ApiService baseUrl;

   public PresensiDetailPresenter(DetailPresensiView detailPresensiView) {
      sc.i_2.f(detailPresensiView, "detailPresensiView");
      this.detailPresensiView = detailPresensiView;
      // Starts with an empty list, so showing it before any load yields an empty list rather than
      // null.
      this.presensiList = new ArrayList<>();
      // baseUrl is always null during construction, so a new ApiService is always created.
      if (this.baseUrl == null) {
         this.baseUrl = new ApiService();
      }

   }

   public final void loadDetailPresensi(int presensiId) {
      PrefsHelper prefs = PrefsHelper.INSTANCE;
      String token = prefs.getString("token");
      String tokenAuth = prefs.getString("tokenAuth");
      ApiService service = this.baseUrl;
      sc.i_2.c(service);
      ApiMhs api = service.mhsApi();
      sc.i_2.c(token);
      sc.i_2.c(tokenAuth);
      // The presensiId is sent as-is, with no range check on it.
      api.getDetailPresensi(token, tokenAuth, presensiId).i(bc.a_2.a()).d(nb.a_2.a()).a(new lb.g_2<List<DetailPresensiResponse>>() {
         @Override
         public void a() {
            // Shows whatever list is held: the empty starting list if no item arrived, or the last
            // list set.
            PresensiDetailPresenter.this.getView().showDetailPresensi(PresensiDetailPresenter.this.getPresensiList());
         }

         @Override
         public void b(ob.b_2 d) {
            sc.i_2.f(d, "d");
         }

         @Override
         public void c(List<DetailPresensiResponse> t) {
            sc.i_2.f(t, "t");
            PresensiDetailPresenter.this.setPresensiList(t);
         }

         @Override
         public void onError(Throwable e) {
            sc.i_2.f(e, "e");
            PresensiDetailPresenter.this.getView().showError();
         }
      });
   }

   public final List<DetailPresensiResponse> getPresensiList() {
      return this.presensiList;
   }

   public final DetailPresensiView getView() {
      return this.detailPresensiView;
   }

   public final void setPresensiList(List<DetailPresensiResponse> presensiList) {
      sc.i_2.f(presensiList, "<set-?>");
      this.presensiList = presensiList;
   }
}
