/*
 * Opens the native card-transfer forecast screen for a Flutter call and reports its outcome back
 * to Flutter. execute parses the call data into a ForecastFlutterModel, builds P2pParams from it,
 * nests them under "param" in the call JSON, converts that into a P2pDetailTransport and launches
 * ServicesActivity with it through serviceResult. The serviceResult callback maps the returned
 * result code to a status string and answers the FlutterMethodResult that execute stored in
 * currentResult.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import android.content.Intent
import androidx.activity.result.ActivityResult
import com.google.android.gms.internal.mlkit_vision_text_common.V
import org.json.JSONObject
import ua.renlalix.ap24v6.flutterbridge.P24ActivityDelegate
import ua.renlalix.ap24v6.main.ServicesActivity
import ua.renlalix.ap24v6.servicenavigation.DeepLinkData
import ua.renlalix.ap24v6.services.transfer.P2pDetailTransport
import ua.renlalix.ap24v6.services.transfer.P2pParams
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.p24core.auth.IntentLauncher
import ua.renlalix.p24core.auth.LauncherProvider
import ua.renlalix.p24core.cards.ui.CardInfo2

class ForecastEvent : BaseUiFlutterMethod(), LauncherProvider {

    /**
     * Holds the pending reply between launch and callback; the callback clears it after answering,
     * so a stored result is answered at most once.
     */
    var currentResult: FlutterMethodResult? = null

    override fun getActivityResultLaunchers(): List<IntentLauncher> = listOf(serviceResult)

    // Maps the result code of the services screen to the status reported back to Flutter
    private val serviceResult = RedirectToNative.ServiceResultHolder { result: ActivityResult ->
        val response = when (result.resultCode) {
            -1 -> "error"
            // For example, resultCode 1 yields "confirmed"; any code other than -1, 0 or 1 yields
            // an empty string.
            0 -> "cancelled"
            1 -> "confirmed"
            else -> ""
        }
        currentResult?.success(response)
        currentResult = null
    }

    private fun buildCardsParams(model: ForecastFlutterModel): P2pParams {
        // A missing card A becomes an empty CardInfo2; a missing card B stays null and falls to
        // the else branch, leaving cardBId null.
        val cardA = model.cardA?.getData() ?: CardInfo2()
        val cardB = model.cardB?.getData()
        return P2pParams().apply {
            addCard = model.addCard

            // Without a card id, the number, expiry and uppercased name are sent; otherwise only
            // the id. The cvv is sent in both cases.
            if (cardA.isCardIdEmpty()) {
                this.cardA = cardA.number
                cardExpA = cardA.expDate
                cvv = cardA.cvv
                nameA = cardA.fio?.uppercase()
            } else {
                cvv = cardA.cvv
                cardAId = cardA.cardId
            }

            if (cardB != null && cardB.isCardIdEmpty()) {
                this.cardB = cardB.number
                nameB = cardB.fio?.uppercase()
                if (cardB.hasPhoneNumber()) {
                    phoneB = cardB.phoneNumber
                    // bankB is set only when primaryText is "other" or "both".
                    when (cardB.additionalPhoneData?.primaryText) {
                        "other" -> {
                            bankB = cardB.additionalPhoneData?.secondaryText
                        }
                        "both" -> {
                            bankB = cardB.additionalPhoneData?.secondaryText
                        }
                    }
                }
            } else {
                cardBId = cardB?.cardId
            }

            // These fields are set after the card branches, whichever path those took.
            amount = model.amount
            currency = model.forecast.pmPrognosisSend?.currency
            nameB = model.nameB
            ibanB = model.iban
            okpoB = model.okpo
            details = model.details
        }
    }

    override fun execute(
        operationId: String,
        data: Any?,
        result: FlutterMethodResult,
        activityDelegate: P24ActivityDelegate
    ) {
        val jsonObject = JSONObject(V.a(data))
        // If conversion yields null, execute returns without launching anything or storing the
        // result.
        val model: ForecastFlutterModel = JsonConverterFactory.instance.convertToPojoModel(
            data?.let { V.a(it) } ?: "{}",
            ForecastFlutterModel::class.java
        ) ?: return

        val cardsParams = buildCardsParams(model)
        // put replaces any existing "param" key in the call JSON.
        jsonObject.put("param", JSONObject(V.a(cardsParams) ?: "{}"))

        val transport = JsonConverterFactory.instance.convertToPojoModel(
            jsonObject.toString() ?: "{}", P2pDetailTransport::class.java
        )?.apply { markFromFlutter() }

        val data = DeepLinkData(
            "transfer_to_card.forecast",
            V.a(transport)
        )

        serviceResult.launch(
            Intent(activityDelegate.activity, ServicesActivity::class.java)
                .putExtra("deepLinkDataKey", data)
                .setFlags(0), true
        )

        // Stored so that the serviceResult callback can answer this call when ServicesActivity
        // returns.
        currentResult = result
    }
}
