// Stand-in for the app server's task center (/task/center): the groups and tasks of data/tasks.json, each
// task's task_state (1 = done) from the signed-in user's progress, kept on the user as "task_<action>": true.
package com.teltavik.fkxs.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class TaskApi {
    public TaskApi(ApiServer s) {
        s.route("/task/center", p -> {
            JsonObject user = s.user(p);
            JsonObject center = s.data("tasks.json").getAsJsonObject().deepCopy();
            for (JsonElement group : center.getAsJsonArray("task_menu")) {
                for (JsonElement t : group.getAsJsonObject().getAsJsonArray("task_list")) {
                    JsonObject task = t.getAsJsonObject();
                    boolean done = user != null && user.has("task_" + task.get("task_action").getAsString());
                    task.addProperty("task_state", done ? 1 : 0);
                }
            }
            return center;
        });
    }
}
