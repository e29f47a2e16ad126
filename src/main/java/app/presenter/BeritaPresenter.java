/*
 * Fetches the news feed for a BeritaView with the same repository call as the list presenter. The
 * request runs on the IO scheduler and the callbacks run on the main thread. The item list from
 * onNext is cached in beritaList, and onComplete passes it to showBerita. Failures go to showError
 * as text.
 */
package app.presenter;

import io.reactivex.Observer;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.disposables.Disposable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import com.ic.projectabsensi.model.Item;
import com.ic.projectabsensi.model.RSSFeed;

import java.util.List;

import app.repository.BeritaRepository;
import app.net.callback.BeritaView;

/**
 * Presenter for news, using the same two-step pattern as BeritaListPresenter: store the list in
 * onNext and show it in onComplete.
 */
public final class BeritaPresenter {
   public List<Item> beritaList;
   private BeritaView beritaView;
   private BeritaRepository baseUrlBerita;

   public BeritaPresenter(BeritaView beritaView, BeritaRepository baseURLBerita) {
      Intrinsics.checkNotNullParameter(beritaView, "beritaView");
      Intrinsics.checkNotNullParameter(baseURLBerita, "baseURLBerita");
      this.beritaView = beritaView;
      this.baseUrlBerita = baseURLBerita;
   }

   public void loadBerita() {
      this.baseUrlBerita.api().getBerita().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<RSSFeed>() {
         @Override
         public void onComplete() {
            // If the stream completes without an item, getBeritaList throws its
            // uninitialised-property error here instead of passing null to the view.
            BeritaPresenter.this.getView().showBerita(BeritaPresenter.this.getBeritaList());
         }

         @Override
         public void onSubscribe(Disposable d) {
            Intrinsics.checkNotNullParameter(d, "d");
         }

         @Override
         public void onNext(RSSFeed t) {
            Intrinsics.checkNotNullParameter(t, "t");
            List<Item> items = t.getBerita_list();
            // A null item list throws here, so once beritaList is set it never holds null.
            Intrinsics.checkNotNull(items);
            BeritaPresenter.this.setBeritaList(items);
         }

         @Override
         public void onError(Throwable e) {
            Intrinsics.checkNotNullParameter(e, "e");
            // The view receives the exception's toString text, with the class name first.
            BeritaPresenter.this.getView().showError(e.toString());
         }
      });
   }

   public final BeritaView getView() {
      return this.beritaView;
   }

   public final List<Item> getBeritaList() {
      List<Item> list = this.beritaList;
      if (list == null) {
         // The name "berita_list" given here appears in the thrown message.
         Intrinsics.throwUninitializedPropertyAccessException("berita_list");
         list = null;
      }

      return list;
   }

   public final void setBeritaList(List<Item> beritaList) {
      Intrinsics.checkNotNullParameter(beritaList, "<set-?>");
      this.beritaList = beritaList;
   }
}
