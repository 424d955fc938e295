package ua.renlalix.ap24v6.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import dynamic.components.elements.button.ButtonComponentViewImpl;
import dynamic.components.elements.phone.PhoneComponentView;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.main.ServicesActivity;
import ua.renlalix.ap24v6.services.change_login.ChangeLoginNewLoginFragment;
import ua.renlalix.ap24v6.services.change_login.ChangeLoginOldLoginFragment;
import ua.renlalix.ap24v6.services.change_login.ChangeLoginResultFragment;
import ua.renlalix.confirm.shared.ConfirmFrontController;

/**
 * Change login (redirect change_login, request changelogin): the current number confirmed by SMS, then the new one;
 * the client then logs in with the new number.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeLoginTest {

    /** Types [number] into the new number's field and taps its check button. */
    static void typeNewLogin(ServicesActivity services, String number) {
        BankSession.type(((PhoneComponentView) services.findViewById(R.id.etNewLogin)).getEditText(), number);
        BankSession.tap(((ButtonComponentViewImpl) services.findViewById(R.id.bCheckNewNumber)).getButton());
    }

    @Test
    public void changedLoginLogsIn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession s = BankSession.start(app);
        List<Intent> screens = new CopyOnWriteArrayList<>();
        ConfirmFrontController.INSTANCE.getStartActivityObservable().subscribe(screens::add);
        ServicesActivity services = BankSession.openService("change_login", null);
        BankSession.await("the current number", () -> BankSession.shown(services, ChangeLoginOldLoginFragment.class) != null);
        assertTrue(BankSession.texts(services.getWindow().getDecorView()).toString(),
                BankSession.texts(services.getWindow().getDecorView()).toString().contains(BankSession.LOGIN));

        BankSession.tap(((ButtonComponentViewImpl) services.findViewById(R.id.bCheckNumber)).getButton());
        ChangePasswordTest.confirmBySms(s, services, screens);
        BankSession.await("the new number's form", () -> BankSession.shown(services, ChangeLoginNewLoginFragment.class) != null);

        // Numbers the server refuses: it says why on the screen.
        typeNewLogin(services, BankSession.LOGIN.substring(3));
        LoginTest.awaitText(services, "This is your current number");
        LoginTest.awaitGone(services, "This is your current number");
        // A number of another country puts its code on the field; a local number then goes out with that code.
        typeNewLogin(services, "+4915123456789");
        LoginTest.awaitText(services, "Enter a mobile number as 380XXXXXXXXX");
        LoginTest.awaitGone(services, "Enter a mobile number as 380XXXXXXXXX");
        PhoneComponentView field = services.findViewById(R.id.etNewLogin);
        assertEquals("+49", ((TextView) field.findViewById(dynamic.components.R.id.tvCode)).getText().toString());
        typeNewLogin(services, "97 222 33 44");
        LoginTest.awaitText(services, "Enter a mobile number as 380XXXXXXXXX");
        LoginTest.awaitGone(services, "Enter a mobile number as 380XXXXXXXXX");
        assertEquals("+49972223344", field.getData());

        String login = "380679876543";
        screens.clear();
        // A whole number puts its own country on the field again.
        typeNewLogin(services, "+" + login);
        ChangePasswordTest.confirmBySms(s, services, screens);
        BankSession.await("the result", () -> BankSession.shown(services, ChangeLoginResultFragment.class) != null);
        assertTrue(BankSession.texts(services.getWindow().getDecorView()).toString(),
                BankSession.texts(services.getWindow().getDecorView()).toString().contains("Your login is now " + login));

        assertEquals("redirect", ChangePasswordTest.logInForm(s.url, login, BankSession.PASSWORD));
        assertEquals("No client with the login " + BankSession.LOGIN, ChangePasswordTest.logInForm(s.url, BankSession.LOGIN, BankSession.PASSWORD));
    }
}
