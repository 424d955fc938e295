/*
 * Base for sale-center requests. The action string stays "" until a subclass or caller sets it,
 * and the optional parameter map stays null until setTemporaryParams stores one.
 */
package ua.renlalix.ap24.beta.modules.salecenter.model;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public class SaleCenterBaseRequestModel {

    private String action = "";
    private HashMap<String, Object> temporaryParams;

    public final String getAction() {
        return action;
    }

    public final HashMap<String, Object> getTemporaryParams() {
        return temporaryParams;
    }

    public final void setAction(String action) {
        // Null is rejected here and the field starts as "", so getAction never returns null.
        Intrinsics.checkParameterIsNotNull(action, "<set-?>");
        this.action = action;
    }

    public final void setTemporaryParams(HashMap<String, Object> temporaryParams) {
        // Keeps the caller's map itself, so later changes the caller makes to it show through
        // getTemporaryParams.
        this.temporaryParams = temporaryParams;
    }
}
