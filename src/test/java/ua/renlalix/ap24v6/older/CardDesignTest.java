package ua.renlalix.ap24v6.older;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static ua.renlalix.ap24v6.BankSession.await;

import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24.beta.FragmentEnvironment;
import ua.renlalix.ap24.beta.modules.carddesign.CardDesignFragment;

/** A card's design (card settings → design): the designs on offer by group, a tapped one becomes the card's. */
@RunWith(RobolectricTestRunner.class)
public class CardDesignTest {

    private static void lists(View view, List<RecyclerView> out) {
        if (view instanceof RecyclerView r) out.add(r);
        if (view instanceof ViewGroup g) for (int k = 0; k < g.getChildCount(); k++) lists(g.getChildAt(k), out);
    }

    @Test
    public void tappedDesignBecomesTheCards() throws Exception {
        BankSession session = BankSession.start(RuntimeEnvironment.getApplication());
        FragmentEnvironment host = OlderScreens.open(null, null);
        CardDesignFragment.open(host, "100001");
        List<RecyclerView> groups = new ArrayList<>();
        await("the design groups", () -> {
            CardDesignFragment shown = (CardDesignFragment) host.getSupportFragmentManager()
                    .findFragmentByTag(CardDesignFragment.class.getName());
            groups.clear();
            lists(shown.getDialog().getWindow().getDecorView(), groups);
            return groups.size() == 2 && groups.get(0).getChildCount() == 3;
        });
        assertEquals(1, groups.get(1).getAdapter().getItemCount());

        BankSession.tap(groups.get(0).getChildAt(2));
        await("the design set", () -> host.getSupportFragmentManager().findFragmentByTag(CardDesignFragment.class.getName()) == null);
        assertEquals(host.getString(R.string.success), ShadowToast.getTextOfLatestToast());
        assertEquals("design/ocean.png", session.call("GET", "card_design?action=images&cardId=100001", null)
                .getJSONObject("data").getString("selected"));
    }
}
