/*
 * Navigation destinations of the card transfer flow, one constant per screen or modal, all under
 * the annotation's screen name.
 */
package ua.renlalix.ap24v6.services.transfer

import ua.renlalix.core.navigation.Destination
import ua.renlalix.core.navigation.ScreenName

@ScreenName(name = "transfer_to_card")
enum class P2p(path: String = "") : Destination {
    home,
    /**
     * Only forecast passes a path argument; every other constant takes the empty default.
     */
    forecast("forecast"),
    process,
    allT,
    contacts,
    enable_p2p_by_phone,
    invite_to_privat,
    invite_enable_p2p_mode,
    contacts_permission,
    permission,
    licence_modal,
    p2m_how_it_work,
    p2m_select_bank,
    p2m_name_required,
    p2p_canceled,
    check_payment_in_archive,
    should_repeat_payment,
    unknown_payment_status,
    dublicate_modal,
    card_sharing,
    lock_card_info_modal,
    addMedia,
    showMedia,
    fio_info
}
