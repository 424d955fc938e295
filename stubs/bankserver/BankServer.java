// Stands in for the bank's server, which can't be had: a small HTTPS server on this machine (127.0.0.1) that the
// app reaches through its own server-URL setting (ServerSettings.serverUrl = "https://127.0.0.1:<port>/api/", the
// AutoTests environment). It keeps a little state made at its start (one client, cards, balances, operations) and
// answers the requests of the start, the log-in form chain (proxy/auth), re-auth (proxy/reauth), log-out, the cards
// and the confirmation of an operation (confirm/service...), computed from each request and that state. Its own API:
// /sms-outbox (the SMS it "sent") and /maintenance (switches maintenance work on and off).
// JDK only (com.sun.net.httpserver); no Android classes.
//
// Start: java -cp <classes> bankserver.BankServer [port]   (or env BANKSERVER_PORT; default 8001)
// The AutoTests environment is chosen only for a URL starting "https://127.0.0.1:80", so the port begins with 80.
// The app's TLS checks stay: on its first start the server makes a self-signed certificate for 127.0.0.1 in
// BANKSERVER_DIR (default /tmp/bankserver) and a trust store (trust.p12) that the app's JVM is given as its platform
// trust store (-Djavax.net.ssl.trustStore=...), which is what the app's AutoTests SSL setup trusts.
package bankserver;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BankServer {

    static final String STORE_PASSWORD = "changeit";

    /** One request: its path below /api/, query, headers and parameters (query and body merged, body last). */
    static final class Request {
        final String method;
        final String path;
        final Map<String, String> query;
        final Headers headers;
        final Map<String, Object> body;
        final Map<String, Object> params = new LinkedHashMap<>();

        Request(String method, String path, Map<String, String> query, Headers headers, Map<String, Object> body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
            params.putAll(query);
            params.putAll(body);
        }

        /** A parameter as text ("" when missing). */
        String param(String name) {
            Object v = params.get(name);
            if (v == null) return "";
            if (v instanceof Double d && d == Math.rint(d)) return String.valueOf(d.longValue());
            return v.toString();
        }

        String header(String name) {
            return headers.getFirst(name);
        }
    }

    /** An answer: HTTP code, JSON body and extra headers. */
    static final class Reply {
        final int code;
        final Object body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int code, Object body) {
            this.code = code;
            this.body = body;
        }

        static Reply ok(Object body) {
            return new Reply(200, body);
        }

        /** A file rather than JSON (a ticket's PDF, a picture): [bytes] sent as they are, of [contentType]. */
        static Reply raw(String contentType, byte[] bytes) {
            Reply reply = new Reply(200, bytes);
            reply.headers.put("Content-Type", contentType);
            return reply;
        }

        Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    private final Bank bank = new Bank();
    private final AuthHandler auth = new AuthHandler(bank);
    private final ApiHandler api = new ApiHandler(bank);
    /** The requests of the other jobs, one handler an area; each answers null for a path that is not its own. */
    private final List<Function<Request, Reply>> areas = List.of(new TransferHandler(bank, api)::handle,
            new CardHandler(bank, api)::handle, new TravelHandler(bank, api)::handle, new WalletHandler(bank, api)::handle,
            new OlderScreensHandler(bank, api)::handle, new OlderModulesHandler(bank, api)::handle,
            new ChannelHandler(bank)::handle, new FacePayHandler(bank, api)::handle,
            new AchievementsHandler(bank, api)::handle);

    public static void main(String[] args) throws Exception {
        String portText = args.length > 0 ? args[0] : System.getenv().getOrDefault("BANKSERVER_PORT", "8001");
        int port = Integer.parseInt(portText);
        if (!portText.startsWith("80")) {
            System.out.println("[bankserver] note: the app picks its AutoTests environment only for a port beginning with 80");
        }
        File dir = new File(System.getenv().getOrDefault("BANKSERVER_DIR", "/tmp/bankserver"));
        SSLContext ssl = sslContext(dir);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        BankServer bankServer = new BankServer();
        server.createContext("/", bankServer::handle);
        server.start();
        System.out.println("[bankserver] listening on https://127.0.0.1:" + port + "/api/ ; client login "
                + bankServer.bank.login + ", password " + bankServer.bank.password);
        System.out.println("[bankserver] app JVM trust store: -Djavax.net.ssl.trustStore=" + new File(dir, "trust.p12")
                + " -Djavax.net.ssl.trustStorePassword=" + STORE_PASSWORD + " -Djavax.net.ssl.trustStoreType=PKCS12");
    }

    /** The server's key, made once (with the JDK's keytool) for 127.0.0.1, with a trust store holding its certificate. */
    public static SSLContext sslContext(File dir) throws Exception {
        File keys = new File(dir, "server.p12");
        if (!keys.exists()) {
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            String keytool = System.getProperty("java.home") + "/bin/keytool";
            File cert = new File(dir, "server.pem");
            run(keytool, "-genkeypair", "-alias", "bankserver", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1,dns:localhost", "-storetype", "PKCS12",
                    "-keystore", keys.getPath(), "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD);
            run(keytool, "-exportcert", "-rfc", "-alias", "bankserver", "-keystore", keys.getPath(),
                    "-storepass", STORE_PASSWORD, "-file", cert.getPath());
            run(keytool, "-importcert", "-noprompt", "-alias", "bankserver", "-file", cert.getPath(), "-storetype", "PKCS12",
                    "-keystore", new File(dir, "trust.p12").getPath(), "-storepass", STORE_PASSWORD);
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            store.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, STORE_PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private static void run(String... command) throws Exception {
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IOException(String.join(" ", command) + " failed: " + out);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = read(exchange);
            synchronized (bank) {
                reply = route(request);
            }
            System.out.println("[bankserver] " + request.method + " " + exchange.getRequestURI().getPath() + " -> " + reply.code);
        } catch (IllegalArgumentException e) {
            reply = new Reply(400, Json.obj("status", "error", "message", "Bad request: " + e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new Reply(500, Json.obj("status", "error", "message", String.valueOf(e)));
        }
        byte[] bytes = reply.body instanceof byte[] raw ? raw : Json.write(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        reply.headers.forEach((name, value) -> {
            if (name.equals("Content-Type")) exchange.getResponseHeaders().set(name, value);
            else exchange.getResponseHeaders().add(name, value);
        });
        exchange.sendResponseHeaders(reply.code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply route(Request r) {
        // While the stand-in's maintenance is on, each request of the app gets its notice.
        Reply down = r.path.startsWith("/") ? null : api.maintenanceReply();
        if (down != null) return down;
        return switch (r.path) {
            // Not below /api/: the stand-in's own look at the SMS it "sent".
            case "/sms-outbox" -> Reply.ok(Json.obj("messages", bank.smsOutbox));
            case "/maintenance" -> api.switchMaintenance(r);
            // A phone call to the bank's IVR number (?from=&to=), as the client makes it when the log-in asks for one.
            case "/ivr-call" -> auth.ivrCall(r);
            case "captcha" -> auth.captchaPage();
            // The store of the pin: the app's HDN address in the AutoTests environment.
            case "hdn" -> api.hdn(r);
            case "proxy/auth" -> auth.auth(r);
            case "proxy/reauth" -> auth.reauth(r);
            case "externalAccountInfo", "authorization" -> {
                Reply refused = api.checkSession(r);
                yield refused != null ? refused : auth.partner(r);
            }
            default -> {
                for (Function<Request, Reply> area : areas) {
                    Reply reply = area.apply(r);
                    if (reply != null) yield reply;
                }
                yield api.handle(r);
            }
        };
    }

    private static Request read(HttpExchange exchange) throws IOException {
        String rawPath = exchange.getRequestURI().getPath();
        // Paths outside /api/ keep their leading "/" so that route() tells them apart.
        String path = rawPath;
        if (rawPath.startsWith("/api/")) {
            path = rawPath.substring(5);
            while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
        }
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, Object> body = new LinkedHashMap<>();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("application/x-www-form-urlencoded")) {
            body.putAll(form(text));
        } else if (!text.isBlank()) {
            Object parsed = Json.parse(text);
            if (!(parsed instanceof Map<?, ?> m)) throw new IllegalArgumentException("the body is no JSON object");
            m.forEach((k, v) -> body.put(String.valueOf(k), v));
        }
        return new Request(exchange.getRequestMethod(), path, query, exchange.getRequestHeaders(), body);
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    static List<Object> list(Object v) {
        @SuppressWarnings("unchecked")
        List<Object> l = v instanceof List<?> ? (List<Object>) v : List.of();
        return l;
    }
}
