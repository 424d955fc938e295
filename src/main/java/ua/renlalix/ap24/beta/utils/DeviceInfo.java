package ua.renlalix.ap24.beta.utils;

import android.os.Build;

/**
 * The device's maker and model, as requests send them.
 */
public final class DeviceInfo {

    public static final DeviceInfo instance = new DeviceInfo();
    public static final DeviceInfo info = instance;

    private DeviceInfo() {
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
