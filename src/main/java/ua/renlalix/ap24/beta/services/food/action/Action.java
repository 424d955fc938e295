package ua.renlalix.ap24.beta.services.food.action;

/**
 * What a "food" basket request does: the action sent, and the name under which the restaurant's
 * id goes with it.
 */
public enum Action {
    ADDITEM("add_item", "rest_id"),
    EDITITEM("edit_item", "rest_id");

    private final String action;
    private final String params;

    Action(String action, String params) {
        this.action = action;
        this.params = params;
    }

    public String getAction() {
        return action;
    }

    /** The parameter name of the restaurant's id. */
    public String getParams() {
        return params;
    }
}
