/*
 * Relays picker and autocomplete events from the car form to the fragment and its view model. An
 * activity result is always handled as a picked photo Uri, whatever the id. A text change
 * dispatches on the id: 0 forwards the selected year, 1 forwards the selected brand, and any other
 * id forwards the selected model. Each branch reads the presenter's selected item, so the changed
 * text itself is never used.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.auto;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import dynamic.components.elements.autoComplete.AutoCompleteComponentPresenterImpl;

import kotlin.reflect.KProperty;

public final class AutoSelectionListener implements AutoCompleteComponentPresenterImpl.OnValueChangeListener, ActivityResultCallback {
    // Selects which input change this instance handles.
    public final int id;
    public final AdditionalAutoFragment fragment;

    public AutoSelectionListener(AdditionalAutoFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Object o) {
        // The result is cast to Uri without a check and handed to the fragment.
        Uri uri = (Uri) o;
        KProperty<?>[] properties = AdditionalAutoFragment.$$delegatedProperties;
        fragment.onPhotoUriSelected(uri);
    }

    @Override
    public void onChange(String text) {
        AdditionalAutoFragment fragment = this.fragment;
        switch (id) {
            case 0:
                {
                    KProperty<?>[] properties = AdditionalAutoFragment.$$delegatedProperties;
                    fragment.getViewModel().onYearChange(fragment.getBinding().yearInput.getPresenter().getSelectedItem());
                    return;
                }
            case 1:
                {
                    KProperty<?>[] properties = AdditionalAutoFragment.$$delegatedProperties;
                    // The view model learns the new brand first, and only then is the model input
                    // cleared.
                    fragment.getViewModel().changeBrand(fragment.getBinding().brandInput.getPresenter().getSelectedItem());
                    // A new brand invalidates the chosen model.
                    fragment.getBinding().modelInput.getPresenter().selectItem(null);
                    return;
                }
            default:
                {
                    KProperty<?>[] properties = AdditionalAutoFragment.$$delegatedProperties;
                    // Every id other than 0 and 1 lands here.
                    fragment.getViewModel().changeModel(fragment.getBinding().modelInput.getPresenter().getSelectedItem());
                    return;
                }
        }
    }
}
