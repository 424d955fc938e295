package ua.renlalix.ap24v6.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.util.Base64;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import java.nio.charset.StandardCharsets;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.App;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.gpay.AddCardToGpayFragment;

/**
 * Google Pay: adding a card (nfc_wallet_add) meets Tap and Pay's refusal on this host, which counts as rooted; the
 * wallet's request to verify a token (ACTIVATE_TOKEN) finds the client's card it is for.
 */
@RunWith(RobolectricTestRunner.class)
public class GooglePayTest {

    private App app;

    @Before
    public void setUp() throws Exception {
        app = (App) RuntimeEnvironment.getApplication();
        BankSession.start(app).syncCards(app);
    }

    @Test
    public void addingACardMeetsTheRootCheck() throws Exception {
        FragmentActivity services = BankSession.openService("nfc_wallet_add", "{\"cardId\":\"100001\"}");
        BankSession.await("Tap and Pay's refusal", () ->
                BankSession.findText(services.getWindow().getDecorView(), app.getString(R.string.tapandpay_device_is_rooted)) != null);
        assertNull(BankSession.shown(services, AddCardToGpayFragment.class));
    }

    /** The wallet's verification request as Android delivers it: the activity that the manifest gives its action. */
    private Activity verify(String suffix, String expiry) throws Exception {
        String token = new JSONObject().put("tokenUniqueReference", "DWSPMC000000000132d72d4fcb2f4136a0532d3093ff1a45")
                .put("accountPanSuffix", suffix).put("accountExpiry", expiry).toString();
        Intent intent = new Intent("ua.renlalix.ap24.action.ACTIVATE_TOKEN").setPackage(app.getPackageName())
                .putExtra(Intent.EXTRA_TEXT, Base64.encodeToString(token.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT));
        ActivityInfo target = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
        intent.setClassName(target.packageName, target.name);
        return Robolectric.buildActivity(Class.forName(target.name).asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void theWalletsTokenFindsItsCard() throws Exception {
        Activity screen = verify("5678", "1228");
        View root = screen.getWindow().getDecorView();
        BankSession.await("the card", () -> screen.findViewById(R.id.lCard).getVisibility() == View.VISIBLE);
        assertTrue(BankSession.texts(root).toString(), BankSession.findText(root, "5678") != null);
        assertTrue(screen.findViewById(R.id.bNext).isEnabled());
        assertEquals(View.GONE, screen.findViewById(R.id.tvErrorText).getVisibility());

        // The same suffix with another expiry is no card of the client's: the screen says so and closes unconfirmed.
        Activity other = verify("5678", "0130");
        BankSession.await("no card", () -> BankSession.findText(other.getWindow().getDecorView(), app.getString(R.string.tapandpay_card_not_found)) != null);
        Screens.tapButton(other.getWindow().getDecorView(), R.id.bRepeat);
        assertTrue(other.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).getResultCode());
    }
}
