package ua.renlalix.auth.dependencies;

import com.google.android.gms.internal.mlkit_vision_common.M2;

import kotlin.Lazy;
import ua.renlalix.auth.AuthDependencyFactory;

public abstract class AuthDependencies {
    /**
     * module is built once, when this class is first loaded.
     */
    public static final Lazy module = M2.b(new AuthDependencyFactory(1));
}
