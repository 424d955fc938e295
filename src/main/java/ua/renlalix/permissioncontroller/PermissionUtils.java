/*
 * Stores requested permission names in SharedPreferences, filters a PermissionItem list down to
 * the permissions the context does not hold, and opens the system app-details settings screen. The
 * static helpers keep no shared state; SettingsDialogClickListener calls saveToPreferences and
 * then openAppSettings, in that order.
 */
package ua.renlalix.permissioncontroller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Utils for options.
 */
public abstract class PermissionUtils {

    /**
     * Adds the names of the given permissions to the string set stored under the key.
     */
    public static void saveToPreferences(SharedPreferences preferences, String title_text, List permissions) {

        // The editor is taken before reading; nothing reaches storage until the commit below.
        SharedPreferences.Editor editor = preferences.edit();
        // copy: the set returned by getStringSet must not be modified
        Set<String> list = new HashSet<>(preferences.getStringSet(title_text, new HashSet<>()));
        Iterator iterator = permissions.iterator();

        while(iterator.hasNext()) {
            PermissionItem permission = (PermissionItem)iterator.next();
            // Set semantics drop duplicates, so saving items A and B over a stored {A} leaves {A,
            // B}.
            list.add(permission.name);
        }

        editor.putStringSet(title_text, list);
        // commit writes synchronously on the calling thread and returns only after the write,
        // unlike apply.
        editor.commit();

    }
    /**
     * Get allNotGranted permissions.
     * @return List<PermissionItem> not granted, including those whose check failed.
     */
    public static ArrayList getNotGrantedPermissions(Context context, List permissions) {

        ArrayList managedPermissions = new ArrayList();
        // Null or empty input yields an empty, non-null list.
        if (permissions != null && permissions.isEmpty() == false) {
            Iterator iterator = permissions.iterator();
            while (iterator.hasNext()) {
                PermissionItem permission = (PermissionItem)iterator.next();
                String currentPermission = permission.name;
                try {
                    // Only granted permissions are skipped.
                    if (ContextCompat.checkSelfPermission(context, currentPermission) == PackageManager.PERMISSION_GRANTED) {
                        continue;
                    }
                } catch (RuntimeException e) {
                    // A failed check is logged and control falls through, so that item is counted
                    // as not granted.
                    Log.e(PermissionUtils.class.getSimpleName(), e.getMessage());
                }
                managedPermissions.add(permission);

            }
        }

        return managedPermissions;
    }

    /**
     * Start settings of current app.
     */
    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a package-scheme URI carrying this app's package name and no fragment, which
        // tells the details-settings action which app to show.
        Uri uri = Uri.fromParts("package", activity.getPackageName(), (String)null);
        intent.setData(uri);
        activity.startActivity(intent);
    }

}
