package ua.renlalix.ap24v6.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import dynamic.components.elements.money.MoneyComponentViewImpl;
import io.flutter.plugin.common.StandardMessageCodec;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.App;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine;
import ua.renlalix.ap24v6.main.FlutterMainActivity;
import ua.renlalix.ap24v6.main.ServicesActivity;
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitFragment;
import ua.renlalix.ap24v6.services.eds.enter_password.EdsEnterPasswordFragment;
import ua.renlalix.ap24v6.services.train.start.TrainStartFragment;
import ua.renlalix.p24core.cards.models.CardModel;
import ua.renlalix.p24core.cards.repositories.CardsServiceHolder;

/**
 * The faults that many jobs share, each met as the Flutter side opens a native service (redirect): the
 * service's first screen, or the Flutter route it hands over to with its data.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedFaultsTest {

    private final App app = (App) RuntimeEnvironment.getApplication();

    private static Fragment shown(ServicesActivity services) {
        return services.getSupportFragmentManager().findFragmentById(R.id.mainFrame);
    }

    /** The Flutter route that [services] handed over to (FlutterMainActivity's service request), awaited. */
    private static JSONObject flutterRoute(ServicesActivity services) throws Exception {
        BankSession.await("a Flutter route", () -> shadowOf(services).peekNextStartedActivity() != null);
        Intent next = shadowOf(services).getNextStartedActivity();
        assertEquals(FlutterMainActivity.class.getName(), next.getComponent().getClassName());
        return new JSONObject(next.getStringExtra("service_args"));
    }

    /** Destinations without a deep link are keyed by their class: the credit limit is no longer the face check's home. */
    @Test
    public void destinationWithoutDeepLinkOpensItsOwnScreen() throws Exception {
        BankSession.start(app).syncCards(app);
        ServicesActivity services = BankSession.openService("cardInfo.creditLimit", "{\"cardId\":\"100001\",\"creditLimitInfo\":"
                + "{\"ref\":\"cl-1\",\"maxLimit\":\"30000\",\"currentLimit\":\"10000\",\"debt\":\"0\",\"currency\":\"UAH\"}}");
        assertTrue(String.valueOf(shown(services)), shown(services) instanceof CreditLimitFragment);
        List<String> texts = BankSession.texts(shown(services).requireView());
        // The card's limit and the highest one it may take, as the data gave them: the highest as the empty amount
        // field's placeholder, its own hint that it draws (getHint answers the hint of its TextInputLayout, none here);
        // the screen says it in words only once a larger amount is asked for.
        assertTrue(texts.toString(), texts.contains("10\u00a0000 UAH"));
        EditText amount = ((MoneyComponentViewImpl) shown(services).requireView().findViewById(R.id.moneyView)).getEditText();
        Field hint = TextView.class.getDeclaredField("mHint");
        hint.setAccessible(true);
        BankSession.await("the amount field focused", amount::hasFocus);
        assertEquals("30\u00a0000", amount.getText() + String.valueOf(hint.get(amount)).trim());
    }

    /** The stores that ServiceLocator's getters cast to: the tutorials store is also the card store. */
    @Test
    public void serviceLocatorGettersGiveTheirStores() throws Exception {
        BankSession.start(app);
        JSONObject express = flutterRoute(BankSession.openService("transfers_express", null));
        assertEquals("transfers_express", express.getString("serviceId"));
        assertEquals(1, new JSONObject(express.getString("serviceData")).getInt("payoneerTutorial"));
        JSONObject queue = flutterRoute(BankSession.openService("branchqueues", null));
        assertEquals("branchqueues.home", queue.getString("serviceId"));
        assertEquals(1, new JSONObject(queue.getString("serviceData")).getInt("showOnboarding"));
    }

    /** The merged dispatchers' kinds that the app's registry creates, and the callbacks they lead to. */
    @Test
    public void dispatcherKindsOpenTheirScreens() throws Exception {
        BankSession.start(app).syncCards(app);
        ServicesActivity train = BankSession.openService("tickets_train", null);
        assertTrue(String.valueOf(shown(train)), shown(train) instanceof TrainStartFragment);
        assertTrue(BankSession.texts(train.getWindow().getDecorView()).contains(app.getString(R.string.train_start_screen_title)));

        // The NBU limit asks for the card's settings, then hands the card to its Flutter route.
        String cardId = ((CardModel) CardsServiceHolder.getCardsService().getCardsListLiveData().getValue().get(0)).getId();
        JSONObject nbu = flutterRoute(BankSession.openService("nbu_limit", "{\"cardId\":\"" + cardId + "\"}"));
        assertEquals("Nbu_limit.home", nbu.getString("serviceId"));
        assertEquals(cardId, new JSONObject(nbu.getString("serviceData")).getString("cardId"));

        // A service that the app itself opens is no link from outside: it opens without the app config's entry.
        assertEquals("rebuild_card.home", flutterRoute(BankSession.openService("rebuild_card", null)).getString("serviceId"));
        JSONObject madeUa = flutterRoute(BankSession.openService("madeua_card", "{\"cardId\":\"" + cardId + "\"}"));
        assertEquals("madeua_card", madeUa.getString("serviceId"));
        assertEquals(cardId, new JSONObject(madeUa.getString("serviceData")).getString("cardId"));

        // The card order hands the card to the Flutter side, which listens for the host's background requests.
        List<Map<?, ?>> requests = new ArrayList<>();
        P24FlutterEngine.INSTANCE.getFlutterEngine().getDartExecutor().send("channel_p24f/background_work_event",
                StandardMessageCodec.INSTANCE.encodeMessage(Arrays.asList("listen", null)), reply -> {
                    if (reply != null) requests.add((Map<?, ?>) ((List<?>) StandardMessageCodec.INSTANCE.decodeMessage(reply)).get(0));
                });
        BankSession.hostCall("ready", null);
        BankSession.openService("card_order", "{\"cardId\":\"" + cardId + "\"}");
        Map<?, ?> order = requests.stream().filter(r -> "orderCardInitEvent".equals(r.get("eventId"))).findFirst().orElse(null);
        assertNotNull(requests.toString(), order);
        assertEquals(cardId, new JSONObject((String) order.get("payload")).getString("cardId"));

        // The services' host is a pay screen: the signature of a document opens in it.
        ServicesActivity kep = BankSession.openService("kep", "{\"clientId\":\"c-1\",\"operationId\":\"doc-1\",\"operationInn\":\"3012345678\"}");
        BankSession.await("the EDS password form", () -> shown(kep) instanceof EdsEnterPasswordFragment);
    }
}
