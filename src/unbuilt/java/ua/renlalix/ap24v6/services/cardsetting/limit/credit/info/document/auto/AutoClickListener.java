/*
 * Button handler for the car-details form that chooses its action by a fixed id. Id 0 asks the
 * fragment's permission controller for camera access. Any other id resets the form and passes the
 * picked photos and every form input to the view model's save routine. When the controller is
 * null, a click on the permission button does nothing.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.auto;

import android.view.View;

import com.bumptech.glide.load.model.A;
import com.google.android.gms.internal.mlkit_vision_common.S2;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.reflect.KProperty;

import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.ui.adapters.PhotoDocumentAdapter;
import ua.renlalix.core.utils.ExtentionsKt;
import ua.renlalix.permissioncontroller.PermissionController;

public final class AutoClickListener implements View.OnClickListener {
    // Selects which button this instance handles.
    public final int id;
    public final AdditionalAutoFragment fragment;

    public AutoClickListener(AdditionalAutoFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AdditionalAutoFragment fragment = this.fragment;
        switch (this.id) {
            case 0:
                {
                    KProperty<?>[] properties = AdditionalAutoFragment.$$delegatedProperties;
                    // Camera is always requested. The storage write permission is added only when
                    // isAndroid10() returns false, so the list has one or two entries.
                    ArrayList list = S2.h(new String[]{"android.permission.CAMERA"});
                    if (!ExtentionsKt.isAndroid10()) {
                        list.add("android.permission.WRITE_EXTERNAL_STORAGE");
                    }
                    PermissionController permissionController = fragment.getPermissionController();
                    if (permissionController != null) {
                        A callback = new A(fragment, 27);
                        // The list is turned into an array, and requestPermissions receives a
                        // same-length copy of it. The callback object built from the fragment and
                        // 27 receives the result.
                        String[] permissions = (String[]) list.toArray(new String[0]);
                        permissionController.requestPermissions(callback, Arrays.copyOf(permissions, permissions.length));
                    }
                    return;
                }
            default:
                {
                    KProperty<?>[] properties = AdditionalAutoFragment.$$delegatedProperties;
                    // The form is reset before the save call. saveCar takes the container, the
                    // adapter's photo list and seven inputs (brand, model, plate, VIN, engine
                    // volume, price, year), and that argument order must match its parameters.
                    fragment.resetForm();
                    ((AutoViewModel) fragment.getViewModel())
                            .saveCar(fragment.getBinding().formContainer,
                            ((PhotoDocumentAdapter) fragment.photoAdapterDelegate.getValue()).photos,
                            fragment.getBinding().brandInput, fragment.getBinding().modelInput,
                            fragment.getBinding().plateNumberInput, fragment.getBinding().vinInput,
                            fragment.getBinding().engineVolumeInput, fragment.getBinding().priceInput,
                            fragment.getBinding().yearInput);
                    return;
                }
        }
    }
}
