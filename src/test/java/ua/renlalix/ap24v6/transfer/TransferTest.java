package ua.renlalix.ap24v6.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import androidx.lifecycle.SavedStateHandle;
import dynamic.components.ValidatableComponent;
import dynamic.components.elements.money.MoneyComponentContract;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.services.transfer.P2p;
import ua.renlalix.ap24v6.services.transfer.P2pDetailTransport;
import ua.renlalix.ap24v6.services.transfer.P2pDetailViewModel;
import ua.renlalix.ap24v6.services.transfer.P2pRepositoryImpl;
import ua.renlalix.ap24v6.services.transfer.P2pViewModel;
import ua.renlalix.ap24v6.services.transfer.TransferFormFields;
import ua.renlalix.ap24v6.services.transfer.TransferResultData;
import ua.renlalix.confirm.shared.ConfirmFrontController;
import ua.renlalix.core.navigation.NavigateCommand;
import ua.renlalix.core.network.errors.Message;
import ua.renlalix.core.network.errors.QueryParamsErrorInfo;
import ua.renlalix.p24core.cards.repositories.CardRepositoryHolderKt;
import ua.renlalix.p24core.cards.ui.CardInfo2;

/** The card-to-card transfer's rules (CardTransferTest and PhoneTransferTest go through the screens): refusals, the duplicate check, a phone of the bank's own client. */
@RunWith(RobolectricTestRunner.class)
public class TransferTest {

    private BankSession bank;

    @Before
    public void startServer() throws Exception {
        bank = BankSession.start(RuntimeEnvironment.getApplication());
    }

    /** Waits (running the main looper, where the answers are delivered) until the value is there. */
    static <T> T await(String what, Supplier<T> value) throws InterruptedException {
        AtomicReference<T> found = new AtomicReference<>();
        BankSession.await(what, () -> {
            found.set(value.get());
            return found.get() != null;
        });
        return found.get();
    }

    /** A filled field of the transfer form. */
    static <T> ValidatableComponent<T> field(T value) {
        return new ValidatableComponent<T>() {
            @Override
            public boolean validate() {
                return value != null;
            }

            @Override
            public T getData() {
                return value;
            }
        };
    }

    static CardInfo2 ownCard(String id, String name) {
        return new CardInfo2(null, null, null, id, null, name, null, null, null, true, null, false, false);
    }

    static TransferFormFields form(CardInfo2 from, CardInfo2 to, double amount, String currency, String comment) {
        return new TransferFormFields(field(from), field(to), null,
                field(new MoneyComponentContract.MoneyValue(amount, currency)), comment, null);
    }

    /** The forecast screen's input that the form's "next" navigates to. */
    static P2pDetailTransport forecast(P2pViewModel form) throws InterruptedException {
        NavigateCommand command = await("forecast", () ->
                form.getRouteData().getValue() instanceof NavigateCommand c && c.getDest() == P2p.forecast ? c : null);
        return (P2pDetailTransport) command.getArguments();
    }

    /** The client's cards as the server holds them now, by id. */
    JSONObject card(String id) throws Exception {
        JSONArray cards = bank.call("GET", "cards", null).getJSONArray("data");
        for (int k = 0; k < cards.length(); k++) {
            if (cards.getJSONObject(k).getString("id").equals(id)) return cards.getJSONObject(k);
        }
        throw new AssertionError("no card " + id);
    }


    static P2pViewModel newForm() {
        return new P2pViewModel(new P2pRepositoryImpl(), CardRepositoryHolderKt.provideCardsRepository());
    }

    /** The text of the error the screen shows (a server's text, or the app's own string). */
    static String text(Message message) {
        return message instanceof Message.Plain plain ? plain.getText()
                : RuntimeEnvironment.getApplication().getString(((Message.Res) message).getResId());
    }

    static String error(P2pViewModel form) throws InterruptedException {
        return text(await("error", () -> form.getErrorData().getValue()));
    }

