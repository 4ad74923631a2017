package com.google.android.gms.e;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.Log;

import com.google.android.gms.b.c;
import com.google.android.gms.b.d;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.location.Geofence;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Play services' location client, the device's location service: it keeps the
 * geofences added for the whole process and, when told where the device now is, sends the
 * PendingIntent of every fence that holds that point. No registry serves the real one.
 */
public final class b_2 {
    private static final Map<String, Fence> FENCES = new LinkedHashMap<String, Fence>();

    private final Context context;
    private final c connectionCallbacks;
    private final d failedListener;

    public b_2(Context context, c connectionCallbacks, d failedListener) {
        this.context = context;
        this.connectionCallbacks = connectionCallbacks;
        this.failedListener = failedListener;
    }

    /** Connects; without the fine location permission the connection fails with a resolution. */
    public void b() {
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            PendingIntent resolution = PendingIntent.getActivity(context, 0,
                    new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
            failedListener.a(new ConnectionResult(ConnectionResult.RESOLUTION_REQUIRED, resolution));
            return;
        }
        connectionCallbacks.a();
    }

    /** Disconnects; the fences stay with the location service. */
    public void c() {
    }

    public void a(List<Geofence> geofences, PendingIntent pendingIntent, com.google.android.gms.e.c listener) {
        String[] ids = new String[geofences.size()];
        synchronized (FENCES) {
            for (int i = 0; i < ids.length; i++) {
                ids[i] = geofences.get(i).getRequestId();
                FENCES.put(ids[i], new Fence(geofences.get(i), pendingIntent));
            }
        }
        listener.a(0, ids);
    }

    public void a(List<String> geofenceIds, com.google.android.gms.e.d listener) {
        synchronized (FENCES) {
            FENCES.keySet().removeAll(geofenceIds);
        }
        listener.b(0, geofenceIds.toArray(new String[geofenceIds.size()]));
    }

    /** The geofence registered under the id, or null. */
    public static Geofence getGeofence(String id) {
        synchronized (FENCES) {
            Fence fence = FENCES.get(id);
            return fence == null ? null : fence.geofence;
        }
    }

    /** Says the device is now at the point: each fence that holds it sends its PendingIntent. */
    public static void setDeviceLocation(double lat, double lng) {
        List<Fence> inside = new ArrayList<Fence>();
        synchronized (FENCES) {
            for (Fence fence : FENCES.values()) {
                if (contains(fence.geofence, lat, lng)) {
                    inside.add(fence);
                }
            }
        }
        for (Fence fence : inside) {
            try {
                fence.pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                Log.w(b_2.class.getSimpleName(), "Geofence intent cancelled: " + fence.geofence.getRequestId());
            }
        }
    }

    /** Whether the point lies inside the fence's circle, by great-circle distance. */
    private static boolean contains(Geofence geofence, double lat, double lng) {
        float[] distance = new float[1];
        android.location.Location.distanceBetween(geofence.getLatitude(), geofence.getLongitude(), lat, lng, distance);
        return distance[0] <= geofence.getRadius();
    }

    private static final class Fence {
        final Geofence geofence;
        final PendingIntent pendingIntent;

        Fence(Geofence geofence, PendingIntent pendingIntent) {
            this.geofence = geofence;
            this.pendingIntent = pendingIntent;
        }
    }
}
