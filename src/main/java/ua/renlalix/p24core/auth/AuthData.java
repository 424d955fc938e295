/*
 * Wraps a bundle in a public final field for callers.
 */
package ua.renlalix.p24core.auth;

import android.os.Bundle;

public final class AuthData {
    public final Bundle bundle;

    public AuthData(AuthError authError, Bundle bundle) {
        this.bundle = bundle;
    }
}
