/*
 * Builds the input views for one service's properties and turns the edited values back into a
 * request payload. The base constructor runs addChildViews, which calls the factory methods below
 * once per property, choosing among them by the "type" field read in getType. Each factory reads
 * its own keys from the property's JSON. Later, getJsonForRequest copies view values into the
 * tagged property objects, and packJo writes those objects under companyService's "properties".
 * Fixed request flags are then added before the object is wrapped in an array.
 */
package ua.renlalix.ap24.beta.fragments.bplan.helpers.viewprovider;

import android.content.Context;
import android.widget.LinearLayout;

import java.text.SimpleDateFormat;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.StringUtils;
import ua.renlalix.ap24.beta.fragments.bplan.helpers.macros.MacrosProcessor;
import ua.renlalix.ap24.beta.fragments.bplan.views.BasePropertyView;
import ua.renlalix.ap24.beta.fragments.bplan.views.CounterPropertyView;
import ua.renlalix.ap24.beta.fragments.bplan.views.DatePropertyView;
import ua.renlalix.ap24.beta.fragments.bplan.views.ListPropertyView;
import ua.renlalix.ap24.beta.fragments.bplan.views.LogicalPropertyView;
import ua.renlalix.ap24.beta.fragments.bplan.views.PeriodPropertyView;
import ua.renlalix.ap24.beta.fragments.bplan.views.SimpleEditPropertyView;
import ua.renlalix.ap24.beta.fragments.bplan.views.SimplePropertyViewInterface;

public class AddInFieldsProcessor extends FieldsProcessor {

    public AddInFieldsProcessor(Context context, LinearLayout rootLayout, JSONObject obj, StringUtils validator, boolean isDopClicked) throws JSONException {
        super(context, rootLayout, obj, validator, isDopClicked);
    }

