package ua.renlalix.ap24v6.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.util.Base64;
import java.nio.charset.StandardCharsets;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24v6.App;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.gpay.GooglePayConfirmActivity;
import ua.renlalix.ap24v6.gpay.GooglePayConfirmViewModel;

/**
 * The Google Pay wallet asks the app to confirm a token (ACTIVATE_TOKEN with the token's card suffix and expiry): the
 * screen finds the client's card that the token is for.
 */
@RunWith(RobolectricTestRunner.class)
public class GooglePayConfirmTest {

    private App app;

    @Before
    public void setUp() throws Exception {
        app = (App) RuntimeEnvironment.getApplication();
        BankSession.start(app).syncCards(app);
    }

    private GooglePayConfirmActivity open(String suffix, String expiry) throws Exception {
        String token = new JSONObject().put("tokenUniqueReference", "DWSPMC000000000132d72d4fcb2f4136a0532d3093ff1a45")
                .put("accountPanSuffix", suffix).put("accountExpiry", expiry).toString();
        Intent intent = new Intent(app, GooglePayConfirmActivity.class).setAction("ua.renlalix.ap24.action.ACTIVATE_TOKEN")
                .putExtra(Intent.EXTRA_TEXT, Base64.encodeToString(token.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT));
        return Robolectric.buildActivity(GooglePayConfirmActivity.class, intent).create().start().resume().get();
    }

    @Test
    public void confirmScreenFindsTheTokensCard() throws Exception {
        GooglePayConfirmActivity screen = open("5678", "12/28");
        BankSession.await("the card", () -> screen.getCardId() != null);
        assertEquals("100001", screen.getCardId());
        assertFalse(screen.isFinishing());

        // The same suffix with another expiry is no card of the client's.
        GooglePayConfirmActivity other = open("5678", "01/30");
        // The screen's progress ends once it has looked through the cards.
        BankSession.await("the cards looked through", () -> Boolean.FALSE.equals(
                ((GooglePayConfirmViewModel) other.getViewModel()).getProgressData().getValue()));
        assertNull(other.getCardId());
    }
}
