package ua.renlalix.ap24v6.permission;

import com.bumptech.glide.load.engine.cache.b;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import ua.renlalix.permissioncontroller.PermissionControllerInit;

public abstract class PermissionRelay {
    /**
     * Field initializers run before the static block below, so the subject exists first.
     */
    public static final Subject relaySubject = PublishSubject.create().toSerialized();

    static {
        // Installs the permission controller's handler once this class is loaded.
        PermissionControllerInit.delegate = new b(23);
    }
}
