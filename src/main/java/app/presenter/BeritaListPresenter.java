/*
 * Loads the news feed as an RxJava Observable and shows it on a BeritaListView. loadBeritaList
 * subscribes with the request on the IO scheduler and the callbacks on the Android main thread.
 * onNext stores the feed's item list in the public field beritaList, and onComplete reads it back
 * through getBeritaList to display it. Errors reach showError as the throwable's toString text.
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
import app.net.callback.BeritaListView;

public final class BeritaListPresenter {
   /**
    * Set only through setBeritaList from onNext; it stays null until the first item arrives.
    */
   public List<Item> beritaList;
   private final BeritaListView beritaListView;
   private final BeritaRepository baseUrlBerita;

   public BeritaListPresenter(BeritaListView beritaListView, BeritaRepository baseURLBerita) {
      Intrinsics.checkNotNullParameter(beritaListView, "beritaListView");
      Intrinsics.checkNotNullParameter(baseURLBerita, "baseURLBerita");
      this.beritaListView = beritaListView;
      this.baseUrlBerita = baseURLBerita;
   }

   public final void loadBeritaList() {
      // onSubscribe keeps no Disposable, so nothing in this class cancels the request once it has
      // started.
      this.baseUrlBerita.api().getBerita().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<RSSFeed>() {
         @Override
         public void onComplete() {
            // Relies on onNext having set the list first; without it, getBeritaList hits the
            // uninitialised-field check.
            BeritaListPresenter.this.getView().showBeritaList(BeritaListPresenter.this.getBeritaList());
         }

         @Override
         public void onSubscribe(Disposable d) {
            Intrinsics.checkNotNullParameter(d, "d");
         }

         @Override
         public void onNext(RSSFeed t) {
            Intrinsics.checkNotNullParameter(t, "t");
            List<Item> items = t.getBerita_list();
            // A feed whose list is null stops here with an exception instead of storing null.
            Intrinsics.checkNotNull(items);
            BeritaListPresenter.this.setBeritaList(items);
         }

         @Override
         public void onError(Throwable e) {
            Intrinsics.checkNotNullParameter(e, "e");
            // e.toString() gives the exception class name plus its message, or just the class name
            // when the message is null.
            BeritaListPresenter.this.getView().showError(e.toString());
         }
      });
   }

   public final BeritaListView getView() {
      return this.beritaListView;
   }

   /**
    * A null field goes through Intrinsics.throwUninitializedPropertyAccessException with the name
    * "list_berita" before null would be returned.
    */
   public final List<Item> getBeritaList() {
      List<Item> list = this.beritaList;
      if (list == null) {
         Intrinsics.throwUninitializedPropertyAccessException("list_berita");
         list = null;
      }

      return list;
   }

   /**
    * checkNotNullParameter rejects null, so beritaList is either unset or non-null.
    */
   public final void setBeritaList(List<Item> beritaList) {
      Intrinsics.checkNotNullParameter(beritaList, "<set-?>");
      this.beritaList = beritaList;
   }
}
