/*
 * Handles the reply to the company-services request sent from MarkedDataSpinnerFragment after a
 * marked-data item is chosen. It parses the reply and opens SelectedServiceDynamicViewsFragment
 * with the services JSON, the shared search query, the company id and whether the reply carried an
 * "advance" key. The spinner fragment's environment serves as host for the new screen.
 */
package ua.renlalix.ap24.beta.fragments.bplan;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.AppHelper;
import ua.renlalix.ap24.beta.apcore.AnimationType;
import ua.renlalix.ap24.beta.apcore.api.ApiRequest;
import ua.renlalix.ap24.beta.apcore.api.RequestOperation;
import ua.renlalix.ap24.beta.fragments.bplan.dynamicfragments.SelectedServiceDynamicViewsFragment;

class MarkedDataSubmitOperation extends RequestOperation{
    final MarkedDataSpinnerFragment spinnerFragment;
    /**
     * Id text captured when the request was built; the Bundle uses it instead of rereading
     * selectedCompanyInfo when the reply arrives.
     */
    final String companyId;

    MarkedDataSubmitOperation(MarkedDataSpinnerFragment fragment, ApiRequest ar, String companyId) {
        super(ar);
        this.spinnerFragment = fragment;
        this.companyId = companyId;
    }

    @Override
    public boolean getPost() {
        return true;
    }

    @Override
    public void onPostOperation(ApiRequest[] arrayRequest, boolean withoutErrors) {
        String resp = arrayRequest[0].responce;
        try {
            JSONObject jo = new JSONObject(resp);
            Bundle bundle = new Bundle();
            bundle.putString("searchInputString", SearchServiceFragment.queryString);
            bundle.putString("companyServices", jo.getJSONObject("response").toString());
            bundle.putString("companyID", String.valueOf(companyId));
            bundle.putString("advance", String.valueOf(jo.has("advance")));
            AppHelper.showFragmentByClass(spinnerFragment.fragmentEnvironment, SelectedServiceDynamicViewsFragment.class, bundle,
                    true, AnimationType.master);
        }catch (JSONException ex){
            ex.printStackTrace();
        }
    }
}
