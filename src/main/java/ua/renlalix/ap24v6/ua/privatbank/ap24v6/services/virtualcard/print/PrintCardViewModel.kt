package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.virtualcard.print

import ua.renlalix.ap24.R
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.network.config.NetworkConfig
import ua.renlalix.core.utils.SingleLiveEvent

/**
 * The contract of a new virtual card: ordering it sends the card's type, product and currency to
 * the virtual card service, the same "openvirtualcard" request that checks and prints it.
 */
class PrintCardViewModel(private val inputModel: PrintCardFragment.InputModel) : BaseViewModel() {

    /** The text shown once the card is ordered: the server's message, else a plain one. */
    val successOrderCardLiveData = SingleLiveEvent<String>()

    fun orderCard() {
        val request = NetworkConfig.api().post<Map<String, Any?>>(
            "openvirtualcard",
            bodyParams = mapOf(
                "action" to "create",
                "scheme" to 1,
                "type" to inputModel.type,
                "product" to inputModel.product,
                "currency" to inputModel.currency,
                "isInternetCard" to inputModel.isInternetCard,
            )
        )
        startRequest(request) { response ->
            successOrderCardLiveData.setValue(response["message"] as? String ?: getString(R.string.virtual_card_ordered))
        }
    }
}
