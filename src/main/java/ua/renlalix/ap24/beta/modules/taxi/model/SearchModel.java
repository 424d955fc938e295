/*
 * Holds one address-entry row: an autocomplete street field, a house field, an optional block
 * field and the coordinates chosen for that address. Zero in lat or lng means no coordinates are
 * known. clearCoordinates writes that state and validateCoordinates checks for it. setTextWatcher
 * detaches the previous watcher first, so only one watcher from this model sits on the street
 * field at a time.
 */
package ua.renlalix.ap24.beta.modules.taxi.model;

import android.text.TextWatcher;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

public class SearchModel {
    AutoCompleteTextView autoCompleteTextView;
    EditText etHouseTo;
    EditText etBlock;

    TextWatcher textWatcher;
    AdapterView.OnItemClickListener listener;
    boolean isFromModel = false;
    double lat = 0d;
    double lng = 0d;

    public SearchModel(AutoCompleteTextView autoCompleteTextView, EditText etHouseTo) {
        this.autoCompleteTextView = autoCompleteTextView;
        this.etHouseTo = etHouseTo;
    }

    /**
     * Resets the coordinates and both text fields; the block field keeps its text and enabled
     * state.
     */
    public void clear() {
        clearCoordinates();
        autoCompleteTextView.setText("");
        etHouseTo.setText("");
    }

    public void clearCoordinates() {
        setLat(0);
        setLng(0);
    }

    public AutoCompleteTextView getAutoCompleteTextView() {
        return autoCompleteTextView;
    }

    public EditText getEtHouseTo() {
        return etHouseTo;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public boolean isFromModel() {
        return isFromModel;
    }

    public void removeTextWatcher() {
        if (autoCompleteTextView != null && textWatcher != null)
            autoCompleteTextView.removeTextChangedListener(textWatcher);
    }

    public void setBlockEnable(boolean isEnable) {
        // The block field is optional and only attached through setEtBlock, so before that call
        // this does nothing.
        if (etBlock == null) return;

        // Disabling also empties the block text, so no value stays behind in a field the user
        // can't edit; enabling leaves the text unchanged.
        if (!isEnable) {
            etBlock.setText("");
            etBlock.setEnabled(false);
        } else etBlock.setEnabled(true);
    }

    public void setEtBlock(EditText etBlock) {
        this.etBlock = etBlock;
    }

    public void setFromModel(boolean isFromModel) {
        this.isFromModel = isFromModel;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setListener(AdapterView.OnItemClickListener listener) {
        // A null argument is ignored, so whatever listener the view already has stays attached.
        if (listener != null) {
            this.listener = null;
            autoCompleteTextView.setOnItemClickListener(listener);
        }
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setTextWatcher(TextWatcher textWatcher) {
        // Detaching the previous watcher before adding stops repeated calls from stacking watchers
        // on the same field.
        removeTextWatcher();

        this.textWatcher = textWatcher;

        autoCompleteTextView.addTextChangedListener(textWatcher);
    }

    public boolean validateCoordinates() {
        // Both values must be nonzero; for example lat 50.45 with lng 0 returns false.
        return lat != 0 && lng != 0;
    }
}
