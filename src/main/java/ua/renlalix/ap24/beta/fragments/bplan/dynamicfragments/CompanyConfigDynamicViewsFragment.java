/*
 * Builds a search form from JSON passed in the "companyConfig" argument, using
 * SearchFieldsProcessor to place the fields into the container given by the base fragment. The
 * next button just returns to the previous screen.
 */
package ua.renlalix.ap24.beta.fragments.bplan.dynamicfragments;

import android.widget.LinearLayout;

import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.AppHelper;
import ua.renlalix.ap24.beta.fragments.bplan.helpers.viewprovider.BasePropertyProcessor;
import ua.renlalix.ap24.beta.fragments.bplan.helpers.viewprovider.SearchFieldsProcessor;

public abstract class CompanyConfigDynamicViewsFragment extends BaseDynamicViewsFragment {

    /**
     * Static, so every instance shares it and each init overwrites the last parsed config.
     */
    protected static String serviceConfig;
    /**
     * Set only by the one-argument constructor; the no-argument constructor leaves it false.
     */
    boolean advance;
    protected BasePropertyProcessor editFieldsProvider;

    public CompanyConfigDynamicViewsFragment() {

    }

    public CompanyConfigDynamicViewsFragment(boolean advance) {
        this.advance = advance;
    }


    @Override
    protected void init(LinearLayout view) {
        try {
            JSONObject jo;
            serviceConfig = getArguments().getString("companyConfig");
            jo = new JSONObject(serviceConfig);
            // The reset runs before the validator is handed to the new processor, so nothing from
            // an earlier form remains in it. If parsing fails, the stack trace is printed and no
            // processor is built.
            setValidator();
            editFieldsProvider = new SearchFieldsProcessor(getActivity(), view, jo, validator, advance);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void sendUserData() {
        AppHelper.goBack(fragmentEnvironment);

    }

    public void setValidator() {
        validator.reset();
    }
}
