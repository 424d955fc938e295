package ua.renlalix.ap24v6.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.modules.menuCard.qr.CardQrDialog;
import ua.renlalix.ap24.beta.modules.taxi.TaxiOrderFragment;
import ua.renlalix.ap24v6.BankSession;

/** A card shown as a QR code to be paid to (the card requisites' QR, MainActivity.openCardQr). */
@RunWith(RobolectricTestRunner.class)
public class CardQrTest {

    private static DialogFragment dialog(FragmentActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CardQrDialog");
    }

    @Test
    public void aCardTheServerDoesNotKnowClosesTheDialog() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession.start(app);
        FragmentActivity activity = ModulesSession.open(app, TaxiOrderFragment.class, null);
        CardQrDialog.show(activity, "999999");
        BankSession.await("refusal", () -> app.getString(R.string.server_not_responding).equals(ShadowToast.getTextOfLatestToast()));
        BankSession.await("closed", () -> dialog(activity) == null);
    }
}
