/*
 * Push providers; getEntries returns an EnumEntries list built once from values() at class
 * initialization.
 */
package ua.renlalix.ap24v6.channels.push;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum PushServiceType {
    Google,
    Huawei
    ;


    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
