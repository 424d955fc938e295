// Part of the stand-in for the bank's server (see BankServer): the requests of the statements, the payment archive,
// the payment templates and the electronic signature (EDS, cloudacsk: the certificate authority's cloud keys).
package bankserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.crypto.spec.SecretKeySpec;
import java.security.spec.MGF1ParameterSpec;

final class WalletHandler {

    private final Bank bank;
    private final ApiHandler api;
    /**
     * EDS: the client's tax number, the passwords of the client's cloud keys by key type ("0" the signature, "1" the
     * company's stamp, which has no key yet), the signings by ref.
     */
    private final String inn = "3012345678";
    private final Map<String, String> keyPasswords = new HashMap<>(Map.of("0", "Kep-2468"));
    private final Map<String, Bank.Confirmation> signings = new LinkedHashMap<>();
    /** The certificate authority's key and certificate (common name ACSK), made once with the JDK's keytool. */
    private KeyStore.PrivateKeyEntry acsk;

    WalletHandler(Bank bank, ApiHandler api) {
        this.bank = bank;
        this.api = api;
        // The client's templates: a payment of each kind the app lists, from the first card.
        Bank.Card card = bank.cards.get(0);
        bank.addTemplate("mobipay", "manual", "Mobile top-up", "50.00", card);
        bank.addTemplate("p2p", "manual", "Rent", "8000.00", card);
    }

