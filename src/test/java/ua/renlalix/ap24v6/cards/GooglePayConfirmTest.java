package ua.renlalix.ap24v6.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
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
import ua.renlalix.ap24v6.gpay.GooglePayConfirmActivity;
import ua.renlalix.p24core.sessiondata.AuthLevel;
import ua.renlalix.p24core.sessiondata.SessionDataProvider;
import ua.renlalix.p24core.sessiondata.SessionStateStore;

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
        CardsSession.start(app).syncCards(app);
    }

    private GooglePayConfirmActivity open(String suffix, String expiry) throws Exception {
        String token = new JSONObject().put("tokenUniqueReference", "DWSPMC000000000132d72d4fcb2f4136a0532d3093ff1a45")
                .put("accountPanSuffix", suffix).put("accountExpiry", expiry).toString();
        Intent intent = new Intent(app, GooglePayConfirmActivity.class).setAction("ua.renlalix.ap24.action.ACTIVATE_TOKEN")
                .putExtra(Intent.EXTRA_TEXT, Base64.encodeToString(token.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT));
        return Robolectric.buildActivity(GooglePayConfirmActivity.class, intent).create().start().resume().get();
    }

    @Test
    public void confirmScreenShowsTheTokensCard() throws Exception {
        GooglePayConfirmActivity screen = open("5678", "12/28");
        Screens.await("the card", () -> screen.getCardId() != null);
        assertEquals("100001", screen.getCardId());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.gvVerify).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lCard).getVisibility());
        assertTrue(screen.findViewById(R.id.bNext).isEnabled());
        assertFalse(screen.isFinishing());

        // The same suffix with another expiry is no card of the client's.
        GooglePayConfirmActivity other = open("5678", "01/30");
        Screens.await("the answer", () -> other.findViewById(R.id.gvRepeat).getVisibility() == View.VISIBLE);
        assertEquals(null, other.getCardId());
        assertEquals(app.getString(R.string.tapandpay_card_not_found), ((TextView) other.findViewById(R.id.tvErrorText)).getText().toString());
        assertEquals(View.GONE, other.findViewById(R.id.gvVerify).getVisibility());
    }

    /** Without a session the screen keeps the card hidden and asks for the log-in (re-auth) first. */
    @Test
    public void withoutSessionAsksForLogIn() throws Exception {
        ((SessionStateStore) SessionDataProvider.getInstance()).setState(AuthLevel.NO_AUTH);
        GooglePayConfirmActivity screen = open("5678", "12/28");
        Screens.await("the log-in screen", () -> {
            Intent next = shadowOf(screen).peekNextStartedActivity();
            return next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals("ua.renlalix.ap24v6.reauth.ReAuthActivity");
        });
        assertEquals(View.VISIBLE, screen.findViewById(R.id.gvRepeat).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.gvVerify).getVisibility());
    }
}
