/*
 * Search screen for payment recipients and the static entry point for loading a company's
 * configuration. performSearch, run by the search icon or the keyboard action, stores the query in
 * the static queryString and asks the search API for up to 15 matches. SearchResultListener fills
 * the list and attaches ReceiverItemClickListener, whose click saves the chosen entry in
 * selectedCompanyInfo and calls getBplanCompanyConfig. CompanyConfigOperation then opens either a
 * config form or the services screen, and the two nested form fragments send the filled fields
 * onward. The static fields are read by the other operations in this package, so they must be set
 * before those operations run.
 */
package ua.renlalix.ap24.beta.fragments.bplan;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.AnimationType;
import ua.renlalix.ap24.beta.apcore.AppHelper;
import ua.renlalix.ap24.beta.apcore.api.ApiRequest;
import ua.renlalix.ap24.beta.apcore.api.ApiRequestTask;
import ua.renlalix.ap24.beta.apcore.api.Operation;
import ua.renlalix.ap24.beta.apcore.api.RequestOperation;
import ua.renlalix.ap24.beta.fragments.bplan.adapters.ReceiversArrayAdapter;
import ua.renlalix.ap24.beta.fragments.bplan.dynamicfragments.CompanyConfigDynamicViewsFragment;
import ua.renlalix.ap24.beta.fragments.bplan.dynamicfragments.SelectedServiceDynamicViewsFragment;
import ua.renlalix.ap24.beta.fragments.bplan.requests.BplanCompanyConfigAR;
import ua.renlalix.ap24.beta.fragments.bplan.requests.BplanCompanyServicesAR;
import ua.renlalix.ap24.beta.fragments.bplan.requests.BplanSearchAdvanceDebtAR;
import ua.renlalix.ap24.beta.fragments.bplan.responsemodel.search.SearchPlainModel;
import ua.renlalix.ap24.beta.fragments.BaseFragment;
import ua.renlalix.ap24.beta.sdk.NParameters;
import ua.renlalix.ap24.beta.sdk.NRequest;
import ua.renlalix.ap24.beta.sdk.api.NDefaultParser;
import ua.renlalix.ap24.beta.sdk.methods.bplan.NApiBplan;
import ua.renlalix.ap24.beta.sdk.model.NResponse;
import ua.renlalix.ap24.beta.utils.FontUtils;
import ua.renlalix.ap24.beta.utils.FontType;

public class SearchServiceFragment extends BaseFragment implements View.OnClickListener {

	private EditText etSearch;
	ListView lvBplanReceivers;
	ReceiversArrayAdapter receiversAdapter;
	/**
	 * Set by MarkedDataResponseOperation to the spinner screen it shows.
	 */
	static BaseFragment fragment;
	private final static String BPLAN_PROGRESS_DIALOG = "bplanDialogProgress";
	/**
	 * Company the user picked, or one rebuilt from just the id in CompanyConfigOperation; later
	 * operations read its id when sending requests.
	 */
	static SearchPlainModel.Data.Search selectedCompanyInfo;
    /**
     * Last text searched; each Bundle built for SelectedServiceDynamicViewsFragment in this
     * package carries it as "searchInputString".
     */
    static String queryString;

	@Override
	protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
		View v = inflater.inflate(R.layout.ap24_comunal_search, container, false);
		etSearch = (EditText) v.findViewById(R.id.ap24_communal_search_et_search);
        etSearch.setTypeface(FontUtils.getTypeface(AppHelper.appContext, FontType.robotoLight));
		// Registers the search box with the form validator, so performSearch sends nothing until
		// the box passes validation.
		validator.addField(etSearch, getString(R.string.bplan_recipient_name), "", "" ,"");
		ImageView ivSearch = (ImageView) v.findViewById(R.id.ap24_communal_search_iv_search);
		lvBplanReceivers= (ListView) v.findViewById(R.id.lvBplanReceivers);
		receiversAdapter=new ReceiversArrayAdapter(getActivity());
		lvBplanReceivers.setAdapter(receiversAdapter);
		ivSearch.setOnClickListener(this);
		etSearch.setOnEditorActionListener(new SearchServiceFragment.SearchEditorActionListener(this));

