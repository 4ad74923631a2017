/*
 * Configures the background request service. Its cache stores bitmaps in files and other results
 * as Gson JSON. Its RestTemplate decodes image bodies into Bitmaps and JSON into objects whose
 * Date fields are numbers of milliseconds.
 */
package com.pelnevia.base.service;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.octo.android.robospice.SpringAndroidSpiceService;
import com.octo.android.robospice.persistence.CacheManager;
import com.octo.android.robospice.persistence.binary.InFileBitmapObjectPersister;
import com.octo.android.robospice.persistence.exception.CacheCreationException;
import com.octo.android.robospice.persistence.springandroid.json.gson.GsonObjectPersisterFactory;

import java.util.Date;
import java.util.List;

import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class AppyServerSpiceService extends SpringAndroidSpiceService {

    @Override
    public CacheManager createCacheManager(Application application) throws CacheCreationException {
        CacheManager cacheManager = new CacheManager();

        cacheManager.addPersister(new InFileBitmapObjectPersister(application));

        cacheManager.addPersister(new GsonObjectPersisterFactory(application));

        return cacheManager;
    }

    @Override
    public RestTemplate createRestTemplate() {
    	  RestTemplate restTemplate = new RestTemplate();
          // Starts from the default converter list and appends to it, so the defaults are tried
          // before the two added here for any type they can read.
          List<HttpMessageConverter<?>> converters = restTemplate.getMessageConverters();
          converters.add(new BitmapMessageConverter());
          // Gson here uses DateTypeAdapter for java.util.Date, so dates travel as epoch
          // milliseconds rather than Gson's default date text.
          GsonHttpMessageConverter gsonConverter = new GsonHttpMessageConverter();
          // add our typeadapter for gson
          GsonBuilder gsonBuilder = new GsonBuilder().registerTypeAdapter(Date.class, new DateTypeAdapter());
          Gson gson = gsonBuilder.create();
          gsonConverter.setGson(gson);
          converters.add(gsonConverter);
          restTemplate.setMessageConverters(converters);
        return restTemplate;
    }
}
