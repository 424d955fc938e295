/*
 * An intent launcher that also reports its current auth state.
 */
package ua.renlalix.ap24v6.network;

import ua.renlalix.p24core.auth.IntentLauncher;

import unnamed.ConfirmActivityResultHolderParams;

public interface AuthProvider extends IntentLauncher {

    ConfirmActivityResultHolderParams getAuthState();
}
