package ua.renlalix.ap24v6.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.App;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.MainActivity;
import ua.renlalix.ap24v6.services.cardsetting.SettingsCardFragment;
import ua.renlalix.ap24v6.services.cardsetting.requisites.RequisitesFragment;

/** A card's requisites, opened from its settings: the IBAN row's info and a row's value copied. */
@RunWith(RobolectricTestRunner.class)
public class RequisitesTest {

    private MainActivity activity;

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.mainFrame);
    }

    private View requisitesOf(String cardId, String expected) throws Exception {
        activity.openCardSettings(cardId, 0, 3);
        String requisites = RuntimeEnvironment.getApplication().getString(R.string.card_setting_requisites);
        BankSession.await("the settings list", () -> shown() instanceof SettingsCardFragment
                && Screens.clickableWithText(shown().getView(), requisites) != null);
        BankSession.tap(Screens.clickableWithText(shown().getView(), requisites));
        BankSession.await("the requisites", () -> shown() instanceof RequisitesFragment && shown().getView() != null
                && BankSession.findText(shown().getView(), expected) != null);
        return shown().getView();
    }

    /** The page that the activity opened last (a link opened outside the app), after the delay the info gives it. */
    private String pageOpened() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        String page = null;
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_VIEW.equals(next.getAction())) page = next.getDataString();
        }
        return page;
    }

    @Test
    public void ibanInfoLeadsToItsPageAndARowCopiesItsValue() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        BankSession.start(app);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String iban = "UA213052990000026201234567890";
        View screen = requisitesOf("100001", iban);
        List<String> texts = BankSession.texts(screen);
        assertTrue(texts.toString(), texts.contains("Petrenko Ivan") && texts.contains("305299") && texts.contains("3012345678"));

        // The IBAN row's info icon tells what the IBAN is; "More" opens the page that tells more.
        View ibanRow = screen.findViewById(R.id.ua).findViewById(R.id.reqIBan);
        BankSession.tap(ibanRow.findViewById(R.id.ivInfo));
        AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        assertNotNull(BankSession.findText(info.getWindow().getDecorView(), app.getString(R.string.iban_info)));
        BankSession.tap(info.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("https://bank.example/iban", pageOpened());

        // A tap on the row offers its value to copy.
        BankSession.tap(ibanRow);
        AlertDialog row = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(BankSession.findText(row.getWindow().getDecorView(), iban));
        BankSession.tap(row.getButton(DialogInterface.BUTTON_POSITIVE));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(iban, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** A dollar card's requisites are the SWIFT ones: its IBAN row's info leads to the page of transfers from abroad. */
    @Test
    public void swiftRequisitesIbanInfo() throws Exception {
        BankSession.start(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = requisitesOf("100002", "UA213052990000026202345678901");
        BankSession.tap(screen.findViewById(R.id.swift).findViewById(R.id.reqIBan).findViewById(R.id.ivInfo));
        BankSession.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("https://bank.example/swift", pageOpened());
    }
}
