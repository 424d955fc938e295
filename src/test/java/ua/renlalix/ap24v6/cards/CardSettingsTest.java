package ua.renlalix.ap24v6.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import dynamic.components.elements.edittext.EditTextWithStringValueComponentView;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.App;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.MainActivity;
import ua.renlalix.ap24v6.services.cardsetting.BlockCardFragment;
import ua.renlalix.ap24v6.services.cardsetting.RenameCardFragment;
import ua.renlalix.ap24v6.services.cardsetting.SettingsCardFragment;
import ua.renlalix.ap24v6.services.cardsetting.UnblockCardFragment;
import ua.renlalix.confirm.shared.ConfirmFrontController;

/** A card's settings screen (card/settings "init") and the setting screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class CardSettingsTest {

    private App app;
    private BankSession server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        app = (App) RuntimeEnvironment.getApplication();
        server = BankSession.start(app);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.mainFrame);
    }

    @Test
    public void blockCardFromItsSettings() throws Exception {
        activity.openCardSettings("100001", 0, 3);
        String block = app.getString(R.string.card_setting_block_title);
        BankSession.await("the settings list", () -> shown() instanceof SettingsCardFragment
                && Screens.clickableWithText(shown().getView(), block) != null);
        assertFalse(BankSession.texts(shown().getView()).contains(app.getString(R.string.card_setting_unblock_title)));
BankSession.tap(Screens.clickableWithText(shown().getView(), block));
        BankSession.await("the block screen", () -> shown() instanceof BlockCardFragment && shown().getView() != null);
        Screens.tapButton(shown().getView(), R.id.bAction);

        BankSession.await("the card blocked", () -> {
            try {
                return Screens.settings(server, "100001", "init").getBoolean("hasUnlockAction");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        BankSession.await("the block screen closed", () -> !(shown() instanceof BlockCardFragment));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
    }

    /** A change that the server answers with a ref waits for its confirmation: the confirm flow asks for the SMS code. */
    @Test
    public void unblockWaitsForItsConfirmation() throws Exception {
        Screens.settings(server, "100002", "lock");
        activity.openCardSettings("100002", 1, 3);
        String unblock = app.getString(R.string.card_setting_unblock_title);
        BankSession.await("the settings list", () -> shown() instanceof SettingsCardFragment
                && Screens.clickableWithText(shown().getView(), unblock) != null);
        assertFalse(BankSession.texts(shown().getView()).contains(app.getString(R.string.card_setting_block_title)));
        BankSession.tap(Screens.clickableWithText(shown().getView(), unblock));
        BankSession.await("the unblock screen", () -> shown() instanceof UnblockCardFragment && shown().getView() != null);

        List<Intent> confirmScreens = new CopyOnWriteArrayList<>();
        ConfirmFrontController.INSTANCE.getStartActivityObservable().subscribe(confirmScreens::add);
        Screens.tapButton(shown().getView(), R.id.bAction);
        BankSession.await("the confirmation's SMS form", () -> !confirmScreens.isEmpty());
        assertEquals("ua.renlalix.confirm.activity.ConfirmActivity", confirmScreens.get(0).getComponent().getClassName());
        assertTrue(String.valueOf(confirmScreens.get(0).getExtras().get("screenData")).contains("commandType=sms"));
        JSONArray sms = server.call("GET", "/sms-outbox", null).getJSONArray("messages");
        assertTrue(sms.getJSONObject(sms.length() - 1).getString("text").contains("Unblock the card"));
        // Not yet unblocked, and the screen stays until the confirmation ends.
        assertTrue(Screens.settings(server, "100002", "init").getBoolean("hasUnlockAction"));
        assertTrue(shown() instanceof UnblockCardFragment);
    }

    private EditTextWithStringValueComponentView nameField() {
        return shown().getView().findViewById(R.id.etCardName);
    }

    /** The rename screen shows the card's name; a new one is sent, and one the bank refuses shows its reason. */
    @Test
    public void renameCard() throws Exception {
        server.syncCards(app);
        activity.openRenameCard("100001");
        BankSession.await("the rename screen", () -> shown() instanceof RenameCardFragment && shown().getView() != null);
        assertEquals("Universal", nameField().getValue());

        BankSession.type(nameField().getEditText(), "Family budget");
        Screens.tapButton(shown().getView(), R.id.bAction);
        BankSession.await("the rename screen closed", () -> !(shown() instanceof RenameCardFragment));
        assertEquals("Family budget", Screens.settings(server, "100001", "init").getString("name"));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());

        // A name the bank refuses (over 30 characters) stays unsaved: the screen stays open with the bank's reason.
        activity.openRenameCard("100002");
        BankSession.await("the rename screen", () -> shown() instanceof RenameCardFragment && shown().getView() != null);
        RenameCardFragment rename = (RenameCardFragment) shown();
        BankSession.type(nameField().getEditText(), "A name of more than thirty characters");
        Screens.tapButton(rename.getView(), R.id.bAction);
        BankSession.await("the refusal", () -> rename.getSettingsViewModel().getErrorData().getValue() != null);
        assertEquals("The name is longer than 30 characters",
                rename.getSettingsViewModel().getErrorData().getValue().getMessageString(app));
        assertTrue(shown() == rename);
        assertEquals("Gold", Screens.settings(server, "100002", "init").getString("name"));
    }
}
