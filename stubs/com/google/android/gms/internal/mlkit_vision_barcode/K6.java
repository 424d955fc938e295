// Stands in for helpers of an obfuscated library class: map marker icons.
package com.google.android.gms.internal.mlkit_vision_barcode;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

public final class K6 {

    private K6() {}

    /** A marker icon drawn from bitmap. */
    public static BitmapDescriptor b(Bitmap bitmap) {
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
}
