/*
 * Holds the state shared by the property processors and the view-building helpers they use. The
 * constructor stores the service JSON, builds propsMap from it, creates the lists and then calls
 * the subclass's addChildViews, so every field that addChildViews reads must be assigned before
 * that call. Subclasses fill propertyViews while building, and later read them back to assemble
 * the request returned by getJsonForRequest.
 */
package ua.renlalix.ap24.beta.fragments.bplan.helpers.viewprovider;

import android.content.Context;
import android.view.Gravity;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mobi.evvato.tool.ThemeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.AppHelper;
import ua.renlalix.ap24.beta.apcore.StringUtils;
import ua.renlalix.ap24.beta.fragments.bplan.utils.BplanParserUtils;
import ua.renlalix.ap24.beta.fragments.bplan.views.BasePropertyView;
import ua.renlalix.ap24.beta.utils.FontUtils;
import ua.renlalix.ap24.beta.utils.FontType;

public abstract class BasePropertyProcessor {

    private Context context;

    /**
     * Filled by createEditText with each EditText it makes.
     */
    protected List<EditText> etList;

    protected List<Spinner> spList;

    /**
     * Views built by addChildViews, in the order they were added; these are the source for writing
     * values back.
     */
    protected List<BasePropertyView> propertyViews;

    protected JSONObject companyService;

    /**
     * Property objects of the service keyed by property key, built once in the constructor and
     * also handed to MacrosProcessor for macro lookups.
     */
    protected HashMap<String, JSONObject> propsMap;

    /**
     * Set from isDopClicked. When true, simple-type fields get a validation rule even if they are
     * not required.
     */
    protected boolean advance;

    protected StringUtils validator;

    public abstract JSONArray getJsonForRequest() throws JSONException;

    /**
     * Called from the constructor, so it runs before any subclass constructor body or field
     * initializer.
     */
    protected abstract void addChildViews(LinearLayout rootLayout);

    protected abstract FieldType getType(JSONObject jo);

    public BasePropertyProcessor(Context context, LinearLayout rootLayout, JSONObject obj,  StringUtils validator, boolean isDopClicked) throws JSONException {
        this.context = context;
        this.companyService = obj;

        this.propsMap = BplanParserUtils.servicePropsToMap(obj);
        this.etList = new ArrayList<>();
        this.spList = new ArrayList<>();
        this.propertyViews = new ArrayList<>();
        this.validator = validator;
        this.advance = isDopClicked;
        // Must stay last, because addChildViews reads propsMap, the lists, validator and advance.
        addChildViews(rootLayout);
    }

    private AutoCompleteTextView createAutoCompleteTextView(String hint) {
        AutoCompleteTextView tvAutocomplete = new AutoCompleteTextView(context);
        LinearLayout.LayoutParams paramsTv = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsTv.weight = 1;
        tvAutocomplete.setLayoutParams(paramsTv);
        tvAutocomplete.setTextAppearance(context, android.R.style.TextAppearance_Large);

        return tvAutocomplete;
    }

    protected void addParamsToProps(JSONObject jsonObject) throws JSONException{
        // Fixed flags added to the outgoing service object; existing keys with these names are
        // overwritten.
        jsonObject.put("showHiddenProperties", false);
        jsonObject.put("changeHiddenProperties", false);
        jsonObject.put("index", 0);
        jsonObject.put("check", true);
        jsonObject.put("identificationFields", new JSONObject());
        jsonObject.put("setIdentification", false);

    }

    protected EditText createEditText(String tag) {
        EditText et = new EditText(context);
        LinearLayout.LayoutParams paramsEt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsEt.weight = 1;
        et.setLayoutParams(paramsEt);
        et.setTextAppearance(context, android.R.style.TextAppearance_Large);
        // The tag identifies the field, and each EditText created here is also kept in etList.
        et.setTag(tag);
        etList.add(et);
        return et;
    }

    protected TextView createLabel(String text) {
        TextView tvLabel = new TextView(context);
        LinearLayout.LayoutParams paramsTv = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsTv.gravity = Gravity.RIGHT;
        tvLabel.setLayoutParams(paramsTv);
        tvLabel.setTextAppearance(context, android.R.style.TextAppearance_Large);
        // Upper-cases only the first character, so "amount" becomes "Amount". An empty string is
        // left as is, because substring(0, 1) would throw on it.
        tvLabel.setText(text.isEmpty() ? text : text.substring(0, 1).toUpperCase() + text.substring(1));
        // Font and colour come from AppHelper.context, not from this processor's context.
        tvLabel.setTypeface(FontUtils.getTypeface(AppHelper.context, FontType.robotoMedium));
        tvLabel.setTextColor(ThemeUtil.getColorByAttr(AppHelper.context, R.attr.common_text));
        return tvLabel;
    }

    protected LinearLayout createRootLayout() {
        LinearLayout tmp = new LinearLayout(context);
        tmp.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams paramsVertical = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tmp.setLayoutParams(paramsVertical);
        return tmp;
    }

    protected Context getContext() {
        return context;
    }

    /**
     * A property is required only when "required" reads as the string "true" and its value holds
     * no "$". For example, required "true" with value "$ACC$" gives false.
     */
    protected boolean isRequired(JSONObject jo){
        String isRequired = jo.optString("required");
        String value = jo.optString("value");
        return "true".equals(isRequired) && !value.contains("$");

    }


    public enum FieldType{
        SimpleProperty, ListProperty, DateProperty, SumProperty, LogicalProperty, PeriodProperty, AddressProperty, CountersProperty;

        /**
         * Case-sensitive match on the constant name, so "simpleproperty" returns null; null is
         * also returned for any unknown value.
         */
        public static FieldType fromString(String value){
            FieldType[] values = FieldType.values();
            for(FieldType type : values){
                if(type.name().equals(value)){
                    return type;
                }
            }
            return null;
        }
    }
}
