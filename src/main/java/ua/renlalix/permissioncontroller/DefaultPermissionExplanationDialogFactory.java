/*
 * Builds and shows the permission explanation dialog. createAndShow resolves each requested item's
 * PermissionInfo and groups the items by permission name. It passes the groups to
 * getPermissionExplanationView, which inflates the dialog and adds one row per group through
 * createPermissionItem. Each row's title comes from the group-name map filled in the constructor,
 * and its detail line comes from getExplanationText. The dialog gets a cancel button and a
 * settings button and is not cancelable.
 */
package ua.renlalix.permissioncontroller;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.biometric.E;

import dynamic.components.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class DefaultPermissionExplanationDialogFactory implements PermissionExplanationDialogFactory {

    private final Context context;
    /**
     * Maps a permission name to the group name shown as a row title. A permission missing from the
     * map gets an empty title.
     */
    private Map<String, String> localizedPermissionsGroupNames = new HashMap<>();
    /**
     * Private preferences file named PermissionController, exposed through the static
     * getPreferences.
     */
    private SharedPreferences sharedPreferences;


    public DefaultPermissionExplanationDialogFactory(Context context, int dialogTheme, int containerStyle) {
        this(context, null);
    }

    /**
     * Registers the default group names, then lets entries of the optional map replace them. Both
     * location permissions share one name, and so do the two storage permissions.
     */
    private DefaultPermissionExplanationDialogFactory(Context context, Map<String, String> localizedPermissionsGroupNames) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences("PermissionController", Context.MODE_PRIVATE);
        //Какая группа будет показываться пользователю при запросе
        this.localizedPermissionsGroupNames.put(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                context.getString(R.string.perm_group_location));
        this.localizedPermissionsGroupNames.put(
                Manifest.permission.ACCESS_FINE_LOCATION,
                context.getString(R.string.perm_group_location));
        this.localizedPermissionsGroupNames.put(
                Manifest.permission.READ_CONTACTS,
                context.getString(R.string.perm_group_phone));
        this.localizedPermissionsGroupNames.put(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                context.getString(R.string.perm_group_storage));
        this.localizedPermissionsGroupNames.put(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                context.getString(R.string.perm_group_storage));
        this.localizedPermissionsGroupNames.put(
                Manifest.permission.CAMERA,
                context.getString(R.string.perm_group_camera));
        this.localizedPermissionsGroupNames.put(
                Manifest.permission.GET_ACCOUNTS,
                context.getString(R.string.perm_group_contacts));
        if (localizedPermissionsGroupNames != null) {
            this.localizedPermissionsGroupNames.putAll(localizedPermissionsGroupNames);
        }
    }

    /**
     * Inflates one row for a group of items that share a permission name. items must be non-empty,
     * because the first item's name is the lookup key for the title.
     */
    private View createPermissionItem(Context context, PackageManager pkManager, final LayoutInflater inflater, List<PermissionItem> items, boolean detailedTexts) {
        final String groupKey = items.get(0).name;

        View permissionItemView = inflater.inflate(R.layout.permission_item, null);
        try {
            this.context.getTheme();
        } catch (Exception e) {
            Log.e("PC", e.getMessage());
            ((ImageView) permissionItemView.findViewById(R.id.ivLogoPermission)).setVisibility(View.GONE);
        }

        ((ImageView) permissionItemView.findViewById(R.id.ivLogoPermission)).setImageDrawable(null);
        ((TextView) permissionItemView.findViewById(R.id.tvGroupPermission)).setText(localizedPermissionsGroupNames.get(groupKey));
        TextView tvExplanationPermission = ((TextView) permissionItemView.findViewById(R.id.tvExplanationPermission));
        // detailedTexts is false when seven or more permissions were requested. In that case the
        // explanation line is hidden but still filled.
        tvExplanationPermission.setVisibility(detailedTexts ? View.VISIBLE : View.GONE);
        tvExplanationPermission.setText(getExplanationText(context, pkManager, items));


        return permissionItemView;
    }

    /**
     * Joins one label per distinct item into a comma-separated string. The label comes from
     * item.group when it is set. Otherwise a positive item.flags is used as a string resource id.
     * Otherwise the label is the system label of the PermissionInfo, fetched on demand and cached
     * on the item; an unknown name makes that fetch throw RuntimeException.
     */
    private String getExplanationText(Context context, PackageManager pkManager, List<PermissionItem> items) {
        HashSet<String> labels = new HashSet<>();
        StringBuilder explanationLabels = new StringBuilder();
        for (PermissionItem item : items) {
            String label = item.group;
            if (label == null) {
                if (item.flags > 0) {
                    label = context.getString(item.flags);
                } else {

                    if (item.permissionInfo == null) {
                        PermissionInfo pi;
                        try {
                            pi = pkManager.getPermissionInfo(item.name, 0);
                        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
                            throw new RuntimeException(nameNotFoundException);
                        }
                        item.permissionInfo = pi;
                    }

                    label = item.permissionInfo.loadLabel(pkManager).toString();
                }

            }
            labels.add(label);
        }
        // Empty labels are dropped. The set also collapses duplicates, and its order is
        // unspecified, so the joined order can differ from the item order.
        labels.remove("");

        for (String s : labels) {
            explanationLabels.append(s).append(", ");
        }
        // Cuts the trailing separator, so labels Camera and Photos give "Camera, Photos, " and
        // then "Camera, Photos". With no labels the result is an empty string.
        return explanationLabels.length() > 0 ? explanationLabels.substring(0, explanationLabels.length() - 2) : "";

    }

    /**
     * Inflates the dialog body: a fixed attention title, the caller's message as subtitle, and one
     * row per map entry. Rows follow the HashMap's iteration order, not the request order.
     */
    private View getPermissionExplanationView(Context context, PackageManager pkManager, String explanationMessage, Map<String, List<PermissionItem>> permissionItemsMap, boolean detailedTexts) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View permissionDialogView = inflater.inflate(R.layout.permission_dialog, null);

        TextView title = permissionDialogView.findViewById(R.id.tvTitlePermission);
        TextView subTitle = permissionDialogView.findViewById(R.id.tvSubTitlePermission);
        title.setText(R.string.perm_attention);

        subTitle.setText(explanationMessage);
        LinearLayout llContainer = permissionDialogView.findViewById(R.id.llContainerPermission);
        for (Map.Entry<String, List<PermissionItem>> permissionGroupEntry : permissionItemsMap.entrySet()) {

            View permissionItem = createPermissionItem(context, pkManager, inflater, permissionGroupEntry.getValue(), detailedTexts);
            llContainer.addView(permissionItem);
        }
        return permissionDialogView;
    }

    /**
     * Shows the dialog at once, so it needs a live Activity. It returns the shown dialog so the
     * caller can check or dismiss it.
     */
    @Override
    public AlertDialog createAndShow(Activity context, String explanationMessage, List<PermissionItem> permissionItems, PermissionListener listener) {

        PackageManager pkManager = context.getPackageManager();
        HashMap<String, List<PermissionItem>> permissionItemsMap = new HashMap<>(); //группируем запрашиваемые пермишены по имени
        for (PermissionItem item : permissionItems) {
            // A missing PermissionInfo is fetched and cached on the item, so getExplanationText
            // reuses it. A name the package manager does not know throws RuntimeException.
            if (item.permissionInfo == null) {
                PermissionInfo pi = null;
                try {
                    pi = pkManager.getPermissionInfo(item.name, 0);
                } catch (PackageManager.NameNotFoundException nameNotFoundException) {
                    throw new RuntimeException(nameNotFoundException);
                }
                item.permissionInfo = pi;
            }
            // Items are keyed by the resolved permission's own name, so only repeated requests for
            // the same permission share a row. For example, [CAMERA, CAMERA, READ_CONTACTS] gives
            // two rows.
            String group = item.permissionInfo.name;
            if (group == null) continue;
            List<PermissionItem> groupItems;
            if (permissionItemsMap.containsKey(group)) {
                groupItems = permissionItemsMap.get(group);
            } else {
                groupItems = new ArrayList<>();
            }
            groupItems.add(item);
            permissionItemsMap.put(group, groupItems);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Detailed texts appear only below seven items: six items show them, seven hide them.
        View permissionView = getPermissionExplanationView(context, pkManager, explanationMessage, permissionItemsMap, permissionItems.size() < 7);
        builder.setView(permissionView);
        builder.setNegativeButton(android.R.string.cancel, new E(listener, 2));


        builder.setPositiveButton(R.string.text_settings, new SettingsDialogClickListener(this, permissionItems, context));
        builder.setCancelable(false);
        AlertDialog dlg = builder.create();
        dlg.show();

        // getButton returns the button view only after show has built the dialog, so this change
        // must come after show. It gives the cancel button a right margin of 24 pixels.
        Button bt = dlg.getButton(DialogInterface.BUTTON_NEGATIVE);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 24, 0);
        bt.setLayoutParams(layoutParams);
        return dlg;
    }

    private static Drawable setTint(Drawable drawable, int color) {
        drawable.setTint(color);
        return drawable;
    }

    /**
     * Static accessor for the private preferences field of the given factory.
     */
    public static SharedPreferences getPreferences(DefaultPermissionExplanationDialogFactory f) {
        return f.sharedPreferences;
    }

}
