package ua.renlalix.ap24v6.confirm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.services.cardsetting.SettingsCardViewModel;
import ua.renlalix.ap24v6.services.cardsetting.types.CardSettingType;
import ua.renlalix.confirm.activity.ConfirmActivity;
import ua.renlalix.confirmcore.sms.SmsFormFragment;

/** A confirmation that its caller starts straight through ConfirmFrontController.start: the unblocking of a card. */
@RunWith(RobolectricTestRunner.class)
public class DirectConfirmTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private BankSession s;
    private SettingsCardViewModel unblock;

    private boolean blocked() throws Exception {
        return s.call("POST", "card/settings", new JSONObject().put("cardId", "100002").put("action", "init")).getBoolean("hasUnlockAction");
    }

    /** Card 100002 blocked; its unblocking asked for and sent to confirmation: the confirmation's screen, on its SMS form. */
    private Activity confirmationOfUnblock() throws Exception {
        s = BankSession.start(app);
        s.call("POST", "card/settings", new JSONObject().put("cardId", "100002").put("action", "lock"));
        unblock = new SettingsCardViewModel("100002", CardSettingType.UNBLOCK);
        unblock.doAction();
        BankSession.await("the ref to confirm", () -> unblock.getOnSuccessData().getValue() != null);
        // Screens the app's start opened are not this flow's.
        while (shadowOf(app).getNextStartedActivity() != null) {
            continue;
        }
        unblock.startConfirm(unblock.getOnSuccessData().getValue());

        // The flow's screen starts from the caller's context (the application).
        BankSession.await("the confirmation screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ConfirmActivity.class.getName(), intent.getComponent().getClassName());
        Activity confirm = Robolectric.buildActivity(ConfirmActivity.class, intent).setup().get();
        BankSession.await("the SMS form", () -> ConfirmTest.shown(confirm) instanceof SmsFormFragment);
        return confirm;
    }

    @Test
    public void unblockingACardOpensTheConfirmationAndCountsAfterTheSmsCode() throws Exception {
        Activity confirm = confirmationOfUnblock();
        assertTrue(blocked());
        ConfirmTest.submitCode(confirm, ConfirmTest.lastCode(s), false);
        BankSession.await("the change confirmed", () -> unblock.getStatusSettingsData().getValue() != null);
        assertFalse(blocked());
        BankSession.await("the screen closed", confirm::isFinishing);
    }

    @Test
    public void anUnblockingDeclinedAfterWrongCodesShowsTheBanksReason() throws Exception {
        Activity confirm = confirmationOfUnblock();
        String wrong = ConfirmTest.lastCode(s).equals("0000") ? "1111" : "0000";
        ConfirmTest.submitCode(confirm, wrong, false);
        for (int tries = 2; tries > 0; tries--) {
            int left = tries;
            BankSession.await("the refusal", () -> BankSession.texts(confirm.getWindow().getDecorView()).toString()
                    .contains("Attempts left: " + left));
            ConfirmTest.submitCode(confirm, wrong, true);
        }
        BankSession.await("the caller told", () -> unblock.getErrorData().getValue() != null);
        assertEquals("Wrong code. No attempts left, the operation is not confirmed", unblock.getErrorData().getValue().getMessageString(app));
        assertTrue(blocked());
        assertEquals(null, unblock.getStatusSettingsData().getValue());
        BankSession.await("the screen closed", confirm::isFinishing);
    }
}
