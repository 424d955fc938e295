/*
 * Checks whether the device may add a card and throws a distinct checked exception at the first
 * failed check. The order is rooted device, then missing NFC, then missing host card emulation or
 * unavailable Play Services.
 */
package ua.renlalix.tapandpay;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.common.ConnectionResult;

public class Utils {

    /**
     * Checks that the device has the features needed to add a card.
     * @param context context used to query device features.
     */
    public static void checkNfcAvailableAndShowError(Context context, Environment environment) throws
        DeviceIsRootedException, DeviceHasNoNfcException, DeviceHasNoHceException {
        // Root status is tested first, so a rooted device reports rootedness even when it also
        // lacks NFC.
        if (environment.isRooted()) {
            throw new DeviceIsRootedException();
        } else if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC)) {
            throw new DeviceHasNoNfcException();
        } else {

            // Check device host-card-emulation capability
            if (!(context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION)
                    && com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context, com.google.android.gms.common.GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE)
                    == ConnectionResult.SUCCESS)) {
                // The same exception covers both a missing host-card-emulation feature and any
                // Play Services result other than SUCCESS, so callers cannot tell these two causes
                // apart.
                throw new DeviceHasNoHceException();
            }
        }
    }

    public static class DeviceIsRootedException extends Exception {
    }

    public static class DeviceHasNoNfcException extends Exception {
    }

    public static class DeviceHasNoHceException extends Exception {
    }

    public static class DeviceAndroidVersionLowException extends Exception {
    }
}
