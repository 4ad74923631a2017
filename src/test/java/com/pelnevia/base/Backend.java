package com.pelnevia.base;

import android.content.Context;
import android.os.Looper;

import com.facebook.Session;
import com.pelnevia.base.service.AuthenticationService;
import com.pelnevia.base.service.FacebookAuthProvider;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;

import org.junit.rules.ExternalResource;
import org.robolectric.Shadows;

import stubs.server.BackendServer;

/**
 * Runs the backend stand-in on the api_base_url port, with a data folder of the test's own.
 */
public final class Backend extends ExternalResource {
	public static final String URL = "http://127.0.0.1:8080/";

	public Path data;
	private BackendServer server;

	@Override
	protected void before() throws IOException {
		data = Files.createTempDirectory("backend");
		Files.createDirectories(data.resolve("images"));
		server = BackendServer.start(8080, data);
	}

	@Override
	protected void after() {
		server.stop();
	}

	public void write(String name, String text) throws IOException {
		Files.write(data.resolve(name), text.getBytes(StandardCharsets.UTF_8));
	}

	public String read(String name) throws IOException {
		return new String(Files.readAllBytes(data.resolve(name)), StandardCharsets.UTF_8);
	}

	/** Saves the Facebook provider, whose login has left a token in the SDK's cache. */
	public static void chooseFacebook(Context context) {
		Session.saveTokenToCache("facebook-token");
		AuthenticationService.getInstance().saveProvider(context, new FacebookAuthProvider());
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}
}
