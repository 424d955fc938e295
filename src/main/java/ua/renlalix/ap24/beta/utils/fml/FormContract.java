package ua.renlalix.ap24.beta.utils.fml;

import org.json.JSONObject;

import java.util.Map;

/**
 * What a screen that shows a FormBuilder form hears back from it.
 */
public interface FormContract {

    interface FormListener {
        /** A form action finished with resultId; json and map hold the form's values. */
        void onFormResult(String resultId, JSONObject json, Map<String, Object> map, FormCallback formCallback);

        /** The form's JSON after a field changed; the form writes its values into it. */
        void onJsonResult(JSONObject json);
    }

    /** Handed to the listener with a form result so it can answer the form. */
    interface FormCallback {
    }
}
