/*
 * Loads the academic transcript and shows it on a TranskripView. loadTranskrip subscribes to
 * getTranscript with the token and tokenAuth preferences, running the request on the IO scheduler
 * and the callbacks on the main thread. onNext caches the whole TranskripResponse, and onComplete
 * passes the view both that response and its transkrip item list. Any error leads to
 * showWebOnlyMessage, with no error detail.
 */
package app.presenter;

import io.reactivex.Observer;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.disposables.Disposable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import com.ic.projectabsensi.model.TranskripItem;
import com.ic.projectabsensi.model.TranskripResponse;

import java.util.List;

import app.api.APIMhs;
import app.api.ApiService;
import app.net.callback.TranskripView;
import app.common.PrefsHelper;

public final class TranskripPresenter {
   /**
    * Null until onNext stores a response. Unlike the other cached fields here, its getter returns
    * it without a check.
    */
   private TranskripResponse response;
   private TranskripView transkripView;
   private ApiService baseUrlMhs;

   public TranskripPresenter(TranskripView transkripView, ApiService baseURLMhs) {
      Intrinsics.checkNotNullParameter(transkripView, "transkripView");
      Intrinsics.checkNotNullParameter(baseURLMhs, "baseURLMhs");
      this.transkripView = transkripView;
      this.baseUrlMhs = baseURLMhs;
   }

   public final void loadTranskrip() {
      APIMhs api = this.baseUrlMhs.getApi();
      PrefsHelper prefs = PrefsHelper.INSTANCE;
      // A missing token or tokenAuth throws before getTranscript is called, after the API object
      // has already been obtained.
      String token = prefs.getString("token");
      Intrinsics.checkNotNull(token);
      String tokenAuth = prefs.getString("tokenAuth");
      Intrinsics.checkNotNull(tokenAuth);
      api.getTranscript(token, tokenAuth).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<TranskripResponse>() {
         @Override
         public void onComplete() {
            // This assumes onNext stored a response; a completion with no item fails the null
            // check on the cached field.
            TranskripView view = TranskripPresenter.this.getView();
            TranskripResponse current = TranskripPresenter.this.getResponse();
            Intrinsics.checkNotNull(current);
            TranskripResponse currentAgain = TranskripPresenter.this.getResponse();
            Intrinsics.checkNotNull(currentAgain);
            List<TranskripItem> transkrip = currentAgain.getTranskrip();
            // A response whose transkrip list is null throws here, so showTranskrip never receives
            // a null list.
            Intrinsics.checkNotNull(transkrip);
            view.showTranskrip(current, transkrip);
         }

         @Override
         public void onSubscribe(Disposable d) {
            Intrinsics.checkNotNullParameter(d, "d");
         }

         @Override
         public void onNext(TranskripResponse t) {
            Intrinsics.checkNotNullParameter(t, "t");
            TranskripPresenter.this.setResponse(t);
         }

         @Override
         public void onError(Throwable e) {
            Intrinsics.checkNotNullParameter(e, "e");
            // Every error ends here, and the throwable is not passed on.
            TranskripPresenter.this.getView().showWebOnlyMessage();
         }
      });
   }

   public final TranskripResponse getResponse() {
      return this.response;
   }

   public final TranskripView getView() {
      return this.transkripView;
   }

   /**
    * Accepts null, unlike the other presenters' setters, which check their argument.
    */
   public final void setResponse(TranskripResponse response) {
      this.response = response;
   }
}
