package ua.renlalix.ap24v6.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.services.achievements.AchievementDetailDialog;
import ua.renlalix.ap24v6.services.achievements.AchievementsFragment;

/** Achievements (redirect achievements): the achievement the config names, its badges and a badge's detail. */
@RunWith(RobolectricTestRunner.class)
public class AchievementsTest {

    /** The grid's cell at [position], scrolled into view. */
    private static View cell(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        BankSession.await("cell " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the badge [name] (the grid's cell at [position]) on the achievements screen; the detail's texts. */
    private static String detail(FragmentActivity services, RecyclerView list, int position, String name) throws Exception {
        Payments.tap(cell(list, position), name);
        AchievementDetailDialog dialog = Payments.shown(services, AchievementDetailDialog.class);
        String texts = BankSession.texts(dialog.getView()).toString();
        dialog.dismiss();
        return texts;
    }

    @Test
    public void showsTheBadgesCountedFromTheClientsOperations() throws Exception {
        BankSession.start(RuntimeEnvironment.getApplication());
        // The Flutter home asks for the config first; it names the achievement that runs now.
        AtomicReference<Object> config = BankSession.hostSend("getAppConfig", null);
        BankSession.await("the config", () -> config.get() != null);

        FragmentActivity services = BankSession.openService("achievements", null);
        RecyclerView list = Payments.shown(services, AchievementsFragment.class).getView().findViewById(R.id.rvAchievement);
        BankSession.await("the badges", () -> list.getAdapter().getItemCount() > 1);
        assertTrue(Payments.screen(services), Payments.screen(services).contains("Cashless spring"));

        // Three card payments of five (the client's operations at the server); the salary came.
        String payments = detail(services, list, 1, "Card payments");
        assertTrue(payments, payments.contains("Pay by card 5 times") && payments.contains("3/5"));
        String salary = detail(services, list, 2, "Salary on the card");
        assertTrue(salary, salary.contains("1/1"));

        // A tap on the empty cell beside the last badge opens nothing.
        assertTrue(BankSession.texts(cell(list, 4)).contains("Train trip"));
        View empty = cell(list, 5);
        assertFalse(BankSession.texts(empty).contains("Train trip"));
        BankSession.tap(empty);
        BankSession.await("a moment", () -> true);
        assertNull(BankSession.shown(services, AchievementDetailDialog.class));
    }
}
