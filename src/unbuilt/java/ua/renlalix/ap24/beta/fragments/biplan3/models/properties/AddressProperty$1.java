/*
 * Listens to the address spinner of an AddressProperty. Picking the entry whose hos equals
 * ADD_NEW_ADDRESS_MODEL_HOS opens an AddAddressDialog and moves the selection back to the first
 * item. Picking any other entry copies its household address and hos into the owner's value bean.
 * It then notifies the property listener and, when one is present, the macros listener.
 */
package ua.renlalix.ap24.beta.fragments.biplan3.models.properties;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;

import ua.renlalix.ap24.beta.fragments.biplan3.dialogs.AddAddressDialog;
import ua.renlalix.ap24.beta.fragments.biplan3.listeners.MacrosListener;
import ua.renlalix.ap24.beta.fragments.biplan3.listeners.PropertyListener;
import ua.renlalix.ap24.beta.fragments.biplan3.models.AdressModel;

class AddressProperty$1 implements AdapterView.OnItemSelectedListener {
    final AddressProperty owner;
    final PropertyListener propertyListener;
    final MacrosListener macrosListener;

    AddressProperty$1(AddressProperty owner, PropertyListener propertyListener, MacrosListener macrosListener) {
        this.owner = owner;
        this.propertyListener = propertyListener;
        this.macrosListener = macrosListener;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Reads the item from the spinner's current adapter, which onUpdateAddress set as an
        // ArrayAdapter of AdressModel.
        AdressModel adressModel = (AdressModel) owner.spinData.getAdapter().getItem(position);
        // Calling equals on the constant means an entry with a null hos does not throw; such an
        // entry takes the else branch.
        if (AddressProperty.ADD_NEW_ADDRESS_MODEL_HOS.equals(adressModel.getHos())) {
            // The cast requires the owner's activity to be an AppCompatActivity.
            new AddAddressDialog().show(((AppCompatActivity) owner.activity).getSupportFragmentManager(),
                    AddressProperty.ADD_NEW_ADDRESS_DIALOG_TAG);

            // If this changes the selection, the spinner calls this listener again for item 0.
            owner.spinData.setSelection(0);
        } else {
            // owner.value must already be non-null here, or this throws NullPointerException.
            owner.value.setValue(adressModel.getAddressHousehold());
            owner.value.setEsaID(adressModel.getHos());
            propertyListener.onValueSelected(adressModel);
            // macrosListener is optional, unlike propertyListener, which is called without a null
            // check.
            if (macrosListener != null)
                macrosListener.onMacrosChanged();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
