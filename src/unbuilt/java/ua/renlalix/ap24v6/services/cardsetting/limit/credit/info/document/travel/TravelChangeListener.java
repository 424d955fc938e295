/*
 * Relays events from the travel form to the fragment and its view model. An activity result is
 * always handled as a picked image Uri, and every autocomplete change forwards the selected
 * country, whatever the id. Date picks dispatch on the id: 2 records the start date and bounds the
 * end-date picker, and any other id records the end date.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.travel;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import dynamic.components.elements.autoComplete.AutoCompleteComponentPresenterImpl;
import dynamic.components.elements.autoComplete.AutocompleteComponentData;
import dynamic.components.elements.date.DateComponentContract;

import java.util.Date;

import kotlin.reflect.KProperty;

public final class TravelChangeListener implements AutoCompleteComponentPresenterImpl.OnValueChangeListener, ActivityResultCallback,
        DateComponentContract.OnDateSetListener {
    // Selects which date input this instance handles.
    public final int id;
    public final AdditionalTravelFragment fragment;

    public TravelChangeListener(AdditionalTravelFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Object o) {
        // The result is cast to Uri without a check.
        Uri uri = (Uri) o;
        KProperty<?>[] properties = AdditionalTravelFragment.$$delegatedProperties;
        fragment.handlePickedImage(uri);
    }

    @Override
    public void onChange(String text) {
        KProperty<?>[] properties = AdditionalTravelFragment.$$delegatedProperties;
        AdditionalTravelFragment fragment = this.fragment;
        AdditionalTravelViewModel viewModel = fragment.getViewModel();
        AutocompleteComponentData selectedItem = fragment.getBinding().countryInput.getPresenter().getSelectedItem();
        // With no country selected, the view model is not told at all. The typed text is never
        // read.
        if (selectedItem == null) {
            return;
        }
        viewModel.onCountChange(selectedItem);
    }

    @Override
    public void onDateSet(Date date) {
        AdditionalTravelFragment fragment = this.fragment;
        switch (id) {
            case 2:
                {
                    KProperty<?>[] properties = AdditionalTravelFragment.$$delegatedProperties;
                    // The view model gets the start date before the end picker's minimum is moved
                    // to that same date.
                    fragment.getViewModel().onDateChange(date);
                    // The end date may not be earlier than the chosen start date.
                    fragment.getBinding().endDateInput.getPresenter().setMinDate(date);
                    return;
                }
            default:
                {
                    KProperty<?>[] properties = AdditionalTravelFragment.$$delegatedProperties;
                    // Every id other than 2 records the date as the end date and sets no bound on
                    // the start picker.
                    fragment.getViewModel().onEndDateChange(date);
                    return;
                }
        }
    }
}
