/*
 * Turns each property of a service into a typed input view, and later writes the views' values
 * back into the property JSON. addChildViews walks propsMap and asks the abstract factory methods
 * for one view per FieldType. It tags each view with its key and property object, adds a label,
 * and then calls syncMacrosInput so that macro-driven simple fields listen to the fields they
 * reference. convertCompanyService writes every view's current value into its tagged object and
 * then calls packJo, which subclasses use to put those objects back into companyService.
 */
package ua.renlalix.ap24.beta.fragments.bplan.helpers.viewprovider;

import android.content.Context;
import android.widget.LinearLayout;

import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.R;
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

public abstract class FieldsProcessor extends BasePropertyProcessor {

    /**
     * Resource ids used as keys for View.setTag: the property key, the MacrosProcessor of a
     * template field, and the property's JSON object.
     */
    public static final int PROP_KEY = R.id.bplan_key;
    public static final int PROP_MACROS = R.id.macros_key;
    protected static final int PROP_JO = R.id.bplan_value;

    public FieldsProcessor(Context context, LinearLayout rootLayout, JSONObject obj, StringUtils validator, boolean isDopClicked) throws JSONException {
        super(context, rootLayout, obj, validator, isDopClicked);
    }

    private void setTags(BasePropertyView view, String key, JSONObject obj){
        view.setTag(PROP_KEY, key);
        view.setTag(PROP_JO, obj);
    }

