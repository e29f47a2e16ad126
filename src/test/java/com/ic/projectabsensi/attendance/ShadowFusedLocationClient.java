/*
 * Replaces FusedLocationProviderClient under Robolectric. A request for updates is answered with a
 * single callback built from the platform's last known GPS fix. Tests set that fix through the
 * LocationManager shadow, so the fused and platform paths report the same place. The test class
 * activates this shadow through its Config shadows list.
 */
package com.ic.projectabsensi.attendance;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Play services do not run under Robolectric: the fused provider answers here with the platform
 * location a test set through the shadow of LocationManager (none: an empty result).
 */
@Implements(FusedLocationProviderClient.class)
public class ShadowFusedLocationClient {
    /**
     * Builds a list of zero or one fix and delivers it once, with no repeat updates. It returns an
     * already completed task so callers waiting on the request go on at once.
     */
    @Implementation
    protected Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        List<Location> fixes = new ArrayList<>();
        Location fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (fix != null) {
            fixes.add(fix);
        }
        // Posting to the caller's looper runs the callback on that thread only when the looper is
        // idled, never inside this call. Without a fix the result is an empty LocationResult.
        new Handler(looper).post(() -> callback.onLocationResult(LocationResult.create(fixes)));
        return Tasks.forResult(null);
    }

    /**
     * No repeating updates are ever registered, so there is nothing to remove. The completed task
     * lets callers continue.
     */
    @Implementation
    protected Task<Void> removeLocationUpdates(LocationCallback callback) {
        return Tasks.forResult(null);
    }
}