    /** This area's answer to the request, or null when its path is not this area's. */
    BankServer.Reply handle(BankServer.Request r) {
        return switch (r.path) {
            case "statements", "archive", "paymenttemplates/getalltemplates", "paymenttemplates/update",
                 "paymenttemplates/delete", "cloudacsk" -> {
                BankServer.Reply refused = api.checkSession(r);
                if (refused != null) yield refused;
                yield switch (r.path) {
                    case "statements" -> statements(r);
                    case "archive" -> archive(r);
                    case "paymenttemplates/getalltemplates" -> BankServer.Reply.ok(new ArrayList<>(bank.templates.values()));
                    case "paymenttemplates/update" -> updateTemplate(r);
                    case "cloudacsk" -> eds(r);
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

    private Map<String, Object> template(BankServer.Request r) {
        try {
            return bank.templates.get(Long.parseLong(r.param("id")));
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
        if (!r.param("amount").isEmpty()) t.put("amount", r.param("amount"));
        t.put("userRate", Integer.parseInt(r.param("userRate").isEmpty() ? "0" : r.param("userRate")));
        return BankServer.Reply.ok(Json.obj("status", "success", "id", t.get("id")));
    }

    /** paymenttemplates/delete ?id&type: the template goes. */
    private BankServer.Reply deleteTemplate(BankServer.Request r) {
        Map<String, Object> t = template(r);
        if (t == null || !t.get("type").equals(r.param("type"))) return error("Unknown template " + r.param("id"));
        bank.templates.remove(((Number) t.get("id")).longValue());
        return BankServer.Reply.ok(Json.obj("status", "success", "id", t.get("id")));
    }

    // ---- EDS: cloudacsk {"action", ...}; errors as {"status":"error","param","message"} ----

    private static BankServer.Reply edsError(String param, String message) {
        return BankServer.Reply.ok(Json.obj("status", "error", "param", param, "message", message));
    }

    private BankServer.Reply eds(BankServer.Request r) {
        try {
            return switch (r.param("action")) {
                case "info" -> edsInfo(r);
                case "approve" -> edsApprove(r);
                case "status" -> edsStatus(r);
                case "certificate" -> BankServer.Reply.ok(Json.obj("certificate",
                        Base64.getEncoder().encodeToString(acsk().getCertificate().getEncoded())));
                case "sendError" -> {
                    System.out.println("[bankserver] EDS library error reported: " + r.param("message"));
                    yield BankServer.Reply.ok(Json.obj("status", "success"));
                }
                default -> error("Unknown action " + r.param("action"));
            };
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** info {"acskInn","acskAction",...}: what is to be signed, whether the client has a key, the authority's name. */
    private BankServer.Reply edsInfo(BankServer.Request r) {
        if (!r.param("acskInn").isEmpty() && !r.param("acskInn").equals(inn)) {
            return edsError("acskInn", "The tax number " + r.param("acskInn") + " is not the client's");
        }
        boolean auth = r.param("acskAction").equals("auth");
        return BankServer.Reply.ok(Json.obj("name", bank.ownerName, "logo", "", "callback", "",
                "message", auth ? "Log in with your key" : "Sign the document with your key", "additionalMessage", "",
                "permissions", List.of(), "keys", keyPasswords.containsKey(keyType(r)) ? List.of(Json.obj("keyExists", true)) : List.of(),
                "certs", Json.obj("signedData", "ACSK")));
    }

    /**
     * approve {"acskInn","acskKeyType","generateKey","acskData":{"authData","encryptedData"}}: the password, encrypted
     * in the client's session (authData: its AES key under the authority's RSA key), opens the key (or, with
     * generateKey, becomes the new key's password); the signing then waits for the SMS code (confirm/service...).
     */
    private BankServer.Reply edsApprove(BankServer.Request r) throws Exception {
        if (!r.param("acskInn").isEmpty() && !r.param("acskInn").equals(inn)) {
            return edsError("acskInn", "The tax number " + r.param("acskInn") + " is not the client's");
        }
        String password;
        try {
            Map<?, ?> data = (Map<?, ?>) r.params.get("acskData");
            Cipher rsa = Cipher.getInstance("RSA/ECB/OAEPPadding");
            rsa.init(Cipher.DECRYPT_MODE, acsk().getPrivateKey(),
                    new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT));
            byte[] key = rsa.doFinal(Base64.getDecoder().decode((String) data.get("authData")));
            byte[] sealed = Base64.getDecoder().decode((String) data.get("encryptedData"));
            Cipher aes = Cipher.getInstance("AES/GCM/NoPadding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, sealed, 0, 12));
            password = new String(aes.doFinal(sealed, 12, sealed.length - 12), java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception e) {
            return edsError("acskData", "The password cannot be read");
        }
        boolean generate = Boolean.TRUE.equals(r.params.get("generateKey"));
        if (generate ? password.length() < 8 : !password.equals(keyPasswords.get(keyType(r)))) {
            return edsError("password", generate ? "The password needs at least 8 characters" : "Wrong key password");
        }
        if (generate) keyPasswords.put(keyType(r), password);
        boolean stamp = keyType(r).equals("1");
        Bank.Card card = bank.cards.get(0);
        Bank.Operation op = new Bank.Operation(bank.nextId(), card.id, 0, stamp ? "Stamp" : "Signature", "processing");
        Bank.Confirmation conf = new Bank.Confirmation(bank.token(16), op, false);
        conf.code = bank.sendSmsCode("Confirm the " + (stamp ? "stamp" : "signature") + " with your key");
        conf.ts = bank.nextTs();
        bank.confirmations.put(conf.ref, conf);
        signings.put(conf.ref, conf);
        return BankServer.Reply.ok(Json.obj("ref", conf.ref));
    }

    /** The key a request is about: "1" the stamp, else the signature. */
    private static String keyType(BankServer.Request r) {
        return r.param("acskKeyType").equals("1") ? "1" : "0";
    }

    /** status {"ref"}: "ok" once the signing is confirmed, "" while it waits; a refused one is an error. */
    private BankServer.Reply edsStatus(BankServer.Request r) {
        Bank.Confirmation c = signings.get(r.param("ref"));
        if (c == null) return edsError("ref", "Unknown signing " + r.param("ref"));
        if (c.result.equals("decline")) return edsError("ref", "The signing is not confirmed");
        return BankServer.Reply.ok(Json.obj("status", c.result.equals("accept") ? "ok" : ""));
    }

    private KeyStore.PrivateKeyEntry acsk() throws Exception {
        if (acsk != null) return acsk;
        File dir = new File(System.getenv().getOrDefault("BANKSERVER_DIR", "/tmp/bankserver"));
        File keys = new File(dir, "acsk.p12");
        if (!keys.exists()) {
            File made = new File(dir, "acsk-" + bank.token(8) + ".p12");
            Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "acsk",
                    "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=ACSK", "-storetype", "PKCS12",
                    "-keystore", made.getPath(), "-storepass", BankServer.STORE_PASSWORD, "-keypass", BankServer.STORE_PASSWORD)
                    .redirectErrorStream(true).start();
            p.getInputStream().readAllBytes();
            if (p.waitFor() != 0 || !made.renameTo(keys) && !keys.exists()) throw new IllegalStateException("keytool failed");
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            store.load(in, BankServer.STORE_PASSWORD.toCharArray());
        }
        acsk = (KeyStore.PrivateKeyEntry) store.getEntry("acsk", new KeyStore.PasswordProtection(BankServer.STORE_PASSWORD.toCharArray()));
        return acsk;
    }
}
