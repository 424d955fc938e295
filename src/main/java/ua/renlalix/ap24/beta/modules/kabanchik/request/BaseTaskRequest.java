package ua.renlalix.ap24.beta.modules.kabanchik.request;

import java.util.HashMap;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased;

/**
 * A call on one task, sent with its task_id.
 */
abstract class BaseTaskRequest extends ApiRequestBased {

    protected final String taskId;

    BaseTaskRequest(String action, String taskId) {
        super(action);
        this.taskId = taskId;
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("task_id", taskId);
        return params;
    }

    /**
     * The answer's "data" object, or the answer itself when it has none.
     */
    static JSONObject data(String json) throws org.json.JSONException {
        JSONObject root = new JSONObject(json);
        JSONObject data = root.optJSONObject("data");
        return data != null ? data : root;
    }
}
