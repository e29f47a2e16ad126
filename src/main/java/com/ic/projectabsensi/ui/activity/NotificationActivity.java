/*
 * Lists stored notifications in a RecyclerView and switches to an empty-state image and text when
 * there are none. onCreate applies the saved language, inflates the binding, gets the notification
 * database and creates the adapter, and only then sets up the list, because setupRecyclerView
 * reads both binding and adapter and throws if either is unset. The DAO's list of all
 * notifications is observed with this activity as lifecycle owner, and each emitted list updates
 * both the empty state and the adapter. While the "notif_jadwal" preference is false, a dialog
 * offers to open SettingActivity.
 */
package com.ic.projectabsensi.ui.activity;

import app.ui.binding.NotificationBinding;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.divider.MaterialDividerItemDecoration;
import com.ic.projectabsensi.R;
import com.ic.projectabsensi.room.NotificationDatabase;

import app.common.PrefsHelper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import app.adapter.NotificationAdapter;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class NotificationActivity extends AppCompatActivity {
   private NotificationBinding binding;
   private NotificationAdapter adapterNotification;
   private NotificationDatabase notificationDatabase;
   public Map<Integer, View> viewCache;

   public NotificationActivity() {
      super();
      viewCache = new LinkedHashMap<>();
   }

   private final void setupRecyclerView() {
      // Rows are separated by dividers and laid out by a LinearLayoutManager; setHasFixedSize
      // tells RecyclerView that adapter changes do not alter its own size.
      MaterialDividerItemDecoration materialDividerItemDecoration = new MaterialDividerItemDecoration(this, 1);
      NotificationBinding notificationBinding = this.binding;
      NotificationAdapter adapterForRecycler = null;
      if (notificationBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         notificationBinding = null;
      }

      RecyclerView recyclerView2 = notificationBinding.rvNotification;
      recyclerView2.setLayoutManager(new LinearLayoutManager(this));
      recyclerView2.addItemDecoration(materialDividerItemDecoration);
      recyclerView2.setHasFixedSize(true);
      NotificationAdapter adapterNotification2 = this.adapterNotification;
      if (adapterNotification2 == null) {
         Intrinsics.throwUninitializedPropertyAccessException("adapterNotification");
      } else {
         adapterForRecycler = adapterNotification2;
      }

      recyclerView2.setAdapter(adapterForRecycler);
   }

   private final void showNotificationDialog() {
      // Confirming goes through openSettings; touching outside the dialog cancels it and nothing
      // else happens.
      SweetAlertDialog dialog = new SweetAlertDialog(this, 3);
      dialog.setTitleText(this.getString(R.string.notifikasi_dinonaktifkan));
      dialog.setContentText(this.getString(R.string.aktifkan_notifikasi));
      dialog.setConfirmText(this.getString(R.string.aktifkan));
      dialog.setCanceledOnTouchOutside(true);
      NotificationActivity activity = this;
      dialog.setConfirmClickListener(clickedDialog -> openSettings(activity, clickedDialog));
      dialog.show();
      // The button is looked up only after show(), and its background is replaced with the app's
      // drawable.
      dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setBackgroundResource(R.drawable.custom_button_dialog);
   }

   /**
    * true shows both the empty-state image and text (visibility 0), false hides both (8, GONE);
    * the two views always share the same state.
    */
   private final void updateEmptyState(boolean b) {
      NotificationBinding notificationBinding = this.binding;
      if (notificationBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         notificationBinding = null;
      }

      View ivEmptyNotification = notificationBinding.ivEmptyNotification;
      ivEmptyNotification.setVisibility(b ? 0 : 8);
      View tvEmptyNotification = notificationBinding.tvEmptyNotification;
      tvEmptyNotification.setVisibility(!b ? 8 : 0);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      AppCompatDelegate.setDefaultNightMode(1);
      PrefsHelper prefs = PrefsHelper.INSTANCE;
      String language = prefs.getString("language");
      Locale locale = new Locale(language == null ? "id" : language);
      Configuration configuration = this.getBaseContext().getResources().getConfiguration();
      configuration.locale = locale;
      this.getBaseContext().getResources()
            .updateConfiguration(configuration, this.getBaseContext().getResources().getDisplayMetrics());

      NotificationBinding notificationBinding3 = NotificationBinding.inflate(this.getLayoutInflater());
      this.binding = notificationBinding3;
      NotificationDatabase notificationDatabase = null;
      if (notificationBinding3 == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         notificationBinding3 = null;
      }

      this.setContentView(notificationBinding3.getRoot());
      // The database returned here backs the observed query at the end of onCreate.
      this.notificationDatabase = NotificationDatabase.Companion.getInstance(this);
      this.adapterNotification = new NotificationAdapter();
      this.setupRecyclerView();
      // Since the check runs in onCreate, the dialog returns on every creation while the
      // preference stays false.
      if (!prefs.getBoolean("notif_jadwal")) {
         this.showNotificationDialog();
      }

      NotificationDatabase notificationDatabase2 = this.notificationDatabase;
      if (notificationDatabase2 == null) {
         Intrinsics.throwUninitializedPropertyAccessException("notificationDatabase");
      } else {
         notificationDatabase = notificationDatabase2;
      }

      NotificationActivity activity = this;
      // Each emitted list is handed to onNotificationsChanged.
      notificationDatabase.getNotificationDao().getAllNotifications()
            .observe(this, list -> onNotificationsChanged(activity, list));
   }

   /**
    * A null or empty list shows the empty state; any other list hides it. In both cases the same
    * list, possibly null, is passed to updateList, so the adapter also receives an empty result.
    */
   private static final void onNotificationsChanged(NotificationActivity this$0, List it) {
      NotificationAdapter notificationAdapter2 = null;
      if (it != null && !it.isEmpty()) {
         this$0.updateEmptyState(false);
         NotificationAdapter notificationAdapter = this$0.adapterNotification;
         if (notificationAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterNotification");
         } else {
            notificationAdapter2 = notificationAdapter;
         }
      } else {
         this$0.updateEmptyState(true);
         NotificationAdapter notificationAdapter = this$0.adapterNotification;
         if (notificationAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterNotification");
         } else {
            notificationAdapter2 = notificationAdapter;
         }
      }

      notificationAdapter2.updateList(it);
   }

   /**
    * Cancels the dialog before launching SettingActivity.
    */
   private static final void openSettings(NotificationActivity this$0, SweetAlertDialog dialog) {
      dialog.cancel();
      this$0.startActivity(new Intent(this$0, SettingActivity.class));
   }
}
