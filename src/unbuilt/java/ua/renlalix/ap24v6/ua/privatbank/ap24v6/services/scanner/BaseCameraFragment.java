/*
 * Base class for scanner screens that need the camera. Each time the fragment starts, it asks the
 * permission controller for the camera permission along with an explanatory string. When the
 * permission is granted, control passes to the subclass through onCameraPermissionGranted; when it
 * is denied, the screen backs out. The view model type is fixed to BaseScannerViewModel for every
 * subclass.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.scanner;

import android.Manifest;

import androidx.activity.ComponentActivity;

import java.util.List;

import kotlin.collections.CollectionsKt;

import lib.base.permissions.PermissionCallback;
import lib.base.permissions.PermissionController;
import lib.base.permissions.PermissionRequest;

import ua.renlalix.ap24.R;
import ua.renlalix.core.base.BaseFragment;
import ua.renlalix.core.base.BaseViewModel;

public abstract class BaseCameraFragment extends BaseFragment<BaseScannerViewModel> {

    private final Class<BaseScannerViewModel> viewModelClass = BaseScannerViewModel.class;

    private void requestCameraPermission() {
        List<PermissionRequest> perms = CollectionsKt.listOf(new PermissionRequest(Manifest.permission.CAMERA,
                getString(R.string.perm_uncontact_camera)));

        // The controller is enabled before the request is made. If getPermissionController returns
        // null, no request is made and neither callback runs.
        PermissionController permCtrl = getPermissionController();
        if (permCtrl != null) {
            permCtrl.setEnabled(true);
        }
        PermissionController pc = getPermissionController();
        if (pc != null) {
            pc.requestPermissions(new PermissionCallback() {

                @Override
                public boolean onDenied() {
                    // Without the camera the screen is useless, so leave it
                    ComponentActivity activity = BaseCameraFragment.this.getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                    return false;
                }

                @Override
                public void onGranted() {
                    onCameraPermissionGranted();
                }
            }, perms);
        }
    }

    /**
     * Subclasses get control here only after the camera permission is granted, and this can happen
     * again after each onStart.
     */
    public abstract void onCameraPermissionGranted();

    @Override
    protected Class<BaseScannerViewModel> getViewModelClass() {
        return viewModelClass;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the screen repeats the permission request.
        requestCameraPermission();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    public static final class EmptyViewModel extends BaseViewModel {
        public EmptyViewModel() {
            super(false, 1, null);
        }
    }
}
