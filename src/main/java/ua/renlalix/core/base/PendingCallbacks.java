/*
 * Holds the denied and granted callbacks for one permission request; both stay null until
 * assigned, and the getters return them as they are.
 */
package ua.renlalix.core.base;

import kotlin.jvm.functions.Function0;

public final class PendingCallbacks {
    public Function0 deniedCallback;
    public Function0 grantedCallback;

    public Function0 getOnDenied() {
        return deniedCallback;
    }

    public Function0 getOnGranted() {
        return grantedCallback;
    }
}
