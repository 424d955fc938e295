/*
 * Handles the reply to the company-services request sent from the company-config form. It parses
 * the reply and packs the inner "response" object, the shared search query, the company id and an
 * advance flag into a Bundle. It then opens SelectedServiceDynamicViewsFragment through the form's
 * fragmentEnvironment. MarkedDataResponseOperation, MarkedDataSubmitOperation and
 * CompanyConfigOperation fill the same Bundle keys, so the services screen gets one shape
 * whichever path led to it.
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

class CompanyServicesOperation extends RequestOperation{
    /**
     * Form that sent the request; only its fragmentEnvironment is used here, as the host for the
     * next screen.
     */
    final SearchServiceFragment.FragmentCompanyConfigDynamicViews fragment;
    final String companyId;

    CompanyServicesOperation(SearchServiceFragment.FragmentCompanyConfigDynamicViews fragment, ApiRequest ar, String companyId) {
        super(ar);
        this.fragment = fragment;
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
            bundle.putString("companyServices", jo.getJSONObject("response").toString());
            bundle.putString("searchInputString", SearchServiceFragment.queryString);
            // The flag becomes the text "true" or "false" depending only on whether the top-level
            // reply has an "advance" key, whatever that key's value is.
            bundle.putString("advance", String.valueOf(jo.has("advance")));
            bundle.putString("companyID", companyId);
            AppHelper.showFragmentByClass(fragment.fragmentEnvironment, SelectedServiceDynamicViewsFragment.class, bundle, true, AnimationType.master);
        }catch (JSONException ex){
            ex.printStackTrace();
        }
    }
}
