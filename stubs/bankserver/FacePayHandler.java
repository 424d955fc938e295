// Part of the stand-in for the bank's server (see BankServer): the partners of pay by face. get_partner_info gives the
// partners (displayName, partnerName, url_logo, count of their shops, address), shop_in_company {partner} the shops of
// one partner (title, description, address), of all partners without one; an unknown partner is refused.
// The ATM network ("atmtso") is a partner too: the app shows its machines in a tab of their own.
package bankserver;

import java.util.ArrayList;
import java.util.List;

final class FacePayHandler {

    /** Partners: name, shown name, address of the head office. */
    private static final String[][] PARTNERS = {{"corner_market", "Corner Market", "Kyiv, Sahaidachnoho St, 4"},
            {"city_pharmacy", "City Pharmacy", "Lviv, Rynok Sq, 2"}, {"atmtso", "ATM network", "Kyiv"}};
    /** Shops: partner, title, description, address. */
    private static final String[][] SHOPS = {{"corner_market", "Corner Market 1", "Tills 1-4", "Kyiv, Khreshchatyk St, 10"},
            {"corner_market", "Corner Market 2", "Tills 1-2", "Kyiv, Lesi Ukrainky Blvd, 7"},
            {"city_pharmacy", "City Pharmacy", "Till 1", "Lviv, Rynok Sq, 2"},
            {"atmtso", "ATM 1044", "Cash withdrawal", "Kyiv, Maidan Nezalezhnosti, 1"}};

    private final ApiHandler api;

    FacePayHandler(ApiHandler api) {
        this.api = api;
    }

    /** This area's answer to the request, or null when its path is not this area's. */
    BankServer.Reply handle(BankServer.Request r) {
        if (!r.path.equals("get_partner_info") && !r.path.equals("shop_in_company")) return null;
        BankServer.Reply refused = api.checkSession(r);
        if (refused != null) return refused;
        String partner = r.param("partner");
        if (r.path.equals("shop_in_company") && !partner.isEmpty() && shops(partner).isEmpty()) {
            return BankServer.Reply.ok(Json.obj("status", "error", "errorCode", "FACE01", "message", "Unknown partner " + partner));
        }
        List<Object> out = new ArrayList<>();
        if (r.path.equals("shop_in_company")) {
            for (String[] s : partner.isEmpty() ? List.of(SHOPS) : shops(partner)) {
                out.add(Json.obj("title", s[1], "description", s[2], "address", s[3]));
            }
        } else {
            for (String[] p : PARTNERS) {
                out.add(Json.obj("displayName", p[1], "partnerName", p[0], "url_logo", "", "count", shops(p[0]).size(), "address", p[2]));
            }
        }
        return BankServer.Reply.ok(out);
    }

    private static List<String[]> shops(String partner) {
        List<String[]> out = new ArrayList<>();
        for (String[] s : SHOPS) if (s[0].equals(partner)) out.add(s);
        return out;
    }
}