    @Test
    public void refusedTransfersSayWhy() throws Exception {
        // A typed card number is checked when it is entered: a wrong one is refused on its field.
        P2pViewModel form = newForm();
        CardInfo2 wrong = new CardInfo2("4149499912345671", null, null, null, null, null, null, null, null, true, null, false, false);
        form.checkRequest(wrong, "UAH", P2pViewModel.CARD_B, null);
        TransferResultData refused = await("card check error", () -> form.getCheckRequestError().getValue());
        assertEquals(P2pViewModel.CARD_B, refused.getTag());
        assertEquals("Wrong card number", text(refused.getError()));

        // The same card on both sides is refused before any request.
        P2pViewModel same = newForm();
        same.onButtonNextClicked(form(ownCard("100001", "Universal"), ownCard("100001", "Universal"), 10.0, "UAH", ""), false);
        assertEquals(RuntimeEnvironment.getApplication().getString(ua.renlalix.ap24.R.string.you_cant_set_one_card_twice), error(same));

        // Above the limit of one transfer the forecast is refused on the amount field; more than the card holds, with
        // the server's text.
        P2pViewModel big = newForm();
        big.onButtonNextClicked(form(ownCard("100001", "Universal"), ownCard("100002", "Gold"), 150000.0, "UAH", ""), false);
        QueryParamsErrorInfo limit = await("amount error", () -> big.getQueryParamsErrorData().getValue());
        assertEquals("amount", limit.getParam());
        assertEquals("The amount is above the limit of 100000.00 UAH for one transfer", limit.getMessage());
        P2pViewModel poor = newForm();
        poor.onButtonNextClicked(form(ownCard("100001", "Universal"), ownCard("100002", "Gold"), 20000.0, "UAH", ""), false);
        assertEquals("Insufficient funds on the card", error(poor));
        assertEquals(15250.75, card("100001").getDouble("balance"), 0.001);
    }

    @Test
    public void theSameTransferAgainAsksFirst() throws Exception {
        P2pViewModel form = newForm();
        form.onButtonNextClicked(form(ownCard("100001", "Universal"), ownCard("100003", "Euro"), 50.0, "UAH", ""), false);
        P2pDetailTransport transport = forecast(form);
        P2pDetailViewModel first = new P2pDetailViewModel(transport, new SavedStateHandle(), null);
        AtomicReference<Object> success = new AtomicReference<>();
        first.getPaymentSuccessData().observeForever(success::set);
        first.onNextButtonClick();
        await("first transfer", success::get);

        P2pDetailViewModel again = new P2pDetailViewModel(transport, new SavedStateHandle(), null);
        again.onNextButtonClick();
        NavigateCommand asked = await("duplicate question", () ->
                again.getRouteData().getValue() instanceof NavigateCommand c ? c : null);
        assertEquals(P2p.dublicate_modal, asked.getDest());
        assertEquals(15200.75, card("100001").getDouble("balance"), 0.001);
    }

    static CardInfo2 phone(String number) {
        return new CardInfo2(null, null, null, null, null, null, null, null, number, true, null, false, false);
    }

    @Test
    public void transferByPhoneGoesToTheCardChosenForIt() throws Exception {
        // Until the client turns transfers by phone on, the phone receives nothing.
        P2pViewModel off = newForm();
        off.onButtonNextClicked(form(ownCard("100001", "Universal"), phone("+380501234567"), 100.0, "UAH", ""), false);
        QueryParamsErrorInfo refused = await("phone error", () -> off.getQueryParamsErrorData().getValue());
        assertEquals("phoneB", refused.getParam());
        assertEquals("Transfers to this phone are not available", refused.getMessage());

        // Turned on for the card 100002 (PhoneTransferTest turns it on through its screen).
        bank.call("POST", "p2mUsers", new JSONObject().put("action", "setP2MFlag").put("transferEnable", true).put("cardId", "100002"));

        P2pViewModel form = newForm();
        form.onButtonNextClicked(form(ownCard("100001", "Universal"), phone("+380501234567"), 100.0, "UAH", ""), false);
        P2pDetailTransport transport = forecast(form);
        assertEquals("2.41", transport.getInfoResult().getPmPrognosisSend().getAmountToCredit());
        P2pDetailViewModel detail = new P2pDetailViewModel(transport, new SavedStateHandle(), null);
        AtomicReference<Object> success = new AtomicReference<>();
        detail.getPaymentSuccessData().observeForever(success::set);
        detail.onNextButtonClick();
        await("transfer success", success::get);
        assertEquals(15150.75, card("100001").getDouble("balance"), 0.001);
        assertEquals(1202.41, card("100002").getDouble("balance"), 0.001);
    }
}
