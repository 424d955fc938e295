package ua.renlalix.ap24v6.cards;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import dynamic.components.elements.edittext.EditTextWithStringValueComponentView;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.App;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.main.ServicesActivity;
import ua.renlalix.ap24v6.services.wallet_add_card.otherbank.WalletAddOtherBankCardFragment;
import ua.renlalix.confirm.shared.ConfirmFrontController;

/** Adding another bank's card to the wallet (deep link "foreign_card", addcard), confirmed by the client. */
@RunWith(RobolectricTestRunner.class)
public class AddCardTest {

    private App app;
    private BankSession server;

    @Before
    public void setUp() throws Exception {
        app = (App) RuntimeEnvironment.getApplication();
        server = BankSession.start(app);
    }

    private static void type(Fragment screen, int id, String text) {
        BankSession.type(((EditTextWithStringValueComponentView) screen.getView().findViewById(id)).getEditText(), text);
    }

    @Test
    public void addAnotherBanksCard() throws Exception {
        ServicesActivity services = BankSession.openService("foreign_card", null);
        BankSession.await("the add-card screen", () -> BankSession.shown(services, WalletAddOtherBankCardFragment.class) != null);
        WalletAddOtherBankCardFragment screen = BankSession.shown(services, WalletAddOtherBankCardFragment.class);

        // A number that is no card number is refused at once.
        type(screen, R.id.etNameCard, "Salary card");
        type(screen, R.id.etCardNumber, "4111 1111 1111 1112");
        type(screen, R.id.etDate, "1230");
        type(screen, R.id.etCvv, "123");
        Screens.tapButton(screen.getView(), R.id.bAddCard);
        BankSession.await("the number refused", () -> screen.getViewModel().getCardError().getValue() != null);

        List<Intent> confirmScreens = new CopyOnWriteArrayList<>();
        ConfirmFrontController.INSTANCE.getStartActivityObservable().subscribe(confirmScreens::add);
        type(screen, R.id.etCardNumber, "4111 1111 1111 1111");
        // The date as the field's placeholder asks for it (MM/YY).
        type(screen, R.id.etDate, "12/30");
        Screens.tapButton(screen.getView(), R.id.bAddCard);
        BankSession.await("the confirmation's SMS form", () -> !confirmScreens.isEmpty());
        assertTrue(String.valueOf(confirmScreens.get(0).getExtras().get("screenData")).contains("commandType=sms"));
        JSONArray sms = server.call("GET", "/sms-outbox", null).getJSONArray("messages");
        assertTrue(sms.getJSONObject(sms.length() - 1).getString("text").contains("Add the card 4111********1111"));
        // Not in the wallet until confirmed.
        assertFalse(server.call("GET", "cards", null).toString().contains("4111********1111"));
    }
}
