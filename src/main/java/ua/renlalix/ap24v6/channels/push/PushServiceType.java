package ua.renlalix.ap24v6.channels.push;

import com.google.android.gms.internal.mlkit_vision_common.a3;

import kotlin.enums.EnumEntries;

public enum PushServiceType {
    Google,
    Huawei
    ;


    /**
     * Built once from values() and shared by every getEntries call.
     */
    private static final EnumEntries entries = a3.a(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
