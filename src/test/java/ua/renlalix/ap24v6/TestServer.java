package ua.renlalix.ap24v6;

import android.content.Context;
import java.io.File;
import java.net.BindException;
import ua.renlalix.ap24v6.utils.ServerPrefs;
import ua.renlalix.p24core.smartproxy.AutoTestsEnvironment;

/** The bank's server stand-in for a test: started on a free port of this machine, the app's server setting and network pointed at it. */
public final class TestServer {

    private TestServer() {
    }

    /** Starts a new stand-in (fresh state) and returns its URL, which the app's server setting now holds. */
    public static String start(Context app) throws Exception {
        trustStandIn();
        // The app picks its AutoTests environment only for a URL starting "https://127.0.0.1:80".
        for (int port = 8002; port < 8100; port++) {
            try {
                bankserver.BankServer.main(new String[] {String.valueOf(port)});
            } catch (BindException e) {
                continue;
            }
            // As the administration screen does: the setting is saved and the app's network pointed at it.
            AutoTestsEnvironment environment = new AutoTestsEnvironment(String.valueOf(port));
            ServerPrefs.INSTANCE.applyServerUrl(environment);
            return environment.getUrl();
        }
        throw new BindException("no free port 8002-8099");
    }

    /**
     * The JVM's trust store is the stand-in's (its certificate made on its first start), set before the process makes
     * its first TLS connection: the platform's default trust is read once a process.
     */
    static void trustStandIn() throws Exception {
        File dir = new File(System.getenv().getOrDefault("BANKSERVER_DIR", "/tmp/bankserver"));
        bankserver.BankServer.sslContext(dir);
        System.setProperty("javax.net.ssl.trustStore", new File(dir, "trust.p12").getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }
}
