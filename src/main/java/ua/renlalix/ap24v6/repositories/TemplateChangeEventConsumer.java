/*
 * An Rx Consumer that ignores the value it receives. It sends a changePaymentTemplate host event
 * to the Flutter engine, with a JSON string holding action "update" and the stored id, type and
 * name. For example, id 5, type "a" and name "b" give a payload with those four keys.
 */
package ua.renlalix.ap24v6.repositories;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.functions.Consumer;
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine;
import ua.renlalix.ap24v6.flutterbridge.events.HostEvent;

public final class TemplateChangeEventConsumer implements Consumer {
    public final long id;
    public final String type;
    public final String name;

    public TemplateChangeEventConsumer(long id, String type, String name) {
        this.id = id;
        this.type = type;
        this.name = name;
    }

    @Override
    public final void accept(Object it) throws JSONException {
        P24FlutterEngine flutterEngine = P24FlutterEngine.INSTANCE;
        HostEvent changePaymentTemplate = HostEvent.changePaymentTemplate;
        JSONObject payload = new JSONObject().put("action", "update").put("id", this.id);
        // JSONObject.put with a null value removes the key, so a null type or name is left out of
        // the payload.
        JSONObject fullPayload = payload.put("type", this.type).put("name", this.name);
        flutterEngine.sendEvent(changePaymentTemplate, fullPayload.toString());
    }
}
