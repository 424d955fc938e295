/*
 * Shows one saved template from the "resp" argument, a JSON object that BplanTemplatesFragment
 * takes from response.data. It fills four text views and keeps the template id. The checkout
 * button sends that id in a services request and opens SelectedServiceDynamicViewsFragment. The
 * services response is passed under COMPANY_SERVICES with companyID.
 */
package ua.renlalix.ap24.beta.fragments.bplan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.AnimationType;
import ua.renlalix.ap24.beta.apcore.AppHelper;
import ua.renlalix.ap24.beta.apcore.api.ApiRequest;
import ua.renlalix.ap24.beta.apcore.api.ApiRequestTask;
import ua.renlalix.ap24.beta.apcore.api.RequestOperation;
import ua.renlalix.ap24.beta.apcore.adapters.ListAdapter;
import ua.renlalix.ap24.beta.apcore.components.ButtonNextView;
import ua.renlalix.ap24.beta.fragments.BaseFragment;
import ua.renlalix.ap24.beta.fragments.bplan.dynamicfragments.SelectedServiceDynamicViewsFragment;
import ua.renlalix.ap24.beta.fragments.bplan.requests.BplanGetTemplateServicesAR;
import ua.renlalix.ap24.beta.fragments.bplan.responsemodel.templates.TemplateModel;

import android.os.Bundle;

public class BplanTemplateDetFragment extends BaseFragment {
    ListAdapter<TemplateModel> adapter;
    /**
     * Set while parsing the arguments and read later by the checkout click. It stays null only if
     * the argument string is not a JSON object.
     */
    String templateId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {

        View v = inflater.inflate(R.layout.bplan_template_details, null);
        String templateResp = getArguments().getString("resp");
        TextView address = (TextView) v.findViewById(R.id.detLs);
        TextView date = (TextView) v.findViewById(R.id.detDateText);
        TextView lastPayment = (TextView) v.findViewById(R.id.detLastPayment);
        TextView sum = (TextView) v.findViewById(R.id.detSumText);
        try {
            JSONObject resp = new JSONObject(templateResp);
            // optString returns an empty string for a missing key, so absent fields show as blank
            // text instead of throwing.
            String detAddress = resp.optString("account");
            String detDate = resp.optString("date");
            String detPayment = resp.optString("date_pay");
            String detSum = resp.optString("amount");
            templateId = resp.optString("templateId");
            address.setText(detAddress);
            date.setText(detDate);
            lastPayment.setText(detPayment);
            // Example: amount "-150.5" becomes 150.5, shown as "150.5" plus the currency. Amount
            // "abc" fails to parse, so dob stays 0 and "0.0" is shown. An empty amount shows
            // nothing.
            double dob = 0;
            try {
                dob = Double.parseDouble(detSum);
                // The amount is shown with the opposite sign
                if (dob != 0) {
                    dob = dob * -1;
                }
            } catch (NumberFormatException ignored) {
            }
            sum.setText(detSum.length() > 0 ? (dob + " " + getString(R.string.ccy_ua)) : "");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        ButtonNextView nextButton = (ButtonNextView) v.findViewById(R.id.checkout);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestOperation ro = new RequestOperation(new BplanGetTemplateServicesAR(templateId)) {
                    @Override
                    public boolean getPost() {
                        return true;
                    }

                    @Override
                    public void onPostOperation(ApiRequest[] requests, boolean isCanceled) {
                        String request = requests[0].responce;
                        try {
                            JSONObject resp = new JSONObject(request);
                            Bundle bundle = new Bundle();
                            // The whole "response" object goes to the next screen. If
                            // response.data.companyID is missing, the JSONException stops
                            // navigation and the next screen does not open.
                            bundle.putString(BplanConst.COMPANY_SERVICES, resp.getJSONObject("response").toString());
                            // "advance" is passed as the text "false", not as a boolean extra.
                            bundle.putString("advance", "false");
                            bundle.putString("companyID", resp.getJSONObject("response").getJSONObject("data").getString("companyID"));
                            AppHelper.openScreen(fragmentEnvironment, SelectedServiceDynamicViewsFragment.class, bundle, true, AnimationType.master);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                };
                // This request runs against the activity, while the root menu passes
                // fragmentEnvironment.
                new ApiRequestTask(ro, getActivity()).execute();
            }
        });

        return v;
    }

    @Override
    protected void setTitle(TextView tvTitle) {
        tvTitle.setText(getString(R.string.archive_communal));
    }
}
