// Part of the stand-in for the bank's server (see BankServer): the requests of the older screens (ua.renlalix.ap24.beta, its modules a-l).
//  - "bplan" (the utility payments' ApiRequests, sent through the app's NetworkApi with the session): the query names
//    groupMethod and method, the JSON body holds the method's parameters as JSON text under "postParameter";
//    answers {"response":{...}}, an error {"err":<message>} (ApiRequestTask reads it).
//  - "iapi2" (the older SDK's NApi, its own HTTP client, no session): ?groupMethod=..&method=..&appkey=.., the
//    parameters as a JSON body; answers {"response":{...}}, an error {"err":<message>}.
//  - "biplan3" (its households' actions) and "card_design" (PojoRequests, with the session): the body holds "action"
//    and its fields; answers {"data":...}, an error {"st":"error","message":...}.
//  - "getCities", "getActions", "getMyActions" (the bonus programme's ApiRequests, with the session): ?city_id=;
//    answers {"data":[...]}.
package bankserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class OlderScreensHandler {

    private final Bank bank;
    private final ApiHandler api;

    /** A recipient of utility payments with the services it takes payments for; fee in kopecks. */
    record Company(int id, String name, String okpo, String account, long fee, List<String> services) {
    }

    /** A saved payment: to a company's service for a personal account, at an address (or none). */
    static final class Template {
        final String id, addressId, service, ls;
        final Company company;

        Template(String id, Company company, String service, String ls, String addressId) {
            this.id = id;
            this.company = company;
            this.service = service;
            this.ls = ls;
            this.addressId = addressId;
        }
    }

    /** A payment made by addInBiplan, waiting for commitPayment. */
    static final class Payment {
        final String id, service, ls;
        final Company company;
        final long sum;
        String state = "new";

        Payment(String id, Company company, String service, String ls, long sum) {
            this.id = id;
            this.company = company;
            this.service = service;
            this.ls = ls;
            this.sum = sum;
        }
    }

    private final List<Company> companies = List.of(
            new Company(1001, "Kyivvodokanal", "03327664", "UA203052990000026007015000001", 0, List.of("Water supply", "Sewerage")),
            new Company(1002, "Kyivgaz", "03348471", "UA203052990000026007015000002", 300, List.of("Gas supply")),
            new Company(1003, "Kyiv electricity", "41299271", "UA203052990000026007015000003", 200, List.of("Electricity")));
    /** The client's addresses (id to text) in the communal account. */
    private final Map<String, String> addresses = new LinkedHashMap<>();
    private final List<Template> templates = new ArrayList<>();
    private final Map<String, Payment> payments = new LinkedHashMap<>();
    /** Streets that the address search finds: hos, name, path. */
    private final List<String[]> streets = List.of(
            new String[]{"S100", "Khreshchatyk St", "Kyiv, Khreshchatyk St"},
            new String[]{"S101", "Khoryva St", "Kyiv, Khoryva St"},
            new String[]{"S102", "Lesi Ukrainky Blvd", "Kyiv, Lesi Ukrainky Blvd"});
    /** The card designs on offer: group label ("" the default group), the date a seasonal group is offered to, its images. */
    private final List<Object[]> designGroups = List.of(
            new Object[]{"", null, List.of("design/classic_green.png", "design/classic_black.png", "design/ocean.png")},
            new Object[]{"Winter", "31.01.2027", List.of("design/winter_snow.png")});
    /** The design each card has (cards not named here have the first one). */
    private final Map<String, String> cardDesigns = new LinkedHashMap<>();
    /** The bonus programme's cities: CITY_ID, SITE_CITY_ID, name, REGION_ID. */
    private final List<String[]> bonusCities = List.of(new String[]{"1", "10", "Kyiv", "80"}, new String[]{"2", "20", "Lviv", "46"});
    /** Its partners' offers: id, site city, partner, address, category, bonus %, the client takes part. */
    private final List<Object[]> bonusActions = List.of(
            new Object[]{"501", "10", "Coffee House", "Kyiv, Khreshchatyk St, 10", "3", "10", true},
            new Object[]{"502", "10", "Book Store", "Kyiv, Khoryva St, 4", "5", "7", false},
            new Object[]{"503", "20", "Lviv Chocolate", "Lviv, Serbska St, 3", "3", "15", true});
    /** The client's households: hos to address text. */
    private final Map<String, String> households = new LinkedHashMap<>();

    OlderScreensHandler(Bank bank, ApiHandler api) {
        this.bank = bank;
        this.api = api;
        addresses.put("A1", "Kyiv, Khreshchatyk St, 1, fl. 5");
        templates.add(new Template("T1", companies.get(0), "Water supply", "1234567", "A1"));
        templates.add(new Template("T2", companies.get(1), "Gas supply", "7654321", "A1"));
        templates.add(new Template("T3", companies.get(2), "Electricity", "5550001", ""));
        households.put("H1", "Kyiv, Khreshchatyk St, 1, fl. 5");
    }

    /** This area's answer to the request, or null when its path is not this area's. */
    BankServer.Reply handle(BankServer.Request r) {
        return switch (r.path) {
            case "bplan" -> {
                BankServer.Reply refused = api.checkSession(r);
                yield refused != null ? refused : BankServer.Reply.ok(bplan(r));
            }
            case "iapi2" -> BankServer.Reply.ok(iapi(r));
            case "biplan3" -> {
                // Only the households' actions are this area's; other biplan3 actions go on to the other handlers.
                if (!List.of("searchAddress", "addHouseHold", "getHouseHold").contains(r.param("action"))) yield null;
                BankServer.Reply refused = api.checkSession(r);
                yield refused != null ? refused : BankServer.Reply.ok(biplan3(r));
            }
            case "card_design" -> {
                BankServer.Reply refused = api.checkSession(r);
                yield refused != null ? refused : BankServer.Reply.ok(cardDesign(r));
            }
            case "getCities", "getActions", "getMyActions" -> {
                BankServer.Reply refused = api.checkSession(r);
                yield refused != null ? refused : BankServer.Reply.ok(bonusPlus(r));
            }
            default -> null;
        };
    }

    private static Map<String, Object> error(String message) {
        return Json.obj("err", message);
    }

    private static Map<String, Object> response(Object data) {
        return Json.obj("response", data);
    }

    // ---- bplan

    private Map<String, Object> bplan(BankServer.Request r) {
        Map<String, Object> p;
        try {
            Object parsed = Json.parse(r.param("postParameter").isEmpty() ? "{}" : r.param("postParameter"));
            if (!(parsed instanceof Map<?, ?>)) return error("postParameter is no JSON object");
            @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) parsed;
            p = m;
        } catch (RuntimeException e) {
            return error("postParameter is no JSON: " + e.getMessage());
        }
        String method = r.param("groupMethod") + "." + r.param("method");
        return switch (method) {
            case "biplan.getAddresses" -> {
                List<Object> list = new ArrayList<>();
                addresses.forEach((id, text) -> {
                    List<Object> own = new ArrayList<>();
                    for (Template t : templates) if (t.addressId.equals(id)) own.add(templateJson(t));
                    list.add(Json.obj("address", Json.obj("id", id, "string", text), "services", own));
                });
                yield response(Json.obj("data", Json.obj("data", list)));
            }
            case "biplan.getTemplates" -> {
                List<Object> list = new ArrayList<>();
                for (Template t : templates) if (t.addressId.isEmpty()) list.add(templateJson(t));
                yield response(Json.obj("data", Json.obj("data", list)));
            }
            case "biplan.getTemplateInfo" -> {
                Template t = template(str(p.get("templateID")));
                if (t == null) yield error("Unknown template " + p.get("templateID"));
                yield response(Json.obj("data", Json.obj("templateId", t.id, "account", t.ls, "company", t.company.name,
                        "service_name", t.service, "amount", lastPaid(t), "date", "", "date_pay", "")));
            }
            case "biplan.getTemplateServices" -> {
                Template t = template(str(p.get("templateID")));
                if (t == null) yield error("Unknown template " + p.get("templateID"));
                yield response(servicesData(t.company, t.service, t.ls));
            }
            case "templates.markTemplateDeleted" -> {
                Template t = template(str(p.get("templateID")));
                if (t == null || !t.addressId.equals(str(p.get("addressID")))) yield error("Unknown template " + p.get("templateID"));
                templates.remove(t);
                yield response(Json.obj("data", Json.obj("status", "ok", "templateID", t.id)));
            }
            case "biplan.getCompanyConfig", "biplan.getCompanyServices" -> {
                Company c = company(str(p.get("companyID")));
                if (c == null) yield error("Unknown recipient " + p.get("companyID"));
                yield response(servicesData(c, null, ""));
            }
            case "biplan.addInBiplan" -> addInBiplan(p);
            case "biplan.commitPayment" -> commitPayment(p);
            default -> error("Unknown method " + method);
        };
    }

    private static String str(Object o) {
        if (o == null) return "";
        if (o instanceof Double d && d == Math.rint(d)) return String.valueOf(d.longValue());
        return o.toString();
    }

    private Template template(String id) {
        for (Template t : templates) if (t.id.equals(id)) return t;
        return null;
    }

    private Company company(String id) {
        for (Company c : companies) if (String.valueOf(c.id).equals(id)) return c;
        return null;
    }

    /** The last payment of the template's account, negative as an operation ("" when none). */
    private String lastPaid(Template t) {
        for (int k = bank.operations.size() - 1; k >= 0; k--) {
            Bank.Operation o = bank.operations.get(k);
            if (o.description.contains(t.ls)) return String.format(Locale.ROOT, "%.2f", Bank.money(o.amount));
        }
        return "";
    }

    private static Map<String, Object> templateJson(Template t) {
        return Json.obj("category_id", "communal", "service_name", t.service, "ls", t.ls, "company", t.company.name,
                "template_id", t.id, "client_account", t.ls);
    }

    /**
     * The company's services (only [onlyService] when given), each with its form: the personal account and the
     * amount; with the head that addInBiplan sends back.
     */
    private static Map<String, Object> servicesData(Company c, String onlyService, String ls) {
        List<Object> services = new ArrayList<>();
        for (String name : c.services) {
            if (onlyService != null && !onlyService.equals(name)) continue;
            Map<String, Object> props = new LinkedHashMap<>();
            props.put("ls", Json.obj("type", "SimpleProperty", "name", "personal account", "required", "true",
                    "regEx", "^\\d{5,12}$", "restriction", ls.isEmpty() ? "RW" : "RO", "value", ls));
            props.put("sum", Json.obj("type", "SumProperty", "name", "amount", "required", "true",
                    "regEx", "^\\d+([.,]\\d{1,2})?$", "restriction", "RW", "value", ""));
            services.add(Json.obj("desc", Json.obj("name", name, "advance", "", "company", c.name), "properties", props));
        }
        return Json.obj("data", Json.obj("companyID", String.valueOf(c.id), "head", "company:" + c.id, "services", services));
    }

    private Map<String, Object> addInBiplan(Map<String, Object> p) {
        Company c = company(str(p.get("companyID")));
        if (c == null || !("company:" + c.id).equals(str(p.get("head")))) return error("Unknown recipient " + p.get("companyID"));
        List<Object> services = BankServer.list(p.get("services"));
        if (services.isEmpty() || !(services.get(0) instanceof Map<?, ?> service)) return error("No service chosen");
        Object desc = service.get("desc");
        String name = desc instanceof Map<?, ?> d ? str(d.get("name")) : "";
        if (!c.services.contains(name)) return error("Unknown service " + name);
        Map<?, ?> props = service.get("properties") instanceof Map<?, ?> m ? m : Map.of();
        String ls = value(props, "ls");
        if (!ls.matches("\\d{5,12}")) return error("Wrong personal account");
        long sum;
        try {
            sum = Math.round(Double.parseDouble(value(props, "sum").replace(',', '.')) * 100);
        } catch (NumberFormatException e) {
            return error("Wrong amount");
        }
        if (sum <= 0) return error("The amount must be above zero");
        Payment payment = new Payment(bank.nextId(), c, name, ls, sum);
        payments.put(payment.id, payment);
        return response(Json.obj("paymentId", payment.id, "amt", money(sum + c.fee), "commiss", money(c.fee)));
    }

    private static String value(Map<?, ?> props, String key) {
        return props.get(key) instanceof Map<?, ?> m ? str(m.get("value")).trim() : "";
    }

    private static String money(long kopecks) {
        return String.format(Locale.ROOT, "%.2f", Bank.money(kopecks));
    }

    /** commitPayment {paymentId, cardId, pass}: with the client's password, the card pays amount and fee. */
    private Map<String, Object> commitPayment(Map<String, Object> p) {
        Payment payment = payments.get(str(p.get("paymentId")));
        if (payment == null || !payment.state.equals("new")) return error("Unknown payment " + p.get("paymentId"));
        if (!bank.password.equals(str(p.get("pass")))) return error("Wrong password");
        Bank.Card card = bank.card(str(p.get("cardId")));
        if (card == null) return error("Unknown card " + p.get("cardId"));
        if (!card.currency.equals("UAH")) return error("Utility payments are made in UAH only");
        long total = payment.sum + payment.company.fee;
        if (total > card.balance) return error("Insufficient funds");
        card.balance -= total;
        payment.state = "done";
        bank.operations.add(new Bank.Operation(bank.nextId(), card.id, -total,
                payment.company.name + ", " + payment.service + ", account " + payment.ls, "done"));
        return Json.obj("st", "ok", "response", Json.obj("paymentId", payment.id, "state", payment.state,
                "amt", money(total), "balance", money(card.balance)));
    }

    // ---- iapi2 (the older SDK)

    private Map<String, Object> iapi(BankServer.Request r) {
        String method = r.param("groupMethod") + "." + r.param("method");
        if (!method.equals("search.plain")) return error("Unknown method " + method);
        String query = r.param("queryString").trim().toLowerCase(Locale.ROOT);
        if (query.isEmpty()) return error("Enter the recipient's name or code");
        int limit;
        try {
            limit = Integer.parseInt(r.param("limit"));
        } catch (NumberFormatException e) {
            limit = 15;
        }
        List<Object> found = new ArrayList<>();
        for (Company c : companies) {
            if (found.size() >= limit) break;
            if (!c.name.toLowerCase(Locale.ROOT).contains(query) && !c.okpo.equals(query)) continue;
            found.add(Json.obj("id", c.id, "name", c.name, "okpo", c.okpo, "account_text", c.account,
                    "account_list", List.of(Json.obj("mfo", "305299", "account", c.account)), "kind_id", 1,
                    "company_type", "communal", "payments", 0, "group_id", 1, "budget_id", 0, "juridical", 1));
        }
        return response(Json.obj("status", "ok", "data", Json.obj("count", found.size(), "search", found)));
    }

    // ---- the bonus programme: getCities, getActions / getMyActions ?city_id=<site city>

    private Map<String, Object> bonusPlus(BankServer.Request r) {
        if (r.path.equals("getCities")) {
            List<Object> list = new ArrayList<>();
            for (String[] c : bonusCities) {
                list.add(Json.obj("CITY_ID", c[0], "SITE_CITY_ID", c[1], "CITY_NAME_UA", c[2], "CITY_NAME_RU", c[2], "REGION_ID", c[3]));
            }
            return Json.obj("data", list);
        }
        String city = r.param("city_id");
        boolean known = false;
        for (String[] c : bonusCities) known |= c[1].equals(city);
        if (!known) return Json.obj("st", "error", "message", "Choose the city of the bonus programme");
        boolean mine = r.path.equals("getMyActions");
        long start = System.currentTimeMillis() / 1000 - 86400 * 10;
        List<Object> list = new ArrayList<>();
        for (Object[] a : bonusActions) {
            if (!a[1].equals(city) || (mine && !(Boolean) a[6])) continue;
            Map<String, Object> item = Json.obj("id_remote", a[0], "category_id", a[4], "bonus", a[5], "bonus_old", a[5],
                    "start", String.valueOf(start), "end", String.valueOf(start + 86400 * 60),
                    "start_time", "09:00", "end_time", "21:00",
                    "places", List.of(Json.obj("name_rus", a[2], "address_rus", a[3], "city_id", a[1], "lng", "30.52", "lat", "50.45")));
            for (int d = 1; d <= 7; d++) item.put("work_day_" + d, d <= 5 ? "1" : "0");
            list.add(item);
        }
        return Json.obj("data", list);
    }

    // ---- card_design {"action":"images"|"set","cardId"[,"img"]}

    private Map<String, Object> cardDesign(BankServer.Request r) {
        Bank.Card card = bank.card(r.param("cardId"));
        if (card == null) return Json.obj("st", "error", "message", "Unknown card " + r.param("cardId"));
        String current = cardDesigns.getOrDefault(card.id, "design/classic_green.png");
        switch (r.param("action")) {
            case "images" -> {
                List<Object> groups = new ArrayList<>();
                for (Object[] g : designGroups) {
                    List<Object> list = new ArrayList<>();
                    for (Object img : (List<?>) g[2]) list.add(g[1] == null ? Json.obj("img", img) : Json.obj("img", img, "date", g[1]));
                    groups.add(Json.obj("label", g[0], "list", list));
                }
                return Json.obj("data", Json.obj("selected", current, "groups", groups));
            }
            case "set" -> {
                for (Object[] g : designGroups) {
                    if (((List<?>) g[2]).contains(r.param("img"))) {
                        cardDesigns.put(card.id, r.param("img"));
                        return Json.obj("data", Json.obj("cardId", card.id, "img", r.param("img")));
                    }
                }
                return Json.obj("st", "error", "message", "This design is not offered for the card");
            }
            default -> {
                return Json.obj("st", "error", "message", "Unknown action " + r.param("action"));
            }
        }
    }

    // ---- biplan3

    private Map<String, Object> biplan3(BankServer.Request r) {
        return switch (r.param("action")) {
            case "searchAddress" -> {
                String query = r.param("queryString").trim().toLowerCase(Locale.ROOT);
                if (query.length() < 2) yield Json.obj("st", "error", "message", "Enter at least two letters of the street");
                List<Object> found = new ArrayList<>();
                for (String[] s : streets) {
                    if (s[1].toLowerCase(Locale.ROOT).contains(query)) {
                        found.add(Json.obj("hos", s[0], "name", s[1], "path", s[2], "type", "8"));
                    }
                }
                yield Json.obj("data", found);
            }
            case "addHouseHold" -> {
                String[] street = null;
                for (String[] s : streets) if (s[0].equals(r.param("parent"))) street = s;
                if (street == null) yield Json.obj("st", "error", "message", "Unknown street " + r.param("parent"));
                if (r.param("building").isBlank()) yield Json.obj("st", "error", "message", "Enter the building");
                String text = street[2] + ", " + r.param("building").trim()
                        + (r.param("corpus").isBlank() ? "" : "/" + r.param("corpus").trim())
                        + (r.param("flat").isBlank() ? "" : ", fl. " + r.param("flat").trim());
                if (households.containsValue(text)) yield Json.obj("st", "error", "message", "This address is added already");
                String hos = "H" + (households.size() + 1);
                households.put(hos, text);
                yield Json.obj("data", Json.obj("hos", hos, "addressHousehold", text));
            }
            case "getHouseHold" -> {
                List<Object> list = new ArrayList<>();
                households.forEach((hos, text) -> list.add(Json.obj("hos", hos, "addressHousehold", text)));
                yield Json.obj("data", list);
            }
            default -> throw new IllegalStateException("not a households action: " + r.param("action"));
        };
    }
}
