/*
 * Holds only a private constant that names the "shoppingcenter" action.
 */
package ua.renlalix.ap24.beta.modules.salecenter.api;

public final class SaleCenterCommonOperationKt {
    private static final String ACTION = "shoppingcenter";
}
