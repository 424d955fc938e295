/*
 * Receives a form scene's outcomes: success with JSON, an error, a view update by URL, or a
 * validation error.
 */
package dynamic.components.groups.form;

import org.json.JSONObject;

public interface SceneLifecycleListener {
    void onFinishSuccess(JSONObject response);
    void onFinishError(String msg);
    void onUpdateView(String url);

    void onValidationError(String msg);
}
