package ua.renlalix.ap24v6.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import dynamic.components.elements.button.ButtonComponentViewImpl;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.services.updateapp.UpdateAppActivity;
import ua.renlalix.ap24v6.services.updateapp.UpdateAppPrefs;

/** What the Flutter side asks of the store: the update prompt and the in-app review. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAndReviewTest {
    private FlutterHost host;

    @After
    public void close() {
        if (host != null) host.close();
    }

    @Test
    public void updatePromptOnAHuaweiDeviceOpensAppGallery() throws Exception {
        // A Huawei device without Google Play services; the tester's "ignore version" setting has no say in the store.
        ShadowBuild.setManufacturer("HUAWEI");
        UpdateAppPrefs.INSTANCE.setIgnoreVersion(true);
        host = FlutterHost.open();

        // The prompt's kind must be a name the host knows: another one shows the VPN notice.
        Activity vpn = prompt("update");
        assertEquals(vpn.getString(R.string.vpn_p24_message), ((android.widget.TextView) vpn.findViewById(R.id.tvMessage)).getText().toString());

        Activity update = prompt("UPDATE");
        assertEquals(update.getString(R.string.need_update_p24_message),
                ((android.widget.TextView) update.findViewById(R.id.tvMessage)).getText().toString());
        ButtonComponentViewImpl button = update.findViewById(R.id.bUpdate);
        assertEquals(View.VISIBLE, button.getVisibility());
        BankSession.tap(button.getButton());
        Intent store = shadowOf(update).getNextStartedActivity();
        assertNotNull("the store is opened", store);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(UpdateAppPrefs.APP_GALLERY_URL, store.getDataString());
    }

    private Activity prompt(String kind) {
        BankSession.hostCall("showUpdateAppScreen", kind);
        Intent started = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(UpdateAppActivity.class.getName(), started.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(UpdateAppActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void reviewIsAskedForOnceTheClientUsedEnoughServices() throws Exception {
        BankSession.start(RuntimeEnvironment.getApplication());
        host = FlutterHost.open();
        // A service's name given as a number by mistake counts for nothing, and later events still count.
        BankSession.hostCall("inAppReview", 5);
        for (int i = 0; i < 6; i++) BankSession.hostCall("inAppReview", "transfers_swift");
        assertNull("not yet: 90 points", shadowOf(host.activity).getNextStartedActivityForResult());

        BankSession.hostCall("inAppReview", "transfers_swift");
        shadowOf(Looper.getMainLooper()).idle();
        // No Google Play services here: the review goes to AppGallery's comment screen.
        ShadowActivity.IntentForResult review = shadowOf(host.activity).getNextStartedActivityForResult();
        assertNotNull("the review is asked for", review);
        assertEquals("com.huawei.appmarket.intent.action.guidecomment", review.intent.getAction());
        assertEquals(1001, review.requestCode);
    }
}
