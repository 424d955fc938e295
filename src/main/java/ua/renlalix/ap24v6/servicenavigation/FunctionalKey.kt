/*
 * Destination keys for app-level actions. Each entry's link equals its name; the constructor's
 * empty default is used by no entry.
 */
package ua.renlalix.ap24v6.servicenavigation

import ua.renlalix.core.navigation.Destination

enum class FunctionalKey(override val deepLink: String = "") : Destination {
    resume_session("resume_session"),
    create_session("create_session"),
    show_message("show_message"),
    diia_auth("diia_auth"),
    close_app_with_message("close_app_with_message"),
    nfc_wallet_add("nfc_wallet_add"),
    auth("auth"),
    kep("kep"),
    back_to_source_app("back_to_source_app"),
    student_card("student_card"),
    result_screen("result_screen"),
    confirm_retry_screen("confirm_retry_screen"),
    /**
     * parseUri pairs QR links with this key.
     */
    send_qr("send_qr"),
    ext_app_callback("ext_app_callback")
}
