/*
 * Shows one saved notification from the intent's extras, passing the message through
 * TextHtmlHelper, then marks that row read in the notification database.
 */
package com.ic.projectabsensi.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ic.projectabsensi.room.NotificationDatabase;

import app.common.TextHtmlHelper;
import app.ui.binding.DetailNotificationBinding;

/**
 * One stored notification, opened from NotificationAdapter with "id_item", "title_item",
 * "msg_item" and "date_item". Opening it marks the row read.
 */
public final class DetailNotificationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DetailNotificationBinding binding = DetailNotificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        binding.tvTitleDetail.setText(intent.getStringExtra("title_item"));
        TextHtmlHelper.INSTANCE.setHtmlText(binding.tvMessageDetail, intent.getStringExtra("msg_item"));
        binding.tvDateDetail.setText(intent.getStringExtra("date_item"));

        // The row is marked read on every opening; without an "id_item" extra, id 0 is passed
        // instead.
        NotificationDatabase.Companion.getInstance(this).getNotificationDao().markAsRead(intent.getIntExtra("id_item", 0));
    }
}
