package ua.renlalix.ap24v6.travel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.sessiondata.SessionData;

@RunWith(RobolectricTestRunner.class)
public class Tmp {
    static void log(Object o) {
        try (java.io.FileWriter w = new java.io.FileWriter("/tmp/m5dbg.txt", true)) { w.write(o + "\n"); } catch (java.io.IOException ignored) { }
    }
    @Test
    public void run() throws Exception {
        BankSession s = BankSession.start(RuntimeEnvironment.getApplication());
        log("sid " + SessionData.INSTANCE.getSid() + " token " + SessionData.INSTANCE.getAccessToken());
        log("cards " + s.call("GET", "cards", null).toString().substring(0, 80));
        log("url " + com.google.android.gms.internal.mlkit_vision_text_common.j0.a.getNetworkConfiguration().getBaseUrl() + " vs " + s.url);
        try { log("mobi " + new ua.renlalix.ap24v6.services.mobipay.CheckServiceRequest().checkPhone("+48501234567").blockingGet()); } catch (Throwable t) { log(t); }
    }
}
