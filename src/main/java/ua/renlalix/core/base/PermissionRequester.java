/*
 * Checks and requests runtime permissions through a PermissionController, collecting the caller's
 * granted and denied callbacks in a fresh holder for each request.
 */
package ua.renlalix.core.base;

import com.google.android.gms.measurement.internal.G0;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;

import ua.renlalix.permissioncontroller.PermissionController;

public final class PermissionRequester {
    public final PermissionController controller;

    public PermissionRequester(final PermissionController controller) {
        this.controller = controller;
    }

    /**
     * Stops at the first permission the controller does not hold; an empty list returns true.
     */
    public final boolean hasPermissions(String... array) {
        for (final String s : array) {
            if (!this.controller.checkSelfPermission(s)) {
                return false;
            }
        }
        return true;
    }

    public final void requestPermissions(final String[] array, final Function1 configure) {
        final PendingCallbacks pendingCallbacks = new PendingCallbacks();
        // configure runs before the request is sent, filling the holder the listener is built
        // from.
        configure.invoke(pendingCallbacks);
        // Wraps the configured callbacks as the permission result listener.
        final G0 callback = new G0(pendingCallbacks, 22);
        this.controller.requestPermissions(callback, Arrays.copyOf(array, array.length));
    }
}
