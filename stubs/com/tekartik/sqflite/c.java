// Stands in for an R8-merged lambda class of the app: Runnables posted to a handler, one per kind.
package com.tekartik.sqflite;

import ua.renlalix.ap24v6.services.shake_to_offer.LocationFragment;
import ua.renlalix.ap24v6.services.shake_to_offer.LocationPermissionAction;

public final class c implements Runnable {
    private final Object target;
    private final int kind;

    public c(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 20:
                // The location fragment's retry: asks for the current location again.
                new LocationPermissionAction((LocationFragment<?>) target, 0).invoke();
                return;
            default:
                throw new UnsupportedOperationException("kind " + kind);
        }
    }
}
