/*
 * Click request carrying an action, optional temporary parameters and the id of the selected item.
 * The second constructor takes a bit mask and forwards to the first, swapping in "" for
 * selectedItemId when that bit is set.
 */
package ua.renlalix.ap24.beta.modules.salecenter.model;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SaleCenterClickRequestModel extends SaleCenterBaseRequestModel {

    public SaleCenterClickRequestModel(String action, HashMap<String, Object> temporaryParams, String selectedItemId) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        setAction(action);
        setTemporaryParams(temporaryParams);
        // The "" initializer has already run before this line, so the argument, even null, is what
        // remains.
        this.selectedItemId = selectedItemId;
    }

    // Bit 4 of the mask selects the default for selectedItemId.
    public SaleCenterClickRequestModel(String action, HashMap temporaryParams, String selectedItemId, int mask, DefaultConstructorMarker marker) {
        // Mask 4 gives selectedItemId "" whatever was passed, while mask 0 keeps the passed value,
        // null included.
        this(action, temporaryParams, (mask & 4) != 0 ? "" : selectedItemId);
    }

    private String selectedItemId = "";

    public final String getSelectedItemId() {
        return selectedItemId;
    }

    public final void setSelectedItemId(String selectedItemId) {
        this.selectedItemId = selectedItemId;
    }
}
