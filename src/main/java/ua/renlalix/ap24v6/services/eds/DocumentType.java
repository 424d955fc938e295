/*
 * Lists two document kinds, each carrying the lowercase string that getTypeName returns. All
 * constants are exposed as a Kotlin EnumEntries list built once from values().
 */
package ua.renlalix.ap24v6.services.eds;

import kotlin.enums.EnumEntriesKt;

public enum DocumentType {
    CONTRACT("contract"),
    RECEIPT("receipt");

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String typeName;

    private DocumentType(String typeName) {
        this.typeName = typeName;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getTypeName() {
        return this.typeName;
    }
}
