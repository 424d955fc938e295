package ua.renlalix.ap24v6.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.net.Uri;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPackageManager;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.main.ServicesActivity;
import ua.renlalix.ap24v6.views.BottomButtonView;

/**
 * Log-in to a partner app with the bank (redirect business with the partner's account): the app the server names
 * (externalAccountInfo) is checked on the device, the client allows it, and the partner app gets a session of its own
 * (authorization) through its callback; a partner app that the bank opened answers through ext_app_callback.
 */
@RunWith(RobolectricTestRunner.class)
public class ExtAuthTest {

    /** The partner app on the device: signed with its certificate ("CN=" + company), handling its callback's scheme. */
    static void installPartnerApp(Context app, String packageName, String certificate, String scheme) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.signingInfo = Shadow.newInstanceOf(SigningInfo.class);
        shadowOf(info.signingInfo).setSignatures(new Signature[] {new Signature(certificate.getBytes())});
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.installPackage(info);
        ComponentName callback = new ComponentName(packageName, packageName + ".AuthActivity");
        pm.addActivityIfNotPresent(callback);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        pm.addIntentFilterForActivity(callback, filter);
    }

    @Test
    public void thePartnerAppGetsASessionOnceTheClientAllows() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession.start(app);
        installPartnerApp(app, "ua.example.citytaxi", "CN=City Taxi LLC", "citytaxi");

        ServicesActivity services = BankSession.openService("business",
                new JSONObject().put("account", "taxi_partner").put("closeOnCancel", true).toString());
        LoginTest.awaitText(services, "City Taxi asks for access to your account");
        assertTrue(BankSession.texts(services.getWindow().getDecorView()).toString(), LoginTest.showsText(services.getWindow().getDecorView(), "• Phone"));

        BankSession.tap(((BottomButtonView) services.findViewById(R.id.btConfirm)).getButton().getButton());
        Intent[] partner = new Intent[1];
        BankSession.await("the partner app", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && "citytaxi".equals(next.getScheme())) partner[0] = next;
            return partner[0] != null;
        });
        Uri callback = partner[0].getData();
        assertEquals("ua.example.citytaxi", partner[0].getPackage());
        assertEquals("confirmed", callback.getQueryParameter("status"));
        assertEquals(32, callback.getQueryParameter("token").length());
        assertTrue(services.isFinishing());
    }

    @Test
    public void aPartnerAppAnswersThroughExtAppCallback() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession.start(app);
        installPartnerApp(app, "ua.example.citytaxi", "CN=City Taxi LLC", "citytaxi");
        AtomicReference<Object> answer = BankSession.hostSend("launchExtAppWithDeeplinkCallback", "citytaxi://order?from=bank");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("citytaxi://order?from=bank", String.valueOf(opened.getData()));
        assertEquals(null, answer.get());

        // The partner app is done and opens the bank's app again at its callback.
        ServicesActivity services = BankSession.openService("ext_app_callback", null);
        BankSession.await("the answer", () -> answer.get() != null);
        assertEquals(Boolean.TRUE, answer.get());
        assertTrue(services.isFinishing());
    }
}
