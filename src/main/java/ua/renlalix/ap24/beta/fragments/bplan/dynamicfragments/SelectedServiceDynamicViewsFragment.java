/*
 * Lets the user pick one of a company's services, fill in that service's fields, and submit them
 * to create a payment. init parses the "companyServices" argument into a spinner, and each time a
 * service is selected it rebuilds the fields below it with AddInFieldsProcessor, sharing the
 * inherited validator. sendUserData validates those fields and sends them, with the company ID and
 * the services' head value, as a POST request. On reply it opens ConfirmPaymentFragment with the
 * payment ID, amount, commission and the chosen service's text.
 */
package ua.renlalix.ap24.beta.fragments.bplan.dynamicfragments;

import android.app.Activity;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatSpinner;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import mobi.evvato.tool.ThemeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.AnimationType;
import ua.renlalix.ap24.beta.apcore.AppHelper;
import ua.renlalix.ap24.beta.apcore.api.ApiRequest;
import ua.renlalix.ap24.beta.apcore.api.ApiRequestTask;
import ua.renlalix.ap24.beta.apcore.api.RequestOperation;
import ua.renlalix.ap24.beta.fragments.bplan.ConfirmPaymentFragment;
import ua.renlalix.ap24.beta.fragments.bplan.helpers.viewprovider.AddInFieldsProcessor;
import ua.renlalix.ap24.beta.fragments.bplan.helpers.viewprovider.BasePropertyProcessor;
import ua.renlalix.ap24.beta.fragments.bplan.requests.BplanAddInAR;
import ua.renlalix.ap24.beta.fragments.bplan.responsemodel.JsonModels;
import ua.renlalix.ap24.beta.fragments.bplan.utils.BplanParserUtils;

public class SelectedServiceDynamicViewsFragment extends BaseDynamicViewsFragment {

    AppCompatSpinner spReceiverServices;
    /**
     * Assigned only in the selection listener, and replaced each time a service is chosen.
     */
    BasePropertyProcessor fieldsProcessor;
    /**
     * Read from the "companyID" argument in init and used only when the request is built.
     */
    private String companyID;

    protected BasePropertyProcessor getFieldsProcessor(){
        return fieldsProcessor;
    }

    @Override
    protected void init(LinearLayout view) {
        getActivity().getTheme();

        spReceiverServices = new AppCompatSpinner(fragmentEnvironment);
        int backgroud = ThemeUtil.getDrawableIdByAttr(getContext(), R.attr.spinner_style);
        spReceiverServices.setBackgroundResource(backgroud);
        view.addView(spReceiverServices);

        // Holds the service-specific fields; clearing it on each selection keeps only the current
        // service's inputs on screen.
        final LinearLayout childLayout = new LinearLayout(fragmentEnvironment);
        childLayout.setOrientation(LinearLayout.VERTICAL);
        childLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        view.addView(childLayout);

        companyID = getArguments().getString("companyID");

        List<JsonModels.CompanyService> companyServiceList = new ArrayList<>();
        // Expects the parsed JSON to hold a data object with a services array. An element that
        // fails to parse is logged and skipped, so the spinner can list fewer entries than the
        // array holds.
        JSONObject data = BplanParserUtils.getCompanyServices(getArguments().getString("companyServices")).optJSONObject("data");
        JSONArray jsonArray = data.optJSONArray("services");

        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jo = (JSONObject) jsonArray.get(i);
                JsonModels.CompanyService ob = new JsonModels.CompanyService(jo);
                companyServiceList.add(ob);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The plain ArrayAdapter labels each entry with the CompanyService's toString.
        ArrayAdapter<JsonModels.CompanyService> companyServicesAdapter = new ArrayAdapter<>(fragmentEnvironment, R.layout.bplan_spinner_item, companyServiceList);
        spReceiverServices.setAdapter(companyServicesAdapter);
        companyServicesAdapter.setDropDownViewResource(R.layout.bplan_spinner_dropdown_item);
        spReceiverServices.setFocusable(true);
        spReceiverServices.setFocusableInTouchMode(true);
        // When the spinner gains focus, the keyboard is hidden and the drop-down opens at once, so
        // moving focus onto it from a text field acts like a tap.
        spReceiverServices.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (spReceiverServices.hasFocus()) {
                    AppHelper.hideKeyboard((Activity) fragmentEnvironment);
                    spReceiverServices.performClick();

                }
            }
        });

        setValidator();

        spReceiverServices.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                JsonModels.CompanyService companyService = (JsonModels.CompanyService) parent.getItemAtPosition(pos);

                JSONObject jo = companyService.getFrom();
                try {
                    childLayout.removeAllViews();
                    // The "advance" argument is a string. Boolean.valueOf gives true only for
                    // "true" in any letter case, so a missing value means false.
                    String advance = getArguments().getString("advance");
                    // The validator is cleared before the new processor is built, so nothing from
                    // the previously selected service's fields remains in it.
                    validator.reset();
                    fieldsProcessor = new AddInFieldsProcessor(getActivity(), childLayout, jo, validator, Boolean.valueOf(advance));
                    childLayout.requestLayout();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected void sendUserData() {
        try {
            // Nothing is sent unless the validator accepts the current fields.
            if (validator.validate()) {
                JSONArray inData = getFieldsProcessor().getJsonForRequest();

                // The services argument is parsed again here only to read its head string; a
                // missing head throws and is caught below.
                JSONObject data = BplanParserUtils.getCompanyServices(getArguments().getString("companyServices")).optJSONObject("data");
                String head = data.getString("head");

                final JSONArray array = BplanParserUtils.addMacrosesForAddInBiplanRequest(inData);

                // The request carries the company ID, the field array with macros added, the head
                // value and a fixed "1".
                RequestOperation operation = new RequestOperation(new BplanAddInAR(String.valueOf(companyID),
                        array, head, "1")) {
                    @Override
                    public boolean getPost() {
                        return true;
                    }

                    @Override
                    public void onPostOperation(ApiRequest[] apiRequest, boolean success) {
                        // Only the first request's response text is read. A JSON error, such as a
                        // missing paymentId, amt or commiss key, is logged and no screen opens.
                        String response = apiRequest[0].responce;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String paymentId = jsonObject.getJSONObject("response").getString("paymentId");

                            String amt = jsonObject.getJSONObject("response").getString("amt");
                            String commiss = jsonObject.getJSONObject("response").getString("commiss");
                            Bundle bundle = new Bundle();
                            // The description is the selected spinner item's text, the same value
                            // the spinner displays.
                            bundle.putString("desc", spReceiverServices.getSelectedItem().toString() == null ? "" : spReceiverServices.getSelectedItem().toString());
                            bundle.putString("paymentId", paymentId);
                            bundle.putString("amt", amt);
                            bundle.putString("commiss", commiss);

                            // desc and amt use the same keys that StatusPayFragment reads from its
                            // arguments.
                            AppHelper.addFragment(fragmentEnvironment, ConfirmPaymentFragment.class, bundle, true, AnimationType.master, false);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                };
                new ApiRequestTask(operation, fragmentEnvironment).start(true);
            }
        } catch(JSONException e)

    {
        e.printStackTrace();
    }
}

    public void setValidator() {
        validator.reset();
    }
}
