package ua.renlalix.auth.socialemail.facebook;

import com.facebook.internal.h;

/**
 * Abstract, so the shared instance is reached only through its static field.
 */
public abstract class FacebookLoginHolder {

    public static final h loginManager = new h();
}
