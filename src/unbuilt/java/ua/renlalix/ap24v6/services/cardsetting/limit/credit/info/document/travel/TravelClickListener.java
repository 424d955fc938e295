/*
 * Button handler for the travel form that chooses its action by a fixed id. Id 0 asks the
 * fragment's permission controller for camera access, adding storage permissions when
 * isAndroid10() is false. Id 1 resets the form and submits the picked photos and six inputs to the
 * view model. Any other id asks the country utility to load countries for the host activity, with
 * a fragment callback built with id 3.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.travel;

import android.view.View;

import com.google.android.gms.internal.mlkit_vision_common.S2;

import dynamic.components.utils.CountryUtils;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.reflect.KProperty;

import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.ui.adapters.PhotoDocumentAdapter;
import ua.renlalix.core.utils.ExtentionsKt;
import ua.renlalix.permissioncontroller.PermissionController;

public final class TravelClickListener implements View.OnClickListener {
    // Selects which button this instance handles.
    public final int id;
    public final AdditionalTravelFragment fragment;

    public TravelClickListener(AdditionalTravelFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AdditionalTravelFragment fragment = this.fragment;
        switch (this.id) {
            case 0:
                {
                    KProperty<?>[] properties = AdditionalTravelFragment.$$delegatedProperties;
                    // Camera is always requested. Storage write and read are added only when
                    // isAndroid10() returns false, so the list has one or three entries.
                    ArrayList list = S2.h(new String[]{"android.permission.CAMERA"});
                    if (!ExtentionsKt.isAndroid10()) {
                        list.add("android.permission.WRITE_EXTERNAL_STORAGE");
                        list.add("android.permission.READ_EXTERNAL_STORAGE");
                    }
                    PermissionController permissionController = fragment.getPermissionController();
                    // Without a controller the click has no effect and shows no error.
                    if (permissionController != null) {
                        com.bumptech.glide.load.resource.transcode.c callback = new com.bumptech.glide.load.resource.transcode.c(fragment,
                                21);
                        String[] permissions = (String[]) list.toArray(new String[0]);
                        // requestPermissions receives a same-length copy of the array. The
                        // callback built from the fragment and 21 receives the result.
                        permissionController.requestPermissions(callback, Arrays.copyOf(permissions, permissions.length));
                    }
                    return;
                }
            case 1:
                {
                    KProperty<?>[] properties = AdditionalTravelFragment.$$delegatedProperties;
                    // The form container is reset before the save call. saveTravelInfo takes the
                    // photos and then country, first name, last name, start date, end date and
                    // passport, in that order.
                    fragment.getBinding().formContainer.reset();
                    ((AdditionalTravelViewModel) fragment.getViewModel())
                            .saveTravelInfo(((PhotoDocumentAdapter) fragment.photoAdapterDelegate.getValue()).photos,
                            fragment.getBinding().countryInput, fragment.getBinding().firstNameInput,
                            fragment.getBinding().lastNameInput, fragment.getBinding().startDateInput,
                            fragment.getBinding().endDateInput, fragment.getBinding().passportInput);
                    return;
                }
            default:
                {
                    KProperty<?>[] properties = AdditionalTravelFragment.$$delegatedProperties;
                    // requireActivity throws if the fragment is not attached to an activity. Id 3
                    // picks which branch of TravelFragmentCallback runs.
                    CountryUtils.Companion.getCountries(fragment.requireActivity(), new TravelFragmentCallback(fragment, 3));
                    return;
                }
        }
    }
}
