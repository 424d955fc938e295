// Part of the stand-in for the bank's server (see BankServer): the little state it keeps, made at its start.
package bankserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One client, the client's cards with their operations, sessions, auth flows and confirmations. */
final class Bank {

    static final int SESSION_TTL_SECONDS = 900;
    static final int MAX_TRIES = 3;

    final SecureRandom random = new SecureRandom();

    // The client (login, phone and password change through changelogin / changepassword)
    String login = "380501234567";
    String phone = "+380501234567";
    String password = "Qwerty123";
    final String ownerName = "Petrenko Ivan";
    /** The client's tax number. */
    final String inn = "3012345678";
    /** The client's e-mail address, a login too. */
    final String email = "i.petrenko@example.com";
    /** The bank's number that the client calls to confirm a log-in by phone call (the IVR form). */
    static final String IVR_PHONE = "+380443001001";
    /** An employee who may work under the client: the login of the employee's phone, LDAP name, ECA password, phone. */
    static final String EMPLOYEE_LOGIN = "380441234567", EMPLOYEE_LDAP = "kovalenko.o", EMPLOYEE_ECA_PASSWORD = "Eca-2468",
            EMPLOYEE_PHONE = "+380441234567";
    /** The client's role and id in the bank's register, as the log-in gives them ("userrole", "scbid"). */
    static final String CLIENT_ROLE = "1", CLIENT_ID = "1002003";
    /** Someone who is not the bank's client yet: logs in by an SMS code to the phone, with role 73 and no client id ("-1"). */
    static final String NON_CLIENT_LOGIN = "380671234500", NON_CLIENT_PHONE = "+380671234500", NON_CLIENT_ROLE = "73";
    /** Given out at a successful log-in; the app keeps it for the fingerprint log-in. */
    final String fingerprintPassword = token(24);

    final List<Card> cards = new ArrayList<>();
    final List<Operation> operations = new ArrayList<>();
    final Map<String, Session> sessions = new LinkedHashMap<>();
    final Map<String, AuthFlow> flows = new LinkedHashMap<>();
    /** The flow that the last status request of the auth form chain named. */
    AuthFlow currentFlow;
    final Map<String, Confirmation> confirmations = new LinkedHashMap<>();
    /** Data the app stored under a reference (the pin, encrypted): ref to hex text. */
    final Map<String, String> hdnData = new LinkedHashMap<>();
    /** The texts "sent" by SMS, newest last. */
    final List<Map<String, Object>> smsOutbox = new ArrayList<>();
    /** The client's payment templates, by id: the first ones, then one a top-up's new number (its "auto" template). */
    final Map<Long, Map<String, Object>> templates = new LinkedHashMap<>();
    private long lastTemplateId = 500;

    private long lastTs;
    private long lastId = 100000000L;

    Bank() {
        cards.add(new Card("100001", "4149499912395678", "UAH", "980", 1525075, "Universal", "UA213052990000026201234567890", "1228", "1234"));
        cards.add(new Card("100002", "5168757311122222", "USD", "840", 120000, "Gold", "UA213052990000026202345678901", "0627", "4321"));
        cards.add(new Card("100003", "4149499933304444", "EUR", "978", 35050, "Euro", "UA213052990000026203456789012", "0329", "7777"));
        // A deposit of the client's, among the cards as the app lists them (product "DEP", the home's deposits).
        cards.add(new Card("100004", "4149499955546666", "UAH", "980", 5000000, "Deposit", "UA213052990000026204567890123", "0930", "5555"));
        cards.get(3).product = "DEP";
        cards.get(0).product = "KDV";
        cards.get(0).def = true;
        for (int k = 0; k < cards.size(); k++) cards.get(k).order = k;
        operations.add(new Operation(nextId(), "100001", -25000, "Grocery store", "done"));
        operations.add(new Operation(nextId(), "100001", 1800000, "Salary", "done"));
        operations.add(new Operation(nextId(), "100002", -4999, "Online subscription", "done"));
        operations.add(new Operation(nextId(), "100003", -1200, "Coffee", "done"));
    }

