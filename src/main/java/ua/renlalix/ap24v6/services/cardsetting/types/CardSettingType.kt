package ua.renlalix.ap24v6.services.cardsetting.types

import androidx.annotation.StringRes
import ua.renlalix.ap24.R

/**
 * A card-setting screen: its toolbar title, button label, description (0 for none) and the text of
 * the snackbar shown after saving (0 for none). [action] names the change in the card/settings
 * request, as the card's settings name it.
 */
enum class CardSettingType(
    @StringRes val titleToolbarRes: Int,
    @StringRes val textButtonRes: Int,
    @StringRes val textInfoRes: Int = 0,
    @StringRes val snackBarTextRes: Int = 0,
    val action: String = ""
) {
    RENAME(R.string.card_name, R.string.save, action = "rename"),
    NOBLOCK_COUNTRY(R.string.country_block_title, R.string.save, action = "demandNoLock"),
    BLOCK(R.string.card_setting_block_title, R.string.block, R.string.card_setting_block_info, R.string.card_setting_block_done, "lock"),
    UNBLOCK(R.string.card_setting_unblock_title, R.string.unblock, R.string.card_setting_unblock_info, R.string.card_setting_unblock_done, "unlock"),
    PIN(R.string.card_setting_pin_title, R.string.card_setting_pin_button, R.string.card_setting_pin_info, R.string.card_setting_pin_done, "pinChange"),
    NOTIFICATIONS(R.string.card_setting_notifications_title, R.string.card_setting_notifications_button, R.string.card_setting_notifications_info, R.string.card_setting_notifications_done, "smsInfo"),
    REISSUE(R.string.card_setting_reissue_title, R.string.card_setting_reissue_button, R.string.card_setting_reissue_info, R.string.card_setting_reissue_done, "reissue")
}
