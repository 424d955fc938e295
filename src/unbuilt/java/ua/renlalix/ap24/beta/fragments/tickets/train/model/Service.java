/*
 * Maps service ids from ServiceIds to enum constants through a SparseArray filled once when the
 * class loads, and turns a constant back into a JSON object holding its id.
 */
package ua.renlalix.ap24.beta.fragments.tickets.train.model;

import android.util.SparseArray;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Возможные сервисные услуги.
 */
public enum Service {

    LINEN(ServiceIds.LINEN),
    TEA_1(ServiceIds.TEA_1),
    TEA_2(ServiceIds.TEA_2),
    FOOD(ServiceIds.FOOD);

    private static final SparseArray<Service> VALUES = new SparseArray<Service>(4);

    static {
        VALUES.put(ServiceIds.LINEN, Service.LINEN);
        VALUES.put(ServiceIds.TEA_1, Service.TEA_1);
        VALUES.put(ServiceIds.TEA_2, Service.TEA_2);
        VALUES.put(ServiceIds.FOOD, Service.FOOD);
    }

    private int id;

    private Service(int id) {
        this.id = id;
    }

    public static Service fromString(String service) {
        try {
            // Parses the string as a decimal id: "2" gives TEA_1, "9" gives null, and "tea" throws
            // NumberFormatException, which is caught and also gives null.
            return VALUES.get(Integer.parseInt(service), null);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public int getId() {
        return id;
    }

    public JSONObject toJson() {
        JSONObject result = new JSONObject();
        try {
            // TEA_1 serializes as {"id":2}.
            result.put("id", getId());
        } catch (JSONException e) {
            // Does not occurred anytime
            throw new RuntimeException(e);
        }
        return result;
    }

}
