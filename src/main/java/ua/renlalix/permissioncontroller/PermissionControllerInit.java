/*
 * On class initialization, assigns a new object built with the argument 28 to
 * PermissionController's static listenerGrantPermission field.
 */
package ua.renlalix.permissioncontroller;

/**
 * Static sections.
 */
public abstract class PermissionControllerInit {

    public static com.bumptech.glide.load.engine.cache.b delegate;

    static {
        PermissionController.listenerGrantPermission = new com.bumptech.glide.load.engine.bitmap_recycle.b(28);
    }

}
