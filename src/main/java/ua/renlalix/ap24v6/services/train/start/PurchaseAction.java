package ua.renlalix.ap24v6.services.train.start;

import com.google.android.gms.internal.mlkit_vision_common.a3;

import java.io.Serializable;

import kotlin.enums.EnumEntries;

/**
 * Only PURCHASE exists, so getEntries always holds exactly one entry.
 */
public enum PurchaseAction implements Serializable {
    PURCHASE;

    private static final EnumEntries $ENTRIES = a3.a(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

}
