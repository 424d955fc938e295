package ua.renlalix.ap24.beta;

import ua.renlalix.core.navigation.NavKey;

/**
 * The services of the app, by the names the server, deep links and menus use. A service can be
 * switched off; opening it then shows its message instead.
 */
public enum ServiceId implements NavKey {
    actions, add_contact, archive, archive_activity, archive_bus_tickets, archive_flowers,
    archive_food, archive_games, archive_gift_cards, archive_magic_checkout, archive_mob_pay,
    archive_my_payments, archive_new_services, archive_payments, archive_services, archive_swift,
    archive_taxi, archive_telecom_services, archive_tickets_cinema, archive_tickets_plane,
    archive_tickets_train, archive_transfers_express, archive_visa_internet, auto_help, banker,
    biplan_add_to_home, biplan_category_detail, biplan_find_company, blablacar, bonus_plus, capital,
    cash_take, channels_dialog, channels_flutter_dialog, chat, concierge_service, cosmetics,
    cosmetics_amway, cosmetics_avon, cosmetics_faberlic, cosmetics_marykay, cosmetics_oriflame,
    cosmetics_other, cosmetics_unice, credit_history, credit_rating, credit_ratings, credit_status,
    currency_exchange, deposit_open, deposit_protection, deposits_active, deposits_archive,
    discount_cards, discount_club, discounts_order, documents, finish, flowers, food, fotokassa,
    games, gift_cards, home, icard, insurance, insurance_estate, insurance_osago,
    insurance_protection, kep, kiev_transport, kopilka, liqpay, liqpay_pay, map, menu_card,
    my_discounts, my_payments, my_payments_form, my_payments_form_with_addresses, operator, parking,
    pay_bilink, pay_data_group, pay_divan, pay_freenet, pay_fregat, pay_giraffe, pay_intertelecom,
    pay_kyivstar, pay_lanet, pay_lycamobile, pay_mob, pay_prosto, pay_travel, pay_triolan,
    pay_ukrtelecom, pay_vega, pay_viasat, pay_volia, payment_type_archive, qr_scanner,
    receiverinvoice, referral_osago, requisites, resume_session, send_qr, services_kabanchik,
    settings, show_message, taxi, tc_archive_auto, tc_archive_health, tc_archive_market, tc_basket,
    tc_beers, tc_categories, tc_confirm, tc_dynamic, tc_extended_list, tc_fuel_cards,
    tc_pet_supplies, tc_product_info, tc_products, tc_result, tc_synevo, tc_thanks, tc_water,
    tickets_bus, tickets_cinema, tickets_football, tickets_plane, tickets_train,
    transaction_details, transfer_to_card, transfers_express, transfers_swift, transfers_ukr,
    transport, travel_archive, unknown, virtual_card, wine;

    private boolean enable = true;
    private String disableStateOnClickMessage;

    /** A service is opened by its name. */
    @Override
    public String getDeepLink() {
        return name();
    }

    /** The service of the name, or null for a name that is no service. */
    public static ServiceId getServiceId(String name) {
        if (name == null) return null;
        for (ServiceId id : values()) {
            if (id.name().equalsIgnoreCase(name)) return id;
        }
        return null;
    }

    public boolean isEnable() {
        return enable;
    }

    public String getDisableStateOnClickMessage() {
        return disableStateOnClickMessage;
    }

    /** Switches the service on or off; message is shown when a switched-off service is opened. */
    public void setEnable(boolean enable, String message) {
        this.enable = enable;
        this.disableStateOnClickMessage = message;
    }
}
