/*
 * Loads the attendance details for one presensi id and shows them on a DetailPresensiCallback. The
 * constructor creates its own ApiService. loadDetailPresensi subscribes to getLectureAttendance
 * with the token and tokenAuth preferences, running the request on the IO scheduler and the
 * callbacks on the main thread. onNext replaces the cached list, and onComplete shows whatever
 * list is cached at that point.
 */
package app.presenter;

import io.reactivex.Observer;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.disposables.Disposable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import com.ic.projectabsensi.model.DetailPresensiResponse;

import java.util.ArrayList;
import java.util.List;

import app.api.APIMhs;
import app.api.ApiService;
import app.net.callback.DetailPresensiCallback;
import app.common.PrefsHelper;

public final class PresensiDetailPresenter {
   private DetailPresensiCallback detailPresensiView;
   /**
    * Starts as an empty ArrayList, so a stream that completes without an item shows an empty list
    * instead of throwing.
    */
   private List<DetailPresensiResponse> presensiList;
   private ApiService baseUrl;

   public PresensiDetailPresenter(DetailPresensiCallback detailPresensiView) {
      Intrinsics.checkNotNullParameter(detailPresensiView, "detailPresensiView");
      this.detailPresensiView = detailPresensiView;
      this.presensiList = new ArrayList<>();
      // No ApiService is passed in; one is created here.
      if (this.baseUrl == null) {
         this.baseUrl = new ApiService();
      }

   }

   /**
    * presensiId is passed through unchanged as the third argument, after the two tokens.
    */
   public final void loadDetailPresensi(int presensiId) {
      PrefsHelper prefs = PrefsHelper.INSTANCE;
      String token = prefs.getString("token");
      String tokenAuth = prefs.getString("tokenAuth");
      ApiService service = this.baseUrl;
      Intrinsics.checkNotNull(service);
      APIMhs api = service.getApi();
      // A missing token or tokenAuth throws here, after the API has been obtained but before the
      // request is built.
      Intrinsics.checkNotNull(token);
      Intrinsics.checkNotNull(tokenAuth);
      api.getLectureAttendance(token, tokenAuth, presensiId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<DetailPresensiResponse>>() {
         @Override
         public void onComplete() {
            PresensiDetailPresenter.this.getView().showDetailPresensi(PresensiDetailPresenter.this.getPresensiList());
         }

         @Override
         public void onSubscribe(Disposable d) {
            Intrinsics.checkNotNullParameter(d, "d");
         }

         @Override
         public void onNext(List<DetailPresensiResponse> t) {
            Intrinsics.checkNotNullParameter(t, "t");
            PresensiDetailPresenter.this.setPresensiList(t);
         }

         @Override
         public void onError(Throwable e) {
            Intrinsics.checkNotNullParameter(e, "e");
            // No detail of the error reaches the view.
            PresensiDetailPresenter.this.getView().showError();
         }
      });
   }

   public final List<DetailPresensiResponse> getPresensiList() {
      return this.presensiList;
   }

   public final DetailPresensiCallback getView() {
      return this.detailPresensiView;
   }

   public final void setPresensiList(List<DetailPresensiResponse> presensiList) {
      Intrinsics.checkNotNullParameter(presensiList, "<set-?>");
      this.presensiList = presensiList;
   }
}
