package ua.renlalix.ap24v6.services.cardsetting

import android.os.Bundle
import ua.renlalix.ap24v6.services.cardsetting.types.CardSettingType

/** Changes the card's PIN; the new PIN is entered in the confirmation. */
class CardPinFragment : BaseSettingsCardFragment() {
    override fun getTypeSetting(): CardSettingType = CardSettingType.PIN

    companion object {
        /** The card id goes in the arguments under "arg_card", where the view model reads it. */
        fun newInstance(cardId: String?) = CardPinFragment().apply {
            arguments = Bundle().apply { putString("arg_card", cardId) }
        }
    }
}
