/*
 * A layout that shows the USD sale rate with two decimals once rates finish loading, and saves the
 * same text under "currentCurrency" in the default shared preferences. The constructor inflates
 * the layout and starts loading, except in edit mode.
 */
package ua.renlalix.ap24.beta.modules.vip.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.AppCore;
import ua.renlalix.ap24.beta.apcore.model.CcyPortion;
import ua.renlalix.ap24.beta.utils.Logger;
import ua.renlalix.ap24.beta.utils.RatesLoader;

public class ViewRates extends RelativeLayout {



    private TextView currencyView;

    public ViewRates(Context context, AttributeSet attrs) {
        super(context, attrs);

        // In edit mode nothing is inflated and currencyView stays null, so the callback's null
        // check skips the update.
        if (!this.isInEditMode()) {
            LayoutInflater.from(context).inflate(R.layout.view_rates, this);
            currencyView = (TextView) findViewById(R.id.tvCurrency);
            loadRates();
        }
    }

    private SharedPreferences preferences;
    private void loadRates() {

        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());

        RatesLoader.load(getContext(), new RatesLoader.RatesCallback() {
            @Override
            public void onRatesLoaded(HashMap<String, CcyPortion> result) {
                if (currencyView != null) {
                    try {
                        // The rate is read from AppCore.currencies, not from the callback's result
                        // map. A missing USD entry or an unparsable sale value throws, and the
                        // catch below logs it.
                        CcyPortion usd = AppCore.currencies.get("USD");
                        // The "%.2f" format follows the default locale, which may use a comma as
                        // the decimal separator, so for example "41,25" is turned into "41.25".
                        currencyView.setText(String.format("%.2f", Double.parseDouble(usd.getSale())).replace(",", "."));
                        preferences.edit().putString("currentCurrency", String.format("%.2f", Double.parseDouble(usd.getSale())).replace(",", ".")).commit();
                    } catch (Exception e) {
                        Logger.log(e);
                    }
                }
            }
        });
    }
}
