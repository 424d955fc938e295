/*
 * Request data for the "sendEmail" action, carrying the target email and a payment reference taken
 * from the archive model's id.
 */
package ua.renlalix.ap24.beta.modules.biplan3.requests;

import ua.renlalix.ap24.beta.apcore.model.ArchiveModelBased;

public final class BiplanSendToEmailRequest {
    private final String action = "sendEmail";
    private String paymentReference = "";
    private final String email;

    public BiplanSendToEmailRequest(ArchiveModelBased model, String email) {
        this.email = email;
        String id = model.getId();
        // The initial "" is always overwritten with model.getId(), so model must be non-null.
        this.paymentReference = id;
    }

    public final String getAction$ap24v5_release() {
        return this.action;
    }

    public final String getEmail() {
        return this.email;
    }
}
