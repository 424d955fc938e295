package ua.renlalix.ap24v6.services.cardsetting

import android.os.Bundle
import ua.renlalix.ap24v6.services.cardsetting.types.CardSettingType

/** Switches the SMS notifications of the card after confirmation. */
class CardNotificationsFragment : BaseSettingsCardFragment() {
    override fun getTypeSetting(): CardSettingType = CardSettingType.NOTIFICATIONS

    companion object {
        /** The card id goes in the arguments under "arg_card", where the view model reads it. */
        fun newInstance(cardId: String?) = CardNotificationsFragment().apply {
            arguments = Bundle().apply { putString("arg_card", cardId) }
        }
    }
}
