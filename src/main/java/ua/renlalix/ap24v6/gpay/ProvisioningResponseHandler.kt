/*
 * Turns one provisioning-status response into PushTokenizeData, or polls again when the response
 * has no OPC yet. A null response fails with "No data". Otherwise the address, card network and
 * token data are assembled from the response and the stored card.
 */
package ua.renlalix.ap24v6.gpay

import com.google.android.gms.tapandpay.issuer.UserAddress
import ua.renlalix.p24core.cards.models.CardModel
import ua.renlalix.p24core.cards.models.CardNetwork
import ua.renlalix.tapandpay.CardGooglePayInfo
import ua.renlalix.tapandpay.PushTokenizeData

class ProvisioningResponseHandler(
    private val onFailure: (Throwable) -> Unit,
    private val card: CardModel,
    private val onSuccess: (PushTokenizeData) -> Unit,
    private val device: GooglePayDevice,
    private val reference: String,
    private val attempt: Int,
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        val r = data as GooglePayProvisioningResponse?
        if (r == null) {
            onFailure(Exception("No data"))
        } else {
            // Null address fields become empty strings, so each builder setter gets a non-null
            // value.
            val userAddress = UserAddress.newBuilder()
                .setAddress1(r.address ?: "")
                .setCountryCode(r.country ?: "")
                .setLocality(r.locality ?: "")
                .setAdministrativeArea(r.region ?: "")
                .setName(r.name ?: "")
                .setPhoneNumber(r.phone ?: "")
                .setPostalCode(r.zip ?: "")
                .build()
            val tsp = GooglePayManager.getTapAndPayCardNetwork(card)
            // Token service provider: 4 for Visa, 3 for Mastercard, -1 otherwise
            val netType = when (card.getCardType()) {
                CardNetwork.VISA -> 4
                CardNetwork.MC -> 3
                else -> -1
            }
            // Mutates the response's tokenData in place. When tokenData is null this is skipped
            // and null is passed on to PushTokenizeData.
            r.tokenData?.apply {
                pan = CardGooglePayInfo.Pan(card.id, card.number)
                this.tsp = tsp
            }
            val opc = r.opc?.toByteArray()
            // opc alone decides the outcome. For example, attempt 1 with no opc polls again as
            // attempt 2 with 2000L as the delay argument and the same callbacks, so success or
            // failure still reaches the original caller.
            if (opc != null) {
                onSuccess.invoke(
                    // Card network (scheme), then token service provider.
                    PushTokenizeData(
                        opc,
                        tsp,
                        netType,
                        card.name,
                        card.number,
                        userAddress,
                        r.tokenData
                    )
                )
            } else {
                // No OPC yet: poll the status again after a delay
                device.pollStatus(card, reference, onSuccess, onFailure, 2000L, attempt + 1)
            }
        }
    }


}
