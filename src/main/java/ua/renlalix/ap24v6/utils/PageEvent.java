/*
 * Call-page events whose declared order sets the ordinals CallEventSwitchMap indexes by, with
 * getEntries returning the cached entries.
 */
package ua.renlalix.ap24v6.utils;

import kotlin.enums.EnumEntriesKt;

public enum PageEvent {
    pageClosed,
    endCall,
    startCall,
    pageOpened,
    callConfirmed,
    sendCancel,
    incomingCallPageOpened;

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
