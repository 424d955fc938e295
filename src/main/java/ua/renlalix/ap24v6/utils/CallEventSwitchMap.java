/*
 * Maps each PageEvent to a case number from 1 to 7 for use in switch statements. The table is
 * indexed by ordinal, so with the declared order pageClosed, endCall, startCall, pageOpened,
 * callConfirmed, sendCancel, incomingCallPageOpened it holds 2, 4, 5, 3, 1, 6, 7. Each catch of
 * NoSuchFieldError lets the table load even when a constant is absent at run time, leaving that
 * slot 0.
 */
package ua.renlalix.ap24v6.utils;

public abstract class CallEventSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The table has one slot per PageEvent constant, and any slot left unset stays 0.
        int[] mapping = new int[PageEvent.values().length];
        try {
            mapping[PageEvent.callConfirmed.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PageEvent.pageClosed.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PageEvent.pageOpened.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PageEvent.endCall.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PageEvent.startCall.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PageEvent.sendCancel.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PageEvent.incomingCallPageOpened.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
