package library.base.permission;

import android.content.Context;

import ua.renlalix.permissioncontroller.DefaultPermissionExplanationDialogFactory;

/** The explanation dialog of a permission request, in the given accent and text colours. */
public class PermissionStyle extends DefaultPermissionExplanationDialogFactory {
    public PermissionStyle(Context context, int accentColor, int textColor) {
        super(context, accentColor, textColor);
    }
}
