package ua.renlalix.ap24v6.cards;

import android.content.Context;
import java.util.List;
import org.json.JSONObject;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.p24core.cards.repositories.CardsServiceHolder;

/** The cards tests' start (the shared BankSession) and the card settings that the stand-in holds for the client. */
final class CardsSession {

    final BankSession bank;

    private CardsSession(BankSession bank) {
        this.bank = bank;
    }

    static CardsSession start(Context app) throws Exception {
        return new CardsSession(BankSession.start(app));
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
        BankSession.await("the cards", () -> {
            List<?> cards = CardsServiceHolder.getCardsService().getCardsListLiveData().getValue();
            return cards != null && !cards.isEmpty();
        });
    }
}
