/*
 * Routes clicks on the camera permission screen by index. Indices 0 and 1 both go back through the
 * fragment. Index 2 logs an event and opens the app's system settings. Any other index logs the
 * same event and then asks for the CAMERA permission, with the result going to a
 * WalletListCallback built from the fragment.
 */
package ua.renlalix.confirmcore.face_on.camera_permission;

import android.view.View;

import kotlin.reflect.KProperty;

import ua.renlalix.ap24v6.wallet.list.WalletListCallback;
import ua.renlalix.core.navigation.AnalyticsProvider;
import ua.renlalix.permissioncontroller.PermissionUtils;

public final class CameraPermissionClickListener implements View.OnClickListener {
    /**
     * 0 and 1 behave the same. 2 and every other value share the analytics event and differ in
     * what follows it.
     */
    public final int index;

    public final FaceOnCameraPermissionFragment fragment;

    public CameraPermissionClickListener(FaceOnCameraPermissionFragment faceOnCameraPermissionFragment, int i) {
        this.index = i;
        this.fragment = faceOnCameraPermissionFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AnalyticsProvider analyticsProvider;
        KProperty[] properties;
        switch (this.index) {
            case 0:
                properties = FaceOnCameraPermissionFragment.delegatedProperties;
                this.fragment.onBackPressed();
                return;
            case 1:
                properties = FaceOnCameraPermissionFragment.delegatedProperties;
                this.fragment.onBackPressed();
                return;
            case 2:
                analyticsProvider = AnalyticsProvider.INSTANCE;
                properties = FaceOnCameraPermissionFragment.delegatedProperties;
                // The same event is sent here, before the settings screen opens, and in the
                // default branch, before the permission request.
                analyticsProvider.sendUserAnalyticsWithPrevPage("camera_permission", "sV", "c");
                // requireActivity throws IllegalStateException if the fragment is detached from
                // its activity.
                PermissionUtils.openAppSettings(this.fragment.requireActivity());
                return;
            default:
                analyticsProvider = AnalyticsProvider.INSTANCE;
                properties = FaceOnCameraPermissionFragment.delegatedProperties;
                analyticsProvider.sendUserAnalyticsWithPrevPage("camera_permission", "sV", "c");
                // The request goes through the fragment's permission helper from getPbPermissions,
                // which reports to the WalletListCallback created here.
                this.fragment.getPbPermissions().requestPermissions(new String[]{"android.permission.CAMERA"},
                        new WalletListCallback(this.fragment, 10));
                return;
        }
    }
}
