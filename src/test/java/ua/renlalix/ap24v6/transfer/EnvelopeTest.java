package ua.renlalix.ap24v6.transfer;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.SavedStateHandle;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.services.transfer.EnvelopeDetailsViewModel;
import ua.renlalix.ap24v6.services.transfer.EnvelopeDetailsViewModel.EnvelopeInfoState;
import ua.renlalix.ap24v6.services.transfer.P2pDetailViewModel;
import ua.renlalix.ap24v6.services.transfer.P2pViewModel;
import ua.renlalix.ap24v6.services.transfer.card_sharing.CardSharingFragment;
import ua.renlalix.p24core.cards.ui.CardInfo2;

/** A savings envelope: its page shows the goal and what is collected, and a transfer to its card adds to it. */
@RunWith(RobolectricTestRunner.class)
public class EnvelopeTest {

    @Before
    public void startServer() throws Exception {
        BankSession.start(RuntimeEnvironment.getApplication());
    }

    static EnvelopeInfoState info(String ref) throws InterruptedException {
        EnvelopeDetailsViewModel envelope = new EnvelopeDetailsViewModel();
        envelope.getEnvelopeInfo(ref);
        return TransferTest.await("envelope " + ref, () ->
                envelope.getInfoState().getValue() == EnvelopeInfoState.Loading.INSTANCE ? null : envelope.getInfoState().getValue());
    }

    @Test
    public void envelopeShowsItsGoalAndGrowsWithATransfer() throws Exception {
        CardSharingFragment.InputModel vacation = ((EnvelopeInfoState.Success) info("env-1001")).getModel();
        assertEquals("Vacation", vacation.getTitle());
        assertEquals("4500.00", vacation.getCollected());
        assertEquals("20000.00", vacation.getGoal());
        assertEquals(0.225f, vacation.getProgress(), 0.0001f);

        // A transfer to the envelope's card.
        P2pViewModel form = TransferTest.newForm();
        CardInfo2 envelopeCard = new CardInfo2(vacation.getCardNumber(), null, null, null, null, null, null, null, null, true, null, false, false);
        form.onButtonNextClicked(TransferTest.form(TransferTest.ownCard("100001", "Universal"), envelopeCard, 500.0, "UAH", ""), false);
        P2pDetailViewModel detail = new P2pDetailViewModel(TransferTest.forecast(form), new SavedStateHandle(), null);
        AtomicReference<Object> success = new AtomicReference<>();
        detail.getPaymentSuccessData().observeForever(success::set);
        detail.onNextButtonClick();
        TransferTest.await("transfer success", success::get);

        CardSharingFragment.InputModel after = ((EnvelopeInfoState.Success) info("env-1001")).getModel();
        assertEquals("5000.00", after.getCollected());
        assertEquals(0.25f, after.getProgress(), 0.0001f);

        // A closed envelope shows only what it held.
        assertEquals(new EnvelopeInfoState.EnvelopeClosed("New bike", "15000.00 UAH"), info("env-1002"));
        assertEquals(EnvelopeInfoState.Error.INSTANCE, info("env-9"));
    }
}
