package ua.renlalix.ap24v6.services.cardsetting

import android.os.Bundle
import ua.renlalix.ap24v6.services.cardsetting.types.CardSettingType

/** Blocks the card after confirmation. */
class BlockCardFragment : BaseSettingsCardFragment() {
    override fun getTypeSetting(): CardSettingType = CardSettingType.BLOCK

    companion object {
        /** The card id goes in the arguments under "arg_card", where the view model reads it. */
        fun newInstance(cardId: String?) = BlockCardFragment().apply {
            arguments = Bundle().apply { putString("arg_card", cardId) }
        }
    }
}
