// Part of the stand-in for the bank's server (see BankServer): the requests of the app's NetworkApi below /api/
// (the start's app/config, cards, card/*, logout, confirm/service...), the pin store (HDN) and maintenance work (its
// switch and the notice every request then gets).
package bankserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class ApiHandler {

    private final Bank bank;

    ApiHandler(Bank bank) {
        this.bank = bank;
    }

    BankServer.Reply handle(BankServer.Request r) {
        if (r.path.equals("app/config")) return BankServer.Reply.ok(config());
        boolean external = r.path.startsWith("confirm/service/ext/");
        Bank.Session session = null;
        if (!external) {
            BankServer.Reply refused = checkSession(r);
            if (refused != null) return refused;
            session = bank.session(sid(r));
        }
        return switch (r.path) {
            case "check_session" -> BankServer.Reply.ok(Json.obj("status", "success"));
            case "cards" -> cards();
            case "card/info" -> cardInfo(r);
            case "card/setdefault" -> setDefault(r);
            case "card/setorder" -> setOrder(r);
            case "logout", "logout_temporary_session" -> {
                session.loggedOut = true;
                yield BankServer.Reply.ok(Json.obj("status", "success"));
            }
            case "changepassword" -> changePassword(r, session);
            case "changelogin" -> changeLogin(r, session);
            case "confirm/service" -> createConfirmation(r);
            case "confirm/service/check", "confirm/service/ext/check" -> confirmation(r, external, null);
            case "confirm/service/submit", "confirm/service/ext/submit" -> confirmation(r, external, "submit");
            case "confirm/service/cancel", "confirm/service/ext/cancel" -> confirmation(r, external, "cancel");
            default -> new BankServer.Reply(404, Json.obj("status", "error", "message", "Unknown request " + r.path));
        };
    }

    /** The maintenance work now on (its notice under its type: info, warning or alert), or null. */
    private Map<String, Object> maintenance;

    /**
     * POST /maintenance {"type","title","text"} switches maintenance work on with that notice; without a type, off. The
     * notice's texts are the same in each language.
     */
    BankServer.Reply switchMaintenance(BankServer.Request r) {
        String type = r.param("type");
        if (type.isEmpty()) {
            maintenance = null;
        } else if (List.of("info", "warning", "alert").contains(type)) {
            maintenance = Json.obj(type, Json.obj("title", text(r.param("title")), "text", text(r.param("text"))));
        } else {
            return new BankServer.Reply(400, Json.obj("status", "error", "message", "Unknown maintenance type " + type));
        }
        return BankServer.Reply.ok(Json.obj("maintenance", maintenance));
    }

    private static Map<String, Object> text(String s) {
        return Json.obj("ua", s, "ru", s, "en", s);
    }

    /** While maintenance work is on, the answer to each request: {"status":"error","errorCode":"maintenance_work","data"}. */
    BankServer.Reply maintenanceReply() {
        if (maintenance == null) return null;
        return new BankServer.Reply(503, Json.obj("status", "error", "errorCode", "maintenance_work",
                "message", "Maintenance work", "data", maintenance));
    }

    /** The sid of the request: the "Sid" header that the app's SessionHeadersInterceptor sets, or a sid parameter. */
    private static String sid(BankServer.Request r) {
        return r.header("sid") != null ? r.header("sid") : r.param("sid");
    }

    /**
     * Requests of a session carry its sid and access token (a query). An unknown or logged-out session gets 401 and
     * an expired one 403, which the app's SessionResponseInterceptor reads; a live one is kept alive.
     */
    BankServer.Reply checkSession(BankServer.Request r) {
        Bank.Session s = bank.session(sid(r));
        String token = r.query.containsKey("access_token") ? r.query.get("access_token") : r.header("access_token");
        if (s == null || s.loggedOut || !s.accessToken.equals(token)) {
            return new BankServer.Reply(401, Json.obj("status", "error", "message", "Session not exist"));
        }
        if (s.expired()) {
            return new BankServer.Reply(403, Json.obj("status", "error", "message", "Session expired", "message_code", "sid_expired"));
        }
        s.lastUsed = System.currentTimeMillis();
        return null;
    }

    /** The app's config: app/config (GET), and the log-in's result under "app/config"; read into the app's AppConfigBean. */
    static Map<String, Object> config() {
        return Json.obj("currentAppVersion", 1, "minSupportedAppVersion", 1,
                "sessionTtl", Bank.SESSION_TTL_SECONDS / 60, "achievements_2", AchievementsHandler.config(), "deposits_v2", false,
                "serverTime", String.valueOf(System.currentTimeMillis()));
    }

    /** The card list in the form of the app's CardsResponse ({"loading","data":[CardModel],"error"}), in the client's order. */
    private BankServer.Reply cards() {
        List<Object> data = new ArrayList<>();
        for (Bank.Card c : bank.cards) data.add(c.toModel());
        return BankServer.Reply.ok(Json.obj("loading", false, "data", data, "error", null));
    }

    /** card/info {"cardId"}: a map of texts (the wallet reads "ownerFIO"), with the card's balance. */
    private BankServer.Reply cardInfo(BankServer.Request r) {
        Bank.Card c = bank.card(r.param("cardId"));
        if (c == null) return BankServer.Reply.ok(Json.obj("status", "error", "message", "Unknown card " + r.param("cardId")));
        int count = 0;
        for (Bank.Operation o : bank.operations) if (o.cardId.equals(c.id)) count++;
        return BankServer.Reply.ok(Json.obj("cardId", c.id, "ownerFIO", bank.ownerName, "number", Bank.mask(c.number),
                "name", c.name, "currency", c.currency, "balance", String.format("%.2f", Bank.money(c.balance)),
                "iban", c.iban, "expd", c.expd, "operations", String.valueOf(count)));
    }

    /** card/setdefault {"cardId"}: that card becomes the default one. */
    private BankServer.Reply setDefault(BankServer.Request r) {
        Bank.Card c = bank.card(r.param("cardId"));
        if (c == null) return BankServer.Reply.ok(Json.obj("status", "error", "message", "Unknown card " + r.param("cardId")));
        for (Bank.Card other : bank.cards) other.def = other == c;
        return BankServer.Reply.ok(Json.obj("status", "success", "cardId", c.id));
    }

    /** card/setorder {"action":"setCardsOrder","sort":[{"index","card"}]}: the cards take those places. */
    private BankServer.Reply setOrder(BankServer.Request r) {
        List<Object> sort = BankServer.list(r.params.get("sort"));
        for (Object o : sort) {
            Map<?, ?> item = (Map<?, ?>) o;
            Bank.Card c = bank.card(String.valueOf(item.get("card")));
            if (c == null) return BankServer.Reply.ok(Json.obj("status", "error", "message", "Unknown card " + item.get("card")));
            c.order = ((Number) item.get("index")).intValue();
        }
        bank.cards.sort(Comparator.comparingInt(c -> c.order));
        return BankServer.Reply.ok(Json.obj("status", "success"));
    }

    /**
     * confirm/service {"cardId","amount","description"[,"external":true]}: a payment from the card that waits for
     * its confirmation by SMS code; answers its ref and first state. (The app's own operations make such refs;
     * this is how a test gets one.)
     */
    private BankServer.Reply createConfirmation(BankServer.Request r) {
        Bank.Card c = r.param("cardId").isEmpty() ? defaultCard() : bank.card(r.param("cardId"));
        if (c == null) return BankServer.Reply.ok(Json.obj("status", "error", "message", "Unknown card " + r.param("cardId")));
        long amount;
        try {
            amount = Math.round(Double.parseDouble(r.param("amount")) * 100);
        } catch (NumberFormatException e) {
            return BankServer.Reply.ok(Json.obj("status", "error", "message", "No amount"));
        }
        if (amount <= 0) return BankServer.Reply.ok(Json.obj("status", "error", "message", "The amount must be above zero"));
        if (amount > c.balance) return BankServer.Reply.ok(Json.obj("status", "error", "message", "Insufficient funds"));
        String description = r.param("description").isEmpty() ? "Payment" : r.param("description");
        Bank.Operation op = new Bank.Operation(bank.nextId(), c.id, -amount, description, "processing");
        bank.operations.add(op);
        Bank.Confirmation conf = new Bank.Confirmation(bank.token(16), op, Boolean.TRUE.equals(r.params.get("external")));
        conf.code = bank.sendSmsCode("Confirm " + description + " of " + String.format("%.2f", Bank.money(amount)) + " " + c.currency);
        conf.ts = bank.nextTs();
        bank.confirmations.put(conf.ref, conf);
        return BankServer.Reply.ok(checkBody(conf));
    }

    /** The last password change and login change of each session (sid to its confirmation). */
    private final Map<String, Bank.Confirmation> passwordChanges = new java.util.HashMap<>();
    private final Map<String, Bank.Confirmation> loginChanges = new java.util.HashMap<>();

    /** A change of the client's (not the card's) that waits for its confirmation by an SMS code sent to [phone]. */
    Bank.Confirmation confirmation(String description, String phone, Runnable onAccept) {
        Bank.Operation op = new Bank.Operation(bank.nextId(), defaultCard().id, 0, description, "processing");
        Bank.Confirmation conf = new Bank.Confirmation(bank.token(16), op, false);
        conf.code = bank.sendSmsCode("Confirm " + description, phone);
        conf.ts = bank.nextTs();
        conf.onAccept = onAccept;
        bank.confirmations.put(conf.ref, conf);
        return conf;
    }

    /** The state of a confirmed change as the app's ChangePasswordResponse / ChangeLoginCheckResponse read it. */
    private static String requestStatus(Bank.Confirmation c) {
        if (c == null) return "NOT FOUND";
        return switch (c.result) {
            case "accept" -> "SUCCESS";
            case "processing" -> "PROCESSING";
            default -> "ERROR";
        };
    }

    /**
     * changepassword: {"action":"showChangePasswordData"} gives the password's rules, {"action":"changepassword",
     * "passwordPlain"} asks for the change ({"ref"} to confirm by SMS; the password changes once confirmed), and
     * ?action=check gives the state of the session's last change.
     */
    private BankServer.Reply changePassword(BankServer.Request r, Bank.Session session) {
        switch (r.param("action")) {
            case "showChangePasswordData" -> {
                return BankServer.Reply.ok(Json.obj("passwordCriteria", passwordCriteria()));
            }
            case "changepassword" -> {
                String password = r.param("passwordPlain");
                String refusal = passwordRefusal(bank, password);
                if (refusal != null) {
                    return BankServer.Reply.ok(Json.obj("status", "error", "param", "passwordPlain", "message", refusal));
                }
                Bank.Confirmation c = confirmation("Password change", bank.phone, () -> bank.password = password);
                passwordChanges.put(session.sid, c);
                return BankServer.Reply.ok(Json.obj("status", "success", "ref", c.ref));
            }
            case "check" -> {
                Bank.Confirmation c = passwordChanges.get(session.sid);
                String status = c == null ? "NOT_FOUND" : requestStatus(c);
                return BankServer.Reply.ok(Json.obj("requestStatus", status,
                        "fingerprintPassword", status.equals("SUCCESS") ? bank.fingerprintPassword : null,
                        "message", status.equals("SUCCESS") ? "The password is changed" : c == null ? "No password change" : c.message));
            }
            default -> {
                return BankServer.Reply.ok(Json.obj("status", "error", "message", "Unknown action " + r.param("action")));
            }
        }
    }

    /** The bank's rules for a new password, as the app's PasswordCriteria reads them. */
    static Map<String, Object> passwordCriteria() {
        return Json.obj("minSymbols", 8, "maxSymbols", 32,
                "minCharacters", 1, "minDigits", 1, "enableOnlyLatinCharacters", true,
                "allowedSpecialCharacters", List.of("!", "@", "#", "$", "%", "_", "-"),
                "minSymbolsMessage", "At least 8 characters", "maxSymbolsMessage", "At most 32 characters",
                "minCharactersMessage", "At least one letter", "minDigitsMessage", "At least one digit",
                "enableOnlyLatinCharactersMessage", "Latin letters only",
                "allowedSpecialCharactersMessage", "Only the signs ! @ # $ % _ -",
                "helper", "8 to 32 Latin letters and digits, at least one of each");
    }

    /** Why [password] can't be the client's new one; null when it can. */
    static String passwordRefusal(Bank bank, String password) {
        return password.length() < 8 || password.length() > 32 ? "The password must have 8 to 32 characters"
                : !password.matches("[A-Za-z0-9!@#$%_-]*") ? "Latin letters, digits and the signs ! @ # $ % _ - only"
                : !password.matches(".*\\d.*") || !password.matches(".*[A-Za-z].*") ? "The password must have letters and digits"
                : password.equals(bank.password) ? "The new password must differ from the current one" : null;
    }

    /**
     * changelogin: {"action":"checkOldLogin"} sends a code to the current phone (the ref to confirm is answered as
     * "message"); {"action":"setNewLogin","newLogin","confirmRef"} (that ref confirmed) sends a code to the new
     * number ({"ref"}; the login changes once confirmed); ?action=check&confirmRef= gives that change's state.
     */
    private BankServer.Reply changeLogin(BankServer.Request r, Bank.Session session) {
        switch (r.param("action")) {
            case "checkOldLogin" -> {
                Bank.Confirmation c = confirmation("Login change", bank.phone, null);
                return BankServer.Reply.ok(Json.obj("requestStatus", "PROCESSING", "message", c.ref));
            }
            case "setNewLogin" -> {
                Bank.Confirmation old = bank.confirmations.get(r.param("confirmRef"));
                String login = r.param("newLogin").replaceAll("[^0-9]", "");
                String refusal = old == null || !old.result.equals("accept") ? "The current number is not confirmed"
                        : !login.matches("380\\d{9}") ? "Enter a mobile number as 380XXXXXXXXX"
                        : login.equals(bank.login) ? "This is your current number" : null;
                if (refusal != null) {
                    return BankServer.Reply.ok(Json.obj("status", "error", "param", "newLogin", "message", refusal));
                }
                Bank.Confirmation c = confirmation("New login", "+" + login, () -> {
                    bank.login = login;
                    bank.phone = "+" + login;
                });
                loginChanges.put(c.ref, c);
                return BankServer.Reply.ok(Json.obj("status", "success", "ref", c.ref));
            }
            case "check" -> {
                Bank.Confirmation c = loginChanges.get(r.param("confirmRef"));
                String status = requestStatus(c);
                return BankServer.Reply.ok(Json.obj("requestStatus", status, "message",
                        status.equals("SUCCESS") ? "Your login is now " + bank.login : c == null ? "No login change" : c.message));
            }
            default -> {
                return BankServer.Reply.ok(Json.obj("status", "error", "message", "Unknown action " + r.param("action")));
            }
        }
    }

    private Bank.Card defaultCard() {
        for (Bank.Card c : bank.cards) if (c.def) return c;
        return bank.cards.get(0);
    }

    /**
     * confirm/service[/ext]/check, /submit and /cancel, with "ref" (the app's ConfirmApiImpl sends its fields as
     * query parameters): the state of the confirmation, after a submit ({"type":"sms","value":code}) or a
     * cancel.
     */
    private BankServer.Reply confirmation(BankServer.Request r, boolean external, String action) {
        Bank.Confirmation c = bank.confirmations.get(r.param("ref"));
        if (c == null || c.external != external) {
            return BankServer.Reply.ok(Json.obj("status", "error", "ref", r.param("ref"), "result", "error",
                    "data", Json.obj("timestamp", String.valueOf(bank.nextTs()), "result", "error", "state", "error",
                            "message", "Unknown operation " + r.param("ref"))));
        }
        if ("cancel".equals(action) && c.result.equals("processing")) {
            finish(c, "decline", "Cancelled by the client", "cancelled");
        } else if ("submit".equals(action) && c.result.equals("processing")) {
            submit(c, r);
        }
        return BankServer.Reply.ok(checkBody(c));
    }

    private void submit(Bank.Confirmation c, BankServer.Request r) {
        String type = r.param("type");
        String value = r.param("value");
        if (type.equals("sms")) {
            if (value.equals(c.code)) {
                finish(c, "accept", "Operation confirmed", "done");
            } else if (--c.triesLeft <= 0) {
                finish(c, "decline", "Wrong code. No attempts left, the operation is not confirmed", "declined");
            } else {
                c.errorCode = "wrong_otp";
                c.message = "Wrong code. Attempts left: " + c.triesLeft;
                c.ts = bank.nextTs();
            }
        }
        // Other ways (password, pin, alternate dialogs, ...) are not offered here: the state stays as it is.
    }

    private void finish(Bank.Confirmation c, String result, String message, String operationState) {
        c.result = result;
        c.message = message;
        c.errorCode = null;
        c.operation.state = operationState;
        if (result.equals("accept")) bank.card(c.operation.cardId).balance += c.operation.amount;
        if (result.equals("accept") && c.onAccept != null) c.onAccept.run();
        c.ts = bank.nextTs();
    }

    /**
     * The state as the app's ConfirmCheckBean reads it ({"ref","status","data":{"timestamp","channel","result",
     * "message","dialogs":{"sms":{...}}}}), with the fields of PaymentsResponse ("result","payments") beside it for
     * the callers that read confirm/service/check that way.
     */
    private Map<String, Object> checkBody(Bank.Confirmation c) {
        Bank.Operation op = c.operation;
        Bank.Card card = bank.card(op.cardId);
        Map<String, Object> dialog = Json.obj("type", c.channel, "state", c.result, "triesLeft", c.triesLeft,
                "timestamp", c.ts, "opt", Json.obj("otpLength", c.code.length()));
        if (c.errorCode != null) {
            dialog.put("error_code", c.errorCode);
            dialog.put("message", c.message);
        }
        Map<String, Object> data = Json.obj("timestamp", String.valueOf(c.ts), "channel", c.channel, "result", c.result,
                "state", c.result, "message", c.message, "dialogs", Json.obj(c.channel, dialog));
        if (c.result.equals("decline")) data.put("confirm_error_code", "not_confirmed");
        // The payment's state in the app's letters: paid, refused (declined or cancelled), not yet known.
        String pmState = switch (op.state) {
            case "done" -> "p";
            case "processing" -> "n";
            default -> "e";
        };
        Map<String, Object> payment = Json.obj("ref", c.ref, "pmState", pmState, "amount", String.format("%.2f", Bank.money(-op.amount)),
                "currency", card.currency, "description", op.description, "aCard", Bank.mask(card.number));
        if (!c.result.equals("processing")) {
            data.put("operation", Json.obj("id", op.id, "cardId", card.id, "amount", Bank.money(op.amount),
                    "currency", card.currency, "state", op.state, "balance", Bank.money(card.balance)));
        }
        return Json.obj("status", "ok", "ref", c.ref, "task_id", c.ref, "data", data,
                "result", c.result, "channel", c.channel, "message", c.message, "timestamp", String.valueOf(c.ts),
                "payments", List.of(payment));
    }

    /**
     * A payment's state as the result screen reads confirm/service/check by the payment's reference (PaymentsResponse):
     * pmState "p" made, "n" waiting for its confirmation, "e" refused (with the refusal); [result] is the
     * confirmation's result ("accept" for a payment that needed none).
     */
    static BankServer.Reply paymentState(String ref, String result, String message, String bName, long amount, String currency,
            String description) {
        String state = result.equals("accept") ? "p" : result.equals("processing") ? "n" : "e";
        Map<String, Object> payment = Json.obj("ref", ref, "pmState", state, "bName", bName,
                "amount", String.format("%.2f", Bank.money(amount)), "currency", currency, "description", description);
        if (state.equals("e")) payment.put("pmErrorMessage", message);
        return BankServer.Reply.ok(Json.obj("result", "ok", "payments", List.of(payment)));
    }

    /** The pin store (HdnUtil.hdnSetDataRequest): {"action":"set","ref","data"} keeps the data under the ref. */
    BankServer.Reply hdn(BankServer.Request r) {
        if (!r.param("action").equals("set") || r.param("ref").isEmpty()) {
            return BankServer.Reply.ok(Json.obj("result", "error", "status", "error", "message", "Unknown action"));
        }
        bank.hdnData.put(r.param("ref"), r.param("data"));
        return BankServer.Reply.ok(Json.obj("result", "ok", "status", "success", "message", ""));
    }
}
