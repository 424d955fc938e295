package ua.renlalix.ap24v6.services.cardsetting.limit.credit;

import java.io.Serializable;

/**
 * Subclass fields must also be serializable, or writing an instance fails.
 */
public abstract class CreditLimitBase implements Serializable {
    /** The document the server sent for the client to read, Base64-encoded. */
    protected Object bodyFromApi;

    public Object getBodyFromApi() {
        return bodyFromApi;
    }
}
