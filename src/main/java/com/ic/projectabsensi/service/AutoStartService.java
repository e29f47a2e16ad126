/*
 * Broadcast receiver that starts or stops the notification and news services from saved
 * preferences. When neither preference key is present, both services are stopped. Otherwise
 * NotifService is always started, and NewsService is started only while the status preference
 * equals on.
 */
package com.ic.projectabsensi.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.common.PrefsHelper;

import kotlin.jvm.internal.Intrinsics;

public final class AutoStartService extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        Intent notifIntent = new Intent(context, NotifService.class);
        Intent newsIntent = new Intent(context, NewsService.class);
        // Only checks that the keys exist, not their values.
        if (!PrefsHelper.instance.contains("notif_jadwal") && !PrefsHelper.instance.contains("news_notification")) {
            context.stopService(notifIntent);
            context.stopService(newsIntent);
        } else {
            // From API 26, a service started from the background must go through
            // startForegroundService and then call startForeground itself soon after.
            if (Build.VERSION.SDK_INT >= 26) {
                // areEqual is null-safe, so a missing status counts as not on.
                boolean statusOn = Intrinsics.areEqual(PrefsHelper.instance.getString("status"), "on");
                if (statusOn) {
                    context.startForegroundService(newsIntent);
                    context.startService(newsIntent);
                }
                context.startForegroundService(notifIntent);
            } else {
                if (Intrinsics.areEqual(PrefsHelper.instance.getString("status"), "on")) {
                    context.startService(newsIntent);
                }
            }
            // Reached on both API branches, so on API 26 and above NotifService receives a plain
            // start after the foreground start.
            context.startService(notifIntent);
        }
    }
}
