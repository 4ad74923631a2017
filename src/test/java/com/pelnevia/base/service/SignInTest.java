/*
 * Tests AuthenticationService sign-in, and RestClient error handling against the Backend rule.
 * signIn() runs one sign-in from an activity context and waits for the shared callback to record a
 * token or an exception in results. It also checks that a dialog is open during the sign-in and
 * closed after it. A successful sign-in must store the session token and arm the repeating sync
 * alarm; failures must store neither. The RestClient tests check a repeat sign-in after a stale
 * token, and the exception type for each error status.
 */
package com.pelnevia.base.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;

import com.facebook.Session;
import com.pelnevia.auth.GooglePlusAuthProvider;
import com.pelnevia.base.Backend;
import com.pelnevia.base.domain.Config;
import com.pelnevia.base.goals.GoalCalculator;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Rule
    public final Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();
    private final AuthenticationService auth = AuthenticationService.getInstance();
    private final List<Object> results = new ArrayList<Object>();
    /**
     * Both outcomes go into one list, so its first element shows how the sign-in ended: a String
     * token or an Exception.
     */
    private final Callback<String> callback = new Callback<String>() {
        @Override
        public void onSuccess(String response) {
            results.add(response);
        }

        @Override
        public void onFailure(Exception error) {
            results.add(error);
        }
    };

    private Object signIn() throws Exception {
        results.clear();
        // An activity is used as the context because the sign-in shows a dialog, and a dialog
        // needs an activity window.
        Context screen = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        auth.signIn(screen, callback);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Sign-in finishes asynchronously, so the test waits for the callback. It then lets a
        // second of main-looper time run so the dialog can close.
        Backend.waitFor(() -> !results.isEmpty());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());
        return results.get(0);
    }

    private ShadowAlarmManager.ScheduledAlarm syncAlarm() {
        return Shadows.shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
    }

    @Test
    public void signInWithGoogleStoresTheSessionAndArmsTheSync() throws Exception {
        Account account = new Account("me@gmail.com", "com.google");
        AccountManager accountManager = AccountManager.get(app);
        Shadows.shadowOf(accountManager).addAccount(account);
        // The account manager holds a token for this account and scope, so the provider can get
        // one without user interaction.
        accountManager.setAuthToken(account, "oauth2:https://www.googleapis.com/auth/plus.login", "google-token");
        auth.saveProvider(app, new GooglePlusAuthProvider());

        Object token = signIn();

        assertTrue(token instanceof String);
        assertEquals(token, auth.fetchSessionToken(app, false));
        assertTrue(auth.isSignedIn(app));
        // The sync alarm repeats at GoalCalculator's current interval.
        assertEquals(GoalCalculator.getInstance().getInterval(), syncAlarm().interval);
    }

    @Test
    public void failedSignInStoresNothing() throws Exception {
        auth.saveProvider(app, new GooglePlusAuthProvider());
        // No account was added in this test, so the Google provider fails with a message.
        Object noAccount = signIn();
        assertEquals("No Google account on this device.", ((Exception) noAccount).getMessage());

        // With an empty cached token, the Facebook sign-in ends in UnauthorizedException.
        Session.saveTokenToCache("");
        auth.saveProvider(app, new FacebookAuthProvider());
        Object refused = signIn();
        assertTrue(refused instanceof UnauthorizedException);

        assertFalse(auth.isSignedIn(app));
        assertNull(syncAlarm());
    }

    @Test
    public void restClientSignsInAgainOnATimedOutSession() throws Exception {
        backend.write("configs.json", "[{\"name\":\"interval\",\"value\":\"60000\"}]");
        Backend.chooseFacebook(app);
        // The stored token was not issued by this backend run. The get still returns configs and
        // the stored token is replaced, so the client signed in again.
        app.getSharedPreferences("AuthenticationService_Preferences", Context.MODE_PRIVATE).edit()
                .putString("Session_Token", "from-before-a-restart").commit();

        Config[] configs = new RestClient(app, Backend.URL + "configs").get(Config[].class);

        assertEquals("60000", configs[0].getValue());
        assertNotEquals("from-before-a-restart", auth.fetchSessionToken(app, false));
    }

    @Test
    public void restClientTurnsErrorCodesIntoExceptions() throws Exception {
        Backend.chooseFacebook(app);
        // Each client hits one failure. The configs path with the false flag gives
        // UnauthorizedException, an unknown path gives NotFoundException, and a server answering
        // 500 gives a plain ApiException.
        expect(UnauthorizedException.class, new RestClient(app, Backend.URL + "configs", false));
        expect(NotFoundException.class, new RestClient(app, Backend.URL + "nothing"));
        // Port 0 lets the OS pick a free port. The handler replies 500 with length -1, meaning no
        // body, and the finally block stops the server even if the assertion fails.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        try {
            expect(ApiException.class, new RestClient(app, "http://127.0.0.1:" + failing.getAddress().getPort() + "/", false));
        } finally {
            failing.stop(0);
        }
    }

    /**
     * Compares exact classes, so a subclass of the expected type fails the test, and so does a
     * call that returns normally.
     */
    private static void expect(Class<? extends ApiException> type, RestClient client) {
        try {
            client.get(Config[].class);
            fail();
        } catch (ApiException e) {
            assertEquals(type, e.getClass());
        }
    }
}
