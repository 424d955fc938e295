/*
 * Routes the extended company search screen's clicks to its view model. A single class serves two
 * buttons, chosen by the kind number.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.okpo;

import android.view.View;

import kotlin.reflect.KProperty;

// kind 0 starts the company search, any other kind repeats it.
public final class ExtendedSearchClickListener implements View.OnClickListener {
    public final AdditionalInfoOkpoExtendedFragment fragment;
    public final int kind;

    public ExtendedSearchClickListener(AdditionalInfoOkpoExtendedFragment fragment, int kind) {
        super();
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch(this.kind) {
            case 0: {
                // The view model is looked up through the fragment on each click and cast down.
                // getViewModel must return the extended view model here, or the click throws
                // ClassCastException.
                AdditionalInfoOkpoExtendedFragment owner = this.fragment;
                KProperty<?>[] properties = AdditionalInfoOkpoExtendedFragment.delegatedProperties;
                ((AdditionalInfoOkpoExtendedViewModel)owner.getViewModel()).searchCompany();
                break;
            }
            default: {
                AdditionalInfoOkpoExtendedFragment owner = this.fragment;
                KProperty<?>[] properties = AdditionalInfoOkpoExtendedFragment.delegatedProperties;
                ((AdditionalInfoOkpoExtendedViewModel)owner.getViewModel()).repeatSearching();
                break;
            }
        }
    }


}
