/*
 * Two template-header modes, USUAL and ALL_TEMPLATES; getEntries returns the Kotlin entry list
 * built once from values().
 */
package ua.renlalix.ap24v6.services.templates.templates_header;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum TemplateHeaderMode {
    USUAL,
    ALL_TEMPLATES;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
