// Part of the stand-in for the bank's server (see BankServer): the requests of the cards' settings (card/settings with
// its actions, card/settings/demandNoLock, card/number, card/restrictions), a card's requisites (requisites), adding another bank's card (addcard),
// the virtual card (openvirtualcard), a credit card's limit (cardcreditlimit), the deposits' info (deposits) and the
// cards' Google Pay data (googlepay/cards) and the client's voice sample (voicebiometrics). A
// change that the client confirms (unlock, addcard) waits for its confirmation (ApiHandler's confirm/service/...) and
// counts once accepted. A credit limit raised by more than 5000 at once, without the documents of the questions' path,
// first needs the client's signature on a supplement to the card's contract (pdf_documents_needed).
package bankserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CardHandler {

    /** The highest limit (in the card's currency) the client may set for internet payments or cash. */
    static final long MAX_LIMIT = 100000;
    /** The bank's name in its requisites. */
    static final String BANK_NAME = "JSC CB Bank";

    private final Bank bank;
    private final ApiHandler api;
    /** The settings of each card (by id), made when first asked for. */
    private final Map<String, Settings> settings = new LinkedHashMap<>();
    /** The day the server started. */
    private final java.time.LocalDate started = java.time.LocalDate.now();
    /** Changes that wait for their confirmation: confirmation ref to the change, done once it is accepted. */
    private final Map<String, Runnable> pending = new LinkedHashMap<>();

    /** A card's settings that the client can change. */
    static final class Settings {
        boolean locked;
        boolean smsInfo = true;
        String name;
        long internetLimit = 0;
        String internetPeriod = "1";
        boolean internetCustom;
        boolean dcc;
        long cashLimit = 20000;
        String cashPeriod = "0";
        boolean cashCustom;
        List<Object> noBlockCountries = new ArrayList<>();
        int reissues;
    }

    CardHandler(Bank bank, ApiHandler api) {
        this.bank = bank;
        this.api = api;
    }

    /** This area's answer to the request, or null when its path is not this area's. */
    BankServer.Reply handle(BankServer.Request r) {
        // A change confirmed since the last request counts from now on, whichever request comes (the card list too).
        applyConfirmed();
        return switch (r.path) {
            case "card/settings", "card/settings/demandNoLock", "card/number", "card/restrictions" -> {
                BankServer.Reply refused = api.checkSession(r);
                if (refused != null) yield refused;
                Bank.Card card = bank.card(r.param("cardId"));
                if (card == null) yield error("Unknown card " + r.param("cardId"));
                yield switch (r.path) {
                    case "card/settings" -> settings(r, card);
                    case "card/settings/demandNoLock" -> noBlockCountries(r, card);
                    case "card/number" -> BankServer.Reply.ok(Json.obj("status", "success", "number", card.number));
                    default -> BankServer.Reply.ok(Json.obj("status", "success", "restrictionsState",
                            settingsOf(card).locked ? "The card is blocked by the client" : ""));
                };
            }
            case "requisites" -> {
                BankServer.Reply refused = api.checkSession(r);
                if (refused != null) yield refused;
                Bank.Card card = bank.card(r.param("cardId"));
                yield card == null ? error("Unknown card " + r.param("cardId")) : requisites(card);
            }
            case "addcard" -> {
                BankServer.Reply refused = api.checkSession(r);
                yield refused != null ? refused : addCard(r);
            }
            case "deposits" -> {
                BankServer.Reply refused = api.checkSession(r);
                yield refused != null ? refused : deposits(r);
            }
            case "googlepay/cards" -> {
                BankServer.Reply refused = api.checkSession(r);
                yield refused != null ? refused : googlePayCards(r);
            }
            case "openvirtualcard" -> {
                BankServer.Reply refused = api.checkSession(r);
                yield refused != null ? refused : virtualCard(r);
            }
            case "cardcreditlimit" -> {
                BankServer.Reply refused = api.checkSession(r);
                yield refused != null ? refused : creditLimit(r);
            }
            case "voicebiometrics" -> {
                BankServer.Reply refused = api.checkSession(r);
                if (refused != null) yield refused;
                // "get": when the client's voice sample was recorded and until when it serves (none is recorded here).
                yield r.param("action").equals("get")
                        ? BankServer.Reply.ok(Json.obj("status", "success", "updated", voiceUpdated, "expiry", voiceExpiry))
                        : error("Unknown action " + r.param("action"));
            }
            default -> null;
        };
    }

    /**
     * addcard {"action":"addCard","card","cvv","cardName","expd"}: another bank's card goes to the client's cards once
     * the client confirms it (the answer's ref, confirm/service/check); a number that is no card number (Luhn), a past or
     * malformed expiry (MMYY), a CVV of other than three digits or a card the client has are refused.
     */
    private BankServer.Reply addCard(BankServer.Request r) {
        if (!r.param("action").equals("addCard")) return error("Unknown action " + r.param("action"));
        String number = r.param("card"), expd = r.param("expd"), cvv = r.param("cvv"), name = r.param("cardName").trim();
        if (!number.matches("\\d{16}") || !luhn(number)) return error("Wrong card number");
        if (!expd.matches("\\d{4}")) return error("Wrong expiry date");
        int month = Integer.parseInt(expd.substring(0, 2)), year = 2000 + Integer.parseInt(expd.substring(2));
        java.time.YearMonth now = java.time.YearMonth.now();
        if (month < 1 || month > 12 || java.time.YearMonth.of(year, month).isBefore(now)) return error("The card has expired");
        if (!cvv.matches("\\d{3}")) return error("Wrong CVV");
        for (Bank.Card c : bank.cards) if (c.number.equals(number)) return error("The card is already in your wallet");
        String shownName = name.isEmpty() ? "Other bank card" : name;
        // The confirmation is the client's own, so it goes with the client's first card.
        return confirm(bank.cards.get(0), "Add the card " + Bank.mask(number),
                () -> bank.cards.add(new Bank.Card(String.valueOf(200000 + bank.cards.size()), number, "UAH", "980", 0, shownName,
                        iban(number), expd, "")));
    }

    /** The account (IBAN) of a card the client adds or opens here, from its number (the card list shows its end). */
    private static String iban(String number) {
        return "UA213052990000026" + number.substring(4);
    }

    static boolean luhn(String digits) {
        int sum = 0;
        for (int k = 0; k < digits.length(); k++) {
            int d = digits.charAt(digits.length() - 1 - k) - '0';
            if (k % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    /**
     * openvirtualcard {"action":"check","scheme"}: which virtual cards the client may open (a debit one always, a
     * credit one while the client has no credit card; the gaming credit card GAME, which the app does not offer, any
     * time), the payment system of the client's first card preselected;
     * {"action":"print","type","product","currency"}: the contract of that card, for the client to read before opening it;
     * {"action":"create",...the same}: opens that card.
     */
    private BankServer.Reply virtualCard(BankServer.Request r) {
        boolean hasCredit = false;
        for (Bank.Card c : bank.cards) hasCredit |= CREDIT_PRODUCTS.contains(c.product);
        String def = bank.cards.isEmpty() || bank.cards.get(0).number.startsWith("4") ? "visa" : "mc";
        switch (r.param("action")) {
            case "check" -> {
                return BankServer.Reply.ok(Json.obj("status", "success", "def", def, "kdv", true, "kun", !hasCredit,
                        "currency", "UAH", "kunMaxCreditLimit", 50000, "kunGoldMaxCreditLimit", 100000));
            }
            case "print", "create" -> {
                String type = r.param("type"), product = r.param("product"), currency = r.param("currency");
                if (!type.equals("VISA") && !type.equals("MC")) return error("Unknown payment system " + type);
                if (!product.equals("KDV") && !product.equals("GAME") && !(product.equals("KUN") && !hasCredit)) return error("The card " + product + " is not available");
                if (!List.of("UAH", "USD", "EUR").contains(currency) || (!product.equals("KDV") && !currency.equals("UAH"))) {
                    return error("The currency " + currency + " is not available for " + product);
                }
                String kind = !product.equals("KDV") ? "credit card with a limit up to 50000 UAH" : "debit card in " + currency;
                if (r.param("action").equals("print")) {
                    // The app shows the contract as Base64 of its HTML (PrintCardFragment).
                    return BankServer.Reply.ok(Json.obj("status", "success", "content", java.util.Base64.getEncoder().encodeToString(
                            ("<html><body><h1>Contract of a virtual " + type + " card</h1><p>" + bank.ownerName + " opens a virtual "
                                    + kind + ".</p></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8))));
                }
                // create: the card is opened at once, a number of its payment system, valid two years.
                StringBuilder number = new StringBuilder(type.equals("VISA") ? "4" : "5");
                while (number.length() < 15) number.append(bank.random.nextInt(10));
                for (int d = 0; d < 10; d++) if (luhn(number.toString() + d)) { number.append(d); break; }
                java.time.YearMonth until = java.time.YearMonth.now().plusYears(2);
                String name = product.equals("KUN") ? "Virtual credit" : product.equals("GAME") ? "Game" : "Virtual";
                Bank.Card card = new Bank.Card(String.valueOf(300000 + bank.cards.size()), number.toString(), currency,
                        Map.of("UAH", "980", "USD", "840", "EUR", "978").get(currency), 0, name, iban(number.toString()),
                        String.format("%02d%02d", until.getMonthValue(), until.getYear() % 100), "");
                card.product = product;
                if (CREDIT_PRODUCTS.contains(product)) card.creditLimit = FIRST_CREDIT_LIMIT;
                bank.cards.add(card);
                return BankServer.Reply.ok(Json.obj("status", "success", "message", "The virtual " + kind + " is opened"));
            }
            default -> {
                return error("Unknown action " + r.param("action"));
            }
        }
    }

    /** The bank's credit card product, and its credit card products (the app's credit limit takes cards of them). */
    static final String CREDIT_PRODUCT = "KUN";
    static final List<String> CREDIT_PRODUCTS = List.of(CREDIT_PRODUCT, "GAME");
    /** A credit card's limit when it opens, the highest one, and the highest the bank raises to unasked (cents). */
    static final long FIRST_CREDIT_LIMIT = 1000000, MAX_CREDIT_LIMIT = 5000000, PRECALC_CREDIT_LIMIT = 2000000;

    /** The client's voice sample (voicebiometrics): when it was recorded and until when it serves; empty while none is. */
    private String voiceUpdated = "", voiceExpiry = "";

    /** A request of the client to change a credit card's limit (cardcreditlimit), under its ref. */
    static final class LimitRequest {
        final Bank.Card card;
        long asked;
        /** The confirmation the change waits for; null while none. */
        String confirmRef;
        /** The client's answers about themselves and the documents' texts, once given. */
        Map<String, String> answers;
        boolean documents;

        LimitRequest(Bank.Card card) {
            this.card = card;
        }
    }

    private final Map<String, LimitRequest> limitRequests = new LinkedHashMap<>();

    /** The questions about the client that a limit above the precalculated one needs: id, question, allowed answers. */
    private static final List<Object> QUESTIONS = List.of(
            question("1", "Marital status", Json.obj("single", "Single", "married", "Married")),
            question("2", "Education", Json.obj("secondary", "Secondary", "higher", "Higher")),
            question("15", "Employment", Json.obj("employed", "Employed", "self", "Self-employed")),
            question("59", "Monthly income, UAH", Json.obj()));

    private static Map<String, Object> question(String id, String text, Map<String, Object> answers) {
        return Json.obj("questionId", id, "question", text, "answer", "", "allowedAnswers", answers);
    }

    /**
     * cardcreditlimit {"action",...}: "info" {"cardId"} a credit card's limit, debt and highest limit, under the ref of
     * a new request; "change" {"ref","selectedLimit","operation"} a new limit from the debt up to the highest: a lower
     * one, or a higher one up to the precalculated limit, waits for the client's confirmation; a higher one beyond it
     * is offered as a compromise (that limit now, or more once the client tells about themselves); "approve" the
     * compromise ("precalcLimitAgree", confirmed) or the questions ("additionalInfoAgree"); "additional_info" the
     * answers (each one given), then the documents asked for; "doc_provision" the documents' texts, then the asked
     * limit waits for the confirmation; "check" {"ref"} the request's state: no message while it waits, the new limit
     * once confirmed.
     */
    private BankServer.Reply creditLimit(BankServer.Request r) {
        String action = r.param("action");
        if (action.equals("info")) {
            Bank.Card c = bank.card(r.param("cardId"));
            if (c == null || !CREDIT_PRODUCTS.contains(c.product)) return error("The card has no credit limit");
            String ref = bank.token(16);
            limitRequests.put(ref, new LimitRequest(c));
            return BankServer.Reply.ok(Json.obj("status", "success", "ref", ref, "currency", c.currency,
                    "maxLimit", amount(MAX_CREDIT_LIMIT), "currentLimit", amount(c.creditLimit), "debt", amount(Math.min(0, c.balance))));
        }
        LimitRequest q = limitRequests.get(r.param("ref"));
        if (q == null) return error("Unknown request " + r.param("ref"));
        switch (action) {
            case "change" -> {
                Long asked = cents(r.param("selectedLimit"));
                if (asked == null || asked < -Math.min(0, q.card.balance) || asked > MAX_CREDIT_LIMIT || asked == q.card.creditLimit) {
                    return error("The limit must be from the debt to " + amount(MAX_CREDIT_LIMIT) + " " + q.card.currency + ", and new");
                }
                q.asked = asked;
                if (asked > PRECALC_CREDIT_LIMIT && asked > q.card.creditLimit) {
                    return BankServer.Reply.ok(Json.obj("status", "success", "ref", r.param("ref"), "result", "compromise",
                            "precalcLimit", amount(PRECALC_CREDIT_LIMIT), "messageObj", Json.obj("messageType", "warning",
                                    "title", "The limit can be raised to " + amount(PRECALC_CREDIT_LIMIT) + " " + q.card.currency + " now",
                                    "text", "For " + amount(asked) + " " + q.card.currency + ", tell the bank about yourself")));
                }
                return signOrConfirm(r.param("ref"), q);
            }
            case "approve" -> {
                if (Boolean.parseBoolean(r.param("precalcLimitAgree"))) {
                    q.asked = PRECALC_CREDIT_LIMIT;
                    return signOrConfirm(r.param("ref"), q);
                }
                return BankServer.Reply.ok(Json.obj("status", "success", "ref", r.param("ref"), "result", "additionalInfo", "extraInfo", QUESTIONS));
            }
            case "additional_info" -> {
                Map<String, String> answers = new LinkedHashMap<>();
                for (Object o : BankServer.list(r.params.get("changedExtraInfo"))) {
                    Map<?, ?> item = (Map<?, ?>) o;
                    answers.put(String.valueOf(item.get("questionId")), item.get("answer") == null ? "" : String.valueOf(item.get("answer")).trim());
                }
                for (Object o : QUESTIONS) {
                    Map<?, ?> question = (Map<?, ?>) o;
                    if (answers.getOrDefault(String.valueOf(question.get("questionId")), "").isEmpty()) {
                        return error("Answer the question: " + question.get("question"));
                    }
                }
                q.answers = answers;
                return BankServer.Reply.ok(Json.obj("status", "success", "ref", r.param("ref"), "result", "success",
                        "additionalDocuments", List.of("assets", "hobbies")));
            }
            case "doc_provision" -> {
                if (q.answers == null) return error("The questions are not answered");
                Map<?, ?> estate = r.params.get("submittedEstate") instanceof Map<?, ?> m ? m : Map.of();
                if (String.valueOf(estate.get("assets")).isBlank()) return error("Tell about your assets");
                q.documents = true;
                return awaitConfirmation(r.param("ref"), q);
            }
            case "check" -> {
                Bank.Confirmation conf = q.confirmRef == null ? null : bank.confirmations.get(q.confirmRef);
                if (conf == null || conf.result.equals("processing")) return BankServer.Reply.ok(Json.obj("status", "success", "ref", r.param("ref")));
                if (!conf.result.equals("accept")) {
                    return BankServer.Reply.ok(Json.obj("status", "success", "ref", r.param("ref"), "result", "forbiddance", "messageObj",
                            Json.obj("messageType", "forbiddance", "title", "The limit is not changed", "text", "The change was not confirmed")));
                }
                return BankServer.Reply.ok(Json.obj("status", "success", "ref", r.param("ref"), "result", "success", "messageObj",
                        Json.obj("messageType", "success", "title", "The credit limit is changed",
                                "text", "The card's credit limit is now " + amount(q.card.creditLimit) + " " + q.card.currency)));
            }
            default -> {
                return error("Unknown action " + action);
            }
        }
    }

    /** The most a limit is raised by at once without the client's signature on the contract's supplement (cents). */
    static final long UNSIGNED_RAISE = 500000;

    /**
     * A raise beyond UNSIGNED_RAISE without the documents of the questions' path: the supplement to the contract that the
     * client signs first (pdf_documents_needed); else the asked limit waits for the confirmation.
     */
    private BankServer.Reply signOrConfirm(String ref, LimitRequest q) {
        if (q.documents || q.asked - q.card.creditLimit <= UNSIGNED_RAISE) return awaitConfirmation(ref, q);
        String text = "<html><body><h1>Supplement to the contract of the card " + Bank.mask(q.card.number) + "</h1><p>" + bank.ownerName
                + " agrees to the credit limit of " + amount(q.asked) + " " + q.card.currency + ".</p></body></html>";
        return BankServer.Reply.ok(Json.obj("status", "success", "ref", ref, "message", "pdf_documents_needed",
                "possibleTypesOfSignature", List.of("kep"), "documentsForReviewByClient", List.of(Json.obj(
                        "filename", "supplement_" + ref + ".html", "encoding", "base64", "contenttype", "text/html", "type", "supplement",
                        "preview", true, "header", "Supplement to the contract", "title", "New credit limit " + amount(q.asked) + " " + q.card.currency,
                        "content", java.util.Base64.getEncoder().encodeToString(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))))));
    }

    /** The asked limit waits for the client's confirmation (SMS), and is the card's once that is accepted. */
    private BankServer.Reply awaitConfirmation(String ref, LimitRequest q) {
        long asked = q.asked;
        BankServer.Reply reply = confirm(q.card, "New credit limit " + amount(asked) + " " + q.card.currency, () -> q.card.creditLimit = asked);
        q.confirmRef = (String) ((Map<?, ?>) reply.body).get("ref");
        return BankServer.Reply.ok(Json.obj("status", "success", "ref", ref, "message", "confirmation_required", "confirmRef", q.confirmRef));
    }

    /** Cents as the app's amounts ("15000.00"). */
    private static String amount(long cents) {
        return String.format(java.util.Locale.ROOT, "%.2f", Bank.money(cents));
    }

    /** An amount as sent ("15000" or "15000.5") in cents; null when it is none. */
    private static Long cents(String text) {
        try {
            return Math.round(Double.parseDouble(text.trim()) * 100);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The app's deposit products (HomeContentMode.depositsProducts): such a card of the client's is a deposit. */
    static final List<String> DEPOSIT_PRODUCTS = List.of("DDND", "DE00", "DEN0", "DEP", "DP00", "DPBN", "DPN0", "DPR0", "DPSV",
            "SBS", "SBSV");
    /** A deposit's yearly rate (%) and term (months). */
    static final double DEPOSIT_RATE = 12.5;
    static final int DEPOSIT_MONTHS = 12;

    /**
     * deposits {"action":"actives"}: the client's deposits (ActiveDepositModel, in "data"); {"action":"allowedActions",
     * "depositRef"}: the operations on that deposit (DepositOperationModel): a top-up while the term runs, an early
     * termination never before its end (its message tells why). Each deposit opened a month before the server's start.
     */
    private BankServer.Reply deposits(BankServer.Request r) {
        java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy");
        java.time.LocalDate opened = started.minusMonths(1), closes = opened.plusMonths(DEPOSIT_MONTHS);
        switch (r.param("action")) {
            case "actives" -> {
                List<Object> data = new ArrayList<>();
                for (Bank.Card c : bank.cards) {
                    if (!DEPOSIT_PRODUCTS.contains(c.product)) continue;
                    data.add(Json.obj("refcontract", "C" + c.id, "contractname", c.name, "program", c.product,
                            "balance", String.format(java.util.Locale.ROOT, "%.2f", Bank.money(c.balance)), "currency", c.currencyCode,
                            "currencyShow", c.currency, "computedRates", String.valueOf(DEPOSIT_RATE), "termMonth", DEPOSIT_MONTHS,
                            "dateopen", opened.format(f), "dateclose", closes.format(f), "contractstate", "a",
                            "chargeAvailable", true, "pan", Bank.mask(c.number)));
                }
                return BankServer.Reply.ok(Json.obj("status", "success", "data", data));
            }
            case "allowedActions" -> {
                Bank.Card c = null;
                for (Bank.Card k : bank.cards) if (("C" + k.id).equals(r.param("depositRef")) && DEPOSIT_PRODUCTS.contains(k.product)) c = k;
                if (c == null) return error("Unknown deposit " + r.param("depositRef"));
                boolean running = java.time.LocalDate.now().isBefore(closes);
                return BankServer.Reply.ok(Json.obj("status", "success", "data", List.of(
                        Json.obj("name", "Top up", "operation", "charging", "available", String.valueOf(running), "order_pos", "1",
                                "message", running ? "" : "The deposit has ended", "params", Json.obj("card", true, "cash", true)),
                        Json.obj("name", "Early termination", "operation", "terminate", "available", String.valueOf(!running),
                                "order_pos", "2", "message", running ? "The deposit can be ended on " + closes.format(f) + ", at its term's end" : "",
                                "params", Json.obj("card", true)))));
            }
            default -> {
                return error("Unknown action " + r.param("action"));
            }
        }
    }

    /**
     * googlepay/cards {"walletId","deviceId"}: the Google Pay data of the client's cards in that wallet on that device
     * (CardGooglePayInfo: the card, and its token's reference once the bank has tokenized it; none is here yet).
     */
    private BankServer.Reply googlePayCards(BankServer.Request r) {
        if (r.param("walletId").isEmpty() || r.param("deviceId").isEmpty()) return error("No wallet or device");
        List<Object> data = new ArrayList<>();
        for (Bank.Card c : bank.cards) data.add(Json.obj("pan", Json.obj("id", c.id, "number", Bank.mask(c.number))));
        return BankServer.Reply.ok(data);
    }

    private Settings settingsOf(Bank.Card card) {
        return settings.computeIfAbsent(card.id, id -> new Settings());
    }

    /**
     * A card's requisites: its holder (with the tax number), number and IBAN; the bank's code (MFO) and the account, which
     * the IBAN holds after its check digits.
     */
    private BankServer.Reply requisites(Bank.Card card) {
        return BankServer.Reply.ok(Json.obj("status", "success", "fio", bank.ownerName, "fioEN", bank.ownerName,
                "card", card.number, "iban", card.iban, "bankNameUA", BANK_NAME, "swiftReceiverBankEN", BANK_NAME,
                "mfo", card.iban.substring(4, 10), "inn", bank.inn, "bankAccount", card.iban.substring(10).replaceFirst("^0+", ""),
                "currency", card.currency));
    }

    static BankServer.Reply error(String message) {
        return BankServer.Reply.ok(Json.obj("status", "error", "message", message));
    }

    /** Done at once: the answer's ref is empty. */
    private static BankServer.Reply done() {
        return BankServer.Reply.ok(Json.obj("status", "success", "ref", ""));
    }

    /**
     * card/settings {"cardId","action"[,...]}: "init" answers which actions the card allows (CardModelSettings);
     * the other actions change the card. A change that the client has to confirm (unlock) answers the ref of its
     * confirmation (confirm/service/check), and counts once that is accepted.
     */
    private BankServer.Reply settings(BankServer.Request r, Bank.Card card) {
        Settings s = settingsOf(card);
        switch (r.param("action")) {
            case "init" -> {
                return BankServer.Reply.ok(Json.obj("status", "success",
                        "hasLockAction", !s.locked, "hasUnlockAction", s.locked, "hasPinChangeAction", !s.locked,
                        "hasSmsInfoAction", true, "hasDemandNoLockAction", !s.locked, "hasRenameAction", true,
                        "hasImageSetupAction", true, "hasRequisitesAction", true, "hasReissueAction", true,
                        "hasInetPaymentLimitAction", !s.locked, "hasDccAction", !s.locked, "hasCashLimitAction", !s.locked,
                        "name", s.name == null ? card.name : s.name, "smsInfo", s.smsInfo, "reissues", s.reissues,
                        "limits", Json.obj(
                                "internet", Json.obj("value", s.internetLimit, "periodType", s.internetPeriod,
                                        "isCustom", s.internetCustom, "isDcc", s.dcc, "maxLimit", MAX_LIMIT, "currency", card.currency),
                                "cash", Json.obj("value", s.cashLimit, "periodType", s.cashPeriod, "isCustom", s.cashCustom,
                                        "maxLimit", MAX_LIMIT, "currency", card.currency)),
                        "noBlockCountries", s.noBlockCountries));
            }
            case "lock" -> {
                if (s.locked) return error("The card is already blocked");
                s.locked = true;
                return done();
            }
            case "unlock" -> {
                if (!s.locked) return error("The card is not blocked");
                return confirm(card, "Unblock the card " + Bank.mask(card.number), () -> s.locked = false);
            }
            case "pinChange" -> {
                if (s.locked) return error("The card is blocked");
                bank.sendSmsCode("New PIN of the card " + Bank.mask(card.number));
                return done();
            }
            case "smsInfo" -> {
                s.smsInfo = !s.smsInfo;
                return done();
            }
            case "reissue" -> {
                s.reissues++;
                return done();
            }
            case "rename" -> {
                String name = r.param("name").trim();
                if (name.isEmpty()) return error("The name is empty");
                if (name.length() > 30) return error("The name is longer than 30 characters");
                s.name = name;
                return done();
            }
            case "inetPaymentLimit" -> {
                if (s.locked) return error("The card is blocked");
                if (r.params.containsKey("dcc")) s.dcc = Boolean.parseBoolean(r.param("dcc"));
                if (r.params.containsKey("sum")) {
                    Long sum = limit(r.param("sum"));
                    if (sum == null) return error("The limit must be from 0 to " + MAX_LIMIT + " " + card.currency);
                    s.internetLimit = sum;
                    s.internetPeriod = r.param("periodType").isEmpty() ? "1" : r.param("periodType");
                    s.internetCustom = true;
                }
                return done();
            }
            case "cashLimit" -> {
                if (s.locked) return error("The card is blocked");
                Long sum = limit(r.param("sum"));
                if (sum == null) return error("The limit must be from 0 to " + MAX_LIMIT + " " + card.currency);
                s.cashLimit = sum;
                s.cashPeriod = r.param("periodType").isEmpty() ? "0" : r.param("periodType");
                s.cashCustom = true;
                return done();
            }
            default -> {
                return error("Unknown action " + r.param("action"));
            }
        }
    }

    /** A limit amount as sent ("1500" or "1500.0"), when it is a whole amount from 0 to MAX_LIMIT; else null. */
    private static Long limit(String text) {
        try {
            double v = Double.parseDouble(text.trim());
            return v >= 0 && v <= MAX_LIMIT && v == Math.rint(v) ? (long) v : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** card/settings/demandNoLock {"cardId","countries":[...]}: the countries the card is not blocked in. */
    private BankServer.Reply noBlockCountries(BankServer.Request r, Bank.Card card) {
        Settings s = settingsOf(card);
        if (s.locked) return error("The card is blocked");
        s.noBlockCountries = new ArrayList<>(BankServer.list(r.params.get("countries")));
        return done();
    }

    /**
     * A change the client confirms by an SMS code: a confirmation of nothing paid (an operation of 0 not in the card's
     * operations), whose ref the answer carries; [change] runs once it is accepted.
     */
    private BankServer.Reply confirm(Bank.Card card, String description, Runnable change) {
        Bank.Operation op = new Bank.Operation(bank.nextId(), card.id, 0, description, "processing");
        Bank.Confirmation conf = new Bank.Confirmation(bank.token(16), op, false);
        conf.code = bank.sendSmsCode("Confirm: " + description);
        conf.ts = bank.nextTs();
        bank.confirmations.put(conf.ref, conf);
        pending.put(conf.ref, change);
        return BankServer.Reply.ok(Json.obj("status", "success", "ref", conf.ref));
    }

    /** Makes the changes whose confirmation was accepted since. */
    private void applyConfirmed() {
        pending.entrySet().removeIf(e -> {
            Bank.Confirmation c = bank.confirmations.get(e.getKey());
            if (c == null || c.result.equals("processing")) return false;
            if (c.result.equals("accept")) e.getValue().run();
            return true;
        });
    }
}
