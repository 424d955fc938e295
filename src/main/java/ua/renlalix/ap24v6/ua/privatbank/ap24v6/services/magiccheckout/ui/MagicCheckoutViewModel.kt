/*
 * Drives the magic checkout screen from a MagicInputModel. Init pushes its promo and offer list
 * into observable events, and user actions call the repository through startRequest. Send either
 * validates and emails the promo code, when the promo has one, or requests and opens the promo
 * link. Selecting an offer replaces the stored promo with the server's answer and binds again.
 * promoSendList is shared state naming the promo IDs whose link request already succeeded.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.magiccheckout.ui

import dynamic.components.ValidatableComponent
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.magiccheckout.MagicInputModel
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.magiccheckout.repository.MagicCheckoutApiRepository
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.magiccheckout.repository.MagicCheckoutRepository
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.magiccheckout.model.MagicOffer
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.magiccheckout.model.PromoSelectBean
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.network.config.NetworkConfig
import ua.renlalix.core.utils.SingleLiveEvent
import ua.renlalix.core.utils.toDimension

/**
 * The default repository is built from the input model's key, so a test can pass its own
 * repository instead.
 */
class MagicCheckoutViewModel(
    private var inputModel: MagicInputModel,
    val repository: MagicCheckoutRepository = MagicCheckoutApiRepository(
        inputModel.key,
        NetworkConfig.api()
    )
) : BaseViewModel() {

    val offerData = SingleLiveEvent<PromoSelectBean>()
    val promosData = SingleLiveEvent<ArrayList<MagicOffer>>()
    val openLinkData = SingleLiveEvent<String>()
    val sendEmailData = SingleLiveEvent<Unit>()

    /**
     * Only the success callback in sendLinkRequest adds to this list, so a failed link request is
     * retried on the next click.
     */
    val promoSendList: ArrayList<Int> = arrayListOf()

    init {
        bindInfo()
    }

    /**
     * Runs at init and after every offer selection, so observers always receive the whole current
     * promo and its offer list.
     */
    private fun bindInfo() {
        offerData.setValue(inputModel.promo)
        promosData.setValue(inputModel.promo.listOffer)
    }

    private fun sendLinkRequest() {
        val promo = inputModel.promo

        // The link request is sent only once per promo; afterwards the link is opened directly
        if (promoSendList.none { it == promo.promoId }) {
            // On an Exception the error handler still opens the link, so the user reaches it even
            // when the request fails.
            startRequest(repository.promoLink(promo.promoId), {
                promoSendList.add(promo.promoId)
                openLinkData.setValue(promo.promoLink)
            }, errorManager.build {
                registerAction<Exception> {
                    openLinkData.postValue(promo.promoLink)
                }
            })
        } else {
            openLinkData.postValue(promo.promoLink)
        }
    }

    private fun sendToEmail(email: String) {
        startRequest(repository.sendEmail(email, inputModel.promo.promoId), {
            sendEmailData.setValue(Unit)
        })
    }

    fun clickSendButton(validateComponent: ValidatableComponent<String>) {
        // A promo with hasPromo goes by email and needs valid input; otherwise the link path runs.
        if (inputModel.promo.hasPromo) {
            if (validateComponent.validate()) {
                sendToEmail(validateComponent.data)
            }
        } else {
            sendLinkRequest()
        }
    }

    fun selectOffer(offer: MagicOffer?) {
        // The server's answer becomes the new promo, and the chosen offer is dropped from its list
        // before binding.
        startRequest(repository.selectOffer(offer?.id.toDimension()), {
            inputModel.promo = it
            inputModel.promo.listOffer?.remove(offer)
            bindInfo()
        })
    }

    fun sendLetter(letter: String) {
    }
}
