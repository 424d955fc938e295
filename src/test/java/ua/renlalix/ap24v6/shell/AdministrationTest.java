package ua.renlalix.ap24v6.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import java.net.ServerSocket;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.cards.Screens;
import ua.renlalix.ap24v6.main.ServicesActivity;
import ua.renlalix.ap24v6.sessiondata.SessionData;
import ua.renlalix.ap24v6.services.administration.AdministrationFragment;
import ua.renlalix.ap24v6.services.administration.DeepLinkGenerateFragment;
import ua.renlalix.p24core.cards.ui.CardListFragment;
import ua.renlalix.p24core.sessiondata.SessionDataProvider;
import ua.renlalix.p24core.smartproxy.ServerSettings;

/** The administration screen: the tester picks the server, by environment or by the port of a local one. */
@RunWith(RobolectricTestRunner.class)
public class AdministrationTest {

    @Test
    public void aTypedPortIsTheServerOnceTheScreenIsLeft() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession bank = BankSession.start(app);
        String sid = SessionData.INSTANCE.getSid();
        // Another stand-in runs on this machine.
        int port = 8002;
        for (; port < 8100; port++) {
            try (ServerSocket free = new ServerSocket(port, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
                break;
            } catch (java.io.IOException taken) {
                // next one
            }
        }
        bankserver.BankServer.main(new String[] {String.valueOf(port)});

        BankSession.hostCall("administration", null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<ServicesActivity> screen = Robolectric.buildActivity(ServicesActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment admin = screen.get().getSupportFragmentManager().findFragmentById(R.id.mainFrame);
        assertEquals(AdministrationFragment.class, admin.getClass());
        View root = admin.requireView();

        // The environments are one choice: picking Test, then Beta, leaves Beta alone checked and chosen.
        BankSession.tap(root.findViewById(R.id.rbTest));
        BankSession.tap(root.findViewById(R.id.rbBeta));
        assertTrue(((RadioButton) root.findViewById(R.id.rbBeta)).isChecked());
        assertEquals(false, ((RadioButton) root.findViewById(R.id.rbTest)).isChecked());

        // A port is four digits beginning with 80: a mistyped one is refused.
        EditText portField = root.findViewById(R.id.etPortForAutotests);
        BankSession.type(portField, "55");
        BankSession.tap(root.findViewById(R.id.bsaveUrl));
        assertEquals("Incorrect url value. Pass only port part", ShadowToast.getTextOfLatestToast());
        BankSession.type(portField, String.valueOf(port));
        BankSession.tap(root.findViewById(R.id.bsaveUrl));
        assertEquals("Value successfully applied", ShadowToast.getTextOfLatestToast());
        assertEquals(false, ((RadioButton) root.findViewById(R.id.rbBeta)).isChecked());

        // Leaving: the session ends at the old server, and the app talks to the new one.
        screen.get().getOnBackPressedDispatcher().onBackPressed();
        BankSession.await("the screen closed", () -> screen.get().isFinishing());
        assertEquals("https://127.0.0.1:" + port + "/api/", ServerSettings.INSTANCE.getUrl());
        assertEquals(false, SessionDataProvider.getInstance().isAuthorized());
        assertEquals(401, ua.renlalix.ap24v6.auth.LogoutTest.cardsCode(bank.url, sid, SessionData.INSTANCE.getAccessToken()));
    }

    @Test
    public void theCardPickedForTheDeepLinkFillsItsCardIdRow() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession bank = BankSession.start(app);
        bank.syncCards(app);
        String euro = null;
        JSONArray cards = bank.call("GET", "cards", null).getJSONArray("data");
        for (int k = 0; k < cards.length(); k++) {
            if (cards.getJSONObject(k).getString("name").equals("Euro")) euro = cards.getJSONObject(k).getString("id");
        }
        BankSession.hostCall("administration", null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ServicesActivity screen = Robolectric.buildActivity(ServicesActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BankSession.tap(screen.findViewById(R.id.bDeepLink));
        BankSession.await("the deep-link generator", () -> BankSession.shown(screen, DeepLinkGenerateFragment.class) != null);
        View form = BankSession.shown(screen, DeepLinkGenerateFragment.class).requireView();

        // The blank row's key is "cardId"; the card ticked and picked from "All cards" becomes its value.
        RecyclerView rows = form.findViewById(R.id.rvKeyValue);
        BankSession.type(rows.getChildAt(0).findViewById(R.id.etKey), "cardId");
        BankSession.tap(form.findViewById(R.id.cbCardId));
        View cardsView = form.findViewById(R.id.p24CardsDeeplink);
        // The view shows the dollar card first: a tap on it opens "All cards", a tap on the euro card there picks it.
        BankSession.await("the cards", () -> Screens.clickableWithText(cardsView, "Gold") != null);
        BankSession.tap(Screens.clickableWithText(cardsView, "Gold"));
        BankSession.await("All cards", () -> BankSession.shown(screen, CardListFragment.class) != null
                && Screens.clickableWithText(BankSession.shown(screen, CardListFragment.class).requireView(), "Euro") != null);
        BankSession.tap(Screens.clickableWithText(BankSession.shown(screen, CardListFragment.class).requireView(), "Euro"));
        // The link copied holds the row: {"cardId": <the card's id>}, Base64 after its last slash.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        BankSession.tap(form.findViewById(R.id.bSave));
        String link = app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
        assertEquals(link, "{\"cardId\":\"" + euro + "\"}",
                new String(Base64.decode(link.substring(link.lastIndexOf('/') + 1), Base64.URL_SAFE)));
    }
}
