package ua.renlalix.ap24.beta.apcore.network.params;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Query parameters in the order they are added. toString() joins them as key=value pairs with
 * "&"; values are written as given (callers encode the ones that need it). A null key or value is
 * left out.
 */
public class RequestParams {

    private final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public void add(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
    }

    public void put(String key, String value) {
        add(key, value);
    }

    public void remove(String key) {
        params.remove(key);
    }

    public boolean has(String key) {
        return params.containsKey(key);
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (result.length() > 0) result.append('&');
            result.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return result.toString();
    }
}
