/*
 * Spinner screen shown when the marked-data reply lists several entries. init turns the
 * response.data.data array into UnexpectedGetMarkDataItem objects, shows them in the inherited
 * spinner and keeps response.data in joHolder. sendUserData then writes the chosen item's
 * getFrom() value into joHolder as "selectedData" and posts it with a MarkedDataSubmitOperation,
 * which opens the services screen. init must run before sendUserData, since joHolder is filled
 * only there.
 */
package ua.renlalix.ap24.beta.fragments.bplan;

import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import java.util.ArrayList;

import mobi.evvato.tool.ThemeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.AppHelper;
import ua.renlalix.ap24.beta.apcore.api.ApiRequestTask;
import ua.renlalix.ap24.beta.fragments.bplan.dynamicfragments.UnexpectedGetMarkDataResponseFragment;
import ua.renlalix.ap24.beta.fragments.bplan.requests.BplanCompanyServicesAR;
import ua.renlalix.ap24.beta.fragments.bplan.responsemodel.JsonModels;

class MarkedDataSpinnerFragment extends UnexpectedGetMarkDataResponseFragment {
    final MarkedDataResponseOperation responseOperation;
    /**
     * Whole marked-data reply as received by MarkedDataResponseOperation; init reads both the item
     * list and joHolder from it.
     */
    final JSONObject jo;

    MarkedDataSpinnerFragment(MarkedDataResponseOperation operation, JSONObject jo) {
        super();
        responseOperation = operation;
        this.jo = jo;
    }

    @Override
    protected void init(LinearLayout llContainer) {
        super.init(llContainer);
        JSONArray fieldsObj = null;
        ArrayList<JsonModels.UnexpectedGetMarkDataItem> mMarkedData;
        try {
            fieldsObj = jo.getJSONObject("response").getJSONObject("data").getJSONArray("data");
            mMarkedData = new ArrayList<JsonModels.UnexpectedGetMarkDataItem>();
            // Items are added in array order, so spinner position i matches element i of the
            // reply.
            for ( int i=0; i< fieldsObj.length(); i++){
                JsonModels.UnexpectedGetMarkDataItem data = new JsonModels.UnexpectedGetMarkDataItem((JSONObject) fieldsObj.get(i));
                mMarkedData.add(data);
            }
            spinner.setBackgroundResource(ThemeUtil.getDrawableIdByAttr(getContext(), R.attr.spinner_style));
            final ArrayAdapter adapter = new ArrayAdapter(AppHelper.appContext, R.layout.bplan_spinner_item, mMarkedData);
            spinner.setAdapter(adapter);
            adapter.setDropDownViewResource(R.layout.bplan_spinner_dropdown_item);
            llContainer.addView(spinner);
            // Assigned after the spinner is added, so a JSONException at any earlier step leaves
            // both the spinner off screen and joHolder unset.
            joHolder = jo.getJSONObject("response").getJSONObject("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void sendUserData() {
        try {
            if (validator.validate()) {
                String companyId = String.valueOf(SearchServiceFragment.selectedCompanyInfo.id);
                JsonModels.UnexpectedGetMarkDataItem item = (JsonModels.UnexpectedGetMarkDataItem)spinner.getSelectedItem();
                // Adds the key to the same response.data object the fragment keeps, and that
                // object is passed whole to BplanCompanyServicesAR.
                joHolder.put("selectedData", item.getFrom());
                MarkedDataSubmitOperation ro = new MarkedDataSubmitOperation(this, new
                        BplanCompanyServicesAR(companyId, joHolder), companyId);
                new ApiRequestTask(ro, fragmentEnvironment).execute(true);
            }
        }catch (JSONException ex){
            ex.printStackTrace();
        }
    }
}
