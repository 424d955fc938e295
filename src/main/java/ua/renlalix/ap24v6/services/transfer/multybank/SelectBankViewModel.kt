/*
 * Drives the steps after the bank screen. startPreCheck rejects snapshots that carry a party.
 * Otherwise it runs the check request and turns its map into a name-required flag. A true flag
 * opens the name-required screen, while false calls goNextToPrediction directly.
 * goNextToPrediction runs the info request and, on success, packs the snapshot and response into a
 * P2pDetailTransport for the forecast screen. otherBank is shared with P2mSelectBankFragment,
 * which reads or fills it.
 */
package ua.renlalix.ap24v6.services.transfer.multybank

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.transfer.P2p
import ua.renlalix.ap24v6.services.transfer.P2pRepositoryImpl
import ua.renlalix.ap24v6.services.transfer.P2pDetailTransport
import ua.renlalix.ap24v6.services.transfer.P2pInfoResponse
import ua.renlalix.ap24v6.services.transfer.P2pRequestArgs
import ua.renlalix.ap24v6.services.transfer.ShortCardInfo
import ua.renlalix.ap24v6.services.transfer.TransferSnapshot
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.navigation.Navigation
import ua.renlalix.core.navigation.getNavRouter2
import ua.renlalix.core.network.errors.Message

class SelectBankViewModel : BaseViewModel() {
    val repository = P2pRepositoryImpl()
    var otherBank: String? = null

    fun startPreCheck(p2pParamHolder: TransferSnapshot) {
        // A snapshot with a party never reaches the network; the user gets the
        // stickers-not-available message instead.
        if (p2pParamHolder.party != null) {
            errorData.postValue(Message.Res(R.string.stickers_not_available))
            return
        }
        val p2pParams = p2pParamHolder.p2pParams
        startRequest(
            repository.makeP2PRequestCheck(
                "phoneB" to (p2pParams.phoneB ?: ""),
                p2pParams.currency ?: "",
                p2pParams.bankB ?: ""
            ).map { isBnameRequired(it) },
            { onNameRequiredResult(this, p2pParamHolder, it) }
        )
    }

    fun goNextToPrediction(p2pParamHolder: TransferSnapshot, modified: Boolean = false) {
        val p2pParams = p2pParamHolder.p2pParams
        // With modified set, bankB and nameB are cleared in the snapshot itself before the info
        // request is built, so the request goes out without them.
        if (modified) {
            p2pParams.bankB = null
            p2pParams.nameB = null
        }
        startRequest(
            repository.makeP2PRequestInfo(p2pParams),
            { navigateToForecast(p2pParamHolder, this, it) }
        )
    }

    companion object {
        internal fun navigateToForecast(z: TransferSnapshot, model: SelectBankViewModel, it: P2pInfoResponse) {
            // Unlike startPreCheck, which reads p2pParams, this builds from the snapshot's
            // details.
            val p2pParams = z.details
            // The snapshot's comment holds the sender's card number (see P2pViewModel).
            val pDetailHolder = P2pDetailTransport(
                cardFrom = ShortCardInfo(number = z.comment, name = p2pParams.nameA),
                cardTo = ShortCardInfo(number = p2pParams.cardB, name = p2pParams.nameB),
                infoResult = it,
                destination = p2pParams.details ?: "",
                phoneInfo = P2pRequestArgs(p2pParams.phoneB ?: ""),
                bankB = it.bankB,
                param = p2pParams,
                mediaItem = z.party
            )
            Navigation.navigateDefaults(model.getNavRouter2(), P2p.forecast, pDetailHolder)
        }

        internal fun onNameRequiredResult(
            model: SelectBankViewModel,
            z: TransferSnapshot,
            b: Boolean
        ) {
            // Both branches pass on the same snapshot; the false branch continues with modified
            // left false, so bankB and nameB are kept.
            if (b) {
                Navigation.navigateDefaults(model.getNavRouter2(), P2p.p2m_name_required, z)
            } else {
                model.goNextToPrediction(z)
            }
        }

        internal fun isBnameRequired(map: Map<String, Any?>): Boolean {
            // Only an exact match on the message entry counts. For example
            // {"message":"bname_required"} gives true, while a missing key or any other value
            // gives false.
            return "bname_required" == map["message"]
        }
    }
}
