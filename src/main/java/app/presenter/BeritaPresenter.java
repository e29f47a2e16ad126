package app.presenter;

import com.ic.projectabsensi.model.Item;
import com.ic.projectabsensi.model.RSSFeed;

import java.util.List;

import berita.BeritaRepository;
import ui.BeritaView;

/**
 * Presenter for news, using the same two-step pattern as BeritaListPresenter: store the list in
 * c() and show it in a().
 */
public final class BeritaPresenter {
   public List<Item> beritaList;
   private BeritaView beritaView;
   private BeritaRepository baseUrlBerita;

   public BeritaPresenter(BeritaView beritaView, BeritaRepository baseURLBerita) {
      sc.i_2.f(beritaView, "beritaView");
      sc.i_2.f(baseURLBerita, "baseURLBerita");
      this.beritaView = beritaView;
      this.baseUrlBerita = baseURLBerita;
   }

   public void loadBerita() {
      this.baseUrlBerita.api().getBerita().i(bc.a_2.a()).d(nb.a_2.a()).a(new lb.g_2<RSSFeed>() {
         @Override
         public void a() {
            // If the stream completes without an item, the list is still unset and getBeritaList
            // runs its null check.
            BeritaPresenter.this.getView().showBerita(BeritaPresenter.this.getBeritaList());
         }

         @Override
         public void b(ob.b_2 d) {
            sc.i_2.f(d, "d");
         }

         @Override
         public void c(RSSFeed t) {
            sc.i_2.f(t, "t");
            List<Item> items = t.getBerita_list();
            sc.i_2.c(items);
            BeritaPresenter.this.setBeritaList(items);
         }

         @Override
         public void onError(Throwable e) {
            sc.i_2.f(e, "e");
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
         // The label passed here is "berita_list", which differs from BeritaListPresenter's
         // "list_berita".
         sc.i_2.s("berita_list");
         list = null;
      }

      return list;
   }

   public final void setBeritaList(List<Item> beritaList) {
      sc.i_2.f(beritaList, "<set-?>");
      this.beritaList = beritaList;
   }
}
