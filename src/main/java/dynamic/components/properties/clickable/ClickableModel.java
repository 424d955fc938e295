/*
 * Describes what a clickable component does when tapped. A model exposes an array of Actions, each
 * tagged with one of four ActionTypes and carrying optional id, url, payload and action fields.
 */
package dynamic.components.properties.clickable;

import com.google.gson.JsonObject;

public interface ClickableModel {
    /**
     * An array, so one click can carry several actions.
     */
    Action[] getOnClick();

    enum ActionType {
        redirect,
        submit,
        send,
        link
    }

    class Action {
        private ActionType type;
        private String id;
        private String url;
        private JsonObject payload;
        private String action;

        public Action(ActionType type) {
            this.type = type;
        }

        public ActionType getType() {
            return type;
        }

        public void setType(ActionType type) {
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public JsonObject getPayload() {
            return payload;
        }

        public void setPayload(JsonObject payload) {
            this.payload = payload;
        }

        public String getAction() {
            return action;
        }

        /**
         * Builds a submit Action with every other field left null.
         */
        public static Action getSubmitAction() {
            Action action = new Action(ActionType.submit);
            return action;
        }
    }
}
