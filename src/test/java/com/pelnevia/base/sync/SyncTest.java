package com.pelnevia.base.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.IntentService;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;

import com.octo.android.robospice.persistence.binary.InFileBitmapObjectPersister;
import com.pelnevia.base.Backend;
import com.pelnevia.base.database.CategoryDao;
import com.pelnevia.base.database.TodoDao;
import com.pelnevia.base.database.UserActivityDao;
import com.pelnevia.base.database.UserCategoryDao;
import com.pelnevia.base.domain.ToDo;
import com.pelnevia.base.dto.appyness.CreateObjectResponse;
import com.pelnevia.base.dto.appyness.Task;
import com.pelnevia.base.event.SyncEventReceiver;
import com.pelnevia.base.goals.GoalCalculator;
import com.pelnevia.base.service.AppyServerSpiceService;
import com.pelnevia.base.service.AuthenticationService;
import com.pelnevia.base.service.HeaderRequestFactory;
import com.pelnevia.base.ui.MainApplication;

import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Date;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.springframework.web.client.RestTemplate;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    private static final String IMAGE = Backend.URL + "images/walk.png";

    @Rule
    public final Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication shadowApp = Shadows.shadowOf(app);

    @Before
    public void signIn() {
        Backend.chooseFacebook(app);
    }

    /** Runs the next service the app started, as the system would. */
    private <T extends IntentService> void runStartedService(Class<T> type) {
        // Fails if the next started service is not the expected type, so the order of starts is
        // checked too. The service then runs synchronously on the test thread.
        Intent intent = shadowApp.getNextStartedService();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        Robolectric.buildIntentService(type, intent).create().handleIntent();
    }

    private void bindSpiceService() {
        AppyServerSpiceService spice = Robolectric.setupService(AppyServerSpiceService.class);
        Intent bind = new Intent(app, AppyServerSpiceService.class);
        // Binding with this intent now returns the real service's binder.
        shadowApp.setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, AppyServerSpiceService.class), spice.onBind(bind));
    }

    /**
     * Joins each row's value in one column with single spaces and closes the cursor; no rows give
     * "".
     */
    private static String column(Cursor cursor, String name) {
        StringBuilder values = new StringBuilder();
        while (cursor.moveToNext()) {
            values.append(cursor.getString(cursor.getColumnIndexOrThrow(name))).append(' ');
        }
        cursor.close();
        return values.toString().trim();
    }

    /**
     * The query must alias the column it wants as v.
     */
    private static String table(String sql) {
        return column(MainApplication.database.getReadableDatabase().rawQuery(sql, null), "v");
    }

    @Test
    public void referenceDataSyncFillsTheDatabaseAndCachesImages() throws Exception {
        backend.write("configs.json", "[{\"name\":\"interval\",\"value\":\"3600000\"}]");
        backend.write("categories.json", "[{\"id\":1,\"name\":\"Outdoors\",\"colourId\":2,\"createdDate\":1356998400000},"
                + "{\"id\":2,\"name\":\"Food\",\"colourId\":4,\"createdDate\":0}]");
        backend.write("activities.json", "[{\"id\":10,\"categoryId\":1,\"name\":\"Walk\",\"points\":5,\"imageUrl\":\"" + IMAGE + "\"},"
                + "{\"id\":11,\"categoryId\":1,\"name\":\"Climb\",\"points\":8,"
                + "\"location\":{\"name\":\"Hill\",\"placesReference\":\"r\",\"lat\":51.5,\"lng\":-0.16}},"
                + "{\"id\":20,\"categoryId\":2,\"name\":\"Cook\",\"points\":3}]");
        try (InputStream png = getClass().getResourceAsStream("/walk.png")) {
            // The image is copied into the backend's images folder, so IMAGE can be fetched.
            Files.copy(png, backend.data.resolve("images/walk.png"));
        }
        bindSpiceService();

        new SyncEventReceiver().onReceive(app, new Intent());
        runStartedService(ReferenceDataSyncService.class);
        // After the reference sync, the task sync is the next service started.
        assertEquals(TaskUpdateSyncService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());

        assertEquals(3600000L, GoalCalculator.getInstance().getInterval());
        // Created dates are stored in milliseconds, and 0 stays 0.
        assertEquals("1356998400000 0", table("SELECT created_date AS v FROM Category ORDER BY id"));
        assertEquals("Walk Climb Cook", table("SELECT name AS v FROM activity ORDER BY id"));
        // An activity's nested location is flattened into LOCATION_ columns.
        assertEquals("Hill", table("SELECT LOCATION_name AS v FROM activity WHERE id = 11"));
        // Each synced category and activity gets a user row: categories 1 and 2, and activities
        // 10, 11 and 20.
        assertEquals("1 2", column(new UserCategoryDao().getAll(), "category_id"));
        assertEquals("10 11 20", column(new UserActivityDao().getAll(), "activity_id"));
        InFileBitmapObjectPersister cache = new InFileBitmapObjectPersister(app);
        // Images are cached asynchronously, so the test polls for the entry under the URL-encoded
        // key, checked with a 604800000 ms (7 day) lifetime.
        Backend.waitFor(() -> cache.isDataInCache(URLEncoder.encode(IMAGE), 604800000L));

        // a later sync where a category and an activity are gone keeps the others' user rows
        new UserActivityDao().setFavourite(11L, true);
        backend.write("categories.json", "[{\"id\":1,\"name\":\"Outdoors\"}]");
        backend.write("activities.json", "[{\"id\":10,\"categoryId\":1,\"name\":\"Walk\"},{\"id\":11,\"categoryId\":1,\"name\":\"Climb\"}]");
        // Clears started services so runStartedService sees only what this second sync starts.
        shadowApp.clearStartedServices();
        new SyncEventReceiver().onReceive(app, new Intent());
        runStartedService(ReferenceDataSyncService.class);

        assertEquals("Outdoors", table("SELECT name AS v FROM Category"));
        // Category 2 and activity 20 are dropped along with their user rows, while activity 11
        // keeps its favourite flag.
        assertEquals("1", column(new UserCategoryDao().getAll(), "category_id"));
        assertEquals("10 11", column(new UserActivityDao().getAll(), "activity_id"));
        assertTrue(new UserActivityDao().isFavourite(11L));
    }

    @Test
    public void failedReferenceDataSyncUnbindsItsSpiceManager() throws Exception {
        bindSpiceService();
        // as on a device: bound before the sync's first request, no disconnect call on unbind
        shadowApp.setBindServiceCallsOnServiceConnectedDirectly(true);
        shadowApp.setUnbindServiceCallsOnServiceDisconnected(false);
        // no configs.json: the first step gets a 404
        new SyncEventReceiver().onReceive(app, new Intent());
        runStartedService(ReferenceDataSyncService.class);

        // The failed first request must end with the service unbinding, so the test waits for
        // exactly one unbound connection and then checks that none stay bound.
        Backend.waitFor(() -> shadowApp.getUnboundServiceConnections().size() == 1);
        assertTrue(shadowApp.getBoundServiceConnections().isEmpty());
    }

    @Test
    public void tasksAreCreatedThenUpdatedOnTheBackend() throws Exception {
        TodoDao dao = new TodoDao();
        ToDo todo = new ToDo();
        todo.setName("Buy milk");
        todo.setDueDate(new Date(1893456000000L));
        // Inserting the task starts TaskUpdateSyncService, which the next line runs.
        dao.insert(todo);
        runStartedService(TaskUpdateSyncService.class);

        assertTrue(dao.findUnsynced().isEmpty());
        // The first create gets server id 1, which is stored on the row. The backend keeps the
        // task as tasks/1.json, with the due date in milliseconds.
        assertEquals(Long.valueOf(1), dao.findById(todo.getId()).getServerId());
        String created = backend.read("tasks/1.json");
        assertTrue(created, created.contains("\"name\":\"Buy milk\"") && created.contains("\"dueDate\":1893456000000"));

        todo = dao.findById(todo.getId());
        // Accented characters must survive the update intact.
        todo.setName("Buy crème fraîche");
        dao.update(todo);
        assertEquals(1, dao.findUnsynced().size());
        // The update writes to the same tasks/1.json, so an edited task is updated rather than
        // created again.
        runStartedService(TaskUpdateSyncService.class);

        assertTrue(dao.findUnsynced().isEmpty());
        assertTrue(backend.read("tasks/1.json").contains("\"name\":\"Buy crème fraîche\""));
    }

    @Test
    public void tokenRequestFactoryPostsTheBody() throws Exception {
        String token = AuthenticationService.getInstance().fetchSessionToken(app, false);
        RestTemplate restTemplate = new AppyServerSpiceService().createRestTemplate();
        // With HeaderRequestFactory and the session token, the POST body must still be sent: id 1
        // comes back and the stored task has the name.
        restTemplate.setRequestFactory(new HeaderRequestFactory(token));
        Task task = new Task();
        task.setName("Tea");
        assertEquals(Long.valueOf(1), restTemplate.postForObject(Backend.URL + "tasks", task, CreateObjectResponse.class).getId());
        assertTrue(backend.read("tasks/1.json").contains("\"name\":\"Tea\""));
    }
}
