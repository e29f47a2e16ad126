package com.ic.projectabsensi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ic.projectabsensi.R;

import app.billing.DashboardFragment;
import app.billing.PresenceFragment;
import app.billing.ProfileFragment;
import app.ui.binding.MainBinding;

/**
 * The main screen: the bottom navigation switches frameMain between the dashboard, the attendance
 * summary and the profile; the FAB in its cradle opens the QR scanner to record attendance.
 */
public final class MainActivity extends AppCompatActivity {
   private MainBinding binding;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      binding = MainBinding.inflate(getLayoutInflater());
      setContentView(binding.getRoot());
      binding.bottomNav.setOnItemSelectedListener(this::onNavigationItemSelected);
      binding.fabPresence.setOnClickListener(view -> startActivity(new Intent(this, ScanQRActivity.class)));
      // After recreation the FragmentManager restores frameMain's fragment, so adding the
      // dashboard again would stack a second one.
      if (savedInstanceState == null) {
         showFragment(new DashboardFragment(), "Dashboard");
      }
   }

   /**
    * Returning true marks the tapped item as selected; an unknown item stays unselected.
    */
   private boolean onNavigationItemSelected(MenuItem item) {
      switch (item.getItemId()) {
      case R.id.nav_dashboard:
         return showFragment(new DashboardFragment(), "Dashboard");
      case R.id.nav_presence:
         return showFragment(new PresenceFragment(), "Presence");
      case R.id.nav_profile:
         return showFragment(new ProfileFragment(), "Profile");
      default:
         return false;
      }
   }

   // The same tag already in frameMain is kept, as DashboardFragment.showFragment does.
   private boolean showFragment(Fragment fragment, String tag) {
      FragmentManager fragmentManager = getSupportFragmentManager();
      // Reselecting the current tab keeps its fragment and state. replace removes the others, so
      // switching away and back builds a new one.
      if (fragmentManager.findFragmentByTag(tag) == null) {
         fragmentManager.beginTransaction().replace(R.id.frameMain, fragment, tag).commit();
      }
      // True even when nothing changed, so the tab still shows as selected.
      return true;
   }
}
