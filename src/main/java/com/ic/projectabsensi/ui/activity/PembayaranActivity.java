/*
 * Hosts the payment screens: a bottom navigation bar swaps one of four fragments into the
 * framePembayaran container and sets the matching title through showFragment. onCreate starts on
 * BankTabsFragment with the first menu item checked. onResume jumps to TicketHistoryFragment when
 * the launching intent carries a "position" of 3.
 */
package com.ic.projectabsensi.ui.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ic.projectabsensi.R;

import app.billing.BankTabsFragment;
import app.billing.BillFragment;
import app.billing.PaymentHistoryFragment;
import app.billing.TicketHistoryFragment;

import app.common.PrefsHelper;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;


public final class PembayaranActivity extends AppCompatActivity {
   /**
    * Id-to-view cache used by _$_findCachedViewById.
    */
   public Map<Integer, View> viewCache;

   public PembayaranActivity() {
      super();
      viewCache = new LinkedHashMap<>();
   }

   /**
    * replace drops whichever fragment the container held, and commit schedules the transaction
    * rather than running it at once. Always returns true, so the navigation listener can return
    * its result to mark the tapped item as selected.
    */
   public final boolean showFragment(Fragment fragment, String title) {
      this.setTitle(title);
      this.getSupportFragmentManager().beginTransaction().replace(R.id.framePembayaran, fragment).commit();
      return true;
   }

   /**
    * Each menu id gets a new fragment instance, so switching tabs builds the page afresh rather
    * than restoring the previous one. An unknown id returns false and leaves the selection
    * unchanged.
    */
   private static final boolean onCreate$lambda$0(PembayaranActivity this$0, MenuItem it) {
      Fragment fragment;
      String title;
      switch(it.getItemId()) {
      case R.id.menu_biaya:
         fragment = new BankTabsFragment();
         title = this$0.getString(R.string.biaya_va);
         return this$0.showFragment(fragment, title);
      case R.id.menu_history:
         fragment = new PaymentHistoryFragment();
         title = this$0.getString(R.string.riwayat_pembayaran);
         return this$0.showFragment(fragment, title);
      case R.id.menu_pembayaran:
         fragment = new TicketHistoryFragment();
         title = this$0.getString(R.string.tiket_pembayaran);
         return this$0.showFragment(fragment, title);
      case R.id.menu_tagihan:
         fragment = new BillFragment();
         title = this$0.getString(R.string.tagihan);
         return this$0.showFragment(fragment, title);
      default:
         return false;
      }
   }

   /**
    * Caches found views by id; a missing view is not cached and comes back as null.
    */
   public View _$_findCachedViewById(int id) {
      Map<Integer, View> viewCache = this.viewCache;
      View view = viewCache.get(id);
      if (view == null) {
         view = findViewById(id);
         if (view != null) {
            viewCache.put(id, view);
         } else {
            view = null;
         }
      }
      return view;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Language applied before setContentView, "id" when unset.
      String language = PrefsHelper.INSTANCE.getString("language");
      Locale locale = new Locale(language == null ? "id" : language);
      Configuration configuration = this.getBaseContext().getResources().getConfiguration();
      configuration.locale = locale;
      this.getBaseContext().getResources()
            .updateConfiguration(configuration, this.getBaseContext().getResources().getDisplayMetrics());

      this.setContentView(R.layout.activity_pembayaran);
      ActionBar supportActionBar = this.getSupportActionBar();
      // Throws if the theme provides no action bar; elevation 0 removes its shadow above the
      // content.
      Intrinsics.checkNotNull(supportActionBar);
      supportActionBar.setElevation(0.0F);
      Fragment fragment = new BankTabsFragment();
      String title = this.getString(R.string.biaya_va);
      this.showFragment(fragment, title);
      ((BottomNavigationView)this._$_findCachedViewById(R.id.bottomNavigation)).getMenu().getItem(0).setChecked(true);
      PembayaranActivity activity = this;
      ((BottomNavigationView)this._$_findCachedViewById(R.id.bottomNavigation))
            .setOnNavigationItemSelectedListener(item -> onCreate$lambda$0(activity, item));
   }

   @Override
   protected void onResume() {
      super.onResume();
      // A missing extra reads as 0, so only an explicit position of 3 switches the tab.
      if (this.getIntent().getIntExtra("position", 0) == 3) {
         // Shown once, with its item checked; a later resume keeps the tab the user chose.
         this.getIntent().removeExtra("position");
         ((BottomNavigationView)this._$_findCachedViewById(R.id.bottomNavigation)).getMenu().findItem(R.id.menu_pembayaran).setChecked(true);
         Fragment fragment = new TicketHistoryFragment();
         String title = this.getString(R.string.tiket_pembayaran);

         this.showFragment(fragment, title);
      }
   }
}
