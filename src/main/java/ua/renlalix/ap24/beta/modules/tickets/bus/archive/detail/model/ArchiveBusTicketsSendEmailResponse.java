/*
 * Mutable holder for the email-send response: data wraps an email address and a list of integer
 * order ids. No field is checked, so data and its members stay null until they are set.
 */
package ua.renlalix.ap24.beta.modules.tickets.bus.archive.detail.model;

import java.util.List;

public final class ArchiveBusTicketsSendEmailResponse {
    private Email data;

    public final Email getData() {
        return data;
    }

    public final void setData(Email data) {
        this.data = data;
    }

    public static final class Email {
        private String email;
        /**
         * A list of Integer ids, while the request carries a single String id.
         */
        private List<Integer> orderId;

        public final String getEmail() {
            return email;
        }

        public final void setEmail(String email) {
            this.email = email;
        }

        public final List<Integer> getOrderId() {
            return orderId;
        }

        public final void setOrderId(List<Integer> orderId) {
            this.orderId = orderId;
        }
    }
}
