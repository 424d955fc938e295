/*
 * Wraps JSONObject records in item classes whose toString gives the text to show, while getFrom
 * hands back the JSON behind the item. CatalogItem builds its own two-entry object. The other
 * three classes keep the object they are given, so later edits to it show through. CompanyService
 * has a getFrom method but does not implement ListPropInterface.
 */
package ua.renlalix.ap24.beta.fragments.bplan.responsemodel;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonModels {


    public static class CatalogItem implements ListPropInterface {
        private JSONObject from = new JSONObject();


        public CatalogItem(JSONObject jsonObject, String value, String key) {


            try {
                // The field named by the value parameter lands under "key", and the one named by
                // key lands under "value". For example, source {"id":"7","title":"Gas"} with
                // value="id" and key="title" gives {"key":"7","value":"Gas"}, and toString returns
                // "Gas". A missing field becomes an empty string.
                from.put("key", jsonObject.optString(value));
                from.put("value", jsonObject.optString(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }


        @Override
        public JSONObject getFrom() {
            return from;
        }

        @Override
        public String toString() {
            return from.optString("value");
        }
    }



    public static class CompanyService {
        private JSONObject from;

        public CompanyService(JSONObject jsonObject) {

            from = jsonObject;

        }

        public JSONObject getFrom() {
            return from;
        }

        @Override
        public String toString() {
            // Requires a desc object, since optJSONObject returns null when it is absent and the
            // chained call then throws NullPointerException.
            return from.optJSONObject("desc").optString("name");
        }
    }

    public interface ListPropInterface {
        JSONObject getFrom();
    }


    public static class ListPropertyItem implements ListPropInterface {
        private JSONObject from;
        private String key;
        private String value;

        public ListPropertyItem(JSONObject from, String keyName, String value) {
            this.from = from;
            // The parameters are crossed: keyName is stored as value, which toString uses as the
            // lookup name, while getValue always reads the literal "key" entry. With
            // {"key":"12","name":"Kyiv"} and keyName "name", toString gives "Kyiv" and getValue
            // gives "12".
            this.value = keyName;
            this.key = value;
        }

        @Override
        public JSONObject getFrom() {
            return from;
        }

        public String getValue() {
            return from.optString("key");
        }

        @Override
        public String toString() {
            return from.optString(value);
        }
    }



    public static class UnexpectedGetMarkDataItem implements ListPropInterface {
        private JSONObject from;

        public UnexpectedGetMarkDataItem(JSONObject jsonObject) {
            this.from = jsonObject;
        }

        @Override
        public JSONObject getFrom() {
            return from;
        }


        @Override
        public String toString() {

            Iterator iterator = from.keys();
            StringBuilder sb = new StringBuilder();

            // Joins every value except the three skipped keys in the order keys() yields, each
            // followed by a space. For example, {"street":"Main","flat":"5"} gives "Main ". A
            // value that getString rejects is logged and left out.
            while (iterator.hasNext()) {
                String key = (String) iterator.next();

                if ("BILL_MULTIPLE_CHOICE_PROPERTY".equals(key) || "building".equals(key) || "flat".equals(key)) {
                    continue;
                }

                try {
                    sb.append(from.getString(key)).append(" ");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return sb.toString();
        }
    }
}
