// Part of the stand-in for the bank's server (see BankServer): the requests of the older modules m-z (ua.renlalix.ap24.beta.modules), the messenger and the dynamic forms.
//  The older modules send their ApiRequestBased requests through the app's NetworkApi (OperationExecutor) with the
//  session: the path is the request's action, its params go in the query, post params in a JSON body. Answers carry
//  "data"; an error is {"err":<message>} (OperationExecutor.readError reads it).
//  - taxi_weborders_cost / _create / _status / _cancel: the taxi orders (route: a JSON list of points {"name"}).
//  - traintickets (the older train tickets, a JSON body with "action": stations, search, trainInfo): an error is
//    {"st":"error","error_code":"RAIL_...","message"}.
package bankserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class OlderModulesHandler {

    private final Bank bank;
    private final ApiHandler api;

    /** A taxi order: its route, city, the price agreed (kopecks) and its state. */
    static final class TaxiOrder {
        final String uid, ref, route, city, cardId;
        final long amount;
        /** -1 while a car is searched, 0 once one comes, the close reason once closed (1: cancelled by the client). */
        int closeReason = -1;

        TaxiOrder(String uid, String ref, String route, String city, String cardId, long amount) {
            this.uid = uid;
            this.ref = ref;
            this.route = route;
            this.city = city;
            this.cardId = cardId;
            this.amount = amount;
        }
    }

    private final Map<String, TaxiOrder> taxiOrders = new LinkedHashMap<>();

    /** The railway stations: code, name, region. */
    private static final List<String[]> STATIONS = List.of(
            new String[]{"2200001", "Kyiv-Pasazhyrskyi", "Kyiv"},
            new String[]{"2218000", "Lviv", "Lviv region"},
            new String[]{"2210700", "Dnipro-Holovnyi", "Dnipro region"},
            new String[]{"2208001", "Odesa-Holovna", "Odesa region"},
            new String[]{"2204001", "Kharkiv-Pasazhyrskyi", "Kharkiv region"});
    /** Free seats left by train hash and car type id (1 compartment, 2 berth), made when a train is first found. */
    private final Map<String, int[]> freeSeats = new LinkedHashMap<>();

    OlderModulesHandler(Bank bank, ApiHandler api) {
        this.bank = bank;
        this.api = api;
    }

    /** This area's answer to the request, or null when its path is not this area's. */
    BankServer.Reply handle(BankServer.Request r) {
        if (!ours(r.path)) return null;
        BankServer.Reply refused = api.checkSession(r);
        if (refused != null) return refused;
        return BankServer.Reply.ok(switch (r.path) {
            case "taxi_weborders_cost" -> taxiCost(r);
            case "taxi_weborders_create" -> taxiCreate(r);
            case "taxi_weborders_status" -> taxiStatus(r);
            case "taxi_weborders_cancel" -> taxiCancel(r);
            case "traintickets" -> trainTickets(r);
            default -> error("Unknown request " + r.path);
        });
    }

    private static boolean ours(String path) {
        return path.startsWith("taxi_weborders_") || path.equals("traintickets");
    }

    private static Map<String, Object> error(String message) {
        return Json.obj("err", message);
    }

    private static Map<String, Object> data(Object data) {
        return Json.obj("data", data);
    }

    private static String money(long cents) {
        return String.format(java.util.Locale.ROOT, "%.2f", Bank.money(cents));
    }

    /** Kopecks of a money text, or -1 when it is none. */
    private static long cents(String text) {
        try {
            return Math.round(Double.parseDouble(text.trim().replace(',', '.')) * 100);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    // ---- taxi

    /** The cities with a taxi service. */
    private static final List<String> TAXI_CITIES = List.of("Kyiv", "Lviv", "Odesa", "Dnipro", "Kharkiv");
    /** The cities where no car is free now: their orders close with reason 3 (no car found). */
    private static final List<String> NO_FREE_CARS = List.of("Kharkiv");

    /** The price of a ride: 40.00 for the first point and 30.00 for each next one; null when the route is no route. */
    private static Long taxiPrice(String route, String city) {
        if (city.isBlank()) return null;
        Object parsed;
        try {
            parsed = Json.parse(route);
        } catch (RuntimeException e) {
            return null;
        }
        List<Object> points = BankServer.list(parsed);
        if (points.size() < 2) return null;
        for (Object p : points) {
            if (!(p instanceof Map<?, ?> m) || String.valueOf(m.get("name")).isBlank()) return null;
        }
        return 4000L + 3000L * (points.size() - 1);
    }

    private Map<String, Object> taxiCost(BankServer.Request r) {
        if (!TAXI_CITIES.contains(r.param("city").trim())) return error("There is no taxi service in " + r.param("city"));
        Long price = taxiPrice(r.param("route"), r.param("city"));
        if (price == null) return error("Give the city and at least two points of the route");
        return data(Json.obj("amt", money(price), "city", r.param("city")));
    }

    /** taxi_weborders_create: the price the client saw (netAmt) must be the route's, plus the added cost. */
    private Map<String, Object> taxiCreate(BankServer.Request r) {
        if (!TAXI_CITIES.contains(r.param("city").trim())) return error("There is no taxi service in " + r.param("city"));
        Long price = taxiPrice(r.param("route"), r.param("city"));
        if (price == null) return error("Give the city and at least two points of the route");
        if (cents(r.param("netAmt")) != price) return error("The price of the ride has changed: " + money(price));
        long add = r.param("add_cost").isBlank() ? 0 : cents(r.param("add_cost"));
        if (add < 0) return error("Wrong added cost");
        String cardId = r.param("card_id");
        if (!cardId.isEmpty()) {
            Bank.Card card = bank.card(cardId);
            if (card == null) return error("Unknown card " + cardId);
            if (card.balance < card.cost(price + add)) return error("Insufficient funds");
        }
        TaxiOrder order = new TaxiOrder(bank.nextId(), bank.token(12), r.param("route"), r.param("city"), cardId, price + add);
        taxiOrders.put(order.uid, order);
        return data(Json.obj("uid", order.uid, "ref", order.ref, "amt", money(order.amount)));
    }

    /** taxi_weborders_status: a car is assigned to a waiting order at its first status request, or none is free. */
    private Map<String, Object> taxiStatus(BankServer.Request r) {
        TaxiOrder order = taxiOrders.get(r.param("uid"));
        if (order == null) return error("Unknown order " + r.param("uid"));
        Map<String, Object> d = Json.obj("dispatching_order_uid", order.uid, "amt", money(order.amount));
        if (order.closeReason == -1 && NO_FREE_CARS.contains(order.city.trim())) order.closeReason = 3;
        if (order.closeReason > 0) {
            d.put("close_reason", order.closeReason);
        } else {
            order.closeReason = 0;
            d.put("close_reason", 0);
            Map<?, ?> pickup = (Map<?, ?>) BankServer.list(Json.parse(order.route)).get(0);
            d.put("order_car_info", "White Skoda Octavia AA 1234 BC is coming to " + pickup.get("name"));
        }
        return data(d);
    }

    private Map<String, Object> taxiCancel(BankServer.Request r) {
        TaxiOrder order = taxiOrders.get(r.param("uid"));
        if (order == null) return error("Unknown order " + r.param("uid"));
        if (order.closeReason > 0) return data(Json.obj("err_text", "The order is closed already"));
        if (order.closeReason == 0) return data(Json.obj("err_text", "The car is on its way: the order can't be cancelled"));
        order.closeReason = 1;
        return data(Json.obj("dispatching_order_uid", order.uid, "close_reason", 1));
    }

    // ---- train tickets

    private static Map<String, Object> railError(String code, String message) {
        return Json.obj("st", "error", "error_code", code, "message", message);
    }

    private static String[] station(String code) {
        for (String[] s : STATIONS) if (s[0].equals(code)) return s;
        return null;
    }

    private Map<String, Object> trainTickets(BankServer.Request r) {
        return switch (r.param("action")) {
            case "stations" -> stations(r.param("query"));
            case "search" -> searchTrains(r);
            case "trainInfo" -> trainInfo(r.param("trainHash"));
            default -> railError("RAIL_ACTION", "Unknown action " + r.param("action"));
        };
    }

    /** The stations whose name starts with the query (at least 2 letters). */
    private static Map<String, Object> stations(String query) {
        String q = query.trim().toLowerCase(java.util.Locale.ROOT);
        if (q.length() < 2) return railError("RAIL_QUERY", "Type at least two letters of the station");
        List<Object> found = new java.util.ArrayList<>();
        for (String[] s : STATIONS) {
            if (s[1].toLowerCase(java.util.Locale.ROOT).startsWith(q)) found.add(Json.obj("code", s[0], "name", s[1], "region", s[2]));
        }
        return Json.obj("st", "ok", "data", found);
    }

    /** The trains between two stations on a day: two a day, departing 07:10 and 22:40; none on a past day. */
    private Map<String, Object> searchTrains(BankServer.Request r) {
        String[] from = station(r.param("from"));
        String[] to = station(r.param("to"));
        if (from == null || to == null) return railError("RAIL_STATION", "Choose the stations of departure and arrival");
        if (from == to) return railError("RAIL_STATION", "The stations of departure and arrival are the same");
        java.time.LocalDate day;
        try {
            day = java.time.LocalDate.parse(r.param("departureDate"));
        } catch (java.time.format.DateTimeParseException e) {
            return railError("RAIL_DATE", "Choose the day of departure");
        }
        if (day.isBefore(java.time.LocalDate.now())) return railError("RAIL_NO_TRAINS", "No trains on " + day);
        int fromId = Integer.parseInt(from[0].substring(3)), toId = Integer.parseInt(to[0].substring(3));
        // The ride takes 4 to 12 hours, by the stations' codes.
        int minutes = 240 + Math.abs(fromId - toId) % 480;
        List<Object> trains = new java.util.ArrayList<>();
        String[][] departures = {{"07:10", "091"}, {"22:40", "143"}};
        for (String[] d : departures) {
            String number = d[1] + (fromId < toId ? "K" : "P");
            String hash = from[0] + "-" + to[0] + "-" + day + "-" + number;
            int[] seats = freeSeats.computeIfAbsent(hash, h -> new int[]{0, 36, 54});
            java.time.LocalDateTime dep = day.atTime(java.time.LocalTime.parse(d[0]));
            java.time.LocalDateTime arr = dep.plusMinutes(minutes);
            java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
            trains.add(Json.obj("number", number, "hash", hash, "departureStationId", fromId, "arrivalStationId", toId,
                    "passengerDepartureStationId", fromId, "passengerArrivalStationId", toId,
                    "passengerDepartureDate", dep.format(f), "passengerArrivalDate", arr.format(f), "travelTime", minutes,
                    "isElectronic", true, "category", Json.obj("id", 1, "name", "Passenger"),
                    "carTypes", List.of(Json.obj("id", 1, "name", "KUPE", "freeSeats", seats[1]),
                            Json.obj("id", 2, "name", "PLATSKART", "freeSeats", seats[2]))));
        }
        return Json.obj("st", "ok", "data", Json.obj(
                "stations", List.of(Json.obj("id", fromId, "name", from[1]), Json.obj("id", toId, "name", to[1])),
                "trains", trains));
    }

    /** The cars of a found train: two cars of each type, the free seats shared out between them. */
    private Map<String, Object> trainInfo(String hash) {
        int[] seats = freeSeats.get(hash);
        if (seats == null) return railError("RAIL_TRAIN", "Unknown train " + hash);
        List<Object> cars = new java.util.ArrayList<>();
        for (int type = 1; type <= 2; type++) {
            for (int k = 0; k < 2; k++) {
                int number = type * 10 + k + 1;
                cars.add(Json.obj("hash", hash + "-" + number, "number", String.valueOf(number), "typeId", type,
                        "freeSeats", seats[type] / 2 + (k == 0 ? seats[type] % 2 : 0)));
            }
        }
        return Json.obj("st", "ok", "data", Json.obj("hash", hash, "number", hash.substring(hash.lastIndexOf('-') + 1), "cars", cars));
    }
}
