package ua.renlalix.ap24.beta.modules.autohelp;

import com.google.gson.m_2;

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
         * Both fields are typed m_2 and returned as they are, with no copy and no null check.
         */
        private m_2 form;
        private m_2 model;

        public m_2 getForm() {
            return form;
        }

        public m_2 getModel() {
            return model;
        }
    }
}
