/*
 * Response holder filled by Gson. getData returns the stored card array itself, or null when the
 * response had no data.
 */
package ua.renlalix.ap24.beta.modules.tapandpay;

import ua.renlalix.tapandpay.CardGooglePayInfo;

public class GooglePayCardListResponse {
    private CardGooglePayInfo[] data;

    public CardGooglePayInfo[] getData() {
        return data;
    }
}
