package ua.renlalix.ap24v6.services.cardsetting

import android.os.Bundle
import ua.renlalix.ap24v6.services.cardsetting.types.CardSettingType

/** Unblocks the card after confirmation. */
class UnblockCardFragment : BaseSettingsCardFragment() {
    override fun getTypeSetting(): CardSettingType = CardSettingType.UNBLOCK

    companion object {
        /** The card id goes in the arguments under "arg_card", where the view model reads it. */
        fun newInstance(cardId: String?) = UnblockCardFragment().apply {
            arguments = Bundle().apply { putString("arg_card", cardId) }
        }
    }
}
