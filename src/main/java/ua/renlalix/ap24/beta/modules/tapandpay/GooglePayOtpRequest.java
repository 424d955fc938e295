/*
 * Builds the OTP request for one tokenized card against the "google/otp" path. Both values are
 * fixed at construction and exposed read-only. getParams sends them as a JSON string under the
 * single "params" key.
 */
package ua.renlalix.ap24.beta.modules.tapandpay;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased;

public final class GooglePayOtpRequest extends ApiRequestBased {

    @NotNull private final String cardId;
    @NotNull private final String tokenUniqueReference;

    public GooglePayOtpRequest(@NotNull String cardId, @NotNull String tokenUniqueReference) {
        super("google/otp");
        this.cardId = cardId;
        this.tokenUniqueReference = tokenUniqueReference;
    }

    @NotNull
    public final String getCardId() {
        return this.cardId;
    }

    @NotNull
    public final String getTokenUniqueReference() {
        return this.tokenUniqueReference;
    }

    @Override
    @NotNull
    public HashMap<String, String> getParams() {
        // Each call makes a fresh map, so a caller may change the result without touching this
        // request. Example: cardId "c1" and reference "t1" give
        // params={"cardId":"c1","tokenUniqueReference":"t1"}.
        HashMap<String, String> p = new HashMap<>();
        JsonObject params = new JsonObject();
        params.add("cardId", new JsonPrimitive(this.cardId));
        params.add("tokenUniqueReference", new JsonPrimitive(this.tokenUniqueReference));
        p.put("params", params.toString());
        return p;
    }
}
