package ua.renlalix.ap24v6.cards;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24v6.App;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.repositories.RepositoryProvider;
import ua.renlalix.ap24v6.services.statements.StatementsViewModel;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.credit.CreditLimitRemoteRepository;
import ua.renlalix.p24core.cards.repositories.CardRepositoryHolder;

/** The card's full number, shown on a tap on its hidden number (card/number). */
@RunWith(RobolectricTestRunner.class)
public class CardNumberTest {

    private App app;
    private BankSession server;

    @Before
    public void setUp() throws Exception {
        app = (App) RuntimeEnvironment.getApplication();
        server = BankSession.start(app);
        server.syncCards(app);
    }

    @Test
    public void tapOnHiddenNumberShowsTheFullNumber() throws Exception {
        // The statements screen's view model with the repositories it takes by default.
        StatementsViewModel statements = new StatementsViewModel("100002", CardRepositoryHolder.getInstance(),
                RepositoryProvider.getStatementRepository(), new CreditLimitRemoteRepository(), () -> true);
        assertEquals("5168 \u2022\u2022\u2022\u2022 \u2022\u2022\u2022\u2022 2222", statements.getCardNumberData().getValue());

        statements.onHiddenCardNumberClick();
        BankSession.await("the full number", () -> "5168 7573 1112 2222".equals(statements.getCardNumberData().getValue()));
        assertEquals("5168757311122222", statements.getCopyToClipboardData().getValue());
    }
}