    /** A timestamp later than every one given before. */
    synchronized long nextTs() {
        lastTs = Math.max(System.currentTimeMillis(), lastTs + 1);
        return lastTs;
    }

    /** A new template of a payment of [type] from [card]; its options (phone, receiverName, ...) are the caller's to add. */
    Map<String, Object> addTemplate(String type, String typeCreate, String name, String amount, Card card) {
        long id = ++lastTemplateId;
        Map<String, Object> t = Json.obj("id", id, "type", type, "name", name, "amount", amount,
                "currency", card.currency, "typeCreate", typeCreate, "rate", 0, "userRate", 0,
                "card", Json.obj("id", card.id, "number", mask(card.number)));
        templates.put(id, t);
        return t;
    }

    String nextId() {
        return String.valueOf(++lastId);
    }

    String token(int length) {
        String alphabet = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder b = new StringBuilder();
        for (int k = 0; k < length; k++) b.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return b.toString();
    }

    /** A new code, "sent" to the client's phone (written to the outbox and the log). */
    String sendSmsCode(String purpose) {
        return sendSmsCode(purpose, phone);
    }

    /** A new code, "sent" to [phone]. */
    String sendSmsCode(String purpose, String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        String text = purpose + ": code " + code;
        smsOutbox.add(Json.obj("phone", phone, "text", text, "code", code, "purpose", purpose));
        System.out.println("[bankserver] SMS to " + phone + ": " + text);
        return code;
    }

    Card card(String id) {
        for (Card c : cards) if (c.id.equals(id)) return c;
        return null;
    }

    Session newSession() {
        Session s = new Session(token(32), token(40), token(32), token(40));
        sessions.put(s.sid, s);
        return s;
    }

    /** The session the request names (by its sid), alive or not; null when none. */
    Session session(String sid) {
        return sid == null ? null : sessions.get(sid);
    }

    /** The client's last session that has not been logged out; null when none. */
    Session resumableSession() {
        Session last = null;
        for (Session s : sessions.values()) if (!s.loggedOut && !s.nonClient) last = s;
        return last;
    }

    static String mask(String number) {
        return number.substring(0, 4) + "********" + number.substring(12, 16);
    }

    static double money(long cents) {
        return cents / 100.0;
    }

    /** The bank's rates against UAH, as exchangerates publishes them: currency, the bank buys, sells (online), NBU rate. */
    static final Object[][] RATES = {{"USD", 41.05, 41.55, 41.28}, {"EUR", 44.70, 45.35, 44.98}, {"GBP", 52.10, 53.40, 52.60},
            {"PLN", 10.30, 10.62, 10.45}, {"CHF", 46.20, 47.90, 46.80}};

    /**
     * [cents] of [from] in [to] at the bank's rates: with [cost] what buys them (the bank sells [from], buys [to]),
     * else what they give (the bank buys [from], sells [to]).
     */
    static long convert(long cents, String from, String to, boolean cost) {
        return from.equals(to) ? cents : Math.round(cents * rate(from, cost ? 2 : 1) / rate(to, cost ? 1 : 2));
    }

    private static double rate(String currency, int column) {
        if (currency.equals("UAH")) return 1;
        for (Object[] r : RATES) if (r[0].equals(currency)) return (double) r[column];
        throw new IllegalArgumentException("No rate of " + currency);
    }

    static final class Card {
        final String id, number, currency, currencyCode, iban, expd, pin;
        /** The client's name for the card and its state (CardModel's codes: "1" active; card settings change both). */
        String name, state = "1";
        /** The bank's product of the card (CardModel.product): by default its first name in lower case. */
        String product;
        long balance;
        /** The limit of a credit card (CardHandler.CREDIT_PRODUCT), in cents; 0 for another card. */
        long creditLimit;
        boolean def;
        int order;

