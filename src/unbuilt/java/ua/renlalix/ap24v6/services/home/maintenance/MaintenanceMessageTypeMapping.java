/*
 * Builds a table, once when the class loads, that turns a MaintenanceWorkBean.MessageType ordinal
 * into a switch case number: INFO 1, WARNING 2, ALERT 3.
 */
package ua.renlalix.ap24v6.services.home.maintenance;

import ua.renlalix.p24core.sessiondata.MaintenanceWorkBean;

public abstract class  MaintenanceMessageTypeMapping {
    // Maps MessageType ordinals to the case numbers of switches over it.
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[MaintenanceWorkBean.MessageType.values().length];
        // A constant missing at run time is skipped, and its slot keeps the default 0.
        try {
            mapping[MaintenanceWorkBean.MessageType.INFO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MaintenanceWorkBean.MessageType.WARNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MaintenanceWorkBean.MessageType.ALERT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
