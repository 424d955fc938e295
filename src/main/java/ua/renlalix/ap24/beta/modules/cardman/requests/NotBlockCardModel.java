/*
 * Plain holder pairing a country string with an Android View, with no logic beyond getters and
 * setters.
 */
package ua.renlalix.ap24.beta.modules.cardman.requests;

import android.view.View;

public class NotBlockCardModel {
    String country;
    View view;

    public String getCountry() {
        return country;
    }

    public View getView() {
        return view;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setView(View view) {
        this.view = view;
    }
}
