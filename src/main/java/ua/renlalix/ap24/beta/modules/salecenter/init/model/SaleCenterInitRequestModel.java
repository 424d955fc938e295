/*
 * Builds the request whose action is "tc_init", carrying the given product groups flattened into a
 * single string. The constructor sets the action through the base class, then joins a copy of the
 * groups into productGroup.
 */
package ua.renlalix.ap24.beta.modules.salecenter.init.model;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import ua.renlalix.ap24.beta.modules.salecenter.model.SaleCenterBaseRequestModel;

public final class SaleCenterInitRequestModel extends SaleCenterBaseRequestModel {

    public SaleCenterInitRequestModel(String... productGroupArray) {
        // Throws when the array itself is null; null elements inside it are appended by
        // StringBuilder as the text "null".
        Intrinsics.checkParameterIsNotNull(productGroupArray, "productGroupArray");
        setAction("tc_init");
        productGroup = getFormattedProductGroup(Arrays.copyOf(productGroupArray, productGroupArray.length));
    }

    private final String productGroup;

    // Joins the groups with " || " between them.
    private final String getFormattedProductGroup(String... productGroups) {
        StringBuilder formattedGroups = new StringBuilder();
        for (int index = 0; index < productGroups.length; index++) {
            // Only the first element is written without a separator. So ("food", "water") gives
            // "food || water", a single group comes back unchanged, and no groups give "".
            if (index > 0 && index < productGroups.length) {
                formattedGroups.append(" || ");
            }
            formattedGroups.append(productGroups[index]);
        }
        return formattedGroups.toString();
    }
}
