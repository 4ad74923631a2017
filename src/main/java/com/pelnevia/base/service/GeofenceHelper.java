/*
 * Static entry points that create a new LocationGeofenceClient on each call, so no client is
 * shared between requests; removal passes a null location because only the task id is used on that
 * path.
 */
package com.pelnevia.base.service;

import com.pelnevia.base.domain.ToDo;

public class GeofenceHelper {

    static final String TAG = GeofenceHelper.class.getName();

    public static void removeGeofence(long taskId) {
        // mode 2 removes the geofence
        new LocationGeofenceClient().start(taskId, null, 2);

    }

    public static void addGeofence(ToDo task) {
        // mode 1 adds the geofence
        new LocationGeofenceClient().start(task.getId(), task.getLocation(), 1);
    }
}
