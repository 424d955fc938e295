/*
 * Handles a dialog button: on any click it merges the held permission names into the string set
 * stored under key "perm" in the factory's preferences, then opens this app's settings screen. The
 * which argument is ignored, so every button wired to it acts the same.
 */
package ua.renlalix.permissioncontroller;

import android.app.Activity;
import android.content.DialogInterface;

import java.util.List;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {

  public final DefaultPermissionExplanationDialogFactory factory;
  public final List permissions;
  public final Activity activity;

    public SettingsDialogClickListener(final DefaultPermissionExplanationDialogFactory factory, List permissions, Activity activity) {
    super();
    this.factory = factory;
    this.permissions = permissions;
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    PermissionUtils.saveToPreferences(DefaultPermissionExplanationDialogFactory.getPreferences(this.factory), "perm", this.permissions);
    PermissionUtils.openAppSettings(this.activity);
  }
}
