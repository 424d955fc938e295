package ua.renlalix.ap24v6.services.transfer;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the basket confirm request: "confirmation_required" in message means the payment
 * waits for the user's confirmation of ref.
 */
public class BasketConfirmResponse {
    @SerializedName("message")
    private final String message;
    @SerializedName("ref")
    private final String ref;

    public BasketConfirmResponse(String message, String ref) {
        this.message = message;
        this.ref = ref;
    }

    public static BasketConfirmResponse createRequired(String ref) {
        return new BasketConfirmResponse("confirmation_required", ref);
    }

    public boolean isConfirmationRequired() {
        return "confirmation_required".equals(message);
    }

    public String getMessage() {
        return message;
    }

    public String getRef() {
        return ref;
    }
}
