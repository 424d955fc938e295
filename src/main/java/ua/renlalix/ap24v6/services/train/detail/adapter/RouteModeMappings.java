/*
 * Builds a table indexed by RouteAction ordinal: ALL_ROUTE gives case 1 and CONTINUE gives case 2,
 * so the table is [1, 2]; a constant missing at run time leaves its slot 0.
 */
package ua.renlalix.ap24v6.services.train.detail.adapter;

import ua.renlalix.ap24v6.services.train.detail.adapter.models.RouteAction;

public abstract class RouteModeMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[RouteAction.values().length];
        try {
            mapping[RouteAction.ALL_ROUTE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[RouteAction.CONTINUE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