    @Override
    protected void addChildViews(LinearLayout rootLayout) {
        // HashMap key order is unspecified, so the on-screen order of fields does not follow the
        // order in the JSON.
        for(String key : propsMap.keySet()){
            JSONObject jso = propsMap.get(key);
            FieldType type = getType(jso);
            LinearLayout currentLayout = createRootLayout();
            BasePropertyView view = null;
            // type must be non-null, because switching on a null enum throws NullPointerException.
            switch (type){
                case PeriodProperty:
                    view = getPeriodPropertyView(jso, key);
                    break;
                case SumProperty:
                case AddressProperty:
                case SimpleProperty:
                    view = (BasePropertyView) getSimplePropertyView(jso, key);
                    // Simple, sum and address fields always get a validation rule in advanced
                    // mode, and otherwise only when isRequired is true.
                    if(advance || (!advance && isRequired(jso))) {
                        validator.addValidation(view, jso.optString("name"), jso.optString("regEx"));
                    }
                    break;
                case LogicalProperty:
                    view = getLogicalPropertyView(jso, key);
                    break;
                case DateProperty:
                    view = getDatePropertyView(jso, key);
                    break;
                case ListProperty:
                    view = getListPropertyView(jso, key);
                    break;
                case CountersProperty:
                    view = getCountersPropertyView(jso, key);
                    break;
            }
            // A null view, such as the skipped KASS_SYMB list, is not tagged, stored or attached,
            // and its container is never added to rootLayout.
            if(view != null) {
                try {
                    // Only the exact restriction "RO" makes the field read-only.
                    if(jso.has("restriction") && "RO".equals(jso.getString("restriction"))){
                        view.setNonEditable();
                    }
                    // These tags are how convertPropertiesInTags, packJo and syncMacrosInput find
                    // the key and JSON object of each view.
                    setTags(view, key, jso);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                propertyViews.add(view);
                currentLayout.addView(view);
                rootLayout.addView(currentLayout);
            }
            String label = jso.optString("name");
            if(isRequired(jso)){
            }
            // The label is appended after the view, so it sits below the view in the vertical
            // container.
            currentLayout.addView(createLabel(label));
        }
        // Runs only after all views exist, because a macro field may refer to a view that is
        // created later in the loop.
        syncMacrosInput();
    }

    /**
     * Changes and returns the same companyService object that this processor holds.
     */
    public JSONObject convertCompanyService() throws JSONException {
        convertPropertiesInTags();
        packJo();
        return companyService;
    }

    protected void convertPropertiesInTags() throws JSONException {

        // The order of the instanceof checks decides the branch: a view matching several types is
        // handled by the first match only.
        for(BasePropertyView view : propertyViews){
            JSONObject jo = (JSONObject) view.getTag(PROP_JO);
            // Always writes a single counter under key "1", with number, previous, current and
            // delta read from the view, replacing the whole previous "value".
            if(view instanceof CounterPropertyView){
                CounterPropertyView cpv = (CounterPropertyView) view;
                JSONObject counters = new JSONObject();
                JSONObject counter = new JSONObject();
                counter.put("number", cpv.getNumber());
                counter.put("previous", cpv.getPrevCounter());
                counter.put("current", cpv.getCurrentCounter());
                counter.put("delta", cpv.getDeltaValue());
                counters.put("1", counter);
                jo.put("value", counters);
            }else if(view instanceof PeriodPropertyView){
                PeriodPropertyView ppv = (PeriodPropertyView) view;
                JSONObject value = new JSONObject();
                if(value == null){
                    value = new JSONObject();
                }
                // Period values go out as an object with start and end strings.
                value.put("start", ppv.getDateStringStart());
                value.put("end", ppv.getDateStringEnd());
                jo.put("value", value);
            } else if(view instanceof SimplePropertyViewInterface){
                // Any view implementing SimplePropertyViewInterface, including
                // SimpleEditPropertyView, stores getProperty() as its value.
                SimplePropertyViewInterface spw = (SimplePropertyViewInterface) view;
                jo.put("value", spw.getProperty());
            }else if(view instanceof ListPropertyView){
                ListPropertyView lpw = (ListPropertyView) view;
                jo.put("value", lpw.getValue());
                // When the view holds list data, that data is stored as inline "values" and the
                // catalog keys are removed, so getListPropertyView would take its inline branch
                // for this JSON.
                if(lpw.getData() != null){
                    jo.put("values", lpw.getData());
                    jo.remove("catalog");
                    jo.remove("directory_info");
                }
            }else if(view instanceof LogicalPropertyView){
                LogicalPropertyView lpv = (LogicalPropertyView) view;
                // Stored as the string "true" or "false", not as a JSON boolean.
                jo.put("value", String.valueOf(lpv.isChecked()));
            }else if (view instanceof DatePropertyView){
                DatePropertyView dpv = (DatePropertyView) view;
                jo.put("value", dpv.getDate());
            }
        }

    }

    /**
     * Called after convertPropertiesInTags, so the tagged objects already hold the current values.
     */
    protected abstract void packJo() throws JSONException;

    public abstract ListPropertyView getListPropertyView(JSONObject jsFromProperty, String key);

    public abstract PeriodPropertyView getPeriodPropertyView(JSONObject obj, String key);

    public abstract SimplePropertyViewInterface getSimplePropertyView(JSONObject jo, String key);

    public abstract DatePropertyView getDatePropertyView(JSONObject jsFromProperty, String key);

    public abstract LogicalPropertyView getLogicalPropertyView(JSONObject jo, String key);

    public abstract CounterPropertyView getCountersPropertyView(JSONObject jo, String key);


    /**
     * Connects each macro template field to the views it names. For every macro name of the
     * field's MacrosProcessor, every view in propertyViews is compared by key, and each matching
     * view gets the template field as a text watcher. Each view in propertyViews must carry a
     * PROP_KEY tag.
     */
    public void syncMacrosInput() {
        for (BasePropertyView view : propertyViews) {
            if (view instanceof SimpleEditPropertyView) {
                SimpleEditPropertyView sepv = (SimpleEditPropertyView) view;
                MacrosProcessor macrosHandler = (MacrosProcessor) view.getTag(FieldsProcessor.PROP_MACROS);
                if(macrosHandler != null) {
                    for (final String macrosName : macrosHandler.getMacroses()) {
                        for (BasePropertyView tmp : propertyViews) {
                            // Exact match: the view key equals the macro name.
                            if (tmp.getTag(PROP_KEY).equals(macrosName)) {
                                //one of our views
                                if(tmp instanceof SimpleEditPropertyView){
                                    SimpleEditPropertyView casted = (SimpleEditPropertyView) tmp;
                                    casted.setTextWatcher(sepv);
                                } else if(tmp instanceof ListPropertyView){
                                    ListPropertyView lpv = (ListPropertyView) tmp;
                                    try {
                                        lpv.setTextWatcher(sepv, "");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }else if(tmp.getTag(PROP_KEY).equals(macrosName.replace("DOP_",""))){
                                // Checked only after the exact match fails: "DOP_ACC" matches a
                                // view keyed "ACC", and the watcher is given the "DOP_" prefix. A
                                // name without "DOP_" or "_START" gives the same string as the
                                // exact test, so neither later branch can match it.
                                if(tmp instanceof SimpleEditPropertyView){
                                    SimpleEditPropertyView casted = (SimpleEditPropertyView) tmp;
                                    casted.setTextWatcher(sepv, "DOP_");
                                } else if(tmp instanceof ListPropertyView){
                                    ListPropertyView lpv = (ListPropertyView) tmp;
                                    try {
                                        lpv.setTextWatcher(sepv, "DOP_");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }else if(tmp.getTag(PROP_KEY).equals(macrosName.replace("_START", ""))){
                                // A name such as "PERIOD_START" matches the view keyed "PERIOD",
                                // and that view must be a PeriodPropertyView or the cast throws
                                // ClassCastException.
                                PeriodPropertyView period = (PeriodPropertyView) tmp;
                                period.setTextWatcher(sepv);
                            }
                        }
                    }
                }
            }
        }
    }

}
