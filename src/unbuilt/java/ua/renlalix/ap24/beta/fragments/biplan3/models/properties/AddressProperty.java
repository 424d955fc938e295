/*
 * Shows an address field as a spinner inside a TextInputLayout, filled from adressModels.
 * setAdressModels must be called before onCreateView, which builds the adapter, attaches
 * AddressProperty$1 and preselects the entry matching AmountFormatter.selectedHos. The selection
 * listener writes into value, the validator checks it and getMacroValue reads it. The spinner and
 * the model list are transient, so they are not serialized with the property.
 */
package ua.renlalix.ap24.beta.fragments.biplan3.models.properties;

import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.io.Serializable;
import java.util.ArrayList;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.StringUtils;
import ua.renlalix.ap24.beta.fragments.biplan3.listeners.MacrosListener;
import ua.renlalix.ap24.beta.fragments.biplan3.listeners.PropertyListener;
import ua.renlalix.ap24.beta.fragments.biplan3.util.AmountFormatter;
import ua.renlalix.ap24.beta.fragments.biplan3.models.AdressModel;
import ua.renlalix.ap24.beta.fragments.biplan3.models.configs.AddressConf;

public class AddressProperty extends Property<AddressConf> implements Serializable {

    public static final String ADD_NEW_ADDRESS_DIALOG_TAG = "add_new_addres_dialog_address";
    public static final String ADD_NEW_ADDRESS_MODEL_HOS = "add_new_addres";
    /**
     * Nothing in this class creates the bean, so it must be non-null before getMacroValue is
     * called or an address is selected.
     */
    AddressProperty$ValueBean value;

    transient Spinner spinData;
    transient ArrayList<AdressModel> adressModels;


    /**
     * Linear search for the first entry whose hos equals selectedHos. For example, hos values [x,
     * y] with selectedHos y give 1. No match or an empty list gives 0. An entry with a null hos
     * throws NullPointerException.
     */
    private int getAdressPosition(ArrayList<AdressModel> adressModels) {
        for (int i = 0; i < adressModels.size(); i++) {
            if (adressModels.get(i).getHos().equals(AmountFormatter.selectedHos)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public String getMacroValue() {
        return value.getValue();
    }

    public AddressProperty$ValueBean getValue() {
        return this.value;
    }

    @Override
    public View onCreateView(final PropertyListener propertyListener,
                                final MacrosListener macrosListener) {
        // Inflated with a null root; the layout's root view must be a TextInputLayout for this
        // cast.
        TextInputLayout textInputLayout = (TextInputLayout) LayoutInflater.from(activity).inflate(R.layout.biplan3_address_property_view, null);

        spinData = (Spinner) textInputLayout.findViewById(R.id.spinAdress);
        textInputLayout.setHint(getConfig().getName());
        // The adapter is set before the listener and the selection, so setSelection acts on a
        // populated spinner.
        onUpdateAddress(adressModels);
        spinData.setOnItemSelectedListener(new AddressProperty$1(this, propertyListener, macrosListener));
        // Applied after the listener is attached, so the listener can fire for this preselected
        // entry and write it into value.
        spinData.setSelection(getAdressPosition(adressModels));

        return textInputLayout;
    }

    public void setAdressModels(ArrayList<AdressModel> adressModels) {
        this.adressModels = adressModels;
    }

    /**
     * Needs spinData, so it works only after onCreateView. It replaces the adapter but neither
     * updates the adressModels field nor reselects an entry.
     */
    public void onUpdateAddress(ArrayList<AdressModel> adressModels) {
        ArrayAdapter<AdressModel> arrayAdapter = new ArrayAdapter<>(this.activity, R.layout.dropdown_item_regular, adressModels);
        spinData.setAdapter(arrayAdapter);
    }


    @Override
    public void addValidator(final StringUtils utils) {
        // The validator is bound to spinData, so calling this before onCreateView binds it to a
        // null view.
        utils.addValidator(new AddressProperty$2(this, utils, spinData, getConfig().getName()));
    }

    @Override
    public void clearValidator(StringUtils utils) {
        // Removal is keyed by the spinner view that addValidator registered.
        utils.removeValidator(spinData);
    }
}
