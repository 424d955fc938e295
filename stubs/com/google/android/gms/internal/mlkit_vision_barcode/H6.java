// Stands in for helpers of an obfuscated library class: map camera updates.
package com.google.android.gms.internal.mlkit_vision_barcode;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class H6 {

    private H6() {}

    /** Moves the camera to target. */
    public static CameraUpdate a(LatLng target) {
        return CameraUpdateFactory.newLatLng(target);
    }

    /** Fits bounds in the view with padding pixels around it. */
    public static CameraUpdate b(LatLngBounds bounds, int padding) {
        return CameraUpdateFactory.newLatLngBounds(bounds, padding);
    }

    /** Moves the camera to target at the given zoom. */
    public static CameraUpdate c(LatLng target, float zoom) {
        return CameraUpdateFactory.newLatLngZoom(target, zoom);
    }
}
