package ua.renlalix.ap24v6;

import android.content.Context;
import java.io.File;
import java.net.BindException;

/** The bank's server stand-in for a test: started on a free port of this machine, the app's server setting pointed at it. */
public final class TestServer {

    private TestServer() {
    }

    /** Starts a new stand-in (fresh state) and returns its URL, which the app's "serverUrl_mob1" setting now holds. */
    public static String start(Context app) throws Exception {
        String dir = System.getenv().getOrDefault("BANKSERVER_DIR", "/tmp/bankserver");
        System.setProperty("javax.net.ssl.trustStore", new File(dir, "trust.p12").getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        // The app picks its AutoTests environment only for a URL starting "https://127.0.0.1:80".
        for (int port = 8002; port < 8100; port++) {
            try {
                bankserver.BankServer.main(new String[] {String.valueOf(port)});
            } catch (BindException e) {
                continue;
            }
            String url = "https://127.0.0.1:" + port + "/api/";
            app.getSharedPreferences("server", Context.MODE_PRIVATE).edit().putString("serverUrl_mob1", url).commit();
            return url;
        }
        throw new BindException("no free port 8002-8099");
    }
}
