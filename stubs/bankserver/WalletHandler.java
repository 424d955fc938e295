// Part of the stand-in for the bank's server (see BankServer): the requests of the statements, the payment archive and
// the payment templates.
package bankserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class WalletHandler {

    private final Bank bank;
    private final ApiHandler api;
    /** The client's payment templates (kept here: Bank holds none), by id. */
    private final Map<Long, Map<String, Object>> templates = new LinkedHashMap<>();
    private long lastTemplateId = 500;

    WalletHandler(Bank bank, ApiHandler api) {
        this.bank = bank;
        this.api = api;
        // The client's templates: a payment of each kind the app lists, from the first card.
        Bank.Card card = bank.cards.get(0);
        addTemplate("mobipay", "Mobile top-up", "50.00", card);
        addTemplate("p2p", "Rent", "8000.00", card);
    }

    /** This area's answer to the request, or null when its path is not this area's. */
    BankServer.Reply handle(BankServer.Request r) {
        return switch (r.path) {
            case "statements", "archive", "paymenttemplates/getalltemplates", "paymenttemplates/update",
                 "paymenttemplates/delete" -> {
                BankServer.Reply refused = api.checkSession(r);
                if (refused != null) yield refused;
                yield switch (r.path) {
                    case "statements" -> statements(r);
                    case "archive" -> archive(r);
                    case "paymenttemplates/getalltemplates" -> BankServer.Reply.ok(new ArrayList<>(templates.values()));
                    case "paymenttemplates/update" -> updateTemplate(r);
                    default -> deleteTemplate(r);
                };
            }
            default -> null;
        };
    }

    private static BankServer.Reply error(String message) {
        return new BankServer.Reply(400, Json.obj("status", "error", "message", message));
    }

    // ---- statements: {"action", "cardId", ...} ----

    private BankServer.Reply statements(BankServer.Request r) {
        Bank.Card card = bank.card(r.param("cardId"));
        if (card == null) return error("Unknown card " + r.param("cardId"));
        return switch (r.param("action")) {
            case "getStatements" -> statementList(r, card);
            case "getMinPayment" -> minPayment(card);
            case "getDebtInfo" -> debtInfo(card);
            case "getReceiptURL" -> documentUrl(r, card, r.param("receiptReference"), "receipt");
            case "getPOSTerminalCheckURL" -> documentUrl(r, card, r.param("checkInfoKey"), "check");
            default -> error("Unknown action " + r.param("action"));
        };
    }

    /** The card's operations between dateFrom and dateTo ("dd.MM.yyyy HH:mm", the whole last minute included). */
    private BankServer.Reply statementList(BankServer.Request r, Bank.Card card) {
        long from, to;
        try {
            SimpleDateFormat f = new SimpleDateFormat("dd.MM.yyyy HH:mm");
            from = f.parse(r.param("dateFrom")).getTime();
            to = f.parse(r.param("dateTo")).getTime() + 59_999;
        } catch (ParseException e) {
            return error("Wrong dates " + r.param("dateFrom") + " - " + r.param("dateTo"));
        }
        List<Object> transactions = new ArrayList<>();
        long balance = card.balance;
        for (int k = bank.operations.size() - 1; k >= 0; k--) {
            Bank.Operation o = bank.operations.get(k);
            if (!o.cardId.equals(card.id)) continue;
            if (o.time >= from && o.time <= to) transactions.add(statement(o, card, balance));
            if (!"declined".equals(o.state) && !"cancelled".equals(o.state)) balance -= o.amount;
        }
        return BankServer.Reply.ok(Json.obj("transactions", transactions, "hint", Json.obj()));
    }

    private static String dateTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    /** One operation as the app's StatementModel reads it; [balance] is the card's balance after it. */
    private static Map<String, Object> statement(Bank.Operation o, Bank.Card card, long balance) {
        boolean debit = o.amount < 0;
        Map<String, Object> s = Json.obj("id", o.id, "card", Json.obj("id", card.id, "number", Bank.mask(card.number)),
                "amount", Bank.money(Math.abs(o.amount)), "currency", card.currency, "date", dateTime(o.time),
                "balance", Bank.money(balance), "details", o.description, "typeOper", debit ? "db" : "cr",
                "categoryDetails", debit ? "Payments" : "Income", "paymentType", "PR");
        // A payment made from the app can be found in the archive (and repeated) and has a receipt.
        if (debit && "done".equals(o.state)) {
            s.put("ref", "P" + o.id);
            s.put("receiptReference", "RC" + o.id);
        }
        return s;
    }

    /** A credit card's minimal payment: 5% of what is spent below zero; a card in credit needs none. */
    private BankServer.Reply minPayment(Bank.Card card) {
        long debt = Math.max(0, -card.balance);
        return BankServer.Reply.ok(Json.obj("minPay", Bank.money(Math.round(debt * 0.05)), "sumForSave", Bank.money(debt),
                "calculationDate", new SimpleDateFormat("dd.MM.yyyy").format(new Date()), "flagDelay", false,
                "currency", card.currency));
    }

    private BankServer.Reply debtInfo(Bank.Card card) {
        long debt = Math.max(0, -card.balance);
        String text = debt == 0 ? "The card " + Bank.mask(card.number) + " has no debt"
                : "The debt of the card " + Bank.mask(card.number) + " is " + String.format("%.2f", Bank.money(debt)) + " " + card.currency;
        return BankServer.Reply.ok(Json.obj("responseText", text));
    }

    /**
     * The address (on this server, as the request reached it) of the receipt or check of one of the card's done
     * payments, by the reference its statement gave.
     */
    private BankServer.Reply documentUrl(BankServer.Request r, Bank.Card card, String reference, String kind) {
        Bank.Operation o = reference.length() > 2 ? operation(reference.substring(2)) : null;
        if (o == null || !o.cardId.equals(card.id) || o.amount >= 0 || !"done".equals(o.state)) {
            return error("No " + kind + " for " + reference);
        }
        return BankServer.Reply.ok(Json.obj("url", "https://" + r.header("Host") + "/documents/" + kind + "_" + o.id + ".pdf"));
    }

    private Bank.Operation operation(String id) {
        for (Bank.Operation o : bank.operations) if (o.id.equals(id)) return o;
        return null;
    }

    // ---- archive: ArchiveRequestBean {"dateFrom","dateTo" (dd.MM.yyyy), "paymentType", "paymentReference"} ----

    /** The client's done and refused payments between the two days, newest first, as the app's ArchiveData list. */
    private BankServer.Reply archive(BankServer.Request r) {
        long from, to;
        try {
            SimpleDateFormat f = new SimpleDateFormat("dd.MM.yyyy");
            from = f.parse(r.param("dateFrom")).getTime();
            to = f.parse(r.param("dateTo")).getTime() + 24L * 3600 * 1000 - 1;
        } catch (ParseException e) {
            return error("Wrong dates " + r.param("dateFrom") + " - " + r.param("dateTo"));
        }
        String reference = r.param("paymentReference");
        List<Object> list = new ArrayList<>();
        for (int k = bank.operations.size() - 1; k >= 0; k--) {
            Bank.Operation o = bank.operations.get(k);
            if (o.amount >= 0 || o.time < from || o.time > to) continue;
            if (!reference.isEmpty() && !reference.equals("P" + o.id)) continue;
            if (!r.param("paymentType").isEmpty() && !r.param("paymentType").equals("p2p")) continue;
            list.add(archiveEntry(o));
        }
        return BankServer.Reply.ok(list);
    }

    private Map<String, Object> archiveEntry(Bank.Operation o) {
        Bank.Card card = bank.card(o.cardId);
        boolean done = "done".equals(o.state);
        Map<String, Object> e = Json.obj("id", o.id, "moduleReference", "P" + o.id, "source", "p24",
                "state", done ? "ok" : o.state, "paymentType", "p2p", "date", dateTime(o.time),
                "amount", Bank.money(-o.amount), "currency", card.currency, "details", o.description,
                "typeOper", "db", "categoryDetails", "Payments", "repeatable", done, "showQuittance", done,
                "payer", Json.obj("account", Json.obj("id", card.id, "number", Bank.mask(card.number)), "name", bank.ownerName,
                        "amount", Bank.money(-o.amount), "currency", card.currency, "commission", 0.0),
                "additionalData", Json.obj("reference", "P" + o.id, "receipt", done ? "RC" + o.id : null));
        if (!done) e.put("error", Json.obj("code", o.state, "description", "The payment is " + o.state));
        return e;
    }

    // ---- payment templates ----

    private void addTemplate(String type, String name, String amount, Bank.Card card) {
        long id = ++lastTemplateId;
        templates.put(id, Json.obj("id", id, "type", type, "name", name, "nameAlias", name, "amount", amount,
                "currency", card.currency, "typeCreate", "manual", "rate", 0, "userRate", 0,
                "card", Json.obj("id", card.id, "number", Bank.mask(card.number))));
    }

    private Map<String, Object> template(BankServer.Request r) {
        try {
            return templates.get(Long.parseLong(r.param("id")));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** paymenttemplates/update {"id","type","amount","name","userRate"}: the template takes them. */
    private BankServer.Reply updateTemplate(BankServer.Request r) {
        Map<String, Object> t = template(r);
        if (t == null || !t.get("type").equals(r.param("type"))) return error("Unknown template " + r.param("id"));
        if (r.param("name").isBlank()) return error("The template needs a name");
        t.put("name", r.param("name"));
        t.put("nameAlias", r.param("name"));
        if (!r.param("amount").isEmpty()) t.put("amount", r.param("amount"));
        t.put("userRate", Integer.parseInt(r.param("userRate").isEmpty() ? "0" : r.param("userRate")));
        return BankServer.Reply.ok(Json.obj("status", "success", "id", t.get("id")));
    }

    /** paymenttemplates/delete ?id&type: the template goes. */
    private BankServer.Reply deleteTemplate(BankServer.Request r) {
        Map<String, Object> t = template(r);
        if (t == null || !t.get("type").equals(r.param("type"))) return error("Unknown template " + r.param("id"));
        templates.remove(((Number) t.get("id")).longValue());
        return BankServer.Reply.ok(Json.obj("status", "success", "id", t.get("id")));
    }
}