		return v;
	}

	@Override
	protected void setTitle(TextView pTitle) {
		pTitle.setText(fragmentEnvironment.getString(R.string.bplan_search));
	}

	@Override
	public void onClick(View v) {
		performSearch();
	}

	final void performSearch() {
		// The keyboard is hidden before validation, so it closes even when the input is rejected.
		AppHelper.hideKeyboard(fragmentEnvironment);
		if (validator.validate()) {
			try {
                queryString=etSearch.getText().toString();
                // Result limit sent as the "limit" parameter; it is already text, so
                // String.valueOf leaves it unchanged.
                String lim = "15";
                NDefaultParser loginPar = new NDefaultParser(SearchPlainModel.class);
                NApiBplan.search().plain(
                        NParameters.from("queryString", String.valueOf(queryString), "limit", String.valueOf(lim)), loginPar)
                        .executeWithListener(fragmentEnvironment,new SearchResultListener(this));

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	class SearchEditorActionListener implements TextView.OnEditorActionListener {
		final SearchServiceFragment searchFragment;

		SearchEditorActionListener(SearchServiceFragment fragment) {
			searchFragment = fragment;
		}

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			searchFragment.performSearch();
			// Returning true marks every editor action as handled, whatever actionId is, so each
			// action, including Enter, starts a search.
			return true;
		}
	}


    /**
     * Loads the configuration of one company by posting its id with a CompanyConfigOperation; it
     * is static and needs only an activity and an id.
     */
    public static void getBplanCompanyConfig(FragmentActivity activity, final int companyId){
        CompanyConfigOperation opr = new CompanyConfigOperation(new
                BplanCompanyConfigAR(String.valueOf(companyId)), companyId, activity);
        new ApiRequestTask(opr, activity).execute();
    }

    static class CompanyConfigOperation extends RequestOperation{
        final int companyId;
        final FragmentActivity activity;

        CompanyConfigOperation(ApiRequest ar, int companyId, FragmentActivity activity) {
            super(ar);
            this.companyId = companyId;
            this.activity = activity;
        }

        @Override
        public boolean getPost() {
            return true;
        }

        @Override
        public Operation onResumeOperation(ApiRequest[] arrayRequest) {
            selectedCompanyInfo = new SearchPlainModel.Data.Search();
            selectedCompanyInfo.id = companyId;
            Operation choseOperation = null;
            String resp = arrayRequest[0].responce;
            try {
                JSONObject jo = new JSONObject(resp);
                // Only services[0] is read; an empty services array makes get(0) throw a
                // JSONException, and then no screen opens.
                JSONObject jObjCompany = (JSONObject) jo.optJSONObject("response").optJSONObject("data").optJSONArray("services").get(0);
                String advanceRequested = jObjCompany.optJSONObject("desc").optString("advance");
                // the "advance" flag picks the config screen; without it the services are shown directly
                if (!(advanceRequested == null || "".equals(advanceRequested))){
                    Bundle bundle = new Bundle();
                    bundle.putString("companyConfig", jObjCompany.toString());
                    CompanyConfigDynamicViewsFragment next =null;
                    if ("true".equals(advanceRequested)){
                        next = new FragmentProcessForMarkedData();
                    }else{
                        next = new FragmentCompanyConfigDynamicViews();
                    }
                    // showFragmentByClass receives just the class; the instance created above
                    // serves only to pick it.
                    AppHelper.showFragmentByClass(activity, next.getClass(), bundle, true, AnimationType.off);
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putString("searchInputString", queryString);
                    bundle.putString("companyServices", jo.getJSONObject("response").toString());
                    bundle.putString("companyID", String.valueOf(companyId));
                    bundle.putString("advance", "false");
                    AppHelper.showFragmentByClass(activity, SelectedServiceDynamicViewsFragment.class, bundle, true, AnimationType.master);
                }
            }catch (JSONException ex){
                ex.printStackTrace();
            }
            return choseOperation;
        }
    }

     class SearchResultListener extends NRequest.NRequestListener {
        final SearchServiceFragment searchFragment;

        SearchResultListener(SearchServiceFragment fragment) {
            searchFragment = fragment;
        }

        @Override
        public void onPostOperation(NResponse pResponse) {

            // The reply is cast to SearchPlainModel because the parser was built for that class in
            // performSearch.
            SearchPlainModel model=(SearchPlainModel)pResponse.parsedModel;
            searchFragment.receiversAdapter.setData(model.data.search);
            // Set on every reply, replacing the previous listener; taps made before any reply have
            // no listener.
            searchFragment.lvBplanReceivers.setOnItemClickListener(new ReceiverItemClickListener(this));
        }
    }


    class ReceiverItemClickListener implements AdapterView.OnItemClickListener{
        final SearchResultListener resultListener;

        ReceiverItemClickListener(SearchResultListener listener){
            resultListener = listener;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // The adapter item at the tapped position becomes the shared selection before the
            // config request is sent.
            selectedCompanyInfo = (SearchPlainModel.Data.Search) adapterView.getAdapter().getItem(i);
            getBplanCompanyConfig(resultListener.searchFragment.fragmentEnvironment, selectedCompanyInfo.id);
        }
    }

    /**
     * Config form for companies whose advance flag is neither empty nor "true". It posts the
     * entered fields with BplanCompanyServicesAR and lets CompanyServicesOperation open the
     * services screen.
     */
    public static class FragmentCompanyConfigDynamicViews extends CompanyConfigDynamicViewsFragment {
        public FragmentCompanyConfigDynamicViews() {
            super(false);
        }

        @Override
        protected void sendUserData() {
            // The base sendUserData runs first, then validation decides whether the request goes
            // out.
            super.sendUserData();
            try {
                if (validator.validate()) {
                    String companyId = String.valueOf(selectedCompanyInfo.id);
                    JSONArray jsonSend = editFieldsProvider.getJsonForRequest();
                    CompanyServicesOperation ro = new CompanyServicesOperation(this, new
                            BplanCompanyServicesAR(companyId, jsonSend), companyId);
                    new ApiRequestTask(ro, fragmentEnvironment).execute();
                }
            }catch (JSONException ex){
                ex.printStackTrace();
            }
        }
    }

    /**
     * Config form for companies flagged advance "true"; the entered fields go to the advance-debt
     * search, and MarkDataOperation continues the chain.
     */
    public static class FragmentProcessForMarkedData extends CompanyConfigDynamicViewsFragment {
        public FragmentProcessForMarkedData() {
            super(true);
        }

        @Override
        protected void sendUserData() {
            super.sendUserData();
            if (validator.validate())
            {
                try {
                    String companyId = String.valueOf(selectedCompanyInfo.id);
                    JSONArray jsonSend = editFieldsProvider.getJsonForRequest();
                    MarkDataOperation markDataOperation = new MarkDataOperation(this, new BplanSearchAdvanceDebtAR(companyId, jsonSend));
                    // This task gets AppHelper.appContext instead of the form's
                    // fragmentEnvironment used by FragmentCompanyConfigDynamicViews.
                    new ApiRequestTask(markDataOperation, AppHelper.appContext).execute();
                }catch (JSONException ex){
                    ex.printStackTrace();
                }
            }
        }
    }

}
