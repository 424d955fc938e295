/*
 * Dropdown property row backed by a spinner, filled either from CatalogItem objects or from a JSON
 * array turned into ListPropertyItem entries. getValue returns the JSON of the selected entry.
 * setTextWatcher pushes the selected entry's value into a SimpleEditPropertyView macro, once
 * immediately and again on each new selection.
 */
package ua.renlalix.ap24.beta.fragments.bplan.views;

import android.content.Context;
import androidx.appcompat.widget.AppCompatSpinner;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import mobi.evvato.tool.ThemeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.AppHelper;
import ua.renlalix.ap24.beta.fragments.bplan.responsemodel.JsonModels;

public class ListPropertyView extends BasePropertyView {


    AppCompatSpinner spinner;
    private List<JsonModels.CatalogItem> data;

    public ListPropertyView(Context context) {
        super(context);
    }

    private List<JsonModels.ListPropertyItem> convertToModel(JSONArray data, String codeName, String name) throws JSONException {
        List<JsonModels.ListPropertyItem> list = new ArrayList<JsonModels.ListPropertyItem>();
        for (int i = 0; i < data.length(); i++) {
            // Each element must be a JSON object: another type throws ClassCastException, and a
            // null element makes get throw JSONException.
            list.add(new JsonModels.ListPropertyItem((JSONObject) data.get(i), codeName, name));
        }
        return list;
    }

    public JSONArray getData() {
        // Only the CatalogItem overload of setData stores data, so after the JSON overload alone
        // this returns null.
        if (data != null) {
            JSONArray array = new JSONArray();
            for (JsonModels.CatalogItem item : data) {
                array.put(item.getFrom());
            }
            return array;
        } else {
            return null;
        }
    }

    public Spinner getSpinner() {
        return spinner;
    }

    public JSONObject getValue() {
        Object selectedItem = spinner.getSelectedItem();
        if (selectedItem instanceof JsonModels.ListPropertyItem) {
            return ((JsonModels.ListPropertyItem) selectedItem).getFrom();
        } else if (selectedItem instanceof JsonModels.CatalogItem) {
            return ((JsonModels.CatalogItem) selectedItem).getFrom();
        } else {
            // Returns an empty object when nothing is selected or the entry is of another type, so
            // callers reading a key from it must expect a JSONException.
            return new JSONObject();
        }
    }

    @Override
    protected void init() {
        spinner = new AppCompatSpinner(getContext());
        spinner.setBackgroundResource(ThemeUtil.getDrawableIdByAttr(getContext(), R.attr.spinner_style));
        LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        spinner.setLayoutParams(layoutParams);

        spinner.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the spinner gains focus, the soft keyboard is hidden and the dropdown opens
                // as if tapped.
                if (spinner.hasFocus()) {
                    AppHelper.hideKeyboard(AppHelper.activity);
                    spinner.performClick();
                }
            }
        });
        addView(spinner);
    }

    public void setData(List<JsonModels.CatalogItem> data) {
        this.data = data;

        ArrayAdapter<JsonModels.CatalogItem> dataAdapter = new ArrayAdapter<JsonModels.CatalogItem>(getContext(), R.layout.bplan_spinner_item, data);
        dataAdapter.setDropDownViewResource(R.layout.bplan_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
    }

    public void setData(JSONArray data, String codeName, String name) {

        if (data != null) {
            try {
                List<JsonModels.ListPropertyItem> itemList = convertToModel(data, codeName, name);
                ArrayAdapter<JsonModels.ListPropertyItem> dataAdapter = new ArrayAdapter<JsonModels.ListPropertyItem>(getContext(), R.layout.bplan_spinner_item, itemList);
                dataAdapter.setDropDownViewResource(R.layout.bplan_spinner_dropdown_item);
                spinner.setAdapter(dataAdapter);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void setNonEditable() {
    }

    public void setTextWatcher(final SimpleEditPropertyView simpleEditPropertyView,final String macrosPrefix) throws JSONException {
        // The tag stored under R.id.bplan_key names this property; together with the prefix it
        // forms the macro name that setProp wraps in dollar signs.
        final String propertyCodeName = (String) getTag(R.id.bplan_key);
        // Pushes the current selection immediately. getString throws JSONException if the selected
        // entry has no "value" key, which includes the case where nothing is selected.
        simpleEditPropertyView.setProp(getValue().getString("value"), macrosPrefix+propertyCodeName);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                Object item = parent.getItemAtPosition(position);
                // Only ListPropertyItem selections are forwarded, so a spinner filled with
                // CatalogItem entries updates nothing here.
                if (item instanceof JsonModels.ListPropertyItem)
                    simpleEditPropertyView.setProp(((JsonModels.ListPropertyItem) item).getValue(), macrosPrefix+propertyCodeName);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
