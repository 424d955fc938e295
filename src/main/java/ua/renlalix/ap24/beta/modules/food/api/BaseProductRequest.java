/*
 * Base for food-service requests; getParams creates a new map with the action name and service
 * name, which subclasses extend after calling it.
 */
package ua.renlalix.ap24.beta.modules.food.api;

import java.util.HashMap;

import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased;
import ua.renlalix.ap24.beta.services.food.action.Action;

class BaseProductRequest extends ApiRequestBased {
    Action action;
    HashMap<String, String> map;
    String productName;

    BaseProductRequest() {
        super("food");
    }

    @Override
    public HashMap<String, String> getParams() {
        // Replaced on each call, so entries from an earlier call do not carry over. action must be
        // set before the call, or getAction fails on null.
        map = new HashMap<>();
        map.put("action", action.getAction());
        map.put("serviceName", productName);
        return map;
    }
}
