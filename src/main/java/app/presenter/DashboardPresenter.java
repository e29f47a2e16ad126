package app.presenter;

import android.util.Log;

import com.ic.projectabsensi.model.AnnouncementResponse;
import com.ic.projectabsensi.model.Dashboard;

import berita.ApiBerita;
import network.Headers;
import service.ApiMhs;
import ui.DashboardView;
import util.PrefsHelper;

/**
 * Presenter for the dashboard. It uses two load paths: callbacks for announcements and a reactive
 * stream for dashboard data.
 */
public final class DashboardPresenter {
   private final ApiMhs apiMhs;
   private final ApiBerita apiBerita;
   private DashboardView dashboardView;
   public Dashboard dashboard;

   public DashboardPresenter(DashboardView dashboardView, ApiMhs apiMhs, ApiBerita apiBerita) {
      sc.i_2.f(dashboardView, "dashboardView");
      sc.i_2.f(apiMhs, "apiMhs");
      sc.i_2.f(apiBerita, "apiBerita");
      this.dashboardView = dashboardView;
      this.apiMhs = apiMhs;
      this.apiBerita = apiBerita;
   }

   public final void loadAnnouncement() {
      String token = PrefsHelper.INSTANCE.getString("token");
      sc.i_2.c(token);
      ApiMhs api = this.apiMhs;
      String head = Headers.headers.head();
      sc.i_2.e(head, "Headers.head");
      String contentType = Headers.headers.contentType();
      sc.i_2.e(contentType, "Headers.content_type");
      api.getAnnouncement(head, contentType, token).Q(new ue.d_2<AnnouncementResponse>() {
         @Override
         public void onFailure(ue.b_2<AnnouncementResponse> call, Throwable t) {
            sc.i_2.f(call, "call");
            sc.i_2.f(t, "t");
            // The failure text is both shown and logged, with the same "Error Message: " prefix.
            DashboardPresenter.this.getView().showError("Error Message: " + t.getMessage());
            Log.d("onFailureAnnouncement", "Error Message: " + t.getMessage());
         }

         @Override
         public void onResponse(ue.b_2<AnnouncementResponse> call, ue.t_2<AnnouncementResponse> response) {
            sc.i_2.f(call, "call");
            sc.i_2.f(response, "response");
            if (response.e()) {
               if (response.b() == 200) {
                  AnnouncementResponse announcement = response.a();
                  // A status-200 response with an empty body is skipped without error, unlike the
                  // other presenters, which require a body.
                  if (announcement != null) {
                     DashboardPresenter.this.getView().showAnnouncement(announcement);
                  }

                  // Logs response.a() again, which may print "null" when the body is empty.
                  Log.d("onResponseAnnouncement", "response: " + response.a());
               } else {
                  DashboardPresenter.this.getView().showError("Error Code: " + response.b());
               }
            }

         }
      });
   }

   /**
    * A dashboard that was never set goes through sc.i_2.s("dashboard") instead of being returned
    * silently.
    */
   public final Dashboard getDashboard() {
      Dashboard current = this.dashboard;
      if (current == null) {
         sc.i_2.s("dashboard");
         current = null;
      }

      return current;
   }

   public final DashboardView getView() {
      return this.dashboardView;
   }

   /**
    * The caller supplies username, which must not be null; "tokenAuth" must already be saved in
    * prefs.
    */
   public final void loadDashboard(String username) {
      ApiMhs api = this.apiMhs;
      sc.i_2.c(username);
      String tokenAuth = PrefsHelper.INSTANCE.getString("tokenAuth");
      sc.i_2.c(tokenAuth);
      api.getDashboard(username, tokenAuth).i(bc.a_2.a()).d(nb.a_2.a()).a(new lb.g_2<Dashboard>() {
         @Override
         public void a() {
            // Only valid after c() has run; completing with no item reaches the unset-field check
            // in getDashboard.
            DashboardPresenter.this.getView().showDashboard(DashboardPresenter.this.getDashboard());
         }

         @Override
         public void b(ob.b_2 d) {
            sc.i_2.f(d, "d");
         }

         @Override
         public void c(Dashboard t) {
            sc.i_2.f(t, "t");
            DashboardPresenter.this.setDashboard(t);
         }

         @Override
         public void onError(Throwable e) {
            sc.i_2.f(e, "e");
            DashboardPresenter.this.getView().showDashboardError();
         }
      });
   }

   public final void setDashboard(Dashboard dashboard) {
      sc.i_2.f(dashboard, "<set-?>");
      this.dashboard = dashboard;
   }
}