        Card(String id, String number, String currency, String currencyCode, long balance, String name, String iban, String expd, String pin) {
            this.id = id;
            this.number = number;
            this.currency = currency;
            this.currencyCode = currencyCode;
            this.balance = balance;
            this.name = name;
            this.iban = iban;
            this.expd = expd;
            this.pin = pin;
            this.product = name.toLowerCase();
        }

        /** What a payment of [uah] cents in UAH costs in the card's currency, at the bank's rates. */
        long cost(long uah) {
            return convert(uah, "UAH", currency, true);
        }

        /** Whether the card pays: a deposit takes money in but pays nothing. */
        boolean canPay() {
            return !product.equals("DEP");
        }

        /** The card as the app's CardModel reads it. */
        Map<String, Object> toModel() {
            return Json.obj(
                    "id", id, "number", mask(number), "name", name, "currency", currency, "currencyCode", currencyCode,
                    "balance", money(balance), "type", "debit", "product", product, "contract", "C" + id,
                    "contractState", "active", "state", state, "expd", expd, "iban", iban, "account", iban.substring(iban.length() - 14),
                    "payAvailable", canPay(), "receiveAvailable", true, "isSalary", id.equals("100001"), "isForeign", false,
                    "hidden", false, "def", def, "limit", money(creditLimit), "order", order, "orderCredit", order, "orderDebit", order,
                    // The deposits are a group of their own, apart from the cards (the wallet groups by it).
                    "group", product.equals("DEP") ? 1 : 0);
        }
    }

    static final class Operation {
        final String id, cardId, description;
        final long amount;
        final long time = System.currentTimeMillis();
        String state;

        Operation(String id, String cardId, long amount, String description, String state) {
            this.id = id;
            this.cardId = cardId;
            this.amount = amount;
            this.description = description;
            this.state = state;
        }
    }

    static final class Session {
        final String sid, accessToken, publicSid, publicToken;
        long lastUsed = System.currentTimeMillis();
        boolean loggedOut;
        /** The session of the non-client (NON_CLIENT_LOGIN), not the client's. */
        boolean nonClient;

        Session(String sid, String accessToken, String publicSid, String publicToken) {
            this.sid = sid;
            this.accessToken = accessToken;
            this.publicSid = publicSid;
            this.publicToken = publicToken;
        }

        boolean expired() {
            return System.currentTimeMillis() - lastUsed > SESSION_TTL_SECONDS * 1000L;
        }
    }

    /** One run through the auth form chain. */
    static final class AuthFlow {
        final String login;
        /** The form shown now: a value of the app's AuthFormType, or "redirect" at the end. */
        String step;
        long ts;
        /** "login" for a new log-in, "restoresession" when the session of an earlier log-in resumes. */
        final String kind;
        Session resumed;
        int tries;
        /** "Forgot your password?" was asked: the flow ends with a new password. */
        boolean restore;
        /** The e-mail the e-mail forms name; the code the captcha page shows; the employee's ECA code. */
        String email, captcha, ecaCode;
        /** The face check session that the FaceOn form started. */
        String faceSession;
        String smsCode;
        String pinKey, pinRef, pinCardId;
        /** An error answered once by the next status request, then the form again. */
        Map<String, Object> pendingError;
        Map<String, Object> result;
        boolean finished;

        AuthFlow(String login, String kind) {
            this.login = login;
            this.kind = kind;
        }
    }

    /** The confirmation of one operation. */
    static final class Confirmation {
        final String ref;
        final Operation operation;
        final boolean external;
        final String channel = "sms";
        String code;
        int triesLeft = MAX_TRIES;
        long ts;
        String result = "processing";
        String message;
        String errorCode;
        /** What an accepted confirmation does besides its operation (a password or login change); null for none. */
        Runnable onAccept;

        Confirmation(String ref, Operation operation, boolean external) {
            this.ref = ref;
            this.operation = operation;
            this.external = external;
        }
    }
}
