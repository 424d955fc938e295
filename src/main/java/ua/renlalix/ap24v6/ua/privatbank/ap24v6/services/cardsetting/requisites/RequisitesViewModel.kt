/*
 * Loads a card's requisites when the model is built, marks whether the card is in UAH, and keeps
 * the result in reqData. onShareLinkClick builds a share link from whatever reqData holds at that
 * moment, so it yields an empty string if no load has finished yet.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.requisites

import androidx.lifecycle.MutableLiveData
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject
import ua.renlalix.ap24.beta.utils.DebugLog
import ua.renlalix.ap24v6.services.cardsetting.requisites.model.RequisitesInfo
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.utils.SingleLiveEvent
import ua.renlalix.p24core.cards.repositories.CardRepository

class RequisitesViewModel(val cardId: String) : BaseViewModel() {

    fun loadRequisitesCard() {
        // The card may be null; then the currency comparison below is false and isUah ends up
        // false.
        val card = CardRepository.getInstance().getCard(cardId)

        val requisitesObservable =
            RequsitesRepository()
                    .loadRequisites(cardId)
                    .delay(300, TimeUnit.MILLISECONDS)



        startRequest(requisitesObservable, onSuccess = { res ->
            res.isUah = card?.currency == "UAH"
            reqData.postValue(res)
        }, progressLiveData = progressReqData)
    }


    fun onShareLinkClick() {
        shareLinkData.postValue(getQRSharingJsonFullStringUrl())
    }

    val reqData = MutableLiveData<RequisitesInfo>()
    val progressReqData = MutableLiveData<Boolean>()
    val shareLinkData = SingleLiveEvent<String>()

    /**
     * Kotlin initializes members in textual order, so this runs after the three LiveData
     * properties above exist; moved higher, the load would find them still null.
     */
    init {
       loadRequisitesCard()
    }

    private fun getQRSharingJsonFullStringUrl(): String {
        val inf = reqData.getValue()

        if (inf != null) {
            val jo = JSONObject()
            try {
                jo.put(FROM, "")
                jo.put(TO, inf.recipientCard)
                jo.put(AMT, "100")
                jo.put(CCY, inf.currency)
                // The JSON text is URL-encoded as UTF-8 and appended to PREFIX; the amount is
                // fixed at "100" and the currency comes from the loaded data.
                return PREFIX + URLEncoder.encode(jo.toString(), "UTF-8")

            } catch (e: JSONException) {
                DebugLog.log(e.message)
            } catch (e: UnsupportedEncodingException) {
                DebugLog.log(e.message)
            }

        }
        return ""
    }

    companion object {
        const val PREFIX = "https://www.bank.example/rd/transfer_to_card/?hash=rd%2Ftransfer_to_card%2F"
        const val FROM = "from"
        const val TO = "to"
        const val AMT = "amt"
        const val CCY = "ccy"
        const val STAR = "*"
    }
}
