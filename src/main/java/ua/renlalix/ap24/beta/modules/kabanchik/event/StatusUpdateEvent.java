package ua.renlalix.ap24.beta.modules.kabanchik.event;

import org.json.JSONArray;

import ua.renlalix.ap24.beta.apcore.Bus;

/**
 * The fresh state of one task, posted by KabanchikUpdateStatusServise.
 */
public class StatusUpdateEvent implements Bus.BusEvent {

    private final int status;
    private final String executorName;
    private final String executorPhone;
    private final JSONArray actions;
    private final String taskId;
    private final String executorPhoto;

    public StatusUpdateEvent(int status, String executorName, String executorPhone, JSONArray actions, String taskId, String executorPhoto) {
        this.status = status;
        this.executorName = executorName;
        this.executorPhone = executorPhone;
        this.actions = actions;
        this.taskId = taskId;
        this.executorPhoto = executorPhoto;
    }

    public int getStatus() {
        return status;
    }

    public String getExecutorName() {
        return executorName;
    }

    public String getExecutorPhone() {
        return executorPhone;
    }

    public JSONArray getActions() {
        return actions;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getExecutorPhoto() {
        return executorPhoto;
    }
}
