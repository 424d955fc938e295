package ua.renlalix.ap24v6.cards;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import java.util.List;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.services.administration.AdministrationViewModel;
import ua.renlalix.p24core.sessiondata.AuthLevel;
import ua.renlalix.p24core.sessiondata.SessionDataProvider;
import ua.renlalix.p24core.sessiondata.SessionStateStore;
import ua.renlalix.p24core.smartproxy.ServerSettings;
import ua.renlalix.p24core.cards.repositories.CardsServiceHolder;

/** The cards tests' start: the shared BankSession, with the device online and the app's network on the new server. */
final class CardsSession {

    final BankSession bank;

    private CardsSession(BankSession bank) {
        this.bank = bank;
    }

    static CardsSession start(Context app) throws Exception {
        // The device is online (the app checks the active network's internet capability before each request).
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        BankSession bank = BankSession.start(app);
        pointAtServer();
        return new CardsSession(bank);
    }

    /**
     * The app made its network (and the confirmation's) at its start: the tester points it at the new server on the
     * administration screen. That screen switches only while nobody is logged in (else it logs out first), so the
     * session's level is put aside meanwhile.
     */
    private static void pointAtServer() throws Exception {
        SessionStateStore state = (SessionStateStore) SessionDataProvider.getInstance();
        AuthLevel level = state.getState();
        state.setState(AuthLevel.NO_AUTH);
        AdministrationViewModel admin = new AdministrationViewModel();
        admin.changeServerUrl(ServerSettings.INSTANCE.getEnvironment());
        admin.onNavigationIconClick();
        Screens.await("the server changed", () -> admin.getCloseScreenData().getValue() != null);
        state.setState(level);
    }

    JSONObject call(String method, String path, JSONObject body) throws Exception {
        return bank.call(method, path, body);
    }

    /** A card/settings request of the client's session, straight to the stand-in (what the card's settings are). */
    JSONObject settings(String cardId, String action) throws Exception {
        return call("POST", "card/settings", new JSONObject().put("cardId", cardId).put("action", action));
    }

    /** The cards loaded as the Flutter side hands them to the host (BankSession.syncCards), awaited. */
    void syncCards(Context app) throws Exception {
        bank.syncCards(app);
        Screens.await("the cards", () -> {
            List<?> cards = CardsServiceHolder.getCardsService().getCardsListLiveData().getValue();
            return cards != null && !cards.isEmpty();
        });
    }
}
