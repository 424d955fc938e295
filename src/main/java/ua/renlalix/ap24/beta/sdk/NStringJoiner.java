/*
 * Builds separator-joined strings, including '&'-joined key=value query strings from a map,
 * optionally URL-encoding the values as UTF-8.
 */
package ua.renlalix.ap24.beta.sdk;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NStringJoiner {
    public static String join(List<String> aList, String aSeparator) {
        StringBuilder res = new StringBuilder();
        for (int i = 0; i < aList.size(); i++) {
            // The separator goes after every element except the last, so ["a","b"] with "," gives
            // "a,b", and an empty list gives "".
            res.append(String.format("%s%s", aList.get(i), i + 1 < aList.size() ? aSeparator : ""));
        }

        return res.toString();
    }

    public static String joinParams(Map<String, Object> aParams, boolean aEscape) throws UnsupportedEncodingException {
        List<String> list = new ArrayList<String>(aParams.size());
        for (Map.Entry<String, Object> entry : aParams.entrySet()) {
            Object v = entry.getValue();
            // Keys are never encoded, a null value becomes the text "null", and the pair order
            // follows the map's iteration order.
            list.add(String.format("%s=%s", entry.getKey(), aEscape ? URLEncoder.encode(String.valueOf(v), "UTF-8") : String.valueOf(v)));
        }

        return join(list, "&");
    }
}
