/*
 * Fetches a car layout SVG for a schema id with action "get_car_svg". The schema id and needSvg
 * flag are sent as parameters, and any non-empty SVG returned is stored in CacheHelper under that
 * id.
 */
package ua.renlalix.ap24.beta.modules.tickets.train.requests;

import java.util.HashMap;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.access.JsonApiRequest;
import ua.renlalix.ap24.beta.modules.tickets.train.CacheHelper;

public class TicketsGetSVG extends JsonApiRequest {
    private static final String ACTION = "get_car_svg";
    /**
     * Intended values for the needsSVG constructor argument, which is passed through as "needSvg".
     */
    public static final String NEEDS_SVG = "1";
    public static final String NO_NEEDS_SVG = "2";

    /**
     * Package-private and mutable. The constructor fills it, and getParams returns this same map.
     */
    HashMap<String, String> params = new HashMap<>();
    private String svg;
    private String shemaId;

    public TicketsGetSVG(final String shemaId, String needsSVG) {
        super(ACTION);
        this.shemaId = shemaId;
        params.put("shemaId", shemaId);
        params.put("needSvg", needsSVG);
    }

    @Override
    public HashMap<String, String> getParams() {
        return params;
    }

    public String getSvg() {
        return svg;
    }

    @Override
    protected void handleJSON(JSONObject jsonObject) {
        // optString yields an empty string when "svg" is missing, so svg is never null after this
        // call.
        svg = jsonObject.optString("svg");
        // Only non-empty SVG text is cached, so a missing or empty "svg" leaves the cache
        // untouched.
        if (!svg.isEmpty()){
            // String concatenation turns a null shemaId into the key "null" instead of throwing.
            new CacheHelper().setSVG("" + shemaId, svg);
        }
    }
}
