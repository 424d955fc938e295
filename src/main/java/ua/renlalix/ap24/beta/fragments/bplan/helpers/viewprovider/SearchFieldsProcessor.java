/*
 * Builds the views of a search form from the JSON description of a company service, and writes the
 * values the user enters back into that JSON. It extends FieldsProcessor and reads two fields from
 * it: companyService, the service JSON, and propertyViews, the views already built. Each factory
 * override takes the JSON object of one property and returns a view set up from its "format",
 * "catalog", "values" or "value" entries. packJo copies each view's key and value tags into the
 * "properties" object of the service. getJsonForRequest reads the properties from
 * convertCompanyService() and returns them as a flat array.
 */
package ua.renlalix.ap24.beta.fragments.bplan.helpers.viewprovider;

import android.content.Context;
import android.widget.LinearLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.StringUtils;
import ua.renlalix.ap24.beta.fragments.bplan.responsemodel.JsonModels;
import ua.renlalix.ap24.beta.fragments.bplan.views.BasePropertyView;
import ua.renlalix.ap24.beta.fragments.bplan.views.CounterPropertyView;
import ua.renlalix.ap24.beta.fragments.bplan.views.DatePropertyView;
import ua.renlalix.ap24.beta.fragments.bplan.views.ListPropertyView;
import ua.renlalix.ap24.beta.fragments.bplan.views.LogicalPropertyView;
import ua.renlalix.ap24.beta.fragments.bplan.views.PeriodPropertyView;
import ua.renlalix.ap24.beta.fragments.bplan.views.SimpleEditPropertyView;
import ua.renlalix.ap24.beta.fragments.bplan.views.SimplePropertyViewInterface;

public class SearchFieldsProcessor extends FieldsProcessor {
    /**
     * Passes every argument to the base class unchanged. A JSONException raised while building
     * passes up to the caller.
     */
    public SearchFieldsProcessor(Context context, LinearLayout layout, JSONObject companyService, StringUtils object, boolean isTemplate) throws JSONException {
        super(context, layout, companyService, object, isTemplate);
    }

    @Override
    protected void packJo() throws JSONException {
        // getJSONObject throws if the service has no "properties" object. Each view overwrites the
        // entry under its key tag, so when two views share a key, the view later in the list wins.
        JSONObject properties = companyService.getJSONObject("properties");
        for (BasePropertyView view : propertyViews) {
            // The key and value are read from the view tags R.id.bplan_key and R.id.bplan_value.
            // With org.json, putting a null value removes the key, so a view whose value tag is
            // null deletes that property.
            properties.put((String) view.getTag(R.id.bplan_key), (JSONObject) view.getTag(R.id.bplan_value));
        }
    }

    @Override
    protected BasePropertyProcessor.FieldType getType(JSONObject value) {
        // A property with no "type" gives an empty string to fromString.
        return BasePropertyProcessor.FieldType.fromString(value.optString("type"));
    }

    @Override
    public DatePropertyView getDatePropertyView(JSONObject value, String key) {
        // The "format" entry is used as the SimpleDateFormat pattern. If the pattern is malformed,
        // that constructor throws IllegalArgumentException, and it is not caught here.
        String format = value.optString("format");
        DatePropertyView datePropertyView = new DatePropertyView(getContext(), new SimpleDateFormat(format));
        return datePropertyView;
    }

    @Override
    public ListPropertyView getListPropertyView(JSONObject value, String key) {
        // A "catalog" object takes precedence over a "values" array. If neither is present, the
        // method returns null.
        JSONObject catalog = value.optJSONObject("catalog");
        ListPropertyView listPropertyView = null;
        if (catalog != null) {
            try {
                // "display" and "key" name the fields read from each catalog item. If either is
                // missing, the JSONException is caught before the view is created, so the method
                // returns null.
                String display = catalog.getString("display");
                String key_id = catalog.getString("key");
                List<JsonModels.CatalogItem> catalogItems = new ArrayList<>();
                JSONArray dataArray = catalog.optJSONArray("data");
                // A missing "data" array leaves the list empty, which still produces a view with
                // no items.
                for (int i = 0; dataArray != null && i < dataArray.length(); i++) {
                    JSONObject data = (JSONObject) dataArray.get(i);
                    catalogItems.add(new JsonModels.CatalogItem(data, key_id, display));
                }
                listPropertyView = new ListPropertyView(getContext());
                listPropertyView.setData(catalogItems);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            JSONArray values = value.optJSONArray("values");
            if (values != null) {
                listPropertyView = new ListPropertyView(getContext());
                // The "values" array is passed along with the field names "value" and "key" to
                // read from its elements.
                listPropertyView.setData(values, "value", "key");
            }
        }
        return listPropertyView;
    }

    @Override
    public PeriodPropertyView getPeriodPropertyView(JSONObject jo, String key) {
        // Uses the same pattern rule as the date view. Start and end are filled in only when a
        // "value" object is present. A missing "start" or "end" is passed on as an empty string.
        String format = jo.optString("format");
        PeriodPropertyView periodPropertyView = new PeriodPropertyView(getContext(), new SimpleDateFormat(format));
        JSONObject values = jo.optJSONObject("value");
        if (values != null) {
            String valueStart = values.optString("start");
            String valueEnd = values.optString("end");
            periodPropertyView.setDateStringStart(valueStart);
            periodPropertyView.setDateStringEnd(valueEnd);
        }
        return periodPropertyView;
    }

    @Override
    public CounterPropertyView getCountersPropertyView(JSONObject value, String key) {
        CounterPropertyView counterPropertyView = new CounterPropertyView(getContext());
        JSONObject values = value.optJSONObject("value");
        if (values != null) {
            // Only the first entry the key iterator yields is read, and any other entries are
            // ignored. An empty "value" object leaves the counter unset.
            Iterator<String> keys = values.keys();
            if (keys.hasNext()) {
                JSONObject jsonObject = values.optJSONObject(keys.next());
                String number = jsonObject.optString("number");
                String aPrevious = jsonObject.optString("previous");
                counterPropertyView.setNumber(number);
                counterPropertyView.setPrev(aPrevious);
            }
        }
        return counterPropertyView;
    }

    @Override
    public LogicalPropertyView getLogicalPropertyView(JSONObject value, String key) {
        // No initial state is read from the JSON for the logical view.
        LogicalPropertyView logicalPropertyView = new LogicalPropertyView(getContext());
        return logicalPropertyView;
    }

    @Override
    public SimplePropertyViewInterface getSimplePropertyView(JSONObject value, String key) {
        SimplePropertyViewInterface propertyView = null;
        try {
            // throws when the field has no default value, so no view is created
            value.getString("default");
            // The "value" string becomes the view's initial text. If it is missing, the
            // JSONException is caught and null is returned.
            String filter = value.getString("value");
            propertyView = new SimpleEditPropertyView(getContext());
            propertyView.setProperty(filter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return propertyView;
    }

    @Override
    public JSONArray getJsonForRequest() throws JSONException {
        // Each property object is appended in the order the key iterator yields it, and an empty
        // "properties" object gives an empty array. A property that is not an object makes
        // getJSONObject throw to the caller.
        JSONArray inJO = new JSONArray();
        JSONObject properties = convertCompanyService().getJSONObject("properties");
        Iterator<String> iterator = properties.keys();
        while (iterator.hasNext()) {
            JSONObject jsonObject = properties.getJSONObject(iterator.next());
            inJO.put(jsonObject);
        }
        return inJO;
    }
}
