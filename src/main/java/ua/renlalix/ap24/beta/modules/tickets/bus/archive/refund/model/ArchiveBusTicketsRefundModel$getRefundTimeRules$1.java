/*
 * Supplies one stateless function that turns a detail-ticket retention entry into its cause text.
 * getRefundTimeRules uses it to convert each element when it joins the retention entries into
 * lines.
 */
package ua.renlalix.ap24.beta.modules.tickets.bus.archive.refund.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ua.renlalix.ap24.beta.modules.tickets.bus.archive.main.model.ArchiveBusTicketsDetailOrder;

// Maps a retention rule to its cause text
final class ArchiveBusTicketsRefundModel$getRefundTimeRules$1 extends Lambda<String>
        implements kotlin.jvm.functions.Function1<ArchiveBusTicketsDetailOrder.Ticket.Retention, String> {
    /**
     * A single shared instance is enough, because the function holds no state.
     */
    public static final ArchiveBusTicketsRefundModel$getRefundTimeRules$1 INSTANCE = new ArchiveBusTicketsRefundModel$getRefundTimeRules$1();

    ArchiveBusTicketsRefundModel$getRefundTimeRules$1() {
        super(1);
    }

    @Override
    public final String invoke(ArchiveBusTicketsDetailOrder.Ticket.Retention it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // String.valueOf writes a null cause as the text "null" rather than failing.
        return String.valueOf(it.getCause());
    }
}
