/*
 * Destination keys for a list of services. Several links differ from their entry names; for
 * example, market uses shopping_center.
 */
package ua.renlalix.ap24v6.servicenavigation

import ua.renlalix.core.navigation.Destination

enum class HomeServicesList(override val deepLink: String): Destination {
    market("shopping_center"),
    auto("auto"),
    transport("transport"),
    services("services"),
    credits("credits"),
    /**
     * With this empty link, buildDeepLink would give homeserviceslist-invite_to_pb.
     */
    invite_to_pb(""),
    banker("banker"),
    /**
     * buildDeepLink uses the link, not the entry name, and gives concierge_service-home.
     */
    concierge("concierge_service"),
    operatorPB("operator"),
    privat24_business("privat24_business"),
    achievements("achievements"),
    cash_take("cash_take"),
    discount_cards("discount_cards"),
    req_pay("reg_pay"),
    reg_pay_create("reg_pay_create"),
    collector("collector_service"),
    cred_lim("credit_limit"),
    transfer_express("transfers_express"),
    payoneer("transfers_payoneer"),
    loyalty("loyalty"),
    branch_que("branchqueues"),
    kopilka("kopilka"),
    deposits("deposits"),
    card_documents_sign("card_documents_sign")
}
