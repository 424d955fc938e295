package ua.renlalix.ap24v6.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import dynamic.components.elements.button.ButtonComponentViewImpl;
import dynamic.components.elements.phone.PhoneComponentView;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.main.ServicesActivity;
import ua.renlalix.ap24v6.servicenavigation.DeepLinkData;
import ua.renlalix.ap24v6.services.change_login.ChangeLoginNewLoginFragment;
import ua.renlalix.ap24v6.services.change_login.ChangeLoginOldLoginFragment;
import ua.renlalix.ap24v6.services.change_login.ChangeLoginResultFragment;
import ua.renlalix.confirm.shared.ConfirmFrontController;

/**
 * Change login (service change_login, request changelogin): the current number confirmed by SMS, then the new one;
 * the client then logs in with the new number.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeLoginTest {

    @Test
    public void changedLoginLogsIn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession s = BankSession.start(app);
        List<Intent> screens = new CopyOnWriteArrayList<>();
        ConfirmFrontController.INSTANCE.getStartActivityObservable().subscribe(screens::add);
        Intent open = new Intent(app, ServicesActivity.class).putExtra("deepLinkDataKey", new DeepLinkData("change_login-home", null, null, false));
        ServicesActivity services = Robolectric.buildActivity(ServicesActivity.class, open).setup().get();
        BankSession.await("the current number", () -> ChangePasswordTest.shownOf(services, ChangeLoginOldLoginFragment.class) != null);
        assertTrue(BankSession.texts(services.getWindow().getDecorView()).toString(),
                BankSession.texts(services.getWindow().getDecorView()).toString().contains(BankSession.LOGIN));

        ((ButtonComponentViewImpl) services.findViewById(R.id.bCheckNumber)).getButton().performClick();
        ChangePasswordTest.confirmBySms(s, services, screens);
        BankSession.await("the new number's form", () -> ChangePasswordTest.shownOf(services, ChangeLoginNewLoginFragment.class) != null);

        String login = "380679876543";
        screens.clear();
        // The number after the country's code (+380), which the field shows.
        ((PhoneComponentView) services.findViewById(R.id.etNewLogin)).getEditText().setText(login.substring(3));
        ((ButtonComponentViewImpl) services.findViewById(R.id.bCheckNewNumber)).getButton().performClick();
        ChangePasswordTest.confirmBySms(s, services, screens);
        BankSession.await("the result", () -> ChangePasswordTest.shownOf(services, ChangeLoginResultFragment.class) != null);
        assertTrue(BankSession.texts(services.getWindow().getDecorView()).toString(),
                BankSession.texts(services.getWindow().getDecorView()).toString().contains("Your login is now " + login));

        assertEquals("redirect", ChangePasswordTest.logInForm(s, login, BankSession.PASSWORD));
        assertEquals("No client with the login " + BankSession.LOGIN, ChangePasswordTest.logInForm(s, BankSession.LOGIN, BankSession.PASSWORD));
    }
}
