package ua.renlalix.ap24v6.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.p24core.cards.models.CardModel;
import ua.renlalix.p24core.cards.ui.CardGroupItem;

/** The rules that put each card group of the client in a wallet section. */
@RunWith(RobolectricTestRunner.class)
public class WalletSectionsTest {

    /** The ids of the cards of each group of [section], group by group. */
    static List<List<String>> ids(Map<WalletCardType, List<CardGroupItem>> sections, WalletCardType section) {
        List<List<String>> out = new ArrayList<>();
        List<CardGroupItem> groups = sections.get(section);
        if (groups == null) return out;
        for (CardGroupItem g : groups) {
            List<String> cards = new ArrayList<>();
            for (CardModel c : g.getCards()) cards.add(c.getId());
            out.add(cards);
        }
        return out;
    }

    @Test
    public void eachCardGroupGoesToItsSection() {
        // Cards as the server's card list gives them: a plain card and a second card of its group, a hidden card, an
        // open banking card (a consent), a bank account (TT product), an envelope and a hidden envelope.
        List<CardModel> cards = new Gson().fromJson("["
                + "{'id':'1','group':1,'product':'universal'},"
                + "{'id':'2','group':2,'product':'universal','hidden':true},"
                + "{'id':'3','group':3,'product':'universal','consentId':'consent-7'},"
                + "{'id':'4','group':4,'product':'TT'},"
                + "{'id':'5','group':5,'product':'universal','envelope':true},"
                + "{'id':'6','group':6,'product':'universal','envelope':true,'hidden':true},"
                + "{'id':'7','group':1,'product':'universal'}]", new TypeToken<List<CardModel>>() { }.getType());

        Map<WalletCardType, List<CardGroupItem>> all = WalletViewModel.getCardGroups(cards, false);
        assertEquals(List.of(List.of("7", "1")), ids(all, WalletCardType.COMMON));
        assertEquals(List.of(List.of("2")), ids(all, WalletCardType.HIDDEN));
        assertEquals(List.of(List.of("3")), ids(all, WalletCardType.OPEN_BANKING));
        assertEquals(List.of(List.of("4")), ids(all, WalletCardType.BILL));
        assertEquals(List.of(List.of("5")), ids(all, WalletCardType.ENVELOPE));
        assertEquals(List.of(List.of("6")), ids(all, WalletCardType.ENVELOPE_HIDDEN));

        // Only the visible sections: the hidden cards and envelopes are left out.
        Map<WalletCardType, List<CardGroupItem>> visible = WalletViewModel.getCardGroups(cards, true);
        assertFalse(visible.containsKey(WalletCardType.HIDDEN));
        assertFalse(visible.containsKey(WalletCardType.ENVELOPE_HIDDEN));
        assertEquals(List.of(List.of("3")), ids(visible, WalletCardType.OPEN_BANKING));
    }
}
