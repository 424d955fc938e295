package ua.renlalix.ap24v6.services.cardsetting.reissue

import android.os.Bundle
import ua.renlalix.ap24v6.services.cardsetting.BaseSettingsCardFragment
import ua.renlalix.ap24v6.services.cardsetting.types.CardSettingType

/** Orders a new card in place of this one after confirmation. */
class ReissueCardFragment : BaseSettingsCardFragment() {
    override fun getTypeSetting(): CardSettingType = CardSettingType.REISSUE

    companion object {
        /** The card id goes in the arguments under "arg_card", where the view model reads it. */
        fun newInstance(cardId: String?) = ReissueCardFragment().apply {
            arguments = Bundle().apply { putString("arg_card", cardId) }
        }
    }
}
