/*
 * Handles the reply to the marked-data request built by MarkDataOperation and picks one of two
 * screens. When response.data holds a "data" array, it wraps the whole reply in a
 * MarkedDataSpinnerFragment, stores that in the shared SearchServiceFragment.fragment field and
 * shows it. Otherwise it opens SelectedServiceDynamicViewsFragment with the same Bundle keys the
 * other service operations use. Either screen is hosted by the form reached through
 * markDataOperation.processFragment.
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

class MarkedDataResponseOperation extends RequestOperation {
    /**
     * Link back to the operation that sent the mark; used only to reach the form's
     * fragmentEnvironment.
     */
    final MarkDataOperation markDataOperation;

    MarkedDataResponseOperation(MarkDataOperation ro, ApiRequest ar) {
        super(ar);
        markDataOperation = ro;
    }

    @Override
    public boolean getPost() {
        return true;
    }

    @Override
    public void onPostOperation(ApiRequest[] arr, boolean withoutErrors) {
        String resp = arr[0].responce;
        try {
            JSONObject jo = new JSONObject(resp);
            // a list of marked data means the user has to pick one before the services are loaded
            if (jo.optJSONObject("response").has("data")
                    && jo.optJSONObject("response").optJSONObject("data").optJSONArray("data") != null) {
                SearchServiceFragment.fragment = new MarkedDataSpinnerFragment(this, jo);
                AppHelper.showFragment(markDataOperation.processFragment.fragmentEnvironment, SearchServiceFragment.fragment, true, false);
            } else {
                // The company id comes from the shared selectedCompanyInfo set when the config was
                // loaded, not from a field of this operation.
                String companyId = String.valueOf(SearchServiceFragment.selectedCompanyInfo.id);
                Bundle bundle = new Bundle();
                bundle.putString("searchInputString", SearchServiceFragment.queryString);
                bundle.putString("companyServices", jo.getJSONObject("response").toString());
                bundle.putString("companyID", companyId);
                bundle.putString("advance", String.valueOf(jo.has("advance")));
                AppHelper.showFragmentByClass(markDataOperation.processFragment.fragmentEnvironment, SelectedServiceDynamicViewsFragment.class,
                        bundle, true, AnimationType.master);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onResponceError(int pCodeError, String pError) {
        // Only defers to the base handling; nothing extra happens on an error reply here.
        return super.onResponceError(pCodeError, pError);
    }
}
