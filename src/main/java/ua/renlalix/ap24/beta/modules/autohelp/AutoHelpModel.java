package ua.renlalix.ap24.beta.modules.autohelp;

import com.google.gson.JsonObject;

/**
 * No setters are shown, so every getter returns null unless the fields are filled reflectively
 * from outside this class.
 */
class AutoHelpModel {

    private String type;
    private String message;
    private String errorCode;
    private ModelForm data;

    public ModelForm getData() {
        return this.data;
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    public String getMessage() {
        return this.message;
    }

    public String getType() {
        return this.type;
    }

    public static class ModelForm {

        /**
         * Both fields are typed JsonObject and returned as they are, with no copy and no null check.
         */
        private JsonObject form;
        private JsonObject model;

        public JsonObject getForm() {
            return form;
        }

        public JsonObject getModel() {
            return model;
        }
    }
}
