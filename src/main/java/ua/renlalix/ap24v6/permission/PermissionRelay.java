package ua.renlalix.ap24v6.permission;

import com.bumptech.glide.load.engine.cache.b;

import io.reactivex.subjects.f;
import io.reactivex.subjects.g;

import ua.renlalix.permissioncontroller.PermissionControllerInit;

public abstract class PermissionRelay {
    /**
     * Field initializers run before the static block below, so the subject exists first.
     */
    public static final g relaySubject = new g(new f());

    static {
        // Installs the permission controller's handler once this class is loaded.
        PermissionControllerInit.delegate = new b(23);
    }
}
