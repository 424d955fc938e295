/*
 * Destination keys for one group of screens, each with its deep-link string.
 */
package ua.renlalix.ap24v6.servicenavigation

import ua.renlalix.core.navigation.Destination

enum class Biplan(override val deepLink: String) : Destination {
    all_templates("biplan_all_templates"),
    find_comanies("biplan_find_company"),
    add_to_home("biplan_add_to_home"),
    my_payments("my_payments"),
    premium_add_home("premium_add_to_home"),
    biplan_category_detail("biplan_category_detail"),
    /**
     * buildDeepLink turns this empty link into biplan-transfers_ukr, built from the class and
     * entry names.
     */
    transfers_ukr(""),
    auto_fines("auto_fines"),
    payment_companies("biplan_payment_companies")
}
