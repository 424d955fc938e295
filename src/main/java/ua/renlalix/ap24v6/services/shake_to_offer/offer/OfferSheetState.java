package ua.renlalix.ap24v6.services.shake_to_offer.offer;

import com.google.android.gms.internal.mlkit_vision_common.a3;

import kotlin.enums.EnumEntries;

/**
 * Sheet states of the offer screen. Ordinals follow the declaration order.
 */
public enum OfferSheetState {
    EXPANDED,
    COLLAPSED,
    IDLE;

    private static final EnumEntries $ENTRIES = a3.a(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
