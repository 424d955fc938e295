package ua.renlalix.ap24v6.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.wallet.groups.WalletGroupFragment;
import ua.renlalix.p24core.cards.ui.CardGroupItem;

/** A wallet group of several cards opens the group's own screen with its cards. */
@RunWith(RobolectricTestRunner.class)
public class WalletGroupTest {

    static WalletGroupFragment group(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof WalletGroupFragment && f.getView() != null) return (WalletGroupFragment) f;
        }
        return null;
    }

    @Test
    public void aGroupOfCardsOpensItsScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession bank = BankSession.start(app);
        FragmentActivity activity = WalletTest.open(app, "card_list", null);
        BankSession.await("the wallet", () -> WalletTest.wallet(activity) != null && WalletTest.wallet(activity).getView() != null);
        WalletFragment wallet = WalletTest.wallet(activity);
        bank.syncCards(app);
        BankSession.await("the cards", () -> wallet.getViewModel().getWalletInfoData().getValue() != null);
        CardGroupItem item = null;
        for (List<CardGroupItem> items : wallet.getViewModel().getWalletInfoData().getValue().getGroupedCards().values()) {
            for (CardGroupItem i : items) if (i.hasMultipleCards()) item = i;
        }
        wallet.onCardSelected(item);
        BankSession.await("the group's screen", () -> group(activity) != null);
        assertEquals(item.getSelectedCard().getId(), group(activity).getCardsGroupInput().getCardHolderId());
        List<String> texts = BankSession.texts(group(activity).getView());
        // The group's shown card heads the screen, its other cards follow.
        assertTrue(texts.toString(), texts.contains("15250.75UAH") && texts.contains("Related cards"));
    }
}
