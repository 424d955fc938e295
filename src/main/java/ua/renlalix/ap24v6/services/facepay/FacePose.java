package ua.renlalix.ap24v6.services.facepay;

import com.google.android.gms.internal.mlkit_vision_common.a3;

/**
 * Face orientations. getEntries lists them in declaration order.
 */
public enum FacePose {
    FULL_FACE,
    PROFILE_45_LEFT_FACE,
    PROFILE_45_RIGHT_FACE;

    private static final kotlin.enums.EnumEntries $ENTRIES = a3.a(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
