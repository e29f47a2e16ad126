/*
 * Drives the dashboard screen with two independent loads against APIMhs. loadAnnouncement enqueues
 * a Retrofit call authorised with the stored token and two header values, and shows the body on a
 * 200 response. loadDashboard subscribes to an RxJava profile request authorised with tokenAuth,
 * caches the Dashboard in onNext and shows it in onComplete. The two loads share only the view and
 * can be called in either order. Transport failures and 2xx codes other than 200 in the first load
 * become retry-error text, while a failed profile load calls showLoadError with no detail.
 */
package app.presenter;

import io.reactivex.Observer;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.disposables.Disposable;

import retrofit2.Call;

import io.reactivex.android.schedulers.AndroidSchedulers;

import retrofit2.Callback;

import retrofit2.Response;

import io.reactivex.schedulers.Schedulers;

import android.util.Log;

import com.ic.projectabsensi.model.AnnouncementResponse;
import com.ic.projectabsensi.model.Dashboard;

import app.repository.ApiBerita;
import app.config.Headers;
import app.api.APIMhs;
import app.net.callback.DashboardView;
import app.common.PrefsHelper;

public final class DashboardPresenter {
   private final APIMhs apiMhs;
   private final ApiBerita apiBerita;
   private DashboardView dashboardView;
   /**
    * Public, and null until onNext in loadDashboard calls setDashboard; it is read through
    * getDashboard.
    */
   public Dashboard dashboard;

   public DashboardPresenter(DashboardView dashboardView, APIMhs apiMhs, ApiBerita apiBerita) {
      Intrinsics.checkNotNullParameter(dashboardView, "dashboardView");
      Intrinsics.checkNotNullParameter(apiMhs, "apiMhs");
      Intrinsics.checkNotNullParameter(apiBerita, "apiBerita");
      this.dashboardView = dashboardView;
      this.apiMhs = apiMhs;
      this.apiBerita = apiBerita;
   }

   public final void loadAnnouncement() {
      // Uses the "token" preference, whereas loadDashboard uses "tokenAuth". A missing token
      // throws on the next line, before any request is made.
      String token = PrefsHelper.INSTANCE.getString("token");
      Intrinsics.checkNotNull(token);
      APIMhs api = this.apiMhs;
      String head = Headers.keys.head();
      Intrinsics.checkNotNullExpressionValue(head, "Headers.head");
      String contentType = Headers.keys.contentType();
      Intrinsics.checkNotNullExpressionValue(contentType, "Headers.content_type");
      api.getAnnouncements(head, contentType, token).enqueue(new Callback<AnnouncementResponse>() {
         @Override
         public void onFailure(Call<AnnouncementResponse> call, Throwable t) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(t, "t");
            // getMessage may be null, which prints as "Error Message: null".
            DashboardPresenter.this.getView().showRetryError("Error Message: " + t.getMessage());
            Log.d("onFailureAnnouncement", "Error Message: " + t.getMessage());
         }

         @Override
         public void onResponse(Call<AnnouncementResponse> call, Response<AnnouncementResponse> response) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(response, "response");
            if (response.isSuccessful()) {
               if (response.code() == 200) {
                  AnnouncementResponse announcement = response.body();
                  // A 200 response with an empty body shows nothing and is only logged.
                  if (announcement != null) {
                     DashboardPresenter.this.getView().showAnnouncements(announcement);
                  }

                  // Logs response.body() again, which may print "null" when the body is empty.
                  Log.d("onResponseAnnouncement", "response: " + response.body());
               } else {
                  // Reached for 2xx codes other than 200; for example, a 204 gives "Error Code:
                  // 204".
                  DashboardPresenter.this.getView().showRetryError("Error Code: " + response.code());
               }
            }

         }
      });
   }

   /**
    * A dashboard that was never set goes through
    * Intrinsics.throwUninitializedPropertyAccessException("dashboard") instead of being returned
    * silently.
    */
   public final Dashboard getDashboard() {
      Dashboard current = this.dashboard;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("dashboard");
         current = null;
      }

      return current;
   }

   public final DashboardView getView() {
      return this.dashboardView;
   }

   public final void loadDashboard(String username) {
      APIMhs api = this.apiMhs;
      // A null username throws here, before the tokenAuth lookup.
      Intrinsics.checkNotNull(username);
      String tokenAuth = PrefsHelper.INSTANCE.getString("tokenAuth");
      Intrinsics.checkNotNull(tokenAuth);
      // The request runs on the IO scheduler and the Observer callbacks run on the Android main
      // thread, so the view is touched only on that thread.
      api.getProfile(username, tokenAuth).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Dashboard>() {
         @Override
         public void onComplete() {
            // Only valid once onNext has run; completing with no item reaches the unset-field check
            // in getDashboard.
            DashboardPresenter.this.getView().showDashboard(DashboardPresenter.this.getDashboard());
         }

         @Override
         public void onSubscribe(Disposable d) {
            Intrinsics.checkNotNullParameter(d, "d");
         }

         @Override
         public void onNext(Dashboard t) {
            Intrinsics.checkNotNullParameter(t, "t");
            DashboardPresenter.this.setDashboard(t);
         }

         @Override
         public void onError(Throwable e) {
            Intrinsics.checkNotNullParameter(e, "e");
            // No error text is passed; the view decides what to show.
            DashboardPresenter.this.getView().showLoadError();
         }
      });
   }

   public final void setDashboard(Dashboard dashboard) {
      // Rejects null, so once dashboard is set it stays non-null.
      Intrinsics.checkNotNullParameter(dashboard, "<set-?>");
      this.dashboard = dashboard;
   }
}
