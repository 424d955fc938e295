package ua.renlalix.ap24v6.services.train.archive;

import com.google.android.gms.internal.mlkit_vision_common.a3;

import kotlin.enums.EnumEntries;

/**
 * Lifecycle states of a ticket. Switch maps look constants up by name, so their order here can
 * change.
 */
public enum TicketStatus {
    BUYING, BOUGHT, TIMEOUT, ERROR;

    private static final EnumEntries $ENTRIES = a3.a(values());

    /**
     * Always returns the same cached entries instance.
     */
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
