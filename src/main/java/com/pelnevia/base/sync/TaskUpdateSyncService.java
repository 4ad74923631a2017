/*
 * Pushes each unsynced task to the server. Tasks without a server id are created by POST to tasks/
 * and take the returned id, while the others are updated by PUT to tasks/<id>. A task is marked
 * synced only after its request succeeds. The first ApiException or IOException ends the loop, so
 * the remaining tasks stay unsynced.
 */
package com.pelnevia.base.sync;

import android.app.IntentService;
import android.content.Intent;

import com.pelnevia.base.database.Logger;
import com.pelnevia.base.database.TodoDao;
import com.pelnevia.base.domain.ToDo;
import com.pelnevia.base.dto.appyness.CreateObjectResponse;
import com.pelnevia.base.dto.appyness.Task;
import com.pelnevia.base.dto.appyness.TaskConverter;
import com.pelnevia.base.service.ApiException;
import com.pelnevia.base.service.RestClient;

import java.io.IOException;
import java.util.List;

/**
 * Service implementation to send changed tasks to the server.
 */
public class TaskUpdateSyncService extends IntentService {

    /**
     * Construct Sync service implementation with name.
     */
    public TaskUpdateSyncService() {
        super(TaskUpdateSyncService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        TodoDao dao = new TodoDao();
        List<ToDo> todos = dao.findUnsynced();

        String serverUrl = android.support.v4.a.a_2.getAppBaseUrl(this);
        RestClient client = new RestClient(this, serverUrl + "tasks/");
        try {
            for (ToDo todo : todos) {
                Task task = TaskConverter.toDto(todo);
                if (todo.getServerId() == null) {
                    CreateObjectResponse response = client.post(task, CreateObjectResponse.class);
                    todo.setServerId(response.getId());
                    dao.markSynced(todo);
                } else {
                    // serverUrl becomes part of the format pattern; a server id of 7 gives
                    // serverUrl + "tasks/7".
                    String url = String.format(serverUrl + "tasks/%s", todo.getServerId());
                    // A fresh client targets this task's own URL, and Void.class makes execute
                    // skip parsing any response body.
                    new RestClient(this, url).put(task, Void.class);
                    dao.markSynced(todo);
                }
            }
        } catch (ApiException apiException) {
            Logger.forClass(this).error("Unable to update tasks", apiException);
        } catch (IOException ioException) {
            Logger.forClass(this).error("Unable to update tasks", ioException);
        }
    }
}
