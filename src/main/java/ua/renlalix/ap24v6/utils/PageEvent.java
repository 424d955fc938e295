package ua.renlalix.ap24v6.utils;

import com.google.android.gms.internal.mlkit_vision_common.a3;

/**
 * The lowercase names and the ordinals of these constants are referenced by CallEventSwitchMap.
 */
public enum PageEvent {
    pageClosed,
    endCall,
    startCall,
    pageOpened,
    callConfirmed,
    sendCancel,
    incomingCallPageOpened;

    private static final kotlin.enums.EnumEntries $ENTRIES = a3.a(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
