package ua.renlalix.ap24v6.services.cardsetting.types

import androidx.annotation.StringRes
import ua.renlalix.ap24.R

/**
 * A card-setting screen: its toolbar title, button label, description (0 for none) and the text of
 * the snackbar shown after saving (0 for none).
 */
enum class CardSettingType(
    @StringRes val titleToolbarRes: Int,
    @StringRes val textButtonRes: Int,
    @StringRes val textInfoRes: Int = 0,
    @StringRes val snackBarTextRes: Int = 0
) {
    RENAME(R.string.card_name, R.string.save),
    NOBLOCK_COUNTRY(R.string.country_block_title, R.string.save)
}
