// Stands in for an R8-merged lambda class: the storage permission listener that runs the action once granted.
package aws.smithy.kotlin.runtime.auth.awssigning;

import kotlin.jvm.functions.Function0;

import ua.renlalix.permissioncontroller.PermissionListener;

public final class A implements PermissionListener {
    private final Function0<?> onPermission;

    public A(Function0<?> onPermission) {
        this.onPermission = onPermission;
    }

    @Override
    public void onGranted() {
        onPermission.invoke();
    }

    @Override
    public boolean onDenied() {
        return true;
    }
}
