// Stands in for a merged dialog-button lambda class (androidx.biometric.E): kind 2, its one use, is the cancel button of the
// permission explanation dialog, which reports the permissions as denied to the listener.
package androidx.biometric;

import android.content.DialogInterface;

import ua.renlalix.permissioncontroller.PermissionListener;

public final class E implements DialogInterface.OnClickListener {
    private final Object target;
    private final int kind;

    public E(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((PermissionListener) target).onDenied();
    }
}
