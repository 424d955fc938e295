/*
 * Holds one shared Facebook SDK CallbackManagerImpl, created once when this class loads.
 */
package ua.renlalix.auth.socialemail.facebook;

import com.facebook.internal.CallbackManagerImpl;

public abstract class FacebookLoginHolder {

    public static final CallbackManagerImpl callbackManager = new CallbackManagerImpl();
}
