package ua.renlalix.ap24v6.services.shake_to_offer.list_offers;

import com.google.android.gms.internal.mlkit_vision_common.a3;

import kotlin.enums.EnumEntries;

/**
 * Display state of the offers list. Ordinals and getEntries follow the declaration order.
 */
public enum ListOffersState {
    Full,
    Empty,
    EmptySearch;

    private static final EnumEntries $ENTRIES = a3.a(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
