package ua.renlalix.ap24v6.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.main.ServicesActivity;
import ua.renlalix.ap24v6.servicenavigation.DeepLinkData;

/** The wallet: the client's cards, in their sections. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /** Opens a service as the Flutter redirects do: ServicesActivity with its deep-link name. */
    static FragmentActivity open(Context app, String service, String data) {
        Intent intent = new Intent(app, ServicesActivity.class)
                .putExtra("deepLinkDataKey", new DeepLinkData(service, data, null, false));
        return Robolectric.buildActivity(ServicesActivity.class, intent).setup().get();
    }

    static WalletFragment wallet(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof WalletFragment) return (WalletFragment) f;
        }
        return null;
    }

    @Test
    public void walletShowsTheClientsCards() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BankSession bank = BankSession.start(app);
        FragmentActivity activity = open(app, "card_list", null);
        BankSession.await("the wallet", () -> wallet(activity) != null && wallet(activity).getView() != null);
        WalletFragment wallet = wallet(activity);
        // The wallet asks for fresh cards; the Flutter side hands over the server's card list.
        bank.syncCards(app);
        RecyclerView sections = wallet.getBinding().recyclerView;
        BankSession.await("the cards", () -> BankSession.findText(sections, "350.50EUR") != null);

        // The client's three cards are one group (one contract group) in the common section: its shown card, its
        // balance and the number of cards in it; the empty open banking and envelope sections follow.
        List<String> texts = BankSession.texts(sections);
        assertTrue(texts.toString(), texts.contains("Cards"));
        assertTrue(texts.toString(), texts.contains("Euro"));
        assertTrue(texts.toString(), texts.contains("3"));
        assertEquals(3, sections.getAdapter().getItemCount());
    }
}
