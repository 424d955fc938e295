/*
 * Immutable implementation of the thanks contract that holds a title and a text fixed at
 * construction; both getters return the stored strings unchanged.
 */
package ua.renlalix.ap24.beta.modules.tickets.bus.archive.thanks.model;

import kotlin.jvm.internal.Intrinsics;

import ua.renlalix.ap24.beta.modules.tickets.bus.archive.thanks.ArchiveBusTicketsThanksContract$Model;

public final class ArchiveBusTicketsThanksModel implements ArchiveBusTicketsThanksContract$Model {
    private final String text;
    private final String title;

    /**
     * Takes title before text, the reverse of the field declaration order; swapped arguments would
     * still compile but show each string in the other slot, and a null for either is rejected by
     * the Kotlin null check.
     */
    public ArchiveBusTicketsThanksModel(String title, String text) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(text, "text");
        this.title = title;
        this.text = text;
    }

    public String getTitle() {
        return this.title;
    }

    public String getText() {
        return this.text;
    }
}
