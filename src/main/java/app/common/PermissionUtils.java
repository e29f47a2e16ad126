package app.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

/**
 * Location permission, location settings and the fused location provider for the QR attendance
 * screen, plus the campus area the attendance location is checked against.
 */
public final class PermissionUtils {
    /**
     * The activity's onRequestPermissionsResult must match on this request code.
     */
    public static final int PERMISSION_ID = 44;

    /** Centre of the campus area, in degrees. */
    public static final double CAMPUS_LATITUDE = -7.7600;
    public static final double CAMPUS_LONGITUDE = 110.4090;
    /** Radius of the campus area around its centre, in metres. */
    public static final float CAMPUS_RADIUS = 300f;

    private final Context context;
    private final Activity activity;

    public PermissionUtils(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * Both must be granted, so a user who grants only approximate location gets false.
     */
    public boolean checkPermissions() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermissions() {
        ActivityCompat.requestPermissions(activity, new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_ID);
    }

    public boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either GPS or network location being on counts as enabled.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /** Opens the system location settings, where the user can turn location on. */
    public void enableLocation() {
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /** Asks the fused provider for a fresh fix; without the permission nothing is asked. */
    public void requestLocationUpdates(LocationCallback callback) {
        if (!checkPermissions()) {
            return;
        }
        // Interval 0 and one update ask for a single high-accuracy fix as soon as possible, after
        // which the request ends by itself.
        LocationRequest request = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(0)
                .setFastestInterval(0)
                .setNumUpdates(1);
        // The callback runs on the main thread.
        LocationServices.getFusedLocationProviderClient(activity)
                .requestLocationUpdates(request, callback, Looper.getMainLooper());
    }

    public boolean isInsideArea(double latitude, double longitude) {
        float[] distance = new float[1];
        // The distance in metres is written into distance[0]. A point 0.002 degrees of latitude
        // from the centre is about 222 m away and counts as inside; at 0.003 degrees it is about
        // 333 m away and is outside.
        Location.distanceBetween(latitude, longitude, CAMPUS_LATITUDE, CAMPUS_LONGITUDE, distance);
        // The edge is inclusive: exactly 300 m counts as inside.
        return distance[0] <= CAMPUS_RADIUS;
    }
}
