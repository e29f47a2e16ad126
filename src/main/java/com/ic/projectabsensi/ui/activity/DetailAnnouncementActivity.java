/*
 * Shows an announcement passed entirely in the launching intent: the title, the date as the action
 * bar subtitle, and the body text in the view binding.
 */
package com.ic.projectabsensi.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.ui.binding.DetailAnnouncementBinding;

/**
 * One announcement opened from the dashboard: its title and date in the action bar, its text below.
 */
public final class DetailAnnouncementActivity extends AppCompatActivity {
   private DetailAnnouncementBinding binding;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      binding = DetailAnnouncementBinding.inflate(getLayoutInflater());
      setContentView(binding.getRoot());
      Intent intent = getIntent();
      setTitle(intent.getStringExtra("title_announcement"));
      ActionBar actionBar = getSupportActionBar();
      // The subtitle is set only when the theme provides an action bar.
      if (actionBar != null) {
         actionBar.setSubtitle(intent.getStringExtra("date_announcement"));
      }
      binding.tvAnnouncement.setText(intent.getStringExtra("detail_announcement"));
   }
}
