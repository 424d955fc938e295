package ua.renlalix.ap24.beta.utils.fml;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

import ua.renlalix.ap24.beta.apcore.StringUtils;

/**
 * Builds an input form from a JSON object: each plain value becomes a field named by its key and
 * filled with the value, a nested object becomes a group of its own fields. What the user types
 * is written back into the same JSON object, so the caller sends the object itself; every field
 * must be filled to pass the validator.
 */
public class FormBuilder {

    private final Context context;
    private final StringUtils validator;

    public FormBuilder(Context context, StringUtils validator) {
        this.context = context;
        this.validator = validator;
    }

    public View buildForm(JSONObject form, FormContract.FormListener listener) throws JSONException {
        CustomLinearLayout layout = new CustomLinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        addFields(layout, form, form, listener);
        return layout;
    }

    private void addFields(LinearLayout layout, final JSONObject root, final JSONObject json, final FormContract.FormListener listener) throws JSONException {
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            final String key = keys.next();
            Object value = json.get(key);
            if (value instanceof JSONObject) {
                addFields(layout, root, (JSONObject) value, listener);
                continue;
            }
            if (value == JSONObject.NULL || value instanceof org.json.JSONArray) continue;
            EditText field = new EditText(context);
            field.setHint(key);
            field.setText(String.valueOf(value));
            field.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        json.put(key, s.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    listener.onJsonResult(root);
                }
            });
            if (validator != null) validator.addField(field, key, null, 1, 0, false);
            layout.addView(field);
        }
    }
}
