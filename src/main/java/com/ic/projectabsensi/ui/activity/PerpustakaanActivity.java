/*
 * Shows the library dashboard as three swipeable pages, catalog, loans and loan history, in a
 * ViewPager2 with a tab for each. onCreate applies the saved language, inflates the binding and
 * sets the action bar title and elevation. setupViewPager then builds the pager adapter from a
 * list of fragments and links the pager to the TabLayout, naming each tab from a parallel list of
 * titles.
 */
package com.ic.projectabsensi.ui.activity;

import app.ui.binding.PerpustakaanBinding;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ic.projectabsensi.R;

import app.common.PrefsHelper;

import kotlin.collections.CollectionsKt;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.billing.CatalogFragment;
import app.billing.LoanFragment;
import app.billing.LoanHistoryFragment;

import app.adapter.FragmentListAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class PerpustakaanActivity extends AppCompatActivity {
   private PerpustakaanBinding binding;
   public Map<Integer, View> viewCache;

   public PerpustakaanActivity() {
      super();
      viewCache = new LinkedHashMap<>();
   }

   private final void setupViewPager() {
      // fragments and titleTab must keep the same length and order: the tab at position n takes
      // element n of titleTab, so a list with fewer titles than pages makes get throw.
      List fragments = CollectionsKt.listOf(new Fragment[]{new CatalogFragment(), new LoanFragment(), new LoanHistoryFragment()});
      List titleTab = CollectionsKt.listOf(new String[]{this.getString(R.string.katalog), this.getString(R.string.peminjaman), this.getString(R.string.riwayat)});
      PerpustakaanBinding pagerBinding = this.binding;
      PerpustakaanBinding mediatorPagerBinding = null;
      if (pagerBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         pagerBinding = null;
      }

      ViewPager2 viewPager = pagerBinding.viewPager;
      FragmentManager supportFragmentManager = this.getSupportFragmentManager();
      Lifecycle lifecycle = this.getLifecycle();
      // The adapter is set on the pager before the mediator below is attached to it.
      viewPager.setAdapter(new FragmentListAdapter(fragments, supportFragmentManager, lifecycle));
      PerpustakaanBinding tabBinding = this.binding;
      if (tabBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         tabBinding = null;
      }

      TabLayout tabLayout = tabBinding.tabLayout;
      PerpustakaanBinding currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      } else {
         mediatorPagerBinding = currentBinding;
      }

      ViewPager2 mediatorPager = mediatorPagerBinding.viewPager;
      TabLayoutMediator.TabConfigurationStrategy strategy = (tab, position) -> setupViewPager$lambda$0(titleTab, tab, position);
      // attach() creates one tab per page and keeps tab taps and page swipes in step; without it
      // the TabLayout stays empty.
      new TabLayoutMediator(tabLayout, mediatorPager, strategy).attach();
   }

   private static final void setupViewPager$lambda$0(List $titleTab, TabLayout.Tab tab, int position) {
      // Called by the mediator for each tab, with position being the page index.
      tab.setText((CharSequence)$titleTab.get(position));
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      String language = PrefsHelper.INSTANCE.getString("language");
      // Saved language, "id" when unset, applied before inflation so the tab titles read through
      // getString use it.
      Locale locale = new Locale(language == null ? "id" : language);
      Configuration configuration = this.getBaseContext().getResources().getConfiguration();
      configuration.locale = locale;
      this.getBaseContext().getResources().updateConfiguration(configuration, this.getBaseContext().getResources().getDisplayMetrics());

      PerpustakaanBinding inflatedBinding = PerpustakaanBinding.inflate(this.getLayoutInflater());
      this.binding = inflatedBinding;
      if (inflatedBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         inflatedBinding = null;
      }

      this.setContentView(inflatedBinding.getRoot());
      ActionBar supportActionBar = this.getSupportActionBar();
      // Unlike PembayaranActivity, a missing action bar is skipped here rather than thrown on.
      if (supportActionBar != null) {
         supportActionBar.setTitle(this.getString(R.string.dashboard_perpustakaan));
      }

      ActionBar supportActionBar1 = this.getSupportActionBar();
      if (supportActionBar1 != null) {
         supportActionBar1.setElevation(0.0F);
      }

      // Runs after setContentView, since setupViewPager reads the binding.
      this.setupViewPager();
   }
}
