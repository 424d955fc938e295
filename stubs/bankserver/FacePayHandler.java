// Part of the stand-in for the bank's server (see BankServer): the partners of pay by face. get_partner_info gives the
// partners (displayName, partnerName, url_logo, count of their shops, address), shop_in_company {partner} the shops of
// one partner (title, description, address), of all partners without one; an unknown partner is refused.
// The ATM network ("atmtso") is a partner too: the app shows its machines in a tab of their own.
// The client's face: register_eface_user {fpose, photo} takes the photo (a JPEG, base64) of one pose, save_eface_user
// asks for the registration once every pose has its photo ({confirmRef}, confirmed by SMS code: then "active"),
// change_active_eface {enabled} turns paying by face off at once, or on under an SMS code ({confirmRef}); both need a
// registered face. get_status_eface gives the state ("not_exists", "active" or "disabled") and when it last changed.
package bankserver;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class FacePayHandler {

    /** Partners: name, shown name, address of the head office. */
    private static final String[][] PARTNERS = {{"corner_market", "Corner Market", "Kyiv, Sahaidachnoho St, 4"},
            {"city_pharmacy", "City Pharmacy", "Lviv, Rynok Sq, 2"}, {"atmtso", "ATM network", "Kyiv"}};
    /** Shops: partner, title, description, address. */
    private static final String[][] SHOPS = {{"corner_market", "Corner Market 1", "Tills 1-4", "Kyiv, Khreshchatyk St, 10"},
            {"corner_market", "Corner Market 2", "Tills 1-2", "Kyiv, Lesi Ukrainky Blvd, 7"},
            {"city_pharmacy", "City Pharmacy", "Till 1", "Lviv, Rynok Sq, 2"},
            {"atmtso", "ATM 1044", "Cash withdrawal", "Kyiv, Maidan Nezalezhnosti, 1"}};

    /** The poses the app photographs a face in (its FacePose). */
    private static final List<String> POSES = List.of("FULL_FACE", "PROFILE_45_LEFT_FACE", "PROFILE_45_RIGHT_FACE");

    private final Bank bank;
    private final ApiHandler api;
    private String status = "not_exists";
    private String updated;
    /** The poses whose photo was taken since the last registration. */
    private final Set<String> photographed = new LinkedHashSet<>();

    FacePayHandler(Bank bank, ApiHandler api) {
        this.bank = bank;
        this.api = api;
    }

    /** This area's answer to the request, or null when its path is not this area's. */
    BankServer.Reply handle(BankServer.Request r) {
        if (!List.of("get_partner_info", "shop_in_company", "get_status_eface", "register_eface_user", "save_eface_user",
                "change_active_eface").contains(r.path)) return null;
        BankServer.Reply refused = api.checkSession(r);
        if (refused != null) return refused;
        switch (r.path) {
            case "get_status_eface" -> {
                return BankServer.Reply.ok(Json.obj("status_eface", status, "last_update", updated, "services", List.of("p2p")));
            }
            case "register_eface_user" -> {
                return register(r.param("fpose"), r.param("photo"));
            }
            case "save_eface_user" -> {
                if (!photographed.containsAll(POSES)) return error("FACE03", "Take the photos of every pose first");
                return confirmed("Face Pay registration", photographed::clear);
            }
            case "change_active_eface" -> {
                if (status.equals("not_exists")) return error("FACE04", "Register your face first");
                if (Boolean.parseBoolean(r.param("enabled"))) return confirmed("Turning Face Pay on", null);
                change("disabled");
                return BankServer.Reply.ok(Json.obj("status", "success"));
            }
            default -> { }
        }
        String partner = r.param("partner");
        if (r.path.equals("shop_in_company") && !partner.isEmpty() && shops(partner).isEmpty()) {
            return error("FACE00", "Unknown partner " + partner);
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

    /** A pose's photo: kept when it is a JPEG picture. */
    private BankServer.Reply register(String pose, String photo) {
        if (!POSES.contains(pose)) return error("FACE01", "Unknown pose " + pose);
        byte[] jpeg;
        try {
            jpeg = Base64.getMimeDecoder().decode(photo);
        } catch (IllegalArgumentException e) {
            jpeg = new byte[0];
        }
        if (jpeg.length < 2 || (jpeg[0] & 0xff) != 0xff || (jpeg[1] & 0xff) != 0xd8) return error("FACE02", "The photo is no picture");
        photographed.add(pose);
        return BankServer.Reply.ok(Json.obj("status", "success"));
    }

    /** A change that waits for the client's SMS code ({confirmRef}); once confirmed, paying by face is on. */
    private BankServer.Reply confirmed(String description, Runnable also) {
        Bank.Confirmation c = api.confirmation(description, bank.phone, () -> {
            if (also != null) also.run();
            change("active");
        });
        return BankServer.Reply.ok(Json.obj("confirmRef", c.ref));
    }

    private void change(String newStatus) {
        status = newStatus;
        updated = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static BankServer.Reply error(String code, String message) {
        return BankServer.Reply.ok(Json.obj("status", "error", "errorCode", code, "message", message));
    }

    private static List<String[]> shops(String partner) {
        List<String[]> out = new ArrayList<>();
        for (String[] s : SHOPS) if (s[0].equals(partner)) out.add(s);
        return out;
    }
}
