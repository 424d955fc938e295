/*
 * Shows a household address picker as a spinner inside a text-input layout and keeps the chosen
 * address in a serializable ValueBean that holds the address text and its hos id. onCreateView
 * wires up the spinner, fills it through onUpdateAddress from the list given earlier to
 * setAdressModels, and preselects the entry whose hos matches FormTypes.selectedHos. Picking an
 * entry, or a new address arriving as AddressDialog's fragment result, goes through
 * setAddressModel. That method stores the value, reports it to the PropertyListener and tells the
 * MacrosListener that macro values changed. An entry whose hos equals ADD_NEW_ADDRESS_MODEL_HOS
 * opens AddressDialog instead of being stored.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models.properties;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;

import java.io.Serializable;
import java.util.ArrayList;

import ua.renlalix.ap24.beta.apcore.StringUtils;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.modules.biplan3.models.AdressModel;
import ua.renlalix.ap24.beta.modules.biplan3.models.configs.AddressConf;
import ua.renlalix.ap24.beta.StringRes;
import ua.renlalix.ap24.beta.forms.biplan.dialogs.AddressDialog;
import ua.renlalix.ap24.beta.ui.biplan.listeners.MacrosListener;
import ua.renlalix.ap24.beta.ui.biplan.listeners.PropertyListener;
import ua.renlalix.ap24.beta.ui.biplan.forms.FormTypes;

public class AddressProperty extends Property<AddressConf> implements Serializable {

    /**
     * The same string is the fragment tag used when showing AddressDialog and the key of the
     * fragment result listener set in onCreateView.
     */
    public static final String ADD_NEW_ADDRESS_DIALOG_TAG = "add_new_addres_dialog_address";
    /**
     * The hos value that marks the spinner entry for adding a new address; selecting it opens the
     * dialog rather than storing an address.
     */
    public static final String ADD_NEW_ADDRESS_MODEL_HOS = "add_new_addres";

    private transient MacrosListener macrosListener;

    /**
     * The selected address and the only field of this class that is not transient, so it is kept
     * through serialization while the views and lists are not.
     */
    private ValueBean value;

    /**
     * The spinner and its backing list are transient, so after deserialization they are null until
     * setAdressModels and onCreateView run again.
     */
    transient Spinner spinData;
    transient ArrayList<AdressModel> adressModels;
    private transient PropertyListener propertyListener;

    /**
     * Returns the index of the first model whose hos equals FormTypes.selectedHos, or 0 when none
     * match, so the spinner falls back to its first entry. Every model needs a non-null hos,
     * because equals is called on it.
     */
    private int getAdressPosition(ArrayList<AdressModel> adressModels) {
        for (int i = 0; i < adressModels.size(); i++) {
            if (adressModels.get(i).getHos().equals(FormTypes.selectedHos)) return i;
        }
        return 0;
    }

    /**
     * Creates the ValueBean on first use and copies the address text and hos from the model. It
     * then notifies propertyListener even for a null model, which leaves the stored value
     * unchanged. propertyListener is set only in onCreateView, so this must run after the view
     * exists.
     */
    private void setAddressModel(AdressModel adressModel) {
        if (value == null) value = new ValueBean();
        if (value != null && adressModel != null) {
            value.setValue(adressModel.getAddressHousehold());
            value.setEsaID(adressModel.getHos());
        }
        propertyListener.onAddressSelected(adressModel);

        if (macrosListener != null) macrosListener.onMacrosChanged();
    }

    @Override
    public String getMacroValue(String macrosName) {
        String retVal = "";
        if (value != null) retVal = value.getValue();
        else if (adressModels != null && !adressModels.isEmpty()) {
            retVal = adressModels.get(0).getAddressHousehold();
        }
        return retVal;
    }

    @Override
    public void addValidator(StringUtils validator) {
        // Without a created spinner there is nothing to attach the check to, so no validator is
        // registered.
        if (spinData == null) return;
        validator.addValidator(new StringUtils.Validator(validator, spinData, getConfig().getName()) {
            @Override
            public boolean onValidate() {
                // Passes when nothing has been chosen yet or the chosen value carries an hos id;
                // it fails only for a value that has no id, such as one given through setValue
                // with a null esaID.
                boolean retVal = value == null || value.getEsaID() != null;
                if (!retVal) {
                        // The configured hint text is preferred as the message; the generic
                        // unknown-address string is used only when there is no hint.
                        if (getHintText() != null) {
                            showMess(view, (getHintText()));
                        } else {
                            if(view != null) {
                                try {
                                    showMess(view, AddressProperty.this.activity.getString(StringRes.UNKNOWN_ADDRESS));
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                }
                return retVal;
            }
        });
    }

    @Override
    public void clearValidator(StringUtils validator) {
        validator.removeValidator(spinData);
    }

    @Override
    public View onCreateView(final PropertyListener listener, MacrosListener macrosListener) {
        // The listeners are stored before onUpdateAddress runs, because it can call
        // setAddressModel, which uses both of them.
        propertyListener = listener;
        this.macrosListener = macrosListener;

        TextInputLayout content = (TextInputLayout) LayoutInflater.from(activity).inflate(LayoutRes.biplan3_address_property_view, null);
        spinData = (Spinner) content.findViewById(ViewIds.spinAdress);
        content.setHint(getConfig().getName());

        // The list passed here is the field itself, so onUpdateAddress skips its diff and copy and
        // only sets or refreshes the adapter.
        onUpdateAddress(adressModels);
        spinData.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {

                boolean retVal = false;
                // When the spinner holds exactly one entry, touches are consumed so the dropdown
                // never opens; lifting the finger opens AddressDialog instead.
                if (spinData.getAdapter() != null & (spinData.getCount() == 1)) {
                    retVal = true;
                    if (ev.getAction() == MotionEvent.ACTION_UP) {
                        new AddressDialog().show(((AppCompatActivity) activity).getSupportFragmentManager(), AddressProperty.ADD_NEW_ADDRESS_DIALOG_TAG);
                    }
                }
                return retVal;
            }
        });

        spinData.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The adapter is built over AdressModel items, so the cast holds.
                AdressModel adressModel = (AdressModel) spinData.getAdapter().getItem(position);
                if (ADD_NEW_ADDRESS_MODEL_HOS.equals(adressModel.getHos())) {
                    new AddressDialog().show(((AppCompatActivity) activity).getSupportFragmentManager(), AddressProperty.ADD_NEW_ADDRESS_DIALOG_TAG);
                    // Moves back to the first entry so that the add-new marker does not stay shown
                    // as the selection.
                    spinData.setSelection(0);
                    return;
                }
                setAddressModel(adressModel);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Preselects the entry matching FormTypes.selectedHos, or the first entry when none
        // matches.
        spinData.setSelection(getAdressPosition(adressModels));
        // The households that AddressDialog leaves after adding one.
        ((AppCompatActivity) activity).getSupportFragmentManager().setFragmentResultListener(ADD_NEW_ADDRESS_DIALOG_TAG, (AppCompatActivity) activity,
                (key, result) -> onUpdateAddress((ArrayList<AdressModel>) result.getSerializable("addresses")));

        return content;
    }

    /**
     * Refills the existing list in place with the given models, then refreshes the adapter.
     * addLast ends as the highest index of the new list whose model was not in the old list,
     * compared by equals. For example, old [A,B] and new [A,B,C,D] give addLast 3, so D is
     * selected and stored unless it is the add-new marker. When no model is new, nothing is
     * selected.
     */
    public void onUpdateAddress(ArrayList<AdressModel> adressModels) {

        // position of the last address that was not in the previous list
        Integer addLast = null;

        // A null list is taken as it is and leaves the field null.
        if (adressModels == null) {
            this.adressModels = adressModels;
        }


        // The diff and copy run only when a different list object arrives; when the field itself
        // is passed, clearing it first would empty both lists.
        if (this.adressModels != adressModels) {
            for (int i = 0; i < adressModels.size(); i++) {
                AdressModel adressModel = adressModels.get(i);
                if (!this.adressModels.contains(adressModel)) {
                    addLast = i;
                }
            }
            // The existing list object is cleared and refilled rather than replaced, so an adapter
            // built over it sees the new items after notifyDataSetChanged.
            this.adressModels.clear();
            this.adressModels.addAll(adressModels);

        }

        // The first call creates the adapter over the given list; later calls only notify it.
        if (spinData.getAdapter() == null) {
            spinData.setAdapter(new ArrayAdapter<AdressModel>(activity, LayoutRes.dropdown_item_layout_biplan_1line, adressModels));
        } else {
            ((ArrayAdapter) spinData.getAdapter()).notifyDataSetChanged();
        }

        if (addLast != null) {
            spinData.setSelection(addLast);
            AdressModel adressModel = (AdressModel) spinData.getAdapter().getItem(addLast);
            if (!ADD_NEW_ADDRESS_MODEL_HOS.equals(adressModel.getHos())) {
                setAddressModel(adressModel);
            }
        }
    }

    /**
     * Must be called before onCreateView. The list object is kept as it is and later cleared and
     * refilled by onUpdateAddress.
     */
    public void setAdressModels(ArrayList<AdressModel> adressModels) {
        this.adressModels = adressModels;
    }

    public ValueBean getValue() {
        return value;
    }

    /**
     * esaID holds the chosen model's hos and value holds its household address text.
     */
    public static class ValueBean implements Serializable {
        public ValueBean(String esaID, String value) {
            this.esaID = esaID;
            this.value = value;
        }

        public ValueBean() {
        }

        private String esaID;
        private String value;

        public String getEsaID() {
            return esaID;
        }

        public String getValue() {
            return value;
        }

        public void setEsaID(String esaID) {
            this.esaID = esaID;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public void setValue(ValueBean value) {
        this.value = value;
    }

}
