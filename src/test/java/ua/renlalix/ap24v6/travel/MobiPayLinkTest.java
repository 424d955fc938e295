package ua.renlalix.ap24v6.travel;

import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.main.ServicesActivity;
import ua.renlalix.ap24v6.services.mobipay.MobiPayFragment;
import ua.renlalix.ap24v6.servicenavigation.DeepLinkData;

/** The mobile top-up link (from/to/amt) opens the top-up screen with its phone and amount filled in. */
@RunWith(RobolectricTestRunner.class)
public class MobiPayLinkTest {

    @Test
    public void linkFillsInPhoneAndAmount() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession bank = BankSession.start(app);
        Intent open = new Intent(app, ServicesActivity.class).putExtra("deepLinkDataKey", new DeepLinkData(
                "pay_mob-one_click", "{\"from\":\"4149499912395678\",\"to\":\"+380671112233\",\"amt\":\"150\"}", null, false));
        FragmentActivity activity = Robolectric.buildActivity(ServicesActivity.class, open).setup().get();
        BankSession.await("the top-up screen", () -> screen(activity) != null && screen(activity).getView() != null);
        // The screen fills in the link's values once the cards have come (the cards block's onCardsLoaded).
        bank.syncCards(app);
        MobiPayFragment screen = screen(activity);
        // The link's phone and amount are filled in (the phone field shows the client's own phone otherwise).
        BankSession.await("the phone and amount", () -> String.valueOf(screen.phoneComponent.getEditText().getText())
                .replaceAll("\\D", "").endsWith("671112233")
                && String.valueOf(screen.getBinding().moneyView.getEditText().getText()).startsWith("150"));
    }

    private static MobiPayFragment screen(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MobiPayFragment) return (MobiPayFragment) f;
        }
        return null;
    }
}
