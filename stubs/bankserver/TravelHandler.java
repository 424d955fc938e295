// Part of the stand-in for the bank's server (see BankServer): the requests of train tickets (traintickets/v2 and its
// paymentdata, pdf, returnpdf, the car scheme), parking (parking, its place by QR code, basket/confirm), mobile payments (mobipay: checkPhone,
// info, add; its basket item paid by basket/confirm under an SMS code, its state by confirm/service/check), exchange
// rates (exchangerates/*), the air tickets partner's site (aviatickets/v2/redirect) and the remote identification's
// documents check (documents/check).
// A little timetable, parking places and rates are made at the start; bookings, parkings and orders are kept here,
// and a payment becomes an operation of the client's card that waits for its confirmation (confirm/service/check,
// answered by ApiHandler): an order counts as paid once that confirmation is accepted.
// Errors come in the form the app's SessionResponseInterceptor reads: {"status":"error","errorCode","message"}.
package bankserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TravelHandler {

    /** The ticket sale opens this many days ahead ("searchEndDays" of init). */
    static final int SEARCH_END_DAYS = 45;
    static final int SEATS_LIMIT = 4;
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter DAY_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final DateTimeFormatter PARKING_TIME = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss");

    private final Bank bank;
    private final ApiHandler api;

    /** Stations: id, name, transport group (city) id. */
    private final List<Object[]> stations = List.of(
            new Object[] {2200001, "Kyiv-Pasazhyrskyi", 1}, new Object[] {2200007, "Darnytsia", 1},
            new Object[] {2218000, "Lviv", 2}, new Object[] {2210700, "Dnipro-Holovnyi", 3},
            new Object[] {2208001, "Odesa-Holovna", 4});
    /** Transport groups: id, city name, country id. */
    private final List<Object[]> groups = List.of(new Object[] {1, "Kyiv", 1}, new Object[] {2, "Lviv", 1},
            new Object[] {3, "Dnipro", 1}, new Object[] {4, "Odesa", 1});
    /** Daily trains: number, from, to, departure time, minutes on the way, cars (type id, count), price per type (kop). */
    private final List<Train> trains = List.of(
            new Train("091K", 2200001, 2218000, "06:10", 430, new int[] {3, 2, 1, 1}),
            new Train("743K", 2200001, 2218000, "14:55", 315, new int[] {0, 0, 0, 3}),
            new Train("079P", 2200001, 2210700, "21:40", 480, new int[] {2, 1, 0, 0}),
            new Train("092L", 2218000, 2200001, "22:30", 440, new int[] {3, 2, 1, 0}));
    /** Car types: id, name, price of a seat (kop). */
    private static final Object[][] CAR_TYPES = {{1, "Platzkart", 42050}, {2, "Coupe", 78000}, {3, "Lux", 189000}, {4, "Intercity 2 class", 61500}};
    /** Passenger types by the typeId that the app sends, named as its chips name them. */
    private static final Map<String, String> PASSENGER_TYPES = Map.of("1", "Full fare", "2", "Child ticket", "3", "Preferential");
    private static final int SEATS_IN_CAR = 36;

    /** Seats taken, by car hash. */
    private final Map<String, List<String>> taken = new LinkedHashMap<>();
    /** Orders booked by the client, newest last. */
    private final List<Order> orders = new ArrayList<>();

    /** Parking places: id, city id, city, zone, address, price an hour (kop), latitude, longitude, paid from, paid till. */
    private final List<Object[]> places = List.of(
            new Object[] {"1001", "1", "Kyiv", "Zone 1", "Khreshchatyk St, 22", 3000, "50.4471", "30.5221", "08:00", "20:00"},
            new Object[] {"1002", "1", "Kyiv", "Zone 2", "Lva Tolstoho Sq, 1", 2000, "50.4392", "30.5166", "08:00", "20:00"},
            new Object[] {"2001", "2", "Lviv", "Zone 1", "Rynok Sq, 10", 2500, "49.8419", "24.0315", "00:00", "23:59"});
    private final List<String> cars = new ArrayList<>(List.of("AA1234BB"));
    private final List<Parking> parkings = new ArrayList<>();
    /** Basket items: id to the parking it pays for. */
    private final Map<String, Parking> basket = new LinkedHashMap<>();

    private Map<String, Object> exchangePrefs = Json.obj("currencyPairs", List.of("USD/UAH", "EUR/UAH"), "homeCurrencyPair", "USD/UAH");

    TravelHandler(Bank bank, ApiHandler api) {
        this.bank = bank;
        this.api = api;
    }

    /** This area's answer to the request, or null when its path is not this area's. */
    BankServer.Reply handle(BankServer.Request r) {
        if (r.path.equals("traintickets/v2/pdf")) return ticketDocument(r.param("ticketId"));
        if (r.path.equals("traintickets/v2/returnpdf")) return returnReceipt(r);
        if (r.path.equals("traintickets/v2/scheme")) return carScheme();
        if (r.path.equals("confirm/service/check")) return topUpState(r);
        switch (r.path) {
            case "traintickets/v2", "traintickets/v2/paymentdata", "parking", "basket/confirm", "mobipay", "exchangerates/all", "exchangerates/set", "timesheet",
                    "shake_to_offer", "aviatickets/v2/redirect", "documents/check" -> { }
            default -> {
                return null;
            }
        }
        BankServer.Reply refused = api.checkSession(r);
        if (refused != null) return refused;
        try {
            return BankServer.Reply.ok(switch (r.path) {
                case "traintickets/v2" -> train(r);
                case "traintickets/v2/paymentdata" -> paymentData(r.param("ref"));
                case "parking" -> parking(r);
                case "basket/confirm" -> basketConfirm(r);
                case "mobipay" -> mobipay(r);
                case "exchangerates/all" -> allRates();
                case "timesheet" -> timesheet(r);
                case "shake_to_offer" -> shakeToOffer(r);
                case "aviatickets/v2/redirect" -> aviaRedirect();
                case "documents/check" -> documentsCheck(r);
                default -> setExchangePrefs(r);
            });
        } catch (Refusal e) {
            return BankServer.Reply.ok(Json.obj("status", "error", "errorCode", e.code, "message", e.getMessage()));
        }
    }

    /** A refused request: its error code and text. */
    static final class Refusal extends RuntimeException {
        final String code;

        Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    // ---------------------------------------------------------------- trains

    static final class Train {
        final String number, departure;
        final int from, to, minutes;
        /** Number of cars of each type (index = car type - 1). */
        final int[] carsOfType;

        Train(String number, int from, int to, String departure, int minutes, int[] carsOfType) {
            this.number = number;
            this.from = from;
            this.to = to;
            this.departure = departure;
            this.minutes = minutes;
            this.carsOfType = carsOfType;
        }
    }

    /** One booked order: its seats, passengers, sum and the confirmation of its payment. */
    static final class Order {
        final String hash, trainHash, sellDate;
        final List<Map<String, Object>> seats = new ArrayList<>();
        /** The tickets returned: ticket id to the return's data (its id, code, sum, dates). */
        final Map<String, Map<String, Object>> returned = new LinkedHashMap<>();
        long sum;
        Bank.Confirmation payment;
        /** The e-mail that the payment sent the tickets to. */
        String email = "";
        boolean rejected;

        Order(String hash, String trainHash, String sellDate) {
            this.hash = hash;
            this.trainHash = trainHash;
            this.sellDate = sellDate;
        }

        boolean paid() {
            return payment != null && payment.result.equals("accept");
        }
    }

    private Map<String, Object> train(BankServer.Request r) {
        return switch (r.param("action")) {
            case "init" -> Json.obj("bothWaySeatsLimit", SEATS_LIMIT / 2, "backTrainMinInterval", 30, "seatsLimit", SEATS_LIMIT,
                    "promo", false, "searchEndDays", SEARCH_END_DAYS, "waitingListEndDays", SEARCH_END_DAYS + 15, "trainPriceMode", "full");
            case "popularRoutes" -> popularRoutes();
            case "stations" -> stations(r.param("name"));
            case "search" -> search(r);
            case "trainInfo" -> trainInfo(r.param("trainHash"));
            case "carInfo" -> carInfo(r.param("carHash"), r.header("Host"));
            // The app fills a passenger's "name" into its last-name field and "surname" into the first-name one.
            case "userInfo" -> Json.obj("email", "client@mail.example", "phone", bank.phone, "passengers", List.of(Json.obj(
                    "birth", "1990-04-12", "citizenship", "UA", "client", true, "doc_num", "", "doc_term", "", "is_client", true,
                    "name", bank.ownerName.split(" ")[0], "patronymic", "", "sex", "M", "surname", bank.ownerName.split(" ")[1])));
            case "bookingOneWay" -> booking(r);
            case "orderReject" -> reject(r.param("orderHash"));
            case "pay" -> pay(r);
            case "orderPaymentsArchive" -> archive(r);
            case "ticketPDF" -> ticketPdf(r);
            case "returnOrder" -> returnTicket(r.param("orderId"), r.param("ticketId"));
            default -> throw new Refusal("RAIL000", "Unknown action " + r.param("action"));
        };
    }

    /** popularRoutes: the routes of the timetable, those the client bought tickets for first; the cities served. */
    private Map<String, Object> popularRoutes() {
        List<Train> ranked = new ArrayList<>(trains);
        ranked.sort(java.util.Comparator.comparingInt(t -> {
            int n = 0;
            for (Order o : orders) if (o.paid() && trainOf(o.trainHash) == t) n--;
            return n;
        }));
        List<Object> routes = new ArrayList<>();
        List<Object> cities = new ArrayList<>();
        int rank = 0;
        for (Train t : ranked) {
            Object[] a = stationRow(t.from), b = stationRow(t.to);
            routes.add(Json.obj("stationFromName", a[1], "cityFromName", groups.get((int) a[2] - 1)[1], "stationFromId", String.valueOf(t.from),
                    "stationToName", b[1], "cityToName", groups.get((int) b[2] - 1)[1], "stationToId", String.valueOf(t.to), "rank", String.valueOf(++rank)));
            Map<String, Object> city = Json.obj("stationId", t.from, "cityName", groups.get((int) a[2] - 1)[1], "stationName", a[1]);
            if (!cities.contains(city)) cities.add(city);
        }
        return Json.obj("routes", routes, "cityFrom", cities, "cityTo", cities, "lang", "uk");
    }

    private Object[] stationRow(int id) {
        for (Object[] s : stations) if ((int) s[0] == id) return s;
        return null;
    }

    private Map<String, Object> station(int id) {
        Object[] s = stationRow(id);
        return Json.obj("id", s[0], "name", s[1], "transportGroupId", s[2]);
    }

    /** The stations whose name or city starts with the text, with their cities and country. */
    private Map<String, Object> stations(String text) {
        List<Object> found = new ArrayList<>();
        List<Object> cities = new ArrayList<>();
        String t = text.trim().toLowerCase();
        for (Object[] s : stations) {
            Object[] g = groups.get((int) s[2] - 1);
            if (t.isEmpty() || ((String) s[1]).toLowerCase().startsWith(t) || ((String) g[1]).toLowerCase().startsWith(t)) {
                found.add(station((int) s[0]));
                Map<String, Object> city = Json.obj("id", g[0], "name", g[1], "countryId", g[2]);
                if (!cities.contains(city)) cities.add(city);
            }
        }
        return Json.obj("stations", found, "countries", List.of(Json.obj("id", 1, "name", "UA")), "transportGroups", cities);
    }

    private static String trainHash(Train t, LocalDate day) {
        return t.number + "_" + day.format(DAY);
    }

    private Train trainOf(String hash) {
        int cut = hash.indexOf('_');
        if (cut < 0) throw new Refusal("RAIL022", "Unknown train");
        for (Train t : trains) if (t.number.equals(hash.substring(0, cut))) return t;
        throw new Refusal("RAIL022", "Unknown train");
    }

    private static LocalDate dayOf(String hash) {
        return LocalDate.parse(hash.substring(hash.indexOf('_') + 1), DAY);
    }

    private LocalDate searchDay(String text) {
        LocalDate day;
        try {
            day = LocalDate.parse(text, DAY);
        } catch (DateTimeParseException e) {
            throw new Refusal("RAIL002", "Wrong departure date " + text);
        }
        LocalDate today = LocalDate.now();
        if (day.isBefore(today) || day.isAfter(today.plusDays(SEARCH_END_DAYS))) {
            throw new Refusal("RAIL016", "The sale of tickets for " + text + " is not open");
        }
        return day;
    }

    /** search {from, to, departureDate}: the trains of that day between the two stations' cities, with prices. */
    private Map<String, Object> search(BankServer.Request r) {
        int from = stationId(r.param("from"));
        int to = stationId(r.param("to"));
        LocalDate day = searchDay(r.param("departureDate"));
        List<Object> found = new ArrayList<>();
        for (Train t : trains) {
            if (sameCity(t.from, from) && sameCity(t.to, to)) found.add(trainModel(t, day));
        }
        if (found.isEmpty()) throw new Refusal("RAIL065", "There are no trains between these stations on " + day.format(DAY));
        List<Object> used = new ArrayList<>();
        for (Object[] s : stations) used.add(station((int) s[0]));
        return Json.obj("stations", used, "trains", found);
    }

    private int stationId(String text) {
        try {
            int id = Integer.parseInt(text);
            if (stationRow(id) != null) return id;
        } catch (NumberFormatException ignored) {
        }
        throw new Refusal("RAIL001", "Unknown station " + text);
    }

    private boolean sameCity(int a, int b) {
        return stationRow(a)[2].equals(stationRow(b)[2]);
    }

    private Map<String, Object> trainModel(Train t, LocalDate day) {
        LocalDateTime dep = LocalDateTime.of(day, java.time.LocalTime.parse(t.departure));
        List<Object> types = new ArrayList<>();
        for (int k = 0; k < t.carsOfType.length; k++) {
            if (t.carsOfType[k] == 0) continue;
            int free = 0;
            for (int c = 1; c <= t.carsOfType[k]; c++) free += SEATS_IN_CAR - taken(carHash(t, day, k + 1, c)).size();
            types.add(Json.obj("id", CAR_TYPES[k][0], "name", CAR_TYPES[k][1], "freeSeats", free,
                    "estimatedTax", String.format("%.2f", Bank.money((int) CAR_TYPES[k][2]))));
        }
        return Json.obj("hash", trainHash(t, day), "number", t.number, "isAbroad", false, "travelTime", t.minutes,
                "passengerDepartureDate", dep.format(DAY_TIME), "passengerArrivalDate", dep.plusMinutes(t.minutes).format(DAY_TIME),
                "departureStationId", t.from, "arrivalStationId", t.to, "passengerDepartureStationId", t.from,
                "passengerArrivalStationId", t.to, "isElectronic", true, "isRouteExists", true,
                "category", Json.obj("id", t.number.endsWith("K") ? 12 : 1, "name", t.number.endsWith("K") ? "Intercity+" : "Passenger"),
                "speed", Json.obj("id", 1, "name", "fast"), "model", Json.obj("id", 1, "name", ""), "carTypes", types,
                "class_", Json.obj("id", 1, "name", ""));
    }

    private static String carHash(Train t, LocalDate day, int type, int number) {
        return trainHash(t, day) + "_" + type + "_" + number;
    }

    private List<String> taken(String carHash) {
        return taken.computeIfAbsent(carHash, k -> new ArrayList<>());
    }

    /** trainInfo {trainHash}: the train with its cars (numbered through), free seats and prices. */
    private Map<String, Object> trainInfo(String hash) {
        Train t = trainOf(hash);
        LocalDate day = dayOf(hash);
        List<Object> carList = new ArrayList<>();
        List<Object> typeList = new ArrayList<>();
        int number = 0;
        for (int k = 0; k < t.carsOfType.length; k++) {
            if (t.carsOfType[k] > 0) typeList.add(Json.obj("id", CAR_TYPES[k][0], "name", CAR_TYPES[k][1]));
            for (int c = 1; c <= t.carsOfType[k]; c++) {
                String ch = carHash(t, day, k + 1, c);
                int free = SEATS_IN_CAR - taken(ch).size();
                carList.add(Json.obj("number", ++number, "hash", ch, "typeId", CAR_TYPES[k][0], "freeSeats", free,
                        "lowerSeats", free / 2, "upperSeats", free - free / 2, "price", Bank.money((int) CAR_TYPES[k][2]),
                        "bookingPrice", 0.0, "air", true));
            }
        }
        return Json.obj("train", trainModel(t, day), "cars", carList, "carTypes", typeList);
    }

    /** carInfo {carHash}: the car, its scheme (an SVG on this server, for the host the app reached it by) and its free seat numbers. */
    private Map<String, Object> carInfo(String ch, String host) {
        String[] parts = ch.split("_");
        if (parts.length != 4) throw new Refusal("RAIL023", "Unknown car");
        Train t = trainOf(parts[0] + "_" + parts[1]);
        int type = Integer.parseInt(parts[2]);
        List<Object> free = new ArrayList<>();
        for (int s = 1; s <= SEATS_IN_CAR; s++) if (!taken(ch).contains(String.valueOf(s))) free.add(Json.obj("number", String.valueOf(s)));
        // The car's train, with its passenger's stations as the passenger screens read them (id and name).
        Map<String, Object> train = trainModel(t, LocalDate.parse(parts[1], DAY));
        train.put("passengerDepartureStation", idName(t.from));
        train.put("passengerArrivalStation", idName(t.to));
        return Json.obj("car", Json.obj("number", carNumber(ch), "hash", ch, "freeSeats", free.size(),
                        "price", Bank.money((int) CAR_TYPES[type - 1][2]), "bookingPrice", "0.00",
                        "type", Json.obj("id", type, "name", CAR_TYPES[type - 1][1]),
                        "schema", Json.obj("id", type, "name", CAR_TYPES[type - 1][1], "hash", "scheme-" + SEATS_IN_CAR,
                                "urlSVG", "https://" + host + "/api/traintickets/v2/scheme")),
                "seats", free, "train", train);
    }

    /** The number of the car [carHash] in its train: the cars are numbered through, type after type (as trainInfo lists them). */
    private int carNumber(String carHash) {
        String[] parts = carHash.split("_");
        Train t = trainOf(parts[0] + "_" + parts[1]);
        int number = Integer.parseInt(parts[3]);
        for (int k = 0; k < Integer.parseInt(parts[2]) - 1; k++) number += t.carsOfType[k];
        return number;
    }

    /**
     * traintickets/v2/scheme: a car's scheme, an SVG with a seat of SEATS_IN_CAR in rows of four: each seat a square
     * (path s<seat>) with its inner mark (path n<seat>), in the scheme's neutral colours that the app recolours.
     */
    private BankServer.Reply carScheme() {
        StringBuilder svg = new StringBuilder("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"140\" height=\""
                + (SEATS_IN_CAR / 4 * 30 + 10) + "\"><metadata></metadata>");
        for (int seat = 1; seat <= SEATS_IN_CAR; seat++) {
            int x = 10 + (seat - 1) % 4 * 30, y = 10 + (seat - 1) / 4 * 30;
            svg.append("<path id=\"s").append(seat).append("\" style=\"fill:#b1b4b6\" d=\"M").append(x).append(' ').append(y)
                    .append("h20v20h-20z\"/><path id=\"n").append(seat).append("\" style=\"fill:#f0f4f5\" d=\"M").append(x + 5)
                    .append(' ').append(y + 5).append("h10v10h-10z\"/>");
        }
        return BankServer.Reply.raw("image/svg+xml", svg.append("</svg>").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** bookingOneWay {seats:[{trainHash, carHash, number, passenger}]}: holds the seats in a new order. */
    private Map<String, Object> booking(BankServer.Request r) {
        List<Object> seats = BankServer.list(r.params.get("seats"));
        if (seats.isEmpty()) throw new Refusal("RAIL030", "No seats chosen");
        if (seats.size() > SEATS_LIMIT) throw new Refusal("RAIL031", "At most " + SEATS_LIMIT + " seats in one order");
        for (Object o : seats) {
            if (((Map<?, ?>) o).get("passenger") instanceof Map<?, ?> p && "2".equals(String.valueOf(p.get("typeId")))
                    && (p.get("birthDate") == null || String.valueOf(p.get("birthDate")).isBlank())) {
                throw new Refusal("RAIL041", "A child's date of birth is required");
            }
        }
        Order order = null;
        for (Object o : seats) {
            Map<?, ?> seat = (Map<?, ?>) o;
            String ch = String.valueOf(seat.get("carHash"));
            String number = String.valueOf(seat.get("number"));
            String[] parts = ch.split("_");
            if (parts.length != 4 || !ch.startsWith(String.valueOf(seat.get("trainHash")) + "_")) throw new Refusal("RAIL023", "Unknown car");
            trainOf(parts[0] + "_" + parts[1]);
            if (taken(ch).contains(number)) throw new Refusal("RAIL045", "Seat " + number + " is already taken");
            Map<?, ?> passenger = seat.get("passenger") instanceof Map<?, ?> m ? m : Map.of();
            if (String.valueOf(passenger.get("name")).isBlank() || String.valueOf(passenger.get("surname")).isBlank()
                    || passenger.get("name") == null || passenger.get("surname") == null) {
                throw new Refusal("RAIL040", "The passenger's name and surname are required");
            }
            if (order == null) order = new Order(bank.token(16), parts[0] + "_" + parts[1], LocalDateTime.now().format(DAY_TIME));
            taken(ch).add(number);
            order.sum += (int) CAR_TYPES[Integer.parseInt(parts[2]) - 1][2];
            order.seats.add(Json.obj("carHash", ch, "number", number, "id", bank.nextId(), "passenger", passenger));
        }
        orders.add(order);
        Map<String, Object> detail = orderModel(order);
        return Json.obj("CanGV", false, "cashBackMethod", Json.obj(), "duplicatedTickets", false,
                "orders", List.of(Json.obj("electronic", true, "orderHash", order.hash, "sum", Bank.money(order.sum))),
                "ordersDetails", List.of(Json.obj("biplane", Json.obj("account", "UA000000000000000000000000000", "id", "1", "mfo", "305299", "okpo", "40081237"),
                        "car", ((Map<?, ?>) ((List<?>) detail.get("tickets")).get(0)).get("car"), "duration", String.valueOf(trainOf(order.trainHash).minutes),
                        "id", order.hash, "isElectronic", "true", "payerCommission", "0.00", "price", String.format("%.2f", Bank.money(order.sum)),
                        "tax", "0.00", "tickets", detail.get("tickets"), "ticketsCount", String.valueOf(order.seats.size()),
                        "train", detail.get("train"), "transportations", List.of(), "vendorCommission", "0.00")),
                "partPayMinOrderSum", "1000.00");
    }

    /** orderReject {orderHash}: the seats of an unpaid order are free again. */
    private Map<String, Object> reject(String hash) {
        for (Order o : orders) {
            if (o.hash.equals(hash) && !o.paid() && !o.rejected) {
                o.rejected = true;
                for (Map<String, Object> s : o.seats) taken((String) s.get("carHash")).remove((String) s.get("number"));
                return Json.obj("status", "success");
            }
        }
        throw new Refusal("RAIL050", "No such order to cancel");
    }

    /** pay {cardId | cardA, amount, email, requestId}: the last booked order, paid from the card after its confirmation. */
    private Map<String, Object> pay(BankServer.Request r) {
        Order order = null;
        for (Order o : orders) if (!o.rejected && !o.paid()) order = o;
        if (order == null) throw new Refusal("RAIL051", "No booked order to pay");
        Bank.Card card = bank.card(r.param("cardId"));
        if (card == null) throw new Refusal("RAIL052", "Unknown card");
        if (!card.canPay()) throw new Refusal("RAIL057", "The card can't pay");
        if (!String.format("%.2f", Bank.money(order.sum)).equals(r.param("amount"))) throw new Refusal("RAIL053", "The amount differs from the order's sum");
        if (card.cost(order.sum) > card.balance) throw new Refusal("RAIL054", "Insufficient funds");
        order.payment = confirmation(card, order.sum, "Train tickets " + order.trainHash.split("_")[0]);
        order.email = r.param("email");
        return Json.obj("message", "Confirm the payment", "ref", order.payment.ref);
    }

    /** A payment of [uah] from [card] that waits for its confirmation by SMS code (as ApiHandler's confirm/service makes). */
    private Bank.Confirmation confirmation(Bank.Card card, long uah, String description) {
        long amount = card.cost(uah);
        Bank.Operation op = new Bank.Operation(bank.nextId(), card.id, -amount, description, "processing");
        bank.operations.add(op);
        Bank.Confirmation c = new Bank.Confirmation(bank.token(16), op, false);
        c.code = bank.sendSmsCode("Confirm " + description + " of " + String.format("%.2f", Bank.money(amount)) + " " + card.currency);
        c.ts = bank.nextTs();
        bank.confirmations.put(c.ref, c);
        return c;
    }

    /** The order as the archive and the booking read it: its train and tickets. */
    private Map<String, Object> orderModel(Order o) {
        Train t = trainOf(o.trainHash);
        Map<String, Object> train = trainModel(t, dayOf(o.trainHash));
        Map<String, Object> trainOut = Json.obj("arrivalStation", idName(t.to), "category", train.get("category"),
                "class_", train.get("class_"), "departureStation", idName(t.from), "isAbroad", false, "model", train.get("model"),
                "number", t.number, "passengerArrivalDate", train.get("passengerArrivalDate"), "passengerArrivalStation", idName(t.to),
                "passengerDepartureDate", train.get("passengerDepartureDate"), "passengerDepartureStation", idName(t.from),
                "speed", train.get("speed"), "travelTime", t.minutes, "orderId", Long.parseLong(o.seats.get(0).get("id").toString()));
        // The train's orders (its tickets); each ticket's orderId names the train's own (orderId).
        List<Object> trainOrders = new ArrayList<>();
        for (Map<String, Object> s : o.seats) trainOrders.add(Json.obj("id", Long.parseLong(s.get("id").toString()), "name", t.number));
        trainOut.put("orders", trainOrders);
        List<Object> tickets = new ArrayList<>();
        for (Map<String, Object> s : o.seats) {
            Map<?, ?> p = (Map<?, ?>) s.get("passenger");
            String[] parts = ((String) s.get("carHash")).split("_");
            int type = Integer.parseInt(parts[2]);
            tickets.add(Json.obj("code", o.paid() ? "T" + s.get("id") : null, "id", s.get("id"),
                    "car", Json.obj("number", String.valueOf(carNumber((String) s.get("carHash"))), "type", Json.obj("id", type, "name", CAR_TYPES[type - 1][1])),
                    "isReturnable", o.paid() && !o.returned.containsKey(s.get("id").toString()), "isElectronic", true,
                    "passenger", Json.obj("name", p.get("name"), "surname", p.get("surname"),
                            "type", Json.obj("id", String.valueOf(p.get("typeId")), "name", PASSENGER_TYPES.get(String.valueOf(p.get("typeId"))), "birthDate", p.get("birthDate"), "studentCard", p.get("studentCard"))),
                    "payerCommission", "0.00", "insurancePrice", "0.00", "orderId", trainOut.get("orderId"), "outerRef", o.payment == null ? null : o.payment.ref,
                    "digitalCode", o.paid() ? "D" + s.get("id") : null, "price", String.format("%.2f", Bank.money((int) CAR_TYPES[type - 1][2])),
                    "seat", Json.obj("number", s.get("number")), "services", List.of(), "transportations", List.of(),
                    "return", o.returned.get(s.get("id").toString()), "state", o.returned.containsKey(s.get("id").toString()) ? 7 : o.paid() ? 4 : 1, "tax", "0.00", "vendorCommission", "0.00"));
        }
        return Json.obj("reference", o.payment == null ? o.hash : o.payment.ref, "payerCommission", 0.0, "price", Bank.money(o.sum),
                "sellDate", o.sellDate, "tax", 0.0, "tickets", tickets, "ticketsCount", tickets.size(), "trains", List.of(trainOut),
                "transportations", List.of(), "vendorCommission", 0.0, "insurancePrice", 0.0,
                "payer", Json.obj("card", o.payment == null ? "" : Bank.mask(bank.card(o.payment.operation.cardId).number), "email", o.email,
                        "fullName", bank.ownerName, "phone", bank.phone), "train", trainOut);
    }

    private Map<String, Object> idName(int station) {
        return Json.obj("id", station, "name", stationRow(station)[1]);
    }

    /** orderPaymentsArchive {page, size, sellDateFrom, sellDateTo}: the paid orders sold in that period, newest first. */
    private Map<String, Object> archive(BankServer.Request r) {
        LocalDate from, to;
        int page, size;
        try {
            from = LocalDate.parse(r.param("sellDateFrom"), DAY);
            to = LocalDate.parse(r.param("sellDateTo"), DAY);
            page = Integer.parseInt(r.param("page"));
            size = Integer.parseInt(r.param("size"));
        } catch (RuntimeException e) {
            throw new Refusal("RAIL002", "Wrong archive period or page");
        }
        List<Order> inPeriod = new ArrayList<>();
        for (Order o : orders) {
            LocalDate sold = LocalDate.parse(o.sellDate, DAY_TIME);
            if (o.paid() && !sold.isBefore(from) && !sold.isAfter(to)) inPeriod.add(0, o);
        }
        int pages = (inPeriod.size() + size - 1) / size;
        List<Object> out = new ArrayList<>();
        for (int k = (page - 1) * size; k >= 0 && k < Math.min(inPeriod.size(), page * size); k++) out.add(orderModel(inPeriod.get(k)));
        return Json.obj("status", "success", "payments", out, "totalPages", String.valueOf(pages), "page", String.valueOf(page), "message", "");
    }

    /** paymentdata {ref}: the order paid under that confirmation; its status is "success" once the payment is accepted. */
    private Map<String, Object> paymentData(String ref) {
        for (Order o : orders) {
            if (o.payment == null || !o.payment.ref.equals(ref)) continue;
            if (o.payment.result.equals("decline")) throw new Refusal("RAIL055", o.payment.message);
            return Json.obj("status", o.paid() ? "success" : "processing", "payments", List.of(orderModel(o)), "totalPages", "1",
                    "page", "1", "message", "");
        }
        throw new Refusal("RAIL056", "No payment " + ref);
    }

    /** returnOrder {orderId, ticketId}: a paid ticket is given back: its seat is free, its price back on the card it was paid from. */
    private Map<String, Object> returnTicket(String orderId, String ticketId) {
        for (Order o : orders) {
            for (Map<String, Object> s : o.seats) {
                if (!s.get("id").toString().equals(ticketId) || !o.seats.get(0).get("id").toString().equals(orderId)) continue;
                if (!o.paid()) throw new Refusal("RAIL070", "The ticket is not paid");
                if (o.returned.containsKey(ticketId)) throw new Refusal("RAIL071", "The ticket is returned already");
                String[] parts = ((String) s.get("carHash")).split("_");
                long price = (int) CAR_TYPES[Integer.parseInt(parts[2]) - 1][2];
                String now = LocalDateTime.now().format(DAY_TIME), returnId = bank.nextId();
                o.returned.put(ticketId, Json.obj("id", Long.parseLong(returnId), "code", "R" + returnId, "amount", Bank.money(price),
                        "comment", "The sum goes back to the card it was paid from", "date", now, "requestDate", now, "ticketId", ticketId));
                taken((String) s.get("carHash")).remove((String) s.get("number"));
                Bank.Card card = bank.card(o.payment.operation.cardId);
                long back = Bank.convert(price, "UAH", card.currency, false);
                bank.operations.add(new Bank.Operation(bank.nextId(), card.id, back, "Return of ticket " + ticketId, "done"));
                card.balance += back;
                return Json.obj("orderId", orderId, "ticketId", ticketId, "transportationId", "");
            }
        }
        throw new Refusal("RAIL072", "Unknown ticket " + ticketId);
    }

    /** ticketPDF {ticketId, sellDate}: the address of a paid ticket's document. */
    private Map<String, Object> ticketPdf(BankServer.Request r) {
        for (Order o : orders) {
            for (Map<String, Object> s : o.seats) {
                if (s.get("id").equals(r.param("ticketId"))) {
                    if (!o.paid()) throw new Refusal("RAIL060", "The ticket is not paid");
                    if (!o.sellDate.startsWith(r.param("sellDate"))) throw new Refusal("RAIL061", "Wrong sell date");
                    // The document lies on this server (the host the app reached it by): traintickets/v2/pdf.
                    return Json.obj("pdfURL", "https://" + r.header("Host") + "/api/traintickets/v2/pdf?ticketId=" + s.get("id"));
                }
            }
        }
        throw new Refusal("RAIL062", "Unknown ticket " + r.param("ticketId"));
    }

    /**
     * traintickets/v2/pdf?ticketId: the document of a paid ticket, a one-page PDF with the train, seat and passenger
     * (fetched by the device's download manager, which carries no session).
     */
    private BankServer.Reply ticketDocument(String ticketId) {
        for (Order o : orders) {
            for (Map<String, Object> s : o.seats) {
                if (!s.get("id").equals(ticketId)) continue;
                if (!o.paid()) return new BankServer.Reply(404, Json.obj("status", "error", "message", "The ticket is not paid"));
                Map<?, ?> p = (Map<?, ?>) s.get("passenger");
                Train t = trainOf(o.trainHash);
                return BankServer.Reply.raw("application/pdf", pdf("Ticket " + ticketId, "Train " + t.number + " "
                        + stationRow(t.from)[1] + " - " + stationRow(t.to)[1] + ", " + dayOf(o.trainHash).format(DAY) + " " + t.departure,
                        "Car " + carNumber((String) s.get("carHash")) + ", seat " + s.get("number"), "Passenger " + p.get("name") + " " + p.get("surname")));
            }
        }
        return new BankServer.Reply(404, Json.obj("status", "error", "message", "Unknown ticket " + ticketId));
    }

    /**
     * traintickets/v2/returnpdf?returnId: the receipt of a ticket given back, a one-page PDF, fetched by the app in the
     * client's session (its sid).
     */
    private BankServer.Reply returnReceipt(BankServer.Request r) {
        Bank.Session session = bank.session(r.header("sid"));
        if (session == null || session.loggedOut) return new BankServer.Reply(401, Json.obj("status", "error", "message", "Session not exist"));
        for (Order o : orders) {
            for (Map<String, Object> ret : o.returned.values()) {
                if (!ret.get("id").toString().equals(r.param("returnId"))) continue;
                return BankServer.Reply.raw("application/pdf", pdf("Refund receipt " + ret.get("code"), "Ticket " + ret.get("ticketId")
                        + ", train " + trainOf(o.trainHash).number, "Returned " + String.format("%.2f", (double) ret.get("amount")) + " UAH, "
                        + ret.get("date")));
            }
        }
        return BankServer.Reply.ok(Json.obj("status", "error", "message", "Unknown return " + r.param("returnId")));
    }

    /** A one-page PDF with the lines of text. */
    static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 50 780 Td 18 TL");
        for (String line : lines) text.append(" (").append(line.replace("\\", "").replace("(", "").replace(")", "")).append(") '");
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int k = 0; k < objects.length; k++) {
            offsets[k] = out.length();
            out.append(k + 1).append(" 0 obj\n").append(objects[k]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) out.append(String.format("%010d 00000 n \n", offset));
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    // ---------------------------------------------------------------- parking

    static final class Parking {
        final String id, placeId, car;
        final int hours;
        final long amount;
        final LocalDateTime start;
        Bank.Confirmation payment;

        Parking(String id, String placeId, String car, int hours, long amount, LocalDateTime start) {
            this.id = id;
            this.placeId = placeId;
            this.car = car;
            this.hours = hours;
            this.amount = amount;
            this.start = start;
        }
    }

    private Object[] place(String id) {
        for (Object[] p : places) if (p[0].equals(id)) return p;
        throw new Refusal("PARK01", "Unknown parking place " + id);
    }

    private Map<String, Object> placeModel(Object[] p) {
        return Json.obj("address", p[4], "city", p[2], "idCity", p[1], "idParking", p[0], "isDisabled", false,
                "latitude", p[6], "longitude", p[7], "parkingCode", p[0], "parkingName", p[4], "parkingZoneId", p[3].toString().replace("Zone ", ""),
                "parkingZoneName", p[3], "qrParkingCode", "P" + p[0], "isSelected", false, "parkingsCount", 1,
                "amount", String.format("%.2f", Bank.money((int) p[5])),
                "commissionDataList", commissions((int) p[5], (String) p[8], (String) p[9]));
    }

    /** The price of an hour on each day of the week (1 = Monday), paid from [from] to [to]. */
    private static List<Object> commissions(int price, String from, String to) {
        List<Object> out = new ArrayList<>();
        for (int day = 1; day <= 7; day++) {
            out.add(Json.obj("daysOfTheWeekId", String.valueOf(day), "timeStart", from, "timeEnd", to,
                    "costPerHour", String.format("%.2f", Bank.money(price))));
        }
        return out;
    }

    private Object parking(BankServer.Request r) {
        return switch (r.param("action")) {
            case "getCities", "getAbonementCities" -> {
                List<Object> out = new ArrayList<>();
                List<String> seen = new ArrayList<>();
                for (Object[] p : places) {
                    if (seen.contains((String) p[1])) continue;
                    seen.add((String) p[1]);
                    out.add(r.param("action").equals("getCities") ? Json.obj("idCity", p[1], "city", p[2], "lat", p[6], "lon", p[7])
                            : Json.obj("code", p[1], "name", p[2], "lat", p[6], "lon", p[7]));
                }
                yield out;
            }
            case "getCars" -> cars;
            case "removeCar" -> {
                String car = normalCar(r.param("carNumber"));
                if (!cars.remove(car)) throw new Refusal("PARK02", "No car " + car);
                yield cars;
            }
            case "getAllParkingPlaces" -> {
                List<Object> out = new ArrayList<>();
                for (Object[] p : places) out.add(placeModel(p));
                yield out;
            }
            case "getParkingPlaceById" -> placeModel(place(r.param("parkingId")));
            case "getParkingPlaceByQR" -> {
                Object[] p = place(r.param("qrParkingCode").replaceFirst("^P", ""));
                yield Json.obj("parkingCode", p[0], "idParking", p[0], "carsList", cars, "amount", String.format("%.2f", Bank.money((int) p[5])),
                        "address", p[4], "parkingName", p[4], "parkingZoneName", p[3], "city", p[2], "availableForPay", true);
            }
            case "createPayment" -> createParking(r);
            case "getPaymentsArchive" -> {
                List<Object> out = new ArrayList<>();
                for (int k = parkings.size() - 1; k >= 0; k--) {
                    Parking p = parkings.get(k);
                    if (p.payment == null || !p.payment.result.equals("accept")) continue;
                    Object[] pl = place(p.placeId);
                    out.add(Json.obj("parkingId", p.id, "carNumber", p.car, "dateTimePayment", p.start.format(PARKING_TIME),
                            "dateTimeStartParking", p.start.format(PARKING_TIME), "dateTimeStopParking", p.start.plusHours(p.hours).format(PARKING_TIME),
                            "paymentAmount", String.format("%.2f", Bank.money(p.amount)), "reference", p.payment.ref, "phoneNumber", bank.phone,
                            "address", pl[4], "prolong", false, "idParking", pl[0], "hoursOfParking", p.hours, "idAddress", pl[0]));
                }
                yield Json.obj("abonements", List.of(), "parkings", out);
            }
            default -> throw new Refusal("PARK00", "Unknown action " + r.param("action"));
        };
    }

    private static String normalCar(String number) {
        return number.replace(" ", "").toUpperCase();
    }

    /** createPayment {carNumber, hoursCount, parkingId, cardId, amount}: a parking put in the basket (paid by basket/confirm). */
    private Map<String, Object> createParking(BankServer.Request r) {
        Object[] pl = place(r.param("parkingId"));
        String car = normalCar(r.param("carNumber"));
        if (!car.matches("[A-Z]{2}\\d{4}[A-Z]{2}")) throw new Refusal("PARK03", "Wrong car number " + r.param("carNumber"));
        int hours;
        try {
            hours = Integer.parseInt(r.param("hoursCount"));
        } catch (NumberFormatException e) {
            throw new Refusal("PARK04", "Wrong number of hours");
        }
        if (hours < 1 || hours > 12) throw new Refusal("PARK04", "From 1 to 12 hours can be paid");
        if (bank.card(r.param("cardId")) == null) throw new Refusal("PARK05", "Unknown card");
        if (!cars.contains(car)) cars.add(car);
        Parking p = new Parking(bank.nextId(), (String) pl[0], car, hours, (long) hours * (int) pl[5], LocalDateTime.now());
        parkings.add(p);
        String basketId = "B" + p.id;
        basket.put(basketId, p);
        cardOfBasket.put(basketId, r.param("cardId"));
        return Json.obj("id", basketId, "ref", p.id, "r2pRef", null);
    }

    private final Map<String, String> cardOfBasket = new LinkedHashMap<>();

    /** basket/confirm {ids}: the basket items paid in one payment that waits for its confirmation; its ref. */
    private Map<String, Object> basketConfirm(BankServer.Request r) {
        List<Object> ids = BankServer.list(r.params.get("ids"));
        if (ids.isEmpty()) throw new Refusal("BASKET01", "The basket is empty");
        if (topUps.containsKey(String.valueOf(ids.get(0)))) return payTopUp(topUps.get(String.valueOf(ids.get(0))));
        long sum = 0;
        Bank.Card card = null;
        List<Parking> items = new ArrayList<>();
        for (Object id : ids) {
            Parking p = basket.get(String.valueOf(id));
            if (p == null) throw new Refusal("BASKET02", "Unknown basket item " + id);
            card = bank.card(cardOfBasket.get(String.valueOf(id)));
            sum += p.amount;
            items.add(p);
        }
        if (card.cost(sum) > card.balance) throw new Refusal("BASKET03", "Insufficient funds");
        Bank.Confirmation c = confirmation(card, sum, "Parking " + items.get(0).car);
        for (Parking p : items) {
            p.payment = c;
            basket.values().remove(p);
        }
        return Json.obj("status", "success", "ref", c.ref);
    }

    // ---------------------------------------------------------------- mobile payments

    /**
     * The operator of a number: country code, number length, prefixes after the code, name, id, currency, top-up
     * sums (fixed denominations, or none for any sum from 1 to 3000).
     */
    private static final Object[][] OPERATORS = {
            {"380", 12, new String[] {"50", "66", "95", "99"}, "Vodafone", "3", "UAH", null},
            {"380", 12, new String[] {"67", "68", "96", "97", "98"}, "Kyivstar", "1", "UAH", null},
            {"380", 12, new String[] {"63", "73", "93"}, "lifecell", "2", "UAH", null},
            {"48", 11, new String[] {"50", "51", "53"}, "Orange Polska", "41", "PLN", List.of("10", "25", "50", "100")},
            {"373", 11, new String[] {"6", "7"}, "Moldcell", "51", "MDL", null}};

    private static Object[] operator(String phone) {
        String digits = phone.replaceAll("\\D", "");
        if (digits.startsWith("0") && digits.length() == 10) digits = "38" + digits;
        for (Object[] o : OPERATORS) {
            if (!digits.startsWith((String) o[0]) || digits.length() != (int) o[1]) continue;
            for (String prefix : (String[]) o[2]) if (digits.startsWith(o[0] + prefix)) return o;
        }
        return null;
    }

    private Map<String, Object> mobipay(BankServer.Request r) {
        String phone = r.param("phone");
        Object[] op = operator(phone);
        if (op == null) {
            // A refused number names its field: the app turns it into a field error of the phone.
            return Json.obj("status", "error", "param", "phone", "message", "No operator serves the number " + phone);
        }
        return switch (r.param("action")) {
            // checkPhone {phone}: the operator of a (foreign) number, with the sums it takes.
            case "checkPhone" -> {
                Map<String, Object> info = Json.obj("OperatorID", op[4], "OperatorCode", op[4], "OperatorName", op[3],
                        "OperatorType", "mobile", "CountryCode", op[0], "OperatorRechargeCurrency", op[5],
                        "MinMaxValueRange", Json.obj("MinValue", "1", "MaxValue", "3000"));
                if (op[6] != null) {
                    info.put("Denominations", Json.obj("Denominations", op[6], "NumberOfDenominations", String.valueOf(((List<?>) op[6]).size())));
                }
                yield Json.obj("phone", phone, "status", "ok", "message", "", "operators", List.of(info));
            }
            // info {phone, amount, currency, cardId, ...}: what the top-up costs.
            case "info" -> topUpInfo(r, op, phone);
            // add {phone, amount, currency, cardId}: the top-up put in the basket (BasketAddResult), paid by basket/confirm.
            case "add" -> {
                Map<String, Object> info = topUpInfo(r, op, phone);
                Bank.Card card = bank.card(r.param("cardId"));
                if (card == null) throw new Refusal("MOBI04", "Unknown card");
                TopUp t = new TopUp("M" + bank.nextId(), "P24M" + bank.nextId(), phone, (String) op[3],
                        Math.round(Double.parseDouble((String) info.get("totalAmountUAH")) * 100), card);
                topUps.put(t.id, t);
                yield Json.obj("id", t.id, "ref", t.ref, "r2pRef", null);
            }
            default -> throw new Refusal("MOBI00", "Unknown action " + r.param("action"));
        };
    }

    // ---------------------------------------------------------------- air tickets, remote identification

    /**
     * aviatickets/v2/redirect: the partner's site (its search and the client's orders), entered with a one-time token of
     * the client's session.
     */
    private Map<String, Object> aviaRedirect() {
        String token = bank.token(24);
        return Json.obj("redirect", "https://avia.example/search?token=" + token, "archiveRedirect", "https://avia.example/orders?token=" + token);
    }

    /** Remote identifications started, by session: the reference of each. */
    private final Map<String, String> identifications = new LinkedHashMap<>();

    /** documents/check: the session's identification (a new one, or the one begun), whose first step is the document's photo. */
    private Map<String, Object> documentsCheck(BankServer.Request r) {
        String ref = identifications.computeIfAbsent(r.header("sid"), sid -> "ri-" + bank.token(12));
        return Json.obj("timestamp", System.currentTimeMillis(), "ref", ref, "step", "photo_doc", "userBirthday", null);
    }

    /** What a top-up costs (InfoResponse); a refused sum throws. */
    private Map<String, Object> topUpInfo(BankServer.Request r, Object[] op, String phone) {
        double amount;
        try {
            amount = Double.parseDouble(r.param("amount"));
        } catch (NumberFormatException e) {
            throw new Refusal("MOBI02", "No amount");
        }
        if (op[6] != null && !((List<?>) op[6]).contains(r.param("amount").replaceAll("\\.0+$", ""))) {
            throw new Refusal("MOBI03", op[3] + " takes only the sums " + String.join(", ", (List<String>) op[6]));
        }
        if (amount < 1 || amount > 3000) throw new Refusal("MOBI03", "The amount must be from 1 to 3000");
        long commission = "UAH".equals(op[5]) ? 0 : Math.round(amount * 2);
        String a = String.format("%.2f", amount);
        String total = String.format("%.2f", amount + commission / 100.0);
        return Json.obj("phone", phone, "name", null, "status", "ok", "operatorName", op[3], "operatorId", op[4],
                "phoneAgreementType", "prepaid", "message", "", "amount", a, "amountUAH", a,
                "commission", String.format("%.2f", commission / 100.0), "commissionUAH", String.format("%.2f", commission / 100.0),
                "realAmount", a, "realCurrency", op[5], "totalAmount", total, "totalAmountUAH", total);
    }

    /** A mobile top-up in the basket, and the confirmation of its payment once paid. */
    private static final class TopUp {
        final String id, ref, phone, operator;
        final long amount;
        final Bank.Card card;
        Bank.Confirmation payment;

        TopUp(String id, String ref, String phone, String operator, long amount, Bank.Card card) {
            this.id = id;
            this.ref = ref;
            this.phone = phone;
            this.operator = operator;
            this.amount = amount;
            this.card = card;
        }
    }

    private final Map<String, TopUp> topUps = new LinkedHashMap<>();

    /** basket/confirm of a top-up: the money leaves the card once the client confirms it by SMS code. */
    private Map<String, Object> payTopUp(TopUp t) {
        if (t.payment != null) throw new Refusal("BASKET04", "The top-up is paid already");
        if (t.card.cost(t.amount) > t.card.balance) throw new Refusal("BASKET03", "Insufficient funds");
        t.payment = confirmation(t.card, t.amount, "the top-up of " + t.phone + " (" + t.operator + ")");
        // Once paid, a number topped up for the first time becomes a template of the client's ("auto").
        t.payment.onAccept = () -> {
            for (Map<String, Object> k : bank.templates.values()) if (t.phone.equals(((Map<?, ?>) k.getOrDefault("options", Map.of())).get("phone"))) return;
            String amount = String.format("%.2f", Bank.money(t.amount));
            bank.addTemplate("mobipay", "auto", t.operator + " " + t.phone, amount, t.card)
                    .put("options", Json.obj("phone", t.phone, "receiverName", t.operator, "amount", amount));
        };
        return Json.obj("message", "confirmation_required", "ref", t.payment.ref, "id", t.payment.ref);
    }

    /** confirm/service/check {ref} with a top-up's reference: its state (ApiHandler.paymentState); null for another ref. */
    private BankServer.Reply topUpState(BankServer.Request r) {
        for (TopUp t : topUps.values()) {
            if (!t.ref.equals(r.param("ref"))) continue;
            BankServer.Reply refused = api.checkSession(r);
            if (refused != null) return refused;
            return ApiHandler.paymentState(t.ref, t.payment == null ? "processing" : t.payment.result,
                    t.payment == null ? null : t.payment.message, t.operator, t.amount, "UAH", "Top-up of " + t.phone);
        }
        return null;
    }

    // ---------------------------------------------------------------- timesheet

    /** The employee's punches (ENTER / OUT), oldest first: operation, time, latitude, longitude. */
    private final List<String[]> punches = new ArrayList<>();
    /** The office: latitude, longitude; a punch counts only within about 500 m of it. */
    private static final double[] OFFICE = {48.4647, 35.0462};

    private Map<String, Object> timesheet(BankServer.Request r) {
        return switch (r.param("action")) {
            case "getLastOperationLog" -> {
                if (punches.isEmpty()) throw new Refusal("TS01", "No operations registered yet");
                String[] last = punches.get(punches.size() - 1);
                yield Json.obj("ekbId", "1000001", "op", last[0], "dateTime", last[1], "gadgetId", "", "emplId", "E1001", "ip", "",
                        "timeZoneId", "Europe/Kyiv", "errorMessage", "", "latLng", Json.obj("latitude", last[2], "longitude", last[3]));
            }
            case "regOperation" -> {
                String op = r.param("operation");
                if (!op.equals("ENTER") && !op.equals("OUT")) throw new Refusal("TS02", "Unknown operation " + op);
                Map<?, ?> at = r.params.get("latLng") instanceof Map<?, ?> m ? m : Map.of();
                double lat, lon;
                try {
                    lat = Double.parseDouble(String.valueOf(at.get("latitude")));
                    lon = Double.parseDouble(String.valueOf(at.get("longitude")));
                } catch (NumberFormatException e) {
                    throw new Refusal("TS03", "No location");
                }
                if (Math.abs(lat - OFFICE[0]) > 0.005 || Math.abs(lon - OFFICE[1]) > 0.007) throw new Refusal("TS04", "You are not at the office");
                String last = punches.isEmpty() ? "OUT" : punches.get(punches.size() - 1)[0];
                if (last.equals(op)) throw new Refusal("TS05", op.equals("ENTER") ? "The entry is registered already" : "The exit is registered already");
                punches.add(new String[] {op, LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm")), String.valueOf(lat), String.valueOf(lon)});
                yield Json.obj("status", "success");
            }
            default -> throw new Refusal("TS00", "Unknown action " + r.param("action"));
        };
    }

    // ---------------------------------------------------------------- shake to offer

    /** Malls: id, title, city, street, latitude, longitude; and their promos: id, company, title, promo code. */
    private static final Object[][] MALLS = {
            {"m1", "Ocean Plaza", "Kyiv", "Antonovycha St, 176", 50.4122, 30.5228},
            {"m2", "Forum Lviv", "Lviv", "Pid Dubom St, 7B", 49.8497, 24.0222}};
    private static final Object[][] PROMOS = {
            {"p1", "m1", "Coffee House", "Second cup for free", "COFFEE2"}, {"p2", "m1", "Sport Shop", "-15% on sneakers", "RUN15"},
            {"p3", "m2", "Book Club", "-20% on the second book", "READ20"}};
    /** Offer lists made by init: key to mall id ("" outside every mall: no offers). The client's favourite promos. */
    private final Map<String, String> offerLists = new LinkedHashMap<>();
    private final List<String> favourites = new ArrayList<>();

    private static Object[] nearestMall(String lat, String lon) {
        double la, lo;
        try {
            la = Double.parseDouble(lat);
            lo = Double.parseDouble(lon);
        } catch (RuntimeException e) {
            throw new Refusal("STO01", "No location");
        }
        for (Object[] m : MALLS) if (Math.abs((double) m[4] - la) < 0.01 && Math.abs((double) m[5] - lo) < 0.01) return m;
        return null;
    }

    private Map<String, Object> promo(Object[] p, String key) {
        return Json.obj("promo_id", p[0], "company_name", p[2], "promo_title", p[3], "exclusivity", false, "logo", "", "logo_small", "",
                "barcode_type", "QR_CODE", "promo_code", p[4], "promo_how_it_works", "Show the code at the cash desk",
                "promo_condition", "Once a day", "initKey", key);
    }

    private Object[] promoRow(String id) {
        for (Object[] p : PROMOS) if (p[0].equals(id)) return p;
        throw new Refusal("STO03", "Unknown promo " + id);
    }

    private Object shakeToOffer(BankServer.Request r) {
        return switch (r.param("action")) {
            // init {lat, lon}: a list of the offers of the mall the client stands in.
            case "init" -> {
                Object[] mall = nearestMall(r.param("lat"), r.param("lon"));
                String key = bank.token(12);
                offerLists.put(key, mall == null ? "" : (String) mall[0]);
                yield Json.obj("status", "success", "key", key);
            }
            case "list" -> {
                String mall = offerLists.get(r.param("key"));
                if (mall == null) throw new Refusal("STO04", "Unknown offer list");
                List<Object> out = new ArrayList<>();
                for (Object[] p : PROMOS) {
                    if (p[1].equals(mall)) out.add(Json.obj("promo_id", p[0], "company_name", p[2], "promo_title", p[3],
                            "exclusivity", false, "logo", "", "promo_condition", "Once a day"));
                }
                yield Json.obj("status", "success", "result_code", "ok", "initKey", r.param("key"), "reserved_promo_id", out);
            }
            case "select" -> {
                if (!offerLists.containsKey(r.param("key"))) throw new Refusal("STO04", "Unknown offer list");
                yield promo(promoRow(r.param("promo_id")), r.param("key"));
            }
            case "favorites" -> {
                Object[] p = promoRow(r.param("promo_id"));
                favourites.remove((String) p[0]);
                if (Boolean.TRUE.equals(r.params.get("favorite"))) favourites.add((String) p[0]);
                yield promo(p, r.param("key"));
            }
            case "malls" -> {
                List<Object> out = new ArrayList<>();
                for (Object[] m : MALLS) out.add(Json.obj("mall_id", m[0], "mall_title", m[1], "city", m[2], "street", m[3],
                        "mall_coordinates", Json.obj("lat", String.valueOf(m[4]), "lng", String.valueOf(m[5]))));
                yield out;
            }
            case "mallPromos" -> {
                Object[] mall = null;
                for (Object[] m : MALLS) if (m[0].equals(r.param("mall_id"))) mall = m;
                if (mall == null) throw new Refusal("STO05", "Unknown mall " + r.param("mall_id"));
                List<Object> out = new ArrayList<>();
                for (Object[] p : PROMOS) if (p[1].equals(mall[0])) out.add(Json.obj("promo_title", p[3], "company_name", p[2], "logo", ""));
                yield Json.obj("mall_id", mall[0], "mall_title", mall[1], "mall_logo", "", "promos", out);
            }
            default -> throw new Refusal("STO00", "Unknown action " + r.param("action"));
        };
    }

    // ---------------------------------------------------------------- exchange rates

    /** exchangerates/all: the card (processing) rates both ways, cash rates and NBU rates against UAH. */
    private Map<String, Object> allRates() {
        List<Object> processing = new ArrayList<>();
        List<Object> cash = new ArrayList<>();
        List<Object> nbu = new ArrayList<>();
        for (Object[] rate : Bank.RATES) {
            String ccy = (String) rate[0];
            double buy = (double) rate[1], sell = (double) rate[2];
            // A row: rateA units of ccyA for rateB of ccyB (the bank buys 1 ccy for buy UAH, sells it for sell UAH).
            processing.add(rate(ccy, "UAH", 1.0, buy));
            processing.add(rate("UAH", ccy, sell, 1.0));
            cash.add(rate(ccy, "UAH", 1.0, buy - 0.15));
            cash.add(rate("UAH", ccy, sell + 0.15, 1.0));
            nbu.add(rate(ccy, "UAH", (double) rate[3], (double) rate[3]));
        }
        return Json.obj("base", List.of(), "nbu", nbu, "convertation", List.of(), "processing", processing, "cash", cash,
                "cashConvertation", List.of());
    }

    private static Map<String, Object> rate(String a, String b, double rateA, double rateB) {
        return Json.obj("ccyA", a, "ccyB", b, "rateA", round(rateA), "rateB", round(rateB), "prevRateA", round(rateA), "prevRateB", round(rateB));
    }

    private static double round(double v) {
        return Math.round(v * 10000) / 10000.0;
    }

    /** exchangerates/set {currencyPairs, homeCurrencyPair}: the client's order of the pairs and the pair shown at home. */
    private Map<String, Object> setExchangePrefs(BankServer.Request r) {
        List<Object> pairs = BankServer.list(r.params.get("currencyPairs"));
        for (Object p : pairs) if (!String.valueOf(p).matches("[A-Z]{3}/[A-Z]{3}")) throw new Refusal("RATES01", "Wrong currency pair " + p);
        exchangePrefs = Json.obj("currencyPairs", pairs, "homeCurrencyPair", r.param("homeCurrencyPair"));
        return Json.obj("status", "success", "exchangerates", exchangePrefs);
    }
}
