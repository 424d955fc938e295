/*
 * Holds the form's action string behind the model contract, and exposes a submit model field for
 * reading only.
 */
package dynamic.components.groups.form;

import com.google.gson.JsonObject;

public class FormComponentModelImpl implements FormComponentContract.Model{
    private String action;
    private JsonObject submitModel;

    @Override
    public String getAction() {
        return action;
    }

    public JsonObject getSubmitModel() {
        return submitModel;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
