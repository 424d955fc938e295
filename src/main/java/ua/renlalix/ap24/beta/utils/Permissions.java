package ua.renlalix.ap24.beta.utils;

import android.Manifest;

/**
 * The runtime permissions the older screens ask for at start: the phone state, for the device
 * id that requests send.
 */
public final class Permissions {

    public static final String[] required = {Manifest.permission.READ_PHONE_STATE};

    private Permissions() {
    }
}
