package ua.renlalix.core.connectionavailable;

import com.google.android.gms.internal.mlkit_vision_common.M2;

import kotlin.Lazy;

import ua.renlalix.auth.AuthDependencyFactory;

public abstract class ConnectionModule {
    /**
     * Static, so one value is shared by every user of the class.
     */
    public static final Lazy lazyClient = M2.b(new AuthDependencyFactory(4));
}
