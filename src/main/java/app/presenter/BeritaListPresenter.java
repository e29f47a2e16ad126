package app.presenter;

import com.ic.projectabsensi.model.Item;
import com.ic.projectabsensi.model.RSSFeed;

import java.util.List;

import berita.BeritaRepository;
import ui.BeritaListView;

/**
 * Presenter for the news list. The list is held until the stream completes and is then shown.
 */
public final class BeritaListPresenter {
   public List<Item> beritaList;
   private final BeritaListView beritaListView;
   private final BeritaRepository baseUrlBerita;

   public BeritaListPresenter(BeritaListView beritaListView, BeritaRepository baseURLBerita) {
      sc.i_2.f(beritaListView, "beritaListView");
      sc.i_2.f(baseURLBerita, "baseURLBerita");
      this.beritaListView = beritaListView;
      this.baseUrlBerita = baseURLBerita;
   }

   public final void loadBeritaList() {
      this.baseUrlBerita.api().getBerita().i(bc.a_2.a()).d(nb.a_2.a()).a(new lb.g_2<RSSFeed>() {
         @Override
         public void a() {
            // Relies on c() having set the list first; without it, getBeritaList hits the
            // uninitialised-field check.
            BeritaListPresenter.this.getView().showBeritaList(BeritaListPresenter.this.getBeritaList());
         }

         @Override
         public void b(ob.b_2 d) {
            sc.i_2.f(d, "d");
         }

         @Override
         public void c(RSSFeed t) {
            sc.i_2.f(t, "t");
            // The feed's list must not be null; an empty list is accepted and passed on.
            List<Item> items = t.getBerita_list();
            sc.i_2.c(items);
            BeritaListPresenter.this.setBeritaList(items);
         }

         @Override
         public void onError(Throwable e) {
            sc.i_2.f(e, "e");
            BeritaListPresenter.this.getView().showError(e.toString());
         }
      });
   }

   public final BeritaListView getView() {
      return this.beritaListView;
   }

   /**
    * A null field goes through sc.i_2.s with the name "list_berita" before null would be returned.
    */
   public final List<Item> getBeritaList() {
      List<Item> list = this.beritaList;
      if (list == null) {
         sc.i_2.s("list_berita");
         list = null;
      }

      return list;
   }

   public final void setBeritaList(List<Item> beritaList) {
      sc.i_2.f(beritaList, "<set-?>");
      this.beritaList = beritaList;
   }
}
