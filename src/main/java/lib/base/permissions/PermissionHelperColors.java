package lib.base.permissions;

import android.content.Context;

import ua.renlalix.permissioncontroller.DefaultPermissionExplanationDialogFactory;

/** The explanation dialog of PermissionHelper, in the given accent and text colours. */
public class PermissionHelperColors extends DefaultPermissionExplanationDialogFactory {
    public PermissionHelperColors(Context context, int accentColor, int textColor) {
        super(context, accentColor, textColor);
    }
}
