/*
 * A dynamic-form screen whose init only creates a full-width spinner and keeps it in a protected
 * field for subclasses, and whose next button returns to the previous screen.
 */
package ua.renlalix.ap24.beta.fragments.bplan.dynamicfragments;

import androidx.appcompat.widget.AppCompatSpinner;
import android.widget.LinearLayout;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.AppHelper;

public class UnexpectedGetMarkDataResponseFragment extends BaseDynamicViewsFragment {

    protected AppCompatSpinner spinner;
    protected JSONObject joHolder;

    @Override
    protected void init(LinearLayout view) {
        spinner = new AppCompatSpinner(fragmentEnvironment);
        LinearLayout.LayoutParams idpLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        spinner.setLayoutParams(idpLP);
    }

    @Override
    protected void sendUserData() {
        AppHelper.goBack(fragmentEnvironment);
    }
}
