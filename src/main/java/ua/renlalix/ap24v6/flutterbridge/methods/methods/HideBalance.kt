package ua.renlalix.ap24v6.flutterbridge.methods.methods

import ua.renlalix.ap24v6.auth.HideBalanceRepository
import ua.renlalix.p24core.cards.repositories.CardsSyncBaseHolder

class HideBalance : BaseBackgroundFlutterMethod() {

    override fun execute(arguments: Any?, result: FlutterMethodResult) {
        val bool = arguments as? Boolean
        if (bool != null && bool.equals(null)) {
            return
        }
        // The argument must be a Boolean; null or any other type fails this cast. The bound
        // CardsSyncBase is the app's HideBalanceRepository.
        (CardsSyncBaseHolder.getCardsSyncBase() as HideBalanceRepository).setBalanceHidden(arguments as Boolean)
    }
}
