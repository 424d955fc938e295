/*
 * Validator that AddressProperty.addValidator registers for the spinner. It fails when no esaID
 * has been stored in the owner's value bean, showing the hint text or, when there is none, the
 * UNKNOWN_ADDRESS string.
 */
package ua.renlalix.ap24.beta.fragments.biplan3.models.properties;

import android.view.View;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.FieldValidator;
import ua.renlalix.ap24.beta.apcore.StringUtils;

class AddressProperty$2 extends FieldValidator {
    final AddressProperty owner;

    AddressProperty$2(AddressProperty owner, StringUtils utils, View view, String name) {
        super(utils, view, name);
        this.owner = owner;
    }

    @Override
    public boolean onValidate() {
        // esaID stays null until the selection listener stores a hos; an empty string passes this
        // check.
        if (owner.value.getEsaID() == null) {
            showMess(this.view,
                    owner.getHintText() != null ? owner.getHintText() :
                            owner.activity.getString(R.string.UNKNOWN_ADDRESS));
            return false;
        }
        return true;
    }
}
