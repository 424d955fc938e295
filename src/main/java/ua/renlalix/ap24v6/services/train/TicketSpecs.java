/*
 * Immutable value holding three ticket flags: Google Pay, download and refund. Two instances are
 * equal when all three flags match, and toString lists the flags in declaration order.
 */
package ua.renlalix.ap24v6.services.train;

public final class TicketSpecs {
    public final boolean canGpay;
    public final boolean canDownload;
    public final boolean canRefund;

    public TicketSpecs(boolean canGpay, boolean canDownload, boolean canRefund) {
        this.canGpay = canGpay;
        this.canDownload = canDownload;
        this.canRefund = canRefund;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TicketSpecs)) {
            return false;
        }
        TicketSpecs ticketSpecs = (TicketSpecs) obj;
        // The flags are compared one by one, and the first mismatch returns false.
        if (this.canGpay != ticketSpecs.canGpay) {
            return false;
        }
        if (this.canDownload != ticketSpecs.canDownload) {
            return false;
        }
        return this.canRefund == ticketSpecs.canRefund;
    }

    @Override
    public final int hashCode() {
        // The hash is built only from the three flags that equals compares, starting from canGpay
        // times 31.
        return Boolean.hashCode(this.canRefund) + androidx.compose.animation.c.e(Boolean.hashCode(this.canGpay) * 31, 31, this.canDownload);
    }

    @Override
    public final String toString() {
        return "TicketSpecs(canGpay=" + this.canGpay + ", canDownload=" + this.canDownload + ", canRefund=" + this.canRefund + ")";
    }
}
