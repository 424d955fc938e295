package ua.renlalix.ap24v6.main;

import org.json.JSONException;
import org.json.JSONObject;

public final class ScreenRoute {
    public final String route;

    /**
     * The route string is stored exactly as given, null included, and cannot change afterwards.
     */
    public ScreenRoute(String route) {
        this.route = route;
    }

    /** The route as FlutterMainActivity takes it in its "service_args" extra. */
    public String getServiceArgs() {
        return route;
    }

    /**
     * The route that opens the Flutter service serviceId with its data (JSON); analyticAlias,
     * when given, names the place it was opened from. Null values are left out.
     */
    public static ScreenRoute create(String serviceId, String data, String analyticAlias) {
        try {
            return new ScreenRoute(new JSONObject()
                    .put("type", "service")
                    .put("serviceId", serviceId)
                    .put("serviceData", data)
                    .put("analyticAlias", analyticAlias)
                    .toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
