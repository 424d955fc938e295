/*
 * Handles a Flutter request to open a native service. It reads id, payload and isClearStack from a
 * HashMap argument, converts the payload to JSON, and opens the ServiceId matching id from the
 * current activity.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

import lib.base.core.json.JsonParserProvider;

import ua.renlalix.ap24.beta.ServiceId;
import ua.renlalix.ap24v6.services.serviceslist.ServicesListHelper;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.flutterbridge.FlutterActivityDelegate;

public final class Redirect extends BaseUiFlutterMethod {

    @Override
    public void execute(String str, Object obj, FlutterMethodResult flutterMethodResult, FlutterActivityDelegate flutterActivityDelegate) {
        FragmentActivity activity = flutterActivityDelegate.getActivity();
        // Without an activity the call does nothing.
        if (activity != null) {
            // An argument that is not a HashMap is treated as absent, so every key reads as null.
            HashMap hashMap = (HashMap) (!(obj instanceof HashMap) ? null : obj);
            String payloadJson = null;
            Object idValue = hashMap != null ? hashMap.get("id") : null;
            if (!(idValue instanceof String)) {
                idValue = null;
            }
            String id = (String) idValue;
            Object payload = hashMap != null ? hashMap.get("payload") : null;
            Object clearStackValue = hashMap != null ? hashMap.get("isClearStack") : null;
            if (!(clearStackValue instanceof Boolean)) {
                clearStackValue = null;
            }
            // Defaults to true when the key is missing or not a Boolean.
            boolean isClearStack = true;
            Boolean bool = (Boolean) clearStackValue;
            if (bool != null) {
                isClearStack = bool.booleanValue();
            }
            // A payload of any type is serialized by the shared JSON parser; an absent payload
            // passes null.
            if (payload != null) {
                payloadJson = JsonParserProvider.Companion.getInstance().toJson(payload);
            }
            ServiceId serviceId = ServiceId.getServiceId(id);
            // An id that matches no ServiceId opens nothing.
            if (serviceId != null) {
                ServicesListHelper.INSTANCE.openService(activity, serviceId, payloadJson, isClearStack);
            }
        }
    }
}
