/*
 * Pulls reference data from the server each time an intent is handled: configs go to
 * GoalCalculator, categories and activities are synced through their DAOs, and each activity's
 * image is queued for fetching. The three steps run in order, and the first ApiException skips the
 * rest. A SpiceManager started here carries the image requests; it is stopped at once on failure,
 * or otherwise by a timer twenty seconds after the images are queued.
 */
package com.pelnevia.base.sync;

import android.app.IntentService;
import android.content.Intent;

import com.pelnevia.base.database.ActivityDao;
import com.pelnevia.base.database.CategoryDao;
import com.pelnevia.base.database.Logger;
import com.pelnevia.base.domain.Activity;
import com.pelnevia.base.domain.Category;
import com.pelnevia.base.domain.Config;
import com.pelnevia.base.goals.GoalCalculator;
import com.pelnevia.base.service.ApiException;
import com.pelnevia.base.service.AppyServerSpiceService;
import com.pelnevia.base.service.ImageRequest;
import com.pelnevia.base.service.RestClient;
import com.octo.android.robospice.SpiceManager;

import java.util.Arrays;
import java.util.Timer;

/**
 * Service implementation to receive updates to certain reference data.
 */
public class ReferenceDataSyncService extends IntentService {

    /**
     * Construct Sync service implementation with name.
     */
    public ReferenceDataSyncService() {
        super(ReferenceDataSyncService.class.getSimpleName());
    }

    @Override
    public void onCreate() {
        Logger.forClass(this).info("I'm being created");
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        Logger.forClass(this).info("I'm being destroyed");
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // Started here for the image requests; stopped later by SpiceStopTask, not at the end of
        // this method. A failed step stops it at once in the catch below.
        SpiceManager spiceManager = new SpiceManager(AppyServerSpiceService.class);
        spiceManager.start(this);

        // Each step builds its own client against the base URL plus its own path; this one uses
        // the "configs" path.
        RestClient client = new RestClient(this, android.support.v4.a.a_2.getAppBaseUrl(this) + "configs");
        try {
            // A failure in any step skips the ones after it, so if categories fail, activities and
            // their images are not fetched that run.
            synchronizeConfigs(client);
            synchronizeCategories();
            synchronizeActivities(spiceManager);

        } catch (ApiException e) {
            Logger.forClass(this).error("Unable to retrieve reference data", e);
            spiceManager.shouldStop();
        }
    }

    private void synchronizeConfigs(RestClient client) throws ApiException {
        Config[] configs = client.get(Config[].class);
        GoalCalculator.getInstance().setConfigs(configs);
    }

    private void synchronizeCategories() throws ApiException {
        RestClient client = new RestClient(this, android.support.v4.a.a_2.getAppBaseUrl(this) + "categories");
        Category[] categories = client.get(Category[].class);
        CategoryDao categoryDao = new CategoryDao();
        categoryDao.syncCategories(Arrays.asList(categories));
    }

    private void synchronizeActivities(SpiceManager spiceManager) throws ApiException {
        RestClient client = new RestClient(this, android.support.v4.a.a_2.getAppBaseUrl(this) + "activities");
        Activity[] activities = client.get(Activity[].class);
        ActivityDao activityDao = new ActivityDao();
        activityDao.syncActivities(Arrays.asList(activities));

        for (Activity activity : activities) {
            String imageUrl = activity.getImageUrl();
            // Activities whose image URL fails the isEmpty check are skipped and get no request.
            if (!android.support.v4.a.a_2.isEmpty(imageUrl)) {
                Logger.forClass(this).info("Requesting " + imageUrl);
                ImageRequest request = new ImageRequest(imageUrl);
                // Cache key and duration come from the request itself, so an image cached under
                // its encoded URL within the past week may be served from cache; the listener only
                // logs the outcome.
                spiceManager.execute(request, request.getCacheKey(), request.getCacheDuration(), new ImageRequestListener(imageUrl));
            }
        }
        // Stopping is deferred to a one-shot timer 20 * 1000 = 20,000 ms from now, because execute
        // only queues the image requests and this method returns before they complete.
        Timer timer = new Timer();
        timer.schedule(new SpiceStopTask(this, spiceManager), 20 * 1000);
    }
}
