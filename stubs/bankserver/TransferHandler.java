// Part of the stand-in for the bank's server (see BankServer): the requests of transfers and payments.
//
// p2p {"action":"check"|"info"|"add", ...P2pParams}: the card-to-card transfer (P2pRepositoryImpl, ConfirmRepository):
//   "check" looks at one card number or phone (keyed cardA, cardB or phoneB), "info" gives the forecast (the sums,
//   the commission, the receiver's name and bank), "add" puts the transfer into the basket.
// basket/confirm {"ids":[..], browser data}: pays the basket items; a transfer between the bank's own cards is made
//   at once, one that leaves the bank (another bank's card) waits for its confirmation by SMS code (confirm/service...,
//   answered by ApiHandler, which debits the payer's card when it is accepted).
// basket/del {"ids":[..]}: drops basket items.
// confirm/service/check {"ref"} with a transfer's payment reference: its state, as the result screen follows it.
// p2mUsers {"action":"getP2MFlag"|"setP2MFlag"|"checkP2MUsers"}: receiving transfers by phone, and the phones' status.
// serviceLinks/set {"value":[links]}: the services the client keeps on the home screen.
// tutorials/set {"value":[{"id",..}]}: the tutorials the client has seen; userpreferences/get answers those links
//   and these tutorials.
// ziplink {"action":"get","hash"}: what a shared link (sendmoney) opens, {"value":"{serviceId, payload}"}; "" when
//   no link has the hash.
// envelopes/pubinfo {"refEnv","withCard"}: a savings envelope (a transfer to its card adds to it).
// qrapi ?qrCode&isGallery: what a scanned QR code pays (a card number, or a payment in the NBU form).
// archive/sendEmail ?paymentReference&email: mails the receipt of a made payment (a transfer's reference or an
//   operation's id).
// Rules: the amount is above zero and at most LIMIT (in UAH, other currencies at Bank.RATES) for one transfer; a card number
// is one of the client's cards or has 16 digits and passes the Luhn check; the bank's own cards (BINs OWN_BINS) take
// no commission, a card of another bank takes 1% (at least 5.00 UAH); the payer's card must hold the sum and the
// commission; the same transfer again within DUPLICATE_MILLIS is refused while the app asks for the duplicate check;
// the client's phone receives transfers (to the card chosen for it) only once the client turned that on, another
// Ukrainian mobile through its bank (the other bank of its p2mUsers status, whether or not the app names it in bankB).
package bankserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TransferHandler {

    static final long LIMIT = 10000000; // 100000.00 UAH
    static final long MIN_COMMISSION = 500; // 5.00 UAH
    static final long DUPLICATE_MILLIS = 10 * 60 * 1000;
    static final List<String> OWN_BINS = List.of("414949", "516875");
    static final Map<String, String> CODES = Map.of("UAH", "980", "USD", "840", "EUR", "978");
    static final String BANK_NAME = "The bank";
    static final String OTHER_BANK_NAME = "Another bank";
    /** The first digits of another bank's card, as the number of a phone transfer through that bank is kept here. */
    static final String OTHER_BANK_BIN = "5375";

    private final Bank bank;
    private final ApiHandler api;

    /** One transfer as the app describes it (the fields of its P2pParams that count here). */
    private static final class Transfer {
        String id, ref;
        Bank.Card from, to;
        String fromNumber, toNumber, toName, details, currency;
        long amount, debit, credit, commission;
        String state = "added";
        long time;
        /** The SMS confirmation a transfer out of the bank waits for. */
        Bank.Confirmation confirmation;

        boolean internal() {
            return from != null && (to != null || OWN_BINS.contains(toNumber.substring(0, 6)));
        }

        String key() {
            return (from != null ? from.id : fromNumber) + ">" + (to != null ? to.id : toNumber) + ":" + amount + currency;
        }
    }

    /** Whether the client receives transfers by phone (p2mUsers setP2MFlag), and to which card (null: the default one). */
    private boolean p2mEnabled;
    private String p2mCardId;
    /** A savings envelope: the money transferred to its card counts towards its goal. */
    private static final class Envelope {
        final String ref, name, description, card, goalDate;
        final long goal;
        long collected;
        final boolean active;

        Envelope(String ref, String name, String description, String card, long goal, long collected, String goalDate, boolean active) {
            this.ref = ref;
            this.name = name;
            this.description = description;
            this.card = card;
            this.goal = goal;
            this.collected = collected;
            this.goalDate = goalDate;
            this.active = active;
        }
    }

    private final List<Envelope> envelopes = List.of(
            new Envelope("env-1001", "Vacation", "Saving for the summer trip", "4149499955556665", 2000000, 450000, "01.06.2027", true),
            new Envelope("env-1002", "New bike", "Closed when the bike was bought", "4149499955557770", 1500000, 1500000, "01.09.2026", false));

    /** The shared links by hash: a card shared by its owner for a transfer to it (sendmoney opens card sharing). */
    private final Map<String, Map<String, Object>> links = new LinkedHashMap<>(Map.of("k7Qp2", Json.obj(
            "serviceId", "transfer_to_card-card_sharing",
            "payload", Json.obj("to", "5375410012345678", "fio", "Petrenko Olena", "description", "For the birthday present"))));

    /** The services on the client's home screen (serviceLinks/set). */
    private List<Object> serviceLinks = new ArrayList<>();
    /** The tutorials the client has seen (tutorials/set), one a tutorial id. */
    private final Map<String, Object> tutorials = new LinkedHashMap<>();

    /** The basket: the transfers added and not yet paid, by basket id; the ones paid stay with their state. */
    private final Map<String, Transfer> baskets = new LinkedHashMap<>();
    private final List<Transfer> made = new ArrayList<>();

    TransferHandler(Bank bank, ApiHandler api) {
        this.bank = bank;
        this.api = api;
    }

    /** This area's answer to the request, or null when its path is not this area's. */
    BankServer.Reply handle(BankServer.Request r) {
        return switch (r.path) {
            // The basket is shared with other areas' payments (parking): ids that are no transfer are left to them.
            case "basket/confirm", "basket/del" -> !transferIds(r) ? null : basket(r);
            case "confirm/service/check" -> paymentState(r);
            case "p2p", "p2mUsers", "archive/sendEmail", "serviceLinks/set", "tutorials/set", "userpreferences/get",
                    "envelopes/pubinfo", "qrapi", "ziplink" -> {
                BankServer.Reply refused = api.checkSession(r);
                yield refused != null ? refused : switch (r.path) {
                    case "p2p" -> p2p(r);
                    case "p2mUsers" -> p2mUsers(r);
                    case "serviceLinks/set" -> setServiceLinks(r);
                    case "tutorials/set" -> setTutorials(r);
                    case "userpreferences/get" -> BankServer.Reply.ok(Json.obj("serviceLinks", serviceLinks,
                            "tutorials", new ArrayList<>(tutorials.values())));
                    case "envelopes/pubinfo" -> envelope(r);
                    case "qrapi" -> qr(r);
                    case "ziplink" -> !r.param("action").equals("get")
                            ? error(null, "unknown_action", "Unknown action " + r.param("action"))
                            : BankServer.Reply.ok(Json.obj("value", links.containsKey(r.param("hash"))
                                    ? Json.write(links.get(r.param("hash"))) : ""));
                    default -> sendReceipt(r);
                };
            }
            default -> null;
        };
    }

    private boolean transferIds(BankServer.Request r) {
        for (Object id : BankServer.list(r.params.get("ids"))) if (baskets.containsKey(String.valueOf(id))) return true;
        return false;
    }

    private BankServer.Reply basket(BankServer.Request r) {
        BankServer.Reply refused = api.checkSession(r);
        if (refused != null) return refused;
        return r.path.equals("basket/confirm") ? confirm(r) : delete(r);
    }

    private BankServer.Reply p2p(BankServer.Request r) {
        return switch (r.param("action")) {
            case "check" -> check(r);
            case "info" -> {
                Object t = transfer(r);
                yield t instanceof Transfer transfer ? BankServer.Reply.ok(forecast(transfer)) : (BankServer.Reply) t;
            }
            case "add" -> add(r);
            default -> error(null, "unknown_action", "Unknown action " + r.param("action"));
        };
    }

    /** check: the number or phone under cardA, cardB or phoneB; a refused number gets a field error. */
    private BankServer.Reply check(BankServer.Request r) {
        for (String field : List.of("cardA", "cardB", "phoneB")) {
            if (!r.params.containsKey(field)) continue;
            String value = r.param(field);
            if (field.equals("phoneB")) {
                if (!phoneDigits(value).matches("380\\d{9}")) return error(field, null, "Wrong phone number");
                return BankServer.Reply.ok(Json.obj("message", "", "stickers", "false"));
            }
            if (ownCard(value) == null && !validNumber(value)) return error(field, null, "Wrong card number");
            boolean own = OWN_BINS.contains(value.substring(0, 6));
            return BankServer.Reply.ok(Json.obj("message", "", "stickers", String.valueOf(own)));
        }
        return error(null, "no_number", "No card number");
    }

    /** The transfer that the request's P2pParams describe, or the error answer when they are refused. */
    private Object transfer(BankServer.Request r) {
        Transfer t = new Transfer();
        if (!r.param("cardAId").isEmpty()) {
            t.from = bank.card(r.param("cardAId"));
            if (t.from == null) return error("cardA", null, "Unknown card " + r.param("cardAId"));
        } else if (ownCard(r.param("cardA")) != null || validNumber(r.param("cardA"))) {
            t.fromNumber = r.param("cardA");
            t.from = ownCard(t.fromNumber);
        } else {
            return error("cardA", null, "Wrong card number");
        }
        if (!r.param("cardBId").isEmpty()) {
            t.to = bank.card(r.param("cardBId"));
            if (t.to == null) return error("cardB", null, "Unknown card " + r.param("cardBId"));
            t.toNumber = t.to.number;
        } else if (ownCard(r.param("cardB")) != null || validNumber(r.param("cardB"))) {
            t.toNumber = r.param("cardB");
            t.to = ownCard(t.toNumber);
        } else if (!r.param("phoneB").isEmpty()) {
            // By phone: to the card that receives by phone when the client turned it on, else through the phone's other bank.
            String status = phoneStatus(r.param("phoneB"));
            if (status.equals("ok")) {
                t.to = phoneCard();
                t.toNumber = t.to.number;
            } else if (status.equals("other")) {
                t.toNumber = OTHER_BANK_BIN + "00" + phoneDigits(r.param("phoneB")).substring(2);
            } else {
                return error("phoneB", null, "Transfers to this phone are not available");
            }
        } else {
            return error("cardB", null, "Wrong card number");
        }
        if (t.from != null && t.from == t.to) return error("cardB", null, "The payer's and the receiver's cards are the same");
        t.currency = r.param("currency").isEmpty() ? "UAH" : r.param("currency");
        if (!CODES.containsKey(t.currency)) return error("currency", null, "Unknown currency " + t.currency);
        try {
            t.amount = Math.round(Double.parseDouble(r.param("amount")) * 100);
        } catch (NumberFormatException e) {
            return error("amount", null, "No amount");
        }
        if (t.amount <= 0) return error("amount", null, "The amount must be above zero");
        long uah = Bank.convert(t.amount, t.currency, "UAH", true);
        if (uah > LIMIT) {
            return error("amount", null, String.format("The amount is above the limit of %.2f UAH for one transfer", Bank.money(LIMIT)));
        }
        String fromCurrency = t.from != null ? t.from.currency : t.currency;
        String toCurrency = t.to != null ? t.to.currency : t.currency;
        t.commission = t.internal() ? 0 : Bank.convert(Math.max(MIN_COMMISSION, Math.round(uah / 100.0)), "UAH", fromCurrency, true);
        t.debit = Bank.convert(t.amount, t.currency, fromCurrency, true) + t.commission;
        t.credit = Bank.convert(t.amount, t.currency, toCurrency, false);
        if (t.from != null && t.debit > t.from.balance) return error(null, "insufficient_funds", "Insufficient funds on the card");
        t.toName = t.to != null ? bank.ownerName : r.param("nameB").isEmpty() ? null : r.param("nameB");
        t.details = r.param("details");
        return t;
    }

    /** The forecast in the form of the app's P2pInfoResponse (the payer pays the commission: no receiver's prognosis). */
    private Map<String, Object> forecast(Transfer t) {
        String fromCurrency = t.from != null ? t.from.currency : t.currency;
        String toCurrency = t.to != null ? t.to.currency : t.currency;
        String bankB = t.to != null || OWN_BINS.contains(t.toNumber.substring(0, 6)) ? BANK_NAME : OTHER_BANK_NAME;
        Map<String, Object> send = Json.obj("nameB", t.toName, "amount", amount(t.amount), "currency", CODES.get(t.currency),
                "sendCurr", CODES.get(fromCurrency), "recvCurr", CODES.get(toCurrency), "bankB", bankB,
                "totalSendComm", amount(t.commission), "totalRecvComm", amount(0),
                "sumA", amount(t.debit - t.commission), "amountToDebit", amount(t.debit), "amountToCredit", amount(t.credit));
        return Json.obj("pmPrognosisSend", send, "pmPrognosisRecv", null, "message", null, "bankB", bankB);
    }

    /** add: the transfer goes into the basket; answers its basket id and payment reference (BasketAddResult). */
    private BankServer.Reply add(BankServer.Request r) {
        Object o = transfer(r);
        if (!(o instanceof Transfer t)) return (BankServer.Reply) o;
        if (Boolean.TRUE.equals(r.params.get("withDuplicateCheck"))) {
            for (Transfer done : made) {
                if (done.key().equals(t.key()) && System.currentTimeMillis() - done.time < DUPLICATE_MILLIS) {
                    return error("withDuplicateCheck", null, "The same transfer was made a few minutes ago");
                }
            }
        }
        t.id = bank.nextId();
        t.ref = "P24A" + bank.nextId();
        baskets.put(t.id, t);
        return BankServer.Reply.ok(Json.obj("id", t.id, "ref", t.ref, "r2pRef", null));
    }

    /**
     * basket/confirm: pays the items. Transfers inside the bank are made at once ({"message":"ok","ref"}); one that
     * leaves it waits for the SMS code ({"message":"confirmation_required","ref","id"}: the ref of confirm/service).
     */
    private BankServer.Reply confirm(BankServer.Request r) {
        List<Transfer> items = new ArrayList<>();
        for (Object id : BankServer.list(r.params.get("ids"))) {
            Transfer t = baskets.get(String.valueOf(id));
            if (t == null || !t.state.equals("added")) return error(null, "no_data", "No payment " + id + " in the basket");
            items.add(t);
        }
        if (items.isEmpty()) return error(null, "no_data", "The basket is empty");
        for (Transfer t : items) {
            if (t.from != null && t.debit > t.from.balance) return error(null, "insufficient_funds", "Insufficient funds on the card");
        }
        Transfer external = null;
        for (Transfer t : items) {
            if (t.internal()) {
                make(t);
            } else {
                external = t;
            }
        }
        if (external == null) return BankServer.Reply.ok(Json.obj("message", "ok", "ref", items.get(0).ref));
        Transfer t = external;
        t.state = "processing";
        t.time = System.currentTimeMillis();
        made.add(t);
        if (t.from == null) {
            // The payer's card is another bank's: that bank confirms it; here it is taken as done.
            t.state = "done";
            return BankServer.Reply.ok(Json.obj("message", "ok", "ref", t.ref));
        }
        Bank.Operation op = new Bank.Operation(bank.nextId(), t.from.id, -t.debit, description(t), "processing");
        bank.operations.add(op);
        Bank.Confirmation conf = new Bank.Confirmation(bank.token(16), op, false);
        conf.code = bank.sendSmsCode("Confirm the transfer of " + amount(t.debit) + " " + t.from.currency + " to " + Bank.mask(t.toNumber));
        conf.ts = bank.nextTs();
        bank.confirmations.put(conf.ref, conf);
        t.confirmation = conf;
        return BankServer.Reply.ok(Json.obj("message", "confirmation_required", "ref", conf.ref, "id", conf.ref));
    }

    /** confirm/service/check {ref} with a transfer's payment reference: its state (ApiHandler.paymentState); null for another ref. */
    private BankServer.Reply paymentState(BankServer.Request r) {
        for (Transfer t : made) {
            if (!t.ref.equals(r.param("ref"))) continue;
            BankServer.Reply refused = api.checkSession(r);
            if (refused != null) return refused;
            return ApiHandler.paymentState(t.ref, t.confirmation == null ? "accept" : t.confirmation.result,
                    t.confirmation == null ? null : t.confirmation.message, t.toName, t.debit, t.from != null ? t.from.currency : t.currency,
                    description(t));
        }
        return null;
    }

    /** A transfer inside the bank: the money moves from the one card to the other, an operation on each. */
    private void make(Transfer t) {
        t.from.balance -= t.debit;
        bank.operations.add(new Bank.Operation(bank.nextId(), t.from.id, -t.debit, description(t), "done"));
        if (t.to != null) {
            t.to.balance += t.credit;
            bank.operations.add(new Bank.Operation(bank.nextId(), t.to.id, t.credit, "Transfer from " + Bank.mask(t.from.number), "done"));
        }
        for (Envelope e : envelopes) if (e.active && e.card.equals(t.toNumber)) e.collected += t.credit;
        t.state = "done";
        t.time = System.currentTimeMillis();
        made.add(t);
    }

    private static String description(Transfer t) {
        String text = "Transfer to " + Bank.mask(t.toNumber);
        return t.details == null || t.details.isEmpty() ? text : text + ": " + t.details;
    }

    /** basket/del: drops the items not yet paid. */
    private BankServer.Reply delete(BankServer.Request r) {
        int count = 0;
        for (Object id : BankServer.list(r.params.get("ids"))) {
            Transfer t = baskets.get(String.valueOf(id));
            if (t != null && t.state.equals("added")) {
                baskets.remove(t.id);
                count++;
            }
        }
        return BankServer.Reply.ok(Json.obj("status", "success", "deleted", String.valueOf(count)));
    }

    /** archive/sendEmail: the receipt of a made payment (its reference) to a well-formed address. */
    private BankServer.Reply sendReceipt(BankServer.Request r) {
        String email = r.param("email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return error("email", null, "Wrong e-mail address");
        String ref = r.param("paymentReference");
        boolean known = false;
        for (Transfer t : made) known |= t.ref.equals(ref);
        for (Bank.Operation o : bank.operations) known |= o.id.equals(ref);
        if (!known) return error(null, "no_data", "No payment " + ref);
        System.out.println("[bankserver] receipt of " + ref + " mailed to " + email);
        return BankServer.Reply.ok(Json.obj("status", "success", "email", email));
    }

    /**
     * p2mUsers: "getP2MFlag" ({"transferEnable"}), "setP2MFlag" {transferEnable, cardId} ({"status":"success"}) and
     * "checkP2MUsers" {phones} ({"phones":[{"phone","status","bank"}]}).
     */
    private BankServer.Reply p2mUsers(BankServer.Request r) {
        switch (r.param("action")) {
            case "getP2MFlag":
                return BankServer.Reply.ok(Json.obj("transferEnable", p2mEnabled));
            case "setP2MFlag": {
                String cardId = r.param("cardId");
                if (!cardId.isEmpty() && bank.card(cardId) == null) return error("cardId", null, "Unknown card " + cardId);
                p2mEnabled = Boolean.TRUE.equals(r.params.get("transferEnable"));
                p2mCardId = cardId.isEmpty() ? null : cardId;
                return BankServer.Reply.ok(Json.obj("status", "success"));
            }
            case "checkP2MUsers": {
                List<Object> phones = new ArrayList<>();
                for (Object phone : BankServer.list(r.params.get("phones"))) {
                    String status = phoneStatus(String.valueOf(phone));
                    phones.add(Json.obj("phone", String.valueOf(phone), "status", status,
                            "bank", status.equals("other") ? OTHER_BANK_NAME : null));
                }
                return BankServer.Reply.ok(Json.obj("phones", phones));
            }
            default:
                return error(null, "unknown_action", "Unknown action " + r.param("action"));
        }
    }

    /**
     * A phone's status for a transfer: "ok" for the client's own phone while receiving by phone is on, "none" while it
     * is off or for a number that is no Ukrainian mobile, "other" for another mobile (a client of another bank).
     */
    private String phoneStatus(String phone) {
        String digits = phoneDigits(phone);
        if (!digits.matches("380\\d{9}")) return "none";
        if (digits.equals(bank.login)) return p2mEnabled ? "ok" : "none";
        return "other";
    }

    /** A phone's digits in the full form (380...), also when it comes in the local one (0XX XXX XX XX). */
    private static String phoneDigits(String phone) {
        String digits = phone.replaceAll("\\D", "");
        return digits.length() == 10 && digits.startsWith("0") ? "38" + digits : digits;
    }

    /** The card that receives the transfers by phone. */
    private Bank.Card phoneCard() {
        if (p2mCardId != null) return bank.card(p2mCardId);
        for (Bank.Card c : bank.cards) if (c.def) return c;
        return bank.cards.get(0);
    }

    /**
     * serviceLinks/set {"key":"serviceLinks","action":"set","value":[{"id","link","type",..}]}: the services the
     * client put on the home screen, kept in that order; a link without an id or a type, or an id twice, is refused.
     */
    private BankServer.Reply setServiceLinks(BankServer.Request r) {
        List<Object> links = BankServer.list(r.params.get("value"));
        List<String> ids = new ArrayList<>();
        for (Object o : links) {
            Map<?, ?> link = o instanceof Map<?, ?> m ? m : Map.of();
            Object id = link.get("id");
            if (id == null || String.valueOf(id).isEmpty() || link.get("type") == null) {
                return error("value", null, "A service link needs its id and type");
            }
            if (ids.contains(String.valueOf(id))) return error("value", null, "The service " + id + " is linked twice");
            ids.add(String.valueOf(id));
        }
        serviceLinks = new ArrayList<>(links);
        return BankServer.Reply.ok(Json.obj("status", "success", "serviceLinks", serviceLinks));
    }

    /**
     * tutorials/set {"value":[{"id",..}]}: every tutorial the client has seen (the app sends those it read with those
     * it saved, an id maybe twice), kept once an id; a tutorial without an id is refused.
     */
    private BankServer.Reply setTutorials(BankServer.Request r) {
        List<Object> seen = BankServer.list(r.params.get("value"));
        for (Object o : seen) {
            Object id = o instanceof Map<?, ?> m ? m.get("id") : null;
            if (id == null || String.valueOf(id).isEmpty()) return error("value", null, "A tutorial needs its id");
        }
        tutorials.clear();
        for (Object o : seen) tutorials.putIfAbsent(String.valueOf(((Map<?, ?>) o).get("id")), o);
        return BankServer.Reply.ok(Json.obj("status", "success", "tutorials", new ArrayList<>(tutorials.values())));
    }

    /**
     * envelopes/pubinfo {"refEnv","withCard"}: an envelope as the app's EnvelopeModel reads it (its card only when asked
     * for); a closed one with what it held.
     */
    private BankServer.Reply envelope(BankServer.Request r) {
        for (Envelope e : envelopes) {
            if (!e.ref.equals(r.param("refEnv"))) continue;
            Map<String, Object> body = Json.obj("envName", e.name, "envDescr", e.description, "currency", "UAH", "active", e.active,
                    "deposit", amount(e.collected), "availableBalance", amount(e.collected), "goalAmount", amount(e.goal),
                    "amountToGoal", amount(Math.max(0, e.goal - e.collected)), "goalDate", e.goalDate, "participantCount", 1,
                    "goalCompletionPercentage", String.format(java.util.Locale.ROOT, "%.1f", e.collected * 100.0 / e.goal));
            if (Boolean.TRUE.equals(r.params.get("withCard")) && e.active) body.put("card", e.card);
            return BankServer.Reply.ok(body);
        }
        return error(null, "no_data", "No envelope " + r.param("refEnv"));
    }

    /**
     * qrapi ?qrCode&isGallery: what a scanned code pays, as the app's QrApiResponseModel ({"description","serviceId",
     * "serviceData"}): a card number opens the transfer to that card, a payment code in the NBU form ("BCD", version,
     * coding, "UCT", ., receiver, IBAN, "UAH<sum>", receiver's code, ., ., purpose) the payment by requisites;
     * anything else is refused.
     */
    private BankServer.Reply qr(BankServer.Request r) {
        String code = r.param("qrCode").trim();
        if (ownCard(code) != null || validNumber(code)) {
            return BankServer.Reply.ok(Json.obj("description", "Transfer to card " + Bank.mask(code),
                    "serviceId", "transfer_to_card", "serviceData", Json.obj("to", code)));
        }
        String[] lines = code.split("\\r?\\n", -1);
        if (lines.length >= 12 && lines[0].equals("BCD") && lines[3].equals("UCT") && lines[6].matches("UA\\d{27}")
                && lines[7].matches("UAH\\d+(\\.\\d{1,2})?")) {
            return BankServer.Reply.ok(Json.obj("description", "Payment to " + lines[5], "serviceId", "requisites",
                    "serviceData", Json.obj("name", lines[5], "iban", lines[6], "amount", lines[7].substring(3),
                            "currency", "UAH", "okpo", lines[8], "purpose", lines[11])));
        }
        return error(null, null, "The code holds no payment");
    }

    private Bank.Card ownCard(String number) {
        for (Bank.Card c : bank.cards) if (c.number.equals(number)) return c;
        return null;
    }

    /** 16 digits passing the Luhn check. */
    static boolean validNumber(String number) {
        if (number == null || !number.matches("\\d{16}")) return false;
        int sum = 0;
        for (int k = 0; k < 16; k++) {
            int d = number.charAt(15 - k) - '0';
            if (k % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    private static String amount(long cents) {
        return String.format(java.util.Locale.ROOT, "%.2f", Bank.money(cents));
    }

    /** The error form the app's SessionResponseInterceptor reads: with "param" a field error, else errorCode. */
    private static BankServer.Reply error(String param, String errorCode, String message) {
        Map<String, Object> body = Json.obj("status", "error", "message", message);
        if (param != null) body.put("param", param);
        if (errorCode != null) body.put("errorCode", errorCode);
        return BankServer.Reply.ok(body);
    }
}
