// Part of the stand-in for the bank's server (see BankServer): the log-in form chain (proxy/auth/) and re-auth
// (proxy/reauth/), in the envelope that the app's AuthResponseParser reads:
// {"status":"success"|"error","data":{"cmd":<AuthFormType>,"ts":...,...},"param":...,"message":...,"message_code":...}.
// The administration screen's log-in under the client (?location=admin) needs no running flow: the admin form's
// fields for the client's phone, answered at once with the client's session. Its one-time ECA code is sent to the
// employee's phone on a refused try (none is sent before the first one) and holds until it is used.
package bankserver;

import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class AuthHandler {

    private final Bank bank;
    /** The ECA code of the next log-in under the client, sent to the employee's phone; null until a try asks for it. */
    private String underClientEca;

    AuthHandler(Bank bank) {
        this.bank = bank;
    }

    /**
     * proxy/auth/: a GET with ?login= asks for the flow's state (AuthApiImpl.sendStatusRequest, polled); a POST
     * sends a form ({"cmd":..,"action":"submit",<field>:..}), asks for another one ({"action":<cmd>}) or cancels
     * ({"action":"cancel"} with ?pt=).
     */
    BankServer.Reply auth(BankServer.Request r) {
        if ("GET".equals(r.method)) return status(r.param("login").replace("+", "").replace(" ", ""));
        Bank.AuthFlow flow = bank.currentFlow;
        String action = r.param("action");
        if (r.param("location").equals("admin")) return underClient(r);
        if (flow == null || flow.finished) {
            return BankServer.Reply.ok(Json.obj("status", "error", "message", "No log-in is running"));
        }
        if (action.equals("cancel")) {
            flow.finished = true;
            return BankServer.Reply.ok(Json.obj("status", "success", "data", Json.obj("cmd", "show_login_form", "ts", bank.nextTs())));
        }
        if (action.equals("go_to_change_password") && flow.step.equals("show_static_password_form")) {
            flow.restore = true;
            flow.tries = 0;
            show(flow, "show_sms_form");
            return BankServer.Reply.ok(Json.obj("status", "success"));
        }
        if (!action.equals("submit")) {
            // Another form for this one: the one the current form offers (its alternate_cmd), if any.
            if (!action.equals(alternate(flow))) {
                return BankServer.Reply.ok(Json.obj("status", "error", "param", "general", "message", "This way is not available, use " + flow.step,
                        "data", form(flow)));
            }
            flow.tries = 0;
            show(flow, action);
            return BankServer.Reply.ok(Json.obj("status", "success"));
        }
        String cmd = r.param("cmd");
        if (!cmd.equals(flow.step)) {
            return BankServer.Reply.ok(Json.obj("status", "error", "message", "Unexpected form " + cmd + ", expected " + flow.step));
        }
        Map<String, Object> error = switch (cmd) {
            case "show_static_password_form" -> passwordError(r);
            case "show_captcha_form" -> captchaError(flow, r.param("captcha"));
            case "show_sms_form" -> r.param("sms_incoming_password").equals(flow.smsCode) ? null
                    : fieldError(flow, "sms", "Wrong code");
            case "show_email_password_form" -> r.param("email").equalsIgnoreCase(bank.email) && r.param("password").equals(bank.password)
                    ? null : fieldError(flow, "password", "Wrong e-mail or password");
            case "show_social_email_form" -> r.param("email").equalsIgnoreCase(bank.email) ? null
                    : fieldError(flow, "email", "No client with the e-mail " + r.param("email"));
            case "show_change_password_form" -> {
                String refusal = ApiHandler.passwordRefusal(bank, r.param("password"));
                yield refusal == null ? null : Json.obj("status", "error", "param", "password", "message", refusal);
            }
            case "show_admin_form" -> r.param("ldap").equals(Bank.EMPLOYEE_LDAP) && r.param("passwordEca").equals(Bank.EMPLOYEE_ECA_PASSWORD)
                    && r.param("tempOtpEca").equals(flow.ecaCode) ? null : fieldError(flow, "ldap", "Wrong LDAP name, ECA password or code");
            case "show_pin_form" -> pin(flow, r);
            case "show_faceon_form" -> faceOn(flow, r.param("value"));
            default -> Json.obj("status", "error", "message", "Unexpected form " + cmd);
        };
        if (error != null) {
            flow.pendingError = error;
            // The second wrong password asks for the captcha before the password again.
            if (cmd.equals("show_static_password_form") && flow.tries == 2) show(flow, "show_captcha_form");
            return BankServer.Reply.ok(error);
        }
        if (cmd.equals("show_social_email_form")) flow.email = r.param("email");
        if (cmd.equals("show_change_password_form")) bank.password = r.param("password");
        boolean oneMorePost = cmd.equals("show_pin_form") && flow.pinRef != null && !r.params.containsKey("ref")
                || cmd.equals("show_faceon_form");
        if (!oneMorePost) advance(flow);
        return BankServer.Reply.ok(Json.obj("status", "success"));
    }

    /**
     * The state of the flow of [login]: its current form, an error once after a refused form, or the result. The
     * login chooses the first form: the client's phone the password form, the client's e-mail the e-mail and
     * password form, another e-mail the social e-mail form, the employee's the admin form, the non-client's (who has
     * no password) the SMS form.
     */
    private BankServer.Reply status(String login) {
        String first = login.equals(bank.login) ? "show_static_password_form"
                : login.equalsIgnoreCase(bank.email) ? "show_email_password_form"
                : login.contains("@") ? "show_social_email_form"
                : login.equals(Bank.EMPLOYEE_LOGIN) ? "show_admin_form"
                : login.equals(Bank.NON_CLIENT_LOGIN) ? "show_sms_form" : null;
        if (first == null) {
            // A general error that leads back to the log-in form (a flow started elsewhere ends with it).
            return BankServer.Reply.ok(Json.obj("status", "error", "param", "general", "message", "No client with the login " + login,
                    "data", Json.obj("cmd", "show_login_form", "ts", bank.nextTs())));
        }
        Bank.AuthFlow flow = bank.flows.get(login);
        if (flow == null || flow.finished) {
            Bank.Session resumable = first.equals("show_static_password_form") ? bank.resumableSession() : null;
            flow = new Bank.AuthFlow(login, resumable != null ? "restoresession" : "login");
            flow.resumed = resumable;
            flow.email = login.contains("@") && !first.equals("show_social_email_form") ? login : null;
            show(flow, first);
            bank.flows.put(login, flow);
        }
        bank.currentFlow = flow;
        if (flow.pendingError != null) {
            Map<String, Object> error = flow.pendingError;
            flow.pendingError = null;
            if (error.get("param") == null) flow.finished = true;
            return BankServer.Reply.ok(error);
        }
        if (flow.step.equals("redirect")) {
            flow.finished = true;
            Bank.Session s = flow.resumed;
            return BankServer.Reply.ok(Json.obj("status", "success", "data", flow.result))
                    .header("public_token", s.publicToken).header("public_sid", s.publicSid);
        }
        // The flow's cookie, as a load balancer keeps a client on one node (the app keeps only its tracked one).
        return BankServer.Reply.ok(Json.obj("status", "success", "data", form(flow)))
                .header("Set-Cookie", "authnode=" + Integer.toHexString(System.identityHashCode(flow)) + "; Path=/; HttpOnly");
    }

    /** The form that the current one offers instead (the SMS form's call or card PIN, the PIN form's face check). */
    private static String alternate(Bank.AuthFlow flow) {
        return switch (flow.step) {
            case "show_sms_form" -> flow.restore ? "show_pin_form" : "show_ivr_form";
            case "show_pin_form" -> "show_faceon_form";
            case "show_faceon_form" -> "show_pin_form";
            default -> null;
        };
    }

    /** [flow] shows [step] now: a new timestamp, and what the form sends (a code by SMS, a captcha, an ECA code). */
    private void show(Bank.AuthFlow flow, String step) {
        flow.step = step;
        flow.ts = bank.nextTs();
        switch (step) {
            case "show_sms_form" -> flow.smsCode = bank.sendSmsCode(flow.restore ? "Password recovery" : "Log in", phone(flow));
            case "show_captcha_form" -> flow.captcha = String.format("%05d", bank.random.nextInt(100000));
            case "show_admin_form" -> flow.ecaCode = bank.sendSmsCode("ECA code", Bank.EMPLOYEE_PHONE);
            case "show_pin_form" -> flow.pinRef = null;
            case "show_faceon_form" -> flow.faceSession = null;
            default -> { }
        }
    }

    private Map<String, Object> form(Bank.AuthFlow flow) {
        Map<String, Object> data = Json.obj("cmd", flow.step, "ts", flow.ts, "phone", phone(flow), "alternate_cmd", alternate(flow));
        switch (flow.step) {
            case "show_static_password_form" -> data.put("category", Json.obj("id", flow.kind,
                    "name", flow.kind.equals("restoresession") ? "Session resume" : "Log in"));
            case "show_sms_form" -> {
                data.put("mask", "00-00");
                if (flow.restore) data.put("category", Json.obj("id", "restore", "name", "Password recovery"));
            }
            case "show_ivr_form" -> data.put("ivrPhone", Bank.IVR_PHONE);
            case "show_email_password_form", "show_change_password_form" -> {
                data.put("email", flow.email);
                data.put("passwordCriteria", ApiHandler.passwordCriteria());
            }
            case "show_admin_form" -> data.put("category", Json.obj("id", "admin", "name", "Work under the client " + bank.login));
            case "show_faceon_form" -> {
                data.put("consentBio", true);
                data.put("alternate", List.of(Json.obj("dialog", alternate(flow))));
                data.put("clientConsentUrl", "");
                data.put("awsSessionId", flow.faceSession == null ? "" : flow.faceSession);
                data.put("TempCreds", Json.obj("AccessKeyId", "ASIA" + bank.token(16).toUpperCase(), "SecretAccessKey", bank.token(40),
                        "SessionToken", flow.faceSession == null ? "" : bank.token(40), "Expiration", java.time.Instant.now().plusSeconds(900).toString()));
            }
            case "show_pin_form" -> {
                data.put("check_pin_counter", Bank.MAX_TRIES - flow.tries);
                data.put("pref", flow.pinRef == null ? "" : "pin");
                data.put("ref", flow.pinRef);
                List<Object> cards = new java.util.ArrayList<>();
                for (Bank.Card c : bank.cards) {
                    cards.add(Json.obj("card_name", c.name, "card_mask", Bank.mask(c.number), "card_currency", c.currency,
                            "card_id", c.id, "img", "", "iban", c.iban));
                }
                data.put("cardlist", cards);
            }
            default -> { }
        }
        return data;
    }

    /**
     * The next form after an accepted one: after the password (or the e-mail and password) the SMS code; after the
     * SMS code, the call or the card's PIN the result, or the new password when "Forgot your password?" was asked;
     * after the social e-mail the e-mail and password form; after the captcha the password again.
     */
    private void advance(Bank.AuthFlow flow) {
        flow.tries = 0;
        String next = switch (flow.step) {
            case "show_static_password_form" -> flow.kind.equals("restoresession") ? "redirect" : "show_sms_form";
            case "show_email_password_form" -> "show_sms_form";
            case "show_social_email_form" -> "show_email_password_form";
            case "show_captcha_form" -> "show_static_password_form";
            case "show_sms_form", "show_ivr_form", "show_pin_form", "show_faceon_form" -> flow.restore ? "show_change_password_form" : "redirect";
            default -> "redirect";
        };
        show(flow, next);
        if (next.equals("redirect")) {
            Bank.Session s = flow.resumed != null ? flow.resumed : bank.newSession();
            s.nonClient = flow.login.equals(Bank.NON_CLIENT_LOGIN);
            flow.resumed = s;
            flow.result = sessionResult(s, flow.ts);
        }
    }

    /**
     * The log-in's result: the session [s] (now used) of the client or the non-client, with the person's role and id in
     * the bank's register, the fingerprint password (the client's; the non-client has no password) and the app's config.
     */
    private Map<String, Object> sessionResult(Bank.Session s, long ts) {
        s.lastUsed = System.currentTimeMillis();
        boolean client = !s.nonClient;
        return Json.obj("cmd", "redirect", "ts", ts, "login", client ? bank.login : Bank.NON_CLIENT_LOGIN,
                "phone", client ? bank.phone : Bank.NON_CLIENT_PHONE, "userrole", client ? Bank.CLIENT_ROLE : Bank.NON_CLIENT_ROLE,
                "scbid", client ? Bank.CLIENT_ID : "-1",
                "sid", s.sid, "access_token", s.accessToken, "public_sid", s.publicSid, "public_token", s.publicToken,
                "fingerprint_password", client ? bank.fingerprintPassword : null, "app/config", ApiHandler.config());
    }

    /**
     * The log-in under the client from the administration screen (see the top): {phone, ldap, passwordEca, tempOtpEca}.
     * A refusal is final for the try (no param); a wrong or missing ECA code gets a new one sent.
     */
    private BankServer.Reply underClient(BankServer.Request r) {
        String refusal = !digits(r.param("phone")).equals(bank.login) ? "No client with the login " + r.param("phone")
                : !r.param("ldap").equals(Bank.EMPLOYEE_LDAP) || !r.param("passwordEca").equals(Bank.EMPLOYEE_ECA_PASSWORD)
                ? "Wrong LDAP name or ECA password"
                : !r.param("tempOtpEca").equals(underClientEca) ? "Wrong ECA code, a new one is sent to " + Bank.EMPLOYEE_PHONE : null;
        if (refusal != null) {
            if (refusal.startsWith("Wrong ECA code")) underClientEca = bank.sendSmsCode("ECA code", Bank.EMPLOYEE_PHONE);
            return BankServer.Reply.ok(Json.obj("status", "error", "message", refusal));
        }
        underClientEca = null;
        return BankServer.Reply.ok(Json.obj("status", "success", "data", sessionResult(bank.newSession(), bank.nextTs())));
    }

    private Map<String, Object> passwordError(BankServer.Request r) {
        Bank.AuthFlow flow = bank.currentFlow;
        if (r.params.containsKey("fingerprint_password")) {
            return r.param("fingerprint_password").equals(bank.fingerprintPassword) ? null : fieldError(flow, "password", "Fingerprint log-in is no longer valid, enter the password");
        }
        return r.param("static_password").equals(bank.password) ? null : fieldError(flow, "password", "Wrong password");
    }

    /**
     * The captcha page that the captcha form shows (<api>/captcha?cmd=): the code of the running flow, a field for it
     * and a button that hands the typed code to the app's page interface ("Android".sendConfirm).
     */
    BankServer.Reply captchaPage() {
        Bank.AuthFlow flow = bank.currentFlow;
        String code = flow == null || flow.captcha == null ? "" : flow.captcha;
        String page = "<html><body><p>Type the code: <b id=\"code\">" + code + "</b></p><input id=\"typed\">"
                + "<button onclick=\"Android.sendConfirm(document.getElementById('typed').value)\">OK</button></body></html>";
        return BankServer.Reply.raw("text/html; charset=utf-8", page.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** A call from the phone [from] to the number [to]: the client's call to the IVR number confirms the IVR form's log-in. */
    BankServer.Reply ivrCall(BankServer.Request r) {
        Bank.AuthFlow flow = bank.currentFlow;
        if (flow == null || flow.finished || !flow.step.equals("show_ivr_form") || !digits(r.param("to")).equals(digits(Bank.IVR_PHONE))) {
            return BankServer.Reply.ok(Json.obj("status", "error", "message", "Nobody waits for a call to " + r.param("to")));
        }
        if (!digits(r.param("from")).equals(digits(phone(flow)))) {
            return BankServer.Reply.ok(Json.obj("status", "error", "message", "The call is not from the client's phone"));
        }
        advance(flow);
        return BankServer.Reply.ok(Json.obj("status", "ok", "message", "The log-in is confirmed by the call"));
    }

    /** The phone of the person who logs in by [flow]: the non-client's, or the client's. */
    private String phone(Bank.AuthFlow flow) {
        return flow.login.equals(Bank.NON_CLIENT_LOGIN) ? Bank.NON_CLIENT_PHONE : bank.phone;
    }

    private static String digits(String phone) {
        return phone.replaceAll("[^0-9]", "");
    }

    /** The code that the captcha page showed, typed: a wrong one gets a new code (the attempts of the password stay). */
    private Map<String, Object> captchaError(Bank.AuthFlow flow, String typed) {
        if (typed.equals(flow.captcha)) return null;
        flow.captcha = String.format("%05d", bank.random.nextInt(100000));
        flow.ts = bank.nextTs();
        return Json.obj("status", "error", "param", "captcha", "message", "Wrong code from the picture, type the new one");
    }

    /**
     * The FaceOn form: {"value":"start"} opens a face check session (the form comes again with its awsSessionId and
     * credentials, which the app hands to the face liveness check); {"value":"check"} asks for that check's
     * outcome, which reaches this stand-in from no liveness service: refused.
     */
    private Map<String, Object> faceOn(Bank.AuthFlow flow, String value) {
        if (value.equals("start")) {
            flow.faceSession = java.util.UUID.randomUUID().toString();
            flow.ts = bank.nextTs();
            return null;
        }
        return fieldError(flow, "faceon", "The face check of session " + flow.faceSession + " has no result");
    }

    /** A refused field; the third refusal ends the flow with an error. */
    private Map<String, Object> fieldError(Bank.AuthFlow flow, String param, String message) {
        flow.tries++;
        int left = Bank.MAX_TRIES - flow.tries;
        if (left <= 0) {
            // No param: the app reads it as a final error (ErrorResult) and ends the flow.
            return Json.obj("status", "error", "message", message + ". No attempts left, log in again later");
        }
        return Json.obj("status", "error", "param", param, "message", message + ". Attempts left: " + left);
    }

    /**
     * The PIN form takes two posts: {cardId, hash} gives the key and gets a reference (sent with the form again);
     * the app stores the encrypted PIN under it at its HDN address, then posts {cardId, ref}.
     */
    private Map<String, Object> pin(Bank.AuthFlow flow, BankServer.Request r) {
        Bank.Card card = bank.card(r.param("cardId"));
        if (card == null) return fieldError(flow, "pin", "Unknown card");
        if (r.params.containsKey("hash")) {
            flow.pinKey = r.param("hash");
            flow.pinCardId = card.id;
            flow.pinRef = bank.token(20);
            flow.ts = bank.nextTs();
            return null;
        }
        String pin = decrypt(bank.hdnData.remove(r.param("ref")), flow.pinKey);
        if (!r.param("ref").equals(flow.pinRef) || !card.id.equals(flow.pinCardId) || !card.pin.equals(pin)) {
            flow.pinRef = null;
            return fieldError(flow, "pin", "Wrong PIN");
        }
        return null;
    }

    /** Decrypts what the app's HdnUtil.encrypt made (AES/ECB, the key's text as key, hex output); null when it can't. */
    static String decrypt(String hex, String key) {
        if (hex == null || key == null) return null;
        try {
            byte[] data = new byte[hex.length() / 2];
            for (int k = 0; k < data.length; k++) data[k] = (byte) Integer.parseInt(hex.substring(2 * k, 2 * k + 2), 16);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"));
            return new String(cipher.doFinal(data));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * proxy/reauth/: the password form of a running session (sid and access_token headers). Answered at once:
     * the result with "fingerprint_password", a field error for a wrong password, or a session error.
     */
    BankServer.Reply reauth(BankServer.Request r) {
        String sid = r.header("sid") != null ? r.header("sid") : r.param("sid");
        Bank.Session s = bank.session(sid);
        String token = r.header("access_token") != null ? r.header("access_token") : r.param("access_token");
        if (s == null || s.loggedOut || !s.accessToken.equals(token)) {
            return BankServer.Reply.ok(Json.obj("status", "error", "param", "session", "message_code", "sid_expired",
                    "message", "The session has ended, log in again", "data", Json.obj("cmd", "show_login_form", "ts", bank.nextTs())));
        }
        if (!r.param("action").equals("submit")) {
            return BankServer.Reply.ok(Json.obj("status", "error", "param", "password", "message", "Changing the password is not available here"));
        }
        boolean ok = r.params.containsKey("fingerprint_password")
                ? r.param("fingerprint_password").equals(bank.fingerprintPassword)
                : r.param("static_password").equals(bank.password);
        if (!ok) return BankServer.Reply.ok(Json.obj("status", "error", "param", "password", "message", "Wrong password"));
        s.lastUsed = System.currentTimeMillis();
        return BankServer.Reply.ok(Json.obj("status", "success", "data", Json.obj("cmd", "redirect", "ts", bank.nextTs(),
                "sid", s.sid, "access_token", s.accessToken, "fingerprint_password", bank.fingerprintPassword)));
    }

    // ---------------------------------------------------------------- log-in to partner apps and Diia

    /**
     * Partner apps the client may log in to with the bank: account, name, company, package, callback, permissions. Each
     * is signed with its certificate, which here is the text "CN=" + company: the app checks the installed package's
     * signature against the SHA-1 of it that externalAccountInfo gives.
     */
    private static final Object[][] EXT_APPS = {
            {"taxi_partner", "City Taxi", "City Taxi LLC", "ua.example.citytaxi", "citytaxi://auth", List.of("name", "phone")},
            {"appJur", "Business", "The bank", "ua.example.business", "business://auth", List.of("name", "phone", "inn")}};
    /** Sessions handed to partner apps: one-time string to account. */
    private final Map<String, String> extSessions = new java.util.LinkedHashMap<>();
    /** The Diia requests the client confirmed: Diia's request id to the client's login. */
    final Map<String, String> diiaRequests = new java.util.LinkedHashMap<>();

    /**
     * externalAccountInfo {account}: the partner app, what it is given and where to send the client back;
     * authorization {gotoService}: a one-time string with which the partner app gets the client's session, or, for
     * gotoService "diia", {login, externalSessionId}: the client confirms Diia's request (once) under the login of
     * the session. Requests of a session (BankServer checks it); refusals as {"status":"error","errorCode","message"}.
     */
    BankServer.Reply partner(BankServer.Request r) {
        if (r.path.equals("authorization") && r.param("gotoService").equals("diia")) {
            String id = r.param("externalSessionId");
            String refusal = !r.param("login").replace("+", "").equals(bank.login) ? "The login is not the session's"
                    : id.isEmpty() ? "No request of Diia" : diiaRequests.containsKey(id) ? "The request of Diia is already confirmed" : null;
            if (refusal != null) return BankServer.Reply.ok(Json.obj("status", "error", "errorCode", "DIIA01", "message", refusal));
            diiaRequests.put(id, bank.login);
            return BankServer.Reply.ok(Json.obj("status", "ok", "externalSessionId", id));
        }
        Object[] a = null;
        String account = r.path.equals("authorization") ? r.param("gotoService") : r.param("account");
        for (Object[] app : EXT_APPS) if (app[0].equals(account)) a = app;
        if (a == null) return BankServer.Reply.ok(Json.obj("status", "error", "errorCode", "EXT01", "message", "Unknown application " + account));
        if (r.path.equals("authorization")) {
            String dyn = bank.token(32);
            extSessions.put(dyn, account);
            return BankServer.Reply.ok(Json.obj("dyn_string", dyn));
        }
        List<Object> permissions = new java.util.ArrayList<>();
        for (Object p : (List<?>) a[5]) permissions.add(Json.obj("id", p, "name", p.equals("inn") ? "Tax number" : p.equals("name") ? "Name" : "Phone"));
        return BankServer.Reply.ok(Json.obj("applicationCertificateHash", certificateHash("CN=" + a[2]), "permissions", permissions,
                "name", a[1], "logo", "", "company", a[2], "callback", a[4], "clientVisibility", true,
                "playMarketId", a[3], "playMarketUrl", "https://play.google.com/store/apps/details?id=" + a[3]));
    }

    /** The SHA-1 of a certificate as the app compares it: 20 upper-case hex pairs joined by colons. */
    static String certificateHash(String certificate) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : java.security.MessageDigest.getInstance("SHA-1").digest(certificate.getBytes())) {
                b.append(b.length() == 0 ? "" : ":").append(String.format("%02X", x));
            }
            return b.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
