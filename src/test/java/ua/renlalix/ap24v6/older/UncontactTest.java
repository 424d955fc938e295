package ua.renlalix.ap24v6.older;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.DialogFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import ua.renlalix.ap24.beta.FragmentEnvironment;
import ua.renlalix.ap24.beta.fragments.UncontactFragment;
import ua.renlalix.ap24v6.BankSession;

/** The scanner's screen: a scanned chart code's data asked about in a dialog that outlives a turn of the phone. */
@RunWith(RobolectricTestRunner.class)
public class UncontactTest {

    @Test
    public void aScannedChartCodesDialogComesBackAfterTheScreenTurns() throws Exception {
        BankSession.start(RuntimeEnvironment.getApplication());
        ActivityController<FragmentEnvironment> controller = Robolectric.buildActivity(FragmentEnvironment.class).setup();
        OlderScreens.idle();
        // As the scanner's screen hands on what the scanner read.
        UncontactFragment.handleScanResult(controller.get(), "chart_P24:Room 4, 10:30");
        OlderScreens.idle();
        assertEquals("Room 4, 10:30", OlderScreens.shownMessage());
        // The phone turns: the host and its dialog are made again.
        controller.recreate();
        OlderScreens.idle();
        DialogFragment dialog = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("dialog_uncontact_qr");
        assertEquals("Room 4, 10:30", shadowOf((android.app.AlertDialog) dialog.getDialog()).getMessage().toString());
    }
}
