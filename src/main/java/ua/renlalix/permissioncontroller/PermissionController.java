/*
 * Drives a runtime permission request. requestPermissions keeps only the items not yet granted and
 * reports success at once if none remain. If some of those names were also missing in the previous
 * request, it shows the system prompt again when a rationale is due, and otherwise the factory's
 * explanation dialog. If none were, it shows the system prompt with request code 101. The result
 * for that code must be forwarded to handlePermissionsRequestResponse, which reports success or
 * falls back to the explanation dialog or onDenied. onResumeWithPermissionsCheck rechecks a name
 * list saved under PERMISSION_KEY.
 */
package ua.renlalix.permissioncontroller;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import dynamic.components.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PermissionController implements lib.base.permission.PermissionController,
        lib.core.permissions.PermissionController, library.base.permissions.PermissionController {
    /**
     * Preference key of a set of permission names that onResumeWithPermissionsCheck rechecks. It
     * is cleared on construction and on every request.
     */
    public static final String PERMISSION_KEY = "perm";
    /**
     * Preference key of the names left ungranted by the previous request, used to tell a first
     * denial from a repeated one.
     */
    public static final String PERMISSION_CHECKED_KEY = "perm_checked";
    /**
     * Static, so one callback is shared by every controller and receives granted names from any of
     * them.
     */
    public static PermissionsResultCallback listenerGrantPermission;
    private final static String TAG = "PermissionController";
    private PermissionListener permissionListener;

    private SharedPreferences preferences;
    private Activity activity;
    private Fragment fragment;
    private PermissionExplanationDialogFactory factory;
    private AlertDialog customRequestPermissionDialog;
    /**
     * True from the moment the system prompt is requested until its result arrives. While it is
     * set, new requests and new system prompts are ignored.
     */
    private boolean isSystemPermissionDialogShown;
    private boolean showExplanationDialog = true;
    private String explanationMessage;
    /**
     * Description passed from requestPermission(PermissionRequest...) to the next
     * requestPermissions call, which moves it to requestDescription.
     */
    private String pendingRequestDescription;
    private String requestDescription;
    /**
     * Full item list of the current request, filtered again after a denial to find what is still
     * missing.
     */
    private List<PermissionItem> lastRequestedPermissions;

    public PermissionController(Activity activity, SharedPreferences preferences, PermissionExplanationDialogFactory factory) {
        this.activity = activity;
        this.preferences = preferences;
        this.explanationMessage = activity.getString(R.string.perm_perm_controller_def_msg);
        this.factory = factory;
        clearPermissionsListFromSharedPreferences();
    }

    /**
     * The fragment must already be attached, because its activity is read once here and used for
     * every later permission check and dialog.
     */
    public PermissionController(Fragment fragment, SharedPreferences preferences, PermissionExplanationDialogFactory factory) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        this.preferences = preferences;
        this.explanationMessage = fragment.getString(R.string.perm_perm_controller_def_description_msg);
        this.factory = factory;
        clearPermissionsListFromSharedPreferences();
    }

    public static PermissionListener getPermissionListener(PermissionController controller) {
        return controller.permissionListener;
    }

    public static void notifyPermissionsGranted(PermissionController controller, List list) {
        controller.isPermissionGranted(list);
    }

    public static boolean notifyDenied(PermissionController controller) {
        return controller.onDenied();
    }

    /**
     * Returns whether any name in the list was also in the set saved by the previous call, then
     * replaces that set with the current list. For example, a saved set {CAMERA} and the list
     * [CAMERA, READ_CONTACTS] give true. A first request, with nothing saved, gives false.
     */
    private boolean checkPermissionListIsChecked(List<PermissionItem> notGrantedPermissionsList) {

        List<String> newNotGrantedItems = new ArrayList<>();
        for (PermissionItem permissionItem : notGrantedPermissionsList) {
            newNotGrantedItems.add(permissionItem.name);
        }
        Set<String> prefNotGrantedItems = preferences.getStringSet(PERMISSION_CHECKED_KEY, new HashSet<>());
        List<String> alreadyNotGrantedPermissions = new ArrayList<>();

        // The saved set is copied before the save below, so the comparison uses the previous
        // contents.
        alreadyNotGrantedPermissions.addAll(prefNotGrantedItems);
        PermissionUtils.saveToPreferences(preferences, PERMISSION_CHECKED_KEY, notGrantedPermissionsList);
        boolean alreadyShownDialogForNotGrantedItems = false;

        for (String newNotGrantedItem : newNotGrantedItems) {
            if (alreadyNotGrantedPermissions.contains(newNotGrantedItem)) {
                alreadyShownDialogForNotGrantedItems = true;
            } //если пермишен был запрошен и до сюда дошло, то скорее всего пользователь отклонил показ системного диалога, переходим в настройки 
        }

        return alreadyShownDialogForNotGrantedItems;
    }

    private void clearPermissionsListFromSharedPreferences() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(PERMISSION_KEY);
        editor.apply();
    }

    /**
     * Reports the given items' names as granted to the static callback, and does nothing when no
     * callback is set.
     */
    private void isPermissionGranted(List<PermissionItem> permissionsList) {
        List<String> grantedPermissions = new ArrayList<>();

        if (listenerGrantPermission != null) {
            for (PermissionItem permissionItem : permissionsList) {
                grantedPermissions.add(permissionItem.name);
            }

            listenerGrantPermission.onPermissionsResult(grantedPermissions);
        }
    }

    /**
     * Returns the listener's own result. The default toast appears when there is no listener (the
     * result is then false) or when the listener returns true. A listener that returns false
     * suppresses the toast.
     */
    private boolean onDenied() {
        boolean denied = permissionListener != null && permissionListener.onDenied();

        if (permissionListener != null && !denied) {
            return denied;
        } else {
            Toast.makeText(activity, activity.getString(R.string.perm_perm_controller_def_description_msg), Toast.LENGTH_SHORT)
                    .show();

            return denied;
        }
    }

    private String[] permissionsToStrings(List<PermissionItem> itemList) {
        List<String> namesList = new ArrayList<>();
        for (PermissionItem item : itemList) {
            namesList.add(item.name);
        }

        return namesList.toArray(new String[namesList.size()]);
    }

    /**
     * Does nothing while a system prompt is pending, so overlapping calls cannot launch a second
     * prompt. The fragment path is preferred so the result reaches the fragment's own callback.
     */
    private void showDefaultRequestPermissionDialog(List<PermissionItem> items) {
        if (isSystemPermissionDialogShown) return;

        String[] permissions = permissionsToStrings(items);
        // Must match the code checked in handlePermissionsRequestResponse, which ignores every
        // other code.
        int requestCode = 101; //Какое-то число, на которое реагировать будем, хехе
        if (fragment != null) {
            fragment.requestPermissions(permissions, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }

        isSystemPermissionDialogShown = true;
    }

    public boolean checkSelfPermission(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Results for other request codes are ignored. grantResults must be at least as long as
     * permissions, because the loop indexes it by the permissions count. An empty grantResults,
     * which the platform delivers for an interrupted request, is handled as a denial.
     */
    public void handlePermissionsRequestResponse(final Context context, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 101 && grantResults.length != 0) {
            for (int index = 0; index < permissions.length; index++) {
                // The first denied entry decides the outcome. The still-missing items of the last
                // request go to the explanation dialog, or onDenied runs when that dialog is
                // turned off.
                if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    if (requestCode == 101) {
                        isSystemPermissionDialogShown = false;
                        if (showExplanationDialog) {
                            List<PermissionItem> permissionList = PermissionUtils.getNotGrantedPermissions(context, lastRequestedPermissions);
                            showCustomRequestPermissionDialog(permissionList, new com.google.zxing.b(19, this, permissions));
                        } else {
                            onDenied();
                        }
                    }
                    return;
                }
            }
            // Every entry was granted. The success callbacks run only when requestPermissions has
            // set a listener.
            isSystemPermissionDialogShown = false;
            if (permissionListener != null) {
                permissionListener.onGranted();

                if (listenerGrantPermission != null) {
                    listenerGrantPermission.onPermissionsResult(Arrays.asList(permissions));
                }
            }

        } else if (requestCode == 101) {
            isSystemPermissionDialogShown = false;
            if (showExplanationDialog) {
                List<PermissionItem> permissionList = PermissionUtils.getNotGrantedPermissions(context, lastRequestedPermissions);
                showCustomRequestPermissionDialog(permissionList, new com.google.zxing.b(19, this, permissions));
            } else {
                onDenied();
            }
        }

    }

    public boolean isP24RequestPermissionDialogShowing() {
        return customRequestPermissionDialog != null && customRequestPermissionDialog.isShowing();
    }

    public boolean isShowExplanationDialog() {
        return showExplanationDialog;
    }

    /**
     * Call from onResume. A non-empty saved set is cleared first, so each saved list is checked
     * only once. Any permission still missing calls onDenied and stops; otherwise the static
     * callback and onGranted run. Nothing happens without a listener or saved names.
     */
    public void onResumeWithPermissionsCheck() {
        if (permissionListener != null) {
            Set<String> permissionsSet = preferences.getStringSet(PERMISSION_KEY, new HashSet<>());
            List<String> permissionList = new ArrayList<>();
            permissionList.addAll(permissionsSet);

            if (!permissionList.isEmpty()) {
                clearPermissionsListFromSharedPreferences();
                Context appContext = activity.getApplicationContext();

                for (int j = 0; j < permissionList.size(); j++) {
                    if (appContext.checkCallingOrSelfPermission(permissionList.get(j)) != PackageManager.PERMISSION_GRANTED) {
                        permissionListener.onDenied();
                        return;
                    }
                }
                if (listenerGrantPermission != null) {
                    listenerGrantPermission.onPermissionsResult(permissionList);
                }
                permissionListener.onGranted();
            }
        }
    }

    public void requestPermissions(PermissionListener permissionListener, String... permissions) {
        clearPermissionsListFromSharedPreferences();
        List<PermissionItem> permissionItems = new ArrayList<>();

        for (String perm : permissions) {
            permissionItems.add(new PermissionItem(perm));
        }

        requestPermissions(permissionListener, permissionItems);
    }

    @Override
    public boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            if (!checkSelfPermission(permission)) return false;
        }
        return true;
    }

    @Override
    public void request(PermissionListener permissionListener, String... permissions) {
        requestPermissions(permissionListener, permissions);
    }

    @Override
    public void requestPermission(PermissionListener permissionListener, String... permissions) {
        requestPermissions(permissionListener, permissions);
    }

    /**
     * When several requests carry a description, the last non-null one wins and becomes the dialog
     * message for this request.
     */
    @Override
    public void requestPermission(PermissionListener permissionListener, lib.base.permissions.PermissionRequest... requests) {
        List<PermissionItem> items = new ArrayList<>();
        String description = null;
        for (lib.base.permissions.PermissionRequest request : requests) {
            items.add(new PermissionItem(request.permission));
            if (request.description != null) description = request.description;
        }
        pendingRequestDescription = description;
        requestPermissions(permissionListener, items);
    }

    @Override
    public void addListener(PermissionListener permissionListener, String... permissions) {
        requestPermissions(permissionListener, permissions);
    }

    public void setExplanationMessage(String explanationMessage) {
        this.explanationMessage = explanationMessage;
    }

    public void setShowExplanationDialog(boolean showExplanationDialog) {
        this.showExplanationDialog = showExplanationDialog;
    }

    public void showCustomRequestPermissionDialog(List<PermissionItem> itemList) {
        showCustomRequestPermissionDialog(itemList, new com.google.zxing.qrcode.detector.c(17, this, itemList));
    }

    /**
     * Ignored while this controller's explanation dialog is still showing. The message is the
     * current request's description when one was given, and otherwise the default or the text set
     * through setExplanationMessage.
     */
    public void showCustomRequestPermissionDialog(List<PermissionItem> itemList, PermissionListener listener) {
        if (isP24RequestPermissionDialogShowing()) return;

        String message = requestDescription != null ? requestDescription : explanationMessage;
        customRequestPermissionDialog = factory.createAndShow(activity, message, itemList, listener);
    }

    public void requestPermissions(PermissionListener permissionListener, PermissionItem... permissionItems) {
        requestPermissions(permissionListener, Arrays.asList(permissionItems));
    }

    /**
     * The pending description is taken and cleared before the in-flight check. A request dropped
     * because a system prompt is pending therefore loses its description and keeps the previous
     * listener.
     */
    public void requestPermissions(PermissionListener permissionListener, List<PermissionItem> itemsFromPermissionController) {
        String description = pendingRequestDescription;
        pendingRequestDescription = null;
        if (isSystemPermissionDialogShown) return;

        this.permissionListener = permissionListener;
        requestDescription = description;
        lastRequestedPermissions = itemsFromPermissionController;
        clearPermissionsListFromSharedPreferences();

        // checkPermissionListIsChecked also saves the current missing list, and it runs only when
        // something is missing.
        List<PermissionItem> notGrantedPermission = PermissionUtils.getNotGrantedPermissions(activity, itemsFromPermissionController);
        if (notGrantedPermission.isEmpty()) {
            permissionListener.onGranted();
            isPermissionGranted(itemsFromPermissionController);
        } else if (checkPermissionListIsChecked(notGrantedPermission)) {
            boolean shouldWeShowRequestRationale = false;
            for (PermissionItem i : notGrantedPermission) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, i.name)) {
                    shouldWeShowRequestRationale = true;
                    break;
                }
            }

            // A due rationale means the user denied earlier but the system prompt can still
            // appear, so the prompt is asked for again. Without one, the custom explanation dialog
            // is shown instead.
            if (shouldWeShowRequestRationale) {

                showDefaultRequestPermissionDialog(notGrantedPermission);
            } else {
                showCustomRequestPermissionDialog(notGrantedPermission);
            }
        } else {
            showDefaultRequestPermissionDialog(notGrantedPermission);
        }
    }

}
