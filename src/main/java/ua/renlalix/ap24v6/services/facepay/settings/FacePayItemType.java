/*
 * Two kinds of list rows, header and regular, also exposed as a cached Kotlin EnumEntries through
 * getEntries.
 */
package ua.renlalix.ap24v6.services.facepay.settings;

import kotlin.enums.EnumEntriesKt;

public enum FacePayItemType {
     HEADER,
     REGULAR;

     private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

     public static kotlin.enums.EnumEntries getEntries() {
         return $ENTRIES;
     }
}