    @Override
    public CounterPropertyView getCountersPropertyView(JSONObject jo, String key) {
        CounterPropertyView counterPropertyView = new CounterPropertyView(getContext());
        // Reads every entry of the "value" object as one counter, and the setters are called once
        // per entry in the key order that JSONObject iteration gives.
        if (jo.optJSONObject("value") != null) {
            JSONObject counters = jo.optJSONObject("value");
            if (counters != null) {
                for (Iterator<String> iter = counters.keys(); iter.hasNext(); ) {
                    JSONObject counter = counters.optJSONObject(iter.next());
                    String number = counter.optString("number");
                    // -1 marks a number that did not parse as an int. For example, "abc" or ""
                    // stays -1, so setNumber gets "1" while setTvNumber still gets the raw text.
                    int intNumber = -1;
                    try {
                        intNumber = Integer.parseInt(number);
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                    String prev = counter.optString("previous");
                    counterPropertyView.setNumber(intNumber == -1 ? "1" : number);
                    counterPropertyView.setTvNumber(number);
                    counterPropertyView.setPrev(prev);
                }
            }
        }
        return counterPropertyView;
    }

    @Override
    public DatePropertyView getDatePropertyView(JSONObject jo, String key) {
        // optString returns "" when "format" is absent, which gives an empty pattern. A malformed
        // pattern makes the SimpleDateFormat constructor throw IllegalArgumentException.
        String format = jo.optString("format");
        return new DatePropertyView(getContext(), new SimpleDateFormat(format));
    }

    /**
     * Produces the request body: a one-element array holding companyService after view values are
     * written back and the flags of addParamsToProps are added, so the held companyService itself
     * is changed by each call.
     */
    public JSONArray getJsonForRequest() throws JSONException {
        JSONArray jsonArray = new JSONArray();
        JSONObject convertedJso = convertCompanyService();
        addParamsToProps(convertedJso);
        jsonArray.put(convertedJso);
        return jsonArray;
    }

    @Override
    public ListPropertyView getListPropertyView(JSONObject jo, String key) {
        final ListPropertyView listPropertyView;
        // No list view is built for the "KASS_SYMB" key. Returning null makes addChildViews skip
        // tagging and storing a view for it, so it never reaches propertyViews and is not written
        // back.
        if("KASS_SYMB".equals(key)){
            listPropertyView = null;
        }else {
            listPropertyView = new ListPropertyView(getContext());
            JSONArray values;
            try {
                // Inline "values" take priority. Only when they are missing is the catalog used,
                // and then the catalog also names the fields that hold the display text and the
                // key, replacing the defaults "value" and "key". If neither exists, null is passed
                // to setData.
                values = jo.optJSONArray("values");
                String displayKey = "value";
                String valueKey = "key";
                if (values == null && jo.optJSONObject("catalog") != null) {
                    values = jo.optJSONObject("catalog").optJSONArray("data");
                    displayKey = jo.getJSONObject("catalog").optString("display");
                    valueKey = jo.getJSONObject("catalog").optString("key");
                }
                listPropertyView.setData(values, displayKey, valueKey);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return listPropertyView;
    }

    @Override
    public LogicalPropertyView getLogicalPropertyView(JSONObject jo, String key) {
        // No field of jo is read here, so the checked state is not taken from the property's
        // value.
        LogicalPropertyView logicalPropertyView = new LogicalPropertyView(getContext());
        return logicalPropertyView;
    }

    @Override
    public PeriodPropertyView getPeriodPropertyView(JSONObject obj, String key) {

        String format = obj.optString("format");
        PeriodPropertyView periodPropertyView = new PeriodPropertyView(getContext(), new SimpleDateFormat(format));
        // Start and end are set only when "value" is a JSON object; otherwise the view keeps its
        // initial dates.
        JSONObject value = obj.optJSONObject("value");
        if (value != null) {
            String startValue = value.optString("start");
            String endValue = value.optString("end");
            periodPropertyView.setDateStringStart(startValue);
            periodPropertyView.setDateStringEnd(endValue);
        }
        return periodPropertyView;
    }

    @Override
    public SimplePropertyViewInterface getSimplePropertyView(JSONObject jo, String key) {
        // The "default" text wins, and "value" is used only when "default" is empty. For example,
        // default "" with value "42" shows "42".
        String defValue = jo.optString("default");
        SimpleEditPropertyView view = new SimpleEditPropertyView(getContext());
        view.setProperty(defValue);
        if (defValue.length() == 0) {
            view.setProperty(jo.optString("value"));
        }
        // A "$" in the default marks a macro template. When the template names this property
        // itself, as "$AMOUNT$" inside the default of a property named AMOUNT, a validation with
        // its regEx is added here. The MacrosProcessor is stored under PROP_MACROS so that
        // syncMacrosInput can find it and wire watchers from the referenced views.
        if (defValue.contains("$")) {
            if (defValue.contains("$" + jo.optString("name") + "$")) {
                validator.addValidation(view, jo.optString("name"), jo.optString("regEx"));
            }
            MacrosProcessor macrosProcessor = new MacrosProcessor(propsMap, defValue);
            view.setTag(PROP_MACROS, macrosProcessor);
            view.initMacrosProp(defValue, isRequired(jo));
        }
        return view;
    }

    @Override
    protected FieldType getType(JSONObject jo) {
        // Matches the "type" string exactly against FieldType names. An unknown or missing type
        // returns null, which the switch in addChildViews cannot accept.
        return FieldType.fromString(jo.optString("type"));
    }

    @Override
    protected void packJo() throws JSONException {
        // Requires companyService to hold a "properties" object, or getJSONObject throws. Each
        // view's tagged property object is put back under its key, replacing any entry with that
        // key.
        JSONObject properties = companyService.getJSONObject("properties");
        for (BasePropertyView propertyView : propertyViews) {
            properties.put((String) propertyView.getTag(PROP_KEY), (JSONObject) propertyView.getTag(PROP_JO));
        }
    }

}
