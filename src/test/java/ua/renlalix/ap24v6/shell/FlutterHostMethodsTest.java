package ua.renlalix.ap24v6.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24v6.BankSession;

/** The host methods the Flutter side calls on channel_p24f/method, through the launcher activity's engine. */
@RunWith(RobolectricTestRunner.class)
public class FlutterHostMethodsTest {
    private FlutterHost host;

    @After
    public void close() {
        if (host != null) host.close();
    }

    @Test
    public void deviceAndAppInfo() throws Exception {
        // The installed package's version, as the build would set it.
        String versionName = "6.12.0";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = versionName;
        host = FlutterHost.open();

        Map<?, ?> version = (Map<?, ?>) BankSession.hostCall("getAppVersion", null);
        assertEquals(versionName, version.get("version"));
        assertEquals(Build.VERSION.SDK_INT, BankSession.hostCall("getAndroidVersion", null));

        Map<?, ?> device = (Map<?, ?>) BankSession.hostCall("getUserAgentMob", null);
        assertEquals(Build.MODEL, device.get("model"));
        assertEquals(versionName, device.get("appVersion"));
    }

    @Test
    public void shareTextOpensTheChooserWithTheText() throws Exception {
        host = FlutterHost.open();
        BankSession.hostCall("shareText", "Card 4149 **** 1234");

        Intent chooser = shadowOf(host.activity).getNextStartedActivity();
        assertNotNull("a chooser is started", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Card 4149 **** 1234", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void openUrlEventOpensTheLink() throws Exception {
        host = FlutterHost.open();
        BankSession.hostCall("openUrlEvent", "https://example.org/tariffs");

        Intent view = shadowOf(host.activity).getNextStartedActivity();
        assertNotNull("a link viewer is started", view);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/tariffs", view.getDataString());
    }

    @Test
    public void seenTutorialsAreKept() throws Exception {
        host = FlutterHost.open();
        assertEquals(true, BankSession.hostCall("needTutorial", "cashback_intro"));
        assertEquals(true, BankSession.hostCall("saveLocallyTutorial", "cashback_intro"));
        assertEquals(false, BankSession.hostCall("needTutorial", "cashback_intro"));
        assertEquals(true, BankSession.hostCall("needTutorial", "deposit_intro"));
    }

    @Test
    public void themeAndLanguageSettingsChangeWhatTheHostSays() throws Exception {
        host = FlutterHost.open();
        BankSession.hostCall("changeTheme", "{\"theme\":\"dark\",\"isSystemThemeActivated\":false}");
        Map<?, ?> settings = (Map<?, ?>) BankSession.hostCall("getUserSettingsData", null);
        assertEquals("dark", settings.get("theme"));
        assertEquals(false, settings.get("isSystemThemeActivated"));
        assertTrue(ua.renlalix.p24core.utils.AppThemeManager.INSTANCE.isDarkTheme());
        // A screen opened now has the dark theme.
        android.util.TypedValue light = new android.util.TypedValue();
        android.app.Activity screen = BankSession.openService("foreign_card", null);
        screen.getTheme().resolveAttribute(android.R.attr.isLightTheme, light, true);
        assertEquals(0, light.data);
        // A card on it (the transfer's commission card) is drawn dark, as its light text needs.
        int card = ((androidx.cardview.widget.CardView) android.view.LayoutInflater.from(screen).inflate(ua.renlalix.ap24.R.layout.commission_view, null)
                .findViewById(ua.renlalix.ap24.R.id.cardView)).getCardBackgroundColor().getDefaultColor();
        assertTrue(Integer.toHexString(card), android.graphics.Color.luminance(card) < 0.1f);

        BankSession.hostCall("languageChanged", "en");
        assertEquals("en", ((Map<?, ?>) BankSession.hostCall("getUserAgentMob", null)).get("lang"));
        BankSession.hostCall("languageChanged", "uk");
        assertEquals("uk", ((Map<?, ?>) BankSession.hostCall("getUserAgentMob", null)).get("lang"));
    }

    @Test
    public void redirectOpensTheNativeServiceAndAnswersItsAction() throws Exception {
        host = FlutterHost.open();
        java.util.HashMap<String, Object> service = new java.util.HashMap<>();
        service.put("service", "foreign_card");
        service.put("data", "{\"source\":\"wallet\"}");
        java.util.concurrent.atomic.AtomicReference<Object> reply = BankSession.hostSend("redirect", service);

        org.robolectric.shadows.ShadowActivity.IntentForResult started =
                shadowOf(host.activity).getNextStartedActivityForResult();
        assertNotNull("the native services screen is started", started);
        assertEquals(ua.renlalix.ap24v6.main.ServicesActivity.class.getName(),
                started.intent.getComponent().getClassName());
        ua.renlalix.ap24v6.servicenavigation.DeepLinkData link =
                (ua.renlalix.ap24v6.servicenavigation.DeepLinkData) started.intent.getSerializableExtra("deepLinkDataKey");
        assertEquals("foreign_card", link.getServiceName());
        assertEquals("{\"source\":\"wallet\"}", link.getServiceData());

        // The service ends with an action: the Flutter side gets it as the method's answer.
        shadowOf(host.activity).receiveResult(started.intent, android.app.Activity.RESULT_OK,
                new Intent().putExtra("action", "card_added"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("card_added", reply.get());
    }

    @Test
    public void otherAppsAreFoundAndStarted() throws Exception {
        // A banking partner's app is installed on the device, with its launcher screen.
        android.content.pm.PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        android.content.ComponentName partner = new android.content.ComponentName("com.example.partner", "com.example.partner.Start");
        shadowOf(packages).installPackage(new android.content.pm.PackageInfo() {{ packageName = "com.example.partner"; }});
        shadowOf(packages).addActivityIfNotPresent(partner);
        shadowOf(packages).addIntentFilterForActivity(partner, new android.content.IntentFilter(Intent.ACTION_MAIN) {{
            addCategory(Intent.CATEGORY_LAUNCHER);
        }});
        host = FlutterHost.open();

        java.util.HashMap<String, Object> query = new java.util.HashMap<>();
        query.put("android", "com.example.partner");
        assertEquals(true, BankSession.hostCall("isAppInstalled", query));
        query.put("android", "com.example.absent");
        assertEquals(false, BankSession.hostCall("isAppInstalled", query));

        assertEquals(true, BankSession.hostCall("launchIntentForPackageName", "com.example.partner"));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(partner, started.getComponent());
        assertEquals(false, BankSession.hostCall("launchIntentForPackageName", "com.example.absent"));
    }

    @Test
    public void notificationsStateAndTheAppsSystemSettings() throws Exception {
        host = FlutterHost.open();
        assertEquals("", BankSession.hostCall("checkNotificationsEnabled", null));
        android.app.NotificationManager notifications =
                RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class);
        shadowOf(notifications).setNotificationsEnabled(false);
        assertTrue(String.valueOf(BankSession.hostCall("checkNotificationsEnabled", null)).contains("User disabled notifications"));

        BankSession.hostCall("openSettingsApp", null);
        Intent settings = shadowOf(host.activity).getNextStartedActivity();
        assertNotNull(settings);
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + RuntimeEnvironment.getApplication().getPackageName(), settings.getDataString());
    }
}
