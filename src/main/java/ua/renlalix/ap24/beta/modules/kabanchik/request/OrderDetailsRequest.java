package ua.renlalix.ap24.beta.modules.kabanchik.request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the current state of a task: its status, the executor and the actions left to the
 * client. The names are those of the archived task (KabanchikArchiveModel).
 */
public class OrderDetailsRequest extends BaseTaskRequest {

    private int status;
    private String executorName = "";
    private String executorPhone = "";
    private JSONArray actions;
    private String executorPhoto = "";

    public OrderDetailsRequest(String taskId) {
        super("kabanchik_task_details", taskId);
    }

    @Override
    public void parseResponce(String json) throws JSONException {
        JSONObject data = data(json);
        status = data.optInt("status");
        executorName = data.optString("executor_name");
        executorPhone = data.optString("executor_phone");
        actions = data.optJSONArray("actions");
        executorPhoto = data.optString("executor_photo");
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

    public String getExecutorPhoto() {
        return executorPhoto;
    }
}
