package ua.renlalix.ap24v6.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import dynamic.components.elements.autoComplete.AutoCompleteComponentViewImpl;
import dynamic.components.elements.edittext.EditTextWithStringValueComponentView;
import dynamic.components.elements.money.MoneyComponentViewImpl;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.App;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.auth.ChangePasswordTest;
import ua.renlalix.ap24v6.main.FlutterMainActivity;
import ua.renlalix.ap24v6.main.ServicesActivity;
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitForMoreCardsFragment;
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitFragment;
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitResultFragment;
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitWithoutCardsFragment;
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.AdditionalInfoFragment;
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.CreditLimitDocumentFragment;
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.decrease.DecreaseLimitFragment;
import ua.renlalix.ap24v6.services.home.views.cards.HomeCardView;
import ua.renlalix.confirm.shared.ConfirmFrontController;
import ua.renlalix.p24core.cards.models.CardModel;
import ua.renlalix.p24core.cards.repositories.CardsServiceHolder;

/**
 * A credit card's limit: from the card (CardInfo.creditLimit with its credit-limit info) and from the services
 * (credit_limit, which asks which card when the client has several); raised and lowered with the client's
 * confirmation, raised further once the client tells about themselves, or, raised by more than 5000 at once, signed on
 * the Flutter side.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditLimitTest {

    private App app;
    private BankSession bank;
    private String card;
    private final List<Intent> confirmations = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = (App) RuntimeEnvironment.getApplication();
        bank = BankSession.start(app);
        ConfirmFrontController.INSTANCE.getStartActivityObservable().subscribe(confirmations::add);
    }

    /** The client opens a virtual credit card of [product] (as the app's virtual card screen does); its limit is 10000 UAH. */
    private void openCreditCard(String product) throws Exception {
        bank.call("POST", "openvirtualcard", new JSONObject().put("action", "create").put("type", "VISA")
                .put("product", product).put("currency", "UAH"));
        bank.syncCards(app);
        card = creditCard(product).getString("id");
        // The app's card list is the new one (with a card already there, syncCards waits for none).
        BankSession.await("the new card in the app", () -> CardsServiceHolder.getCardsService().getCardsListLiveData().getValue()
                .stream().anyMatch(c -> ((CardModel) c).getId().equals(card)));
    }

    private JSONObject creditCard(String product) throws Exception {
        JSONArray cards = bank.call("GET", "cards", null).getJSONArray("data");
        for (int k = 0; k < cards.length(); k++) {
            if (cards.getJSONObject(k).getString("product").equals(product)) return cards.getJSONObject(k);
        }
        throw new AssertionError("no credit card " + product);
    }

    /** The limit screen with [amount] typed, "change" tapped. */
    private CreditLimitFragment typeLimit(FragmentActivity services, String amount) throws Exception {
        BankSession.await("the limit screen", () -> BankSession.shown(services, CreditLimitFragment.class) != null);
        CreditLimitFragment home = BankSession.shown(services, CreditLimitFragment.class);
        BankSession.type(((MoneyComponentViewImpl) home.requireView().findViewById(R.id.moneyView)).getEditText(), amount);
        Screens.tapButton(home.requireView(), R.id.bChangeLimit);
        return home;
    }

    /** Confirms by SMS what the screen sent; the result screen's texts. */
    private List<String> confirmedResult(FragmentActivity services) throws Exception {
        ChangePasswordTest.confirmBySms(bank, services, confirmations);
        confirmations.clear();
        BankSession.await("the result", () -> BankSession.shown(services, CreditLimitResultFragment.class) != null
                && BankSession.findText(services.getWindow().getDecorView(), "credit limit is now") != null);
        return BankSession.texts(services.getWindow().getDecorView());
    }

    @Test
    public void fromTheCardRaisedThenLoweredFromTheServices() throws Exception {
        openCreditCard("KUN");
        // The Flutter side's card screen hands over the card and its credit-limit info.
        JSONObject info = bank.call("POST", "cardcreditlimit", new JSONObject().put("action", "info").put("cardId", card).put("scheme", "4"));
        FragmentActivity services = BankSession.openService("CardInfo.creditLimit",
                new JSONObject().put("cardId", card).put("creditLimitInfo", info).toString());
        // Above the bank's highest limit: only the hint shows, nothing is sent.
        CreditLimitFragment home = typeLimit(services, "60000");
        assertEquals(View.VISIBLE, home.requireView().findViewById(R.id.tvMaxLimit).getVisibility());
        assertTrue(confirmations.isEmpty());

        // Raised to 15000 (within what the bank gives unasked), confirmed by SMS.
        BankSession.type(((MoneyComponentViewImpl) home.requireView().findViewById(R.id.moneyView)).getEditText(), "15000");
        Screens.tapButton(home.requireView(), R.id.bChangeLimit);
        assertTrue(confirmedResult(services).toString(), BankSession.findText(services.getWindow().getDecorView(), "15000.00 UAH") != null);
        assertEquals(15000.0, creditCard("KUN").getDouble("limit"), 0.001);

        // From the services: lowered to 12000, which the decrease screen asks about first.
        FragmentActivity again = BankSession.openService("credit_limit", null);
        typeLimit(again, "12000");
        BankSession.await("the decrease screen", () -> BankSession.shown(again, DecreaseLimitFragment.class) != null);
        Screens.tapButton(BankSession.shown(again, DecreaseLimitFragment.class).requireView(), R.id.bDecrease);
        assertTrue(confirmedResult(again).toString(), BankSession.findText(again.getWindow().getDecorView(), "12000.00 UAH") != null);
        assertEquals(12000.0, creditCard("KUN").getDouble("limit"), 0.001);
    }

    /**
     * The answers of the info screen's rows: a choice tapped in its search dialog's list by the text it shows (the
     * dialog's search field holds the choice already made), the dialog closing; a text typed.
     */
    private static void answer(RecyclerView rows, String... answers) throws Exception {
        for (int k = 0; k < answers.length; k++) {
            View row = rows.getChildAt(k);
            AutoCompleteComponentViewImpl choice = row.findViewById(R.id.acAdditionalInfo);
            if (choice != null) {
                BankSession.tap(choice.getEditText());
                String answer = answers[k];
                FragmentManager dialogs = ((FragmentActivity) choice.getContext()).getSupportFragmentManager();
                View[] entry = new View[1];
                BankSession.await("the choices", () -> dialogs.findFragmentByTag("search_dialog") instanceof DialogFragment dialog && dialog.getView() != null
                        && (entry[0] = BankSession.findText(dialog.getView().findViewById(R.id.recyclerView), answer)) != null);
                BankSession.tap(entry[0]);
                BankSession.await(answer + " chosen", () -> dialogs.findFragmentByTag("search_dialog") == null
                        && choice.getEditText().getText().toString().equals(answer));
            } else {
                BankSession.type(((EditTextWithStringValueComponentView) row.findViewById(R.id.etAdditionalInfo)).getEditText(), answers[k]);
            }
        }
    }

    @Test
    public void raisedFurtherWithTheClientsInfoAndDocuments() throws Exception {
        // Without a credit card the service offers one, with the bank's highest limit for it.
        bank.syncCards(app);
        FragmentActivity offer = BankSession.openService("credit_limit", null);
        BankSession.await("the offer of a card", () -> BankSession.shown(offer, CreditLimitWithoutCardsFragment.class) != null);
        List<String> texts = BankSession.texts(offer.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.universal_card_name)) && texts.stream().anyMatch(t -> t.contains("50000.00")));

        openCreditCard("KUN");
        FragmentActivity services = BankSession.openService("credit_limit", null);
        typeLimit(services, "40000");
        // Beyond what the bank gives unasked: 20000 now, or more with the client's info.
        BankSession.await("the offer", () -> BankSession.findText(services.getWindow().getDecorView(), "raised to 20000.00 UAH") != null);
        Screens.tapButton(BankSession.shown(services, CreditLimitResultFragment.class).requireView(), R.id.bSecondary);

        BankSession.await("the personal questions", () -> BankSession.shown(services, AdditionalInfoFragment.class) != null);
        AdditionalInfoFragment personal = BankSession.shown(services, AdditionalInfoFragment.class);
        RecyclerView rows = personal.requireView().findViewById(R.id.rvAdditionalInfo);
        BankSession.await("the rows", () -> rows.getChildCount() == 2);
        answer(rows, "Married", "Higher");
        Screens.tapButton(personal.requireView(), R.id.bNextStep);
        BankSession.await("the work questions", () -> BankSession.shown(services, AdditionalInfoFragment.class) != personal
                && BankSession.shown(services, AdditionalInfoFragment.class) != null);
        AdditionalInfoFragment work = BankSession.shown(services, AdditionalInfoFragment.class);
        RecyclerView workRows = work.requireView().findViewById(R.id.rvAdditionalInfo);
        BankSession.await("the rows", () -> workRows.getChildCount() == 2);
        // The income left out: the bank asks for it.
        answer(workRows, "Employed", "");
        Screens.tapButton(work.requireView(), R.id.bNextStep);
        BankSession.await("the refusal", () -> work.getViewModel().getErrorData().getValue() != null);
        assertEquals("Answer the question: Monthly income, UAH", work.getViewModel().getErrorData().getValue().getMessageString(app));
        // The refusal's message (a snackbar over Next) read until it goes.
        BankSession.await("the message gone", () -> BankSession.findText(services.getWindow().getDecorView(), "Answer the question") == null);
        answer(workRows, "Employed", "52000");
        Screens.tapButton(work.requireView(), R.id.bNextStep);

        // The documents the bank asks for: the client's assets and hobbies.
        BankSession.await("the documents", () -> BankSession.shown(services, CreditLimitDocumentFragment.class) != null);
        View documents = BankSession.shown(services, CreditLimitDocumentFragment.class).requireView();
        BankSession.type(documents.findViewById(R.id.acetAssets), "A flat in Kyiv");
        BankSession.type(((EditTextWithStringValueComponentView) documents.findViewById(R.id.etHobbies)).getEditText(), "Cycling");
        Screens.tapButton(documents, R.id.bNextStep);
        assertTrue(confirmedResult(services).toString(), BankSession.findText(services.getWindow().getDecorView(), "40000.00 UAH") != null);
        assertEquals(40000.0, creditCard("KUN").getDouble("limit"), 0.001);
    }

    /** The list of the client's credit cards (credit_limit with several) with the card showing [name] tapped. */
    private static void chooseCard(FragmentActivity services, String name) throws Exception {
        BankSession.await("the credit cards", () -> BankSession.shown(services, CreditLimitForMoreCardsFragment.class) != null
                && cardShowing(BankSession.shown(services, CreditLimitForMoreCardsFragment.class).requireView(), name) != null);
        BankSession.tap(cardShowing(BankSession.shown(services, CreditLimitForMoreCardsFragment.class).requireView(), name).getCard());
    }

    @Test
    public void oneOfTwoCardsRaisedThenARaiseSignedOnTheFlutterSide() throws Exception {
        openCreditCard("KUN");
        openCreditCard("GAME");
        // Two credit cards: the service asks which one; the second is raised by 4000.
        FragmentActivity services = BankSession.openService("credit_limit", null);
        chooseCard(services, "Game");
        typeLimit(services, "14000");
        assertTrue(confirmedResult(services).toString(), BankSession.findText(services.getWindow().getDecorView(), "14000.00 UAH") != null);
        assertEquals(14000.0, creditCard("GAME").getDouble("limit"), 0.001);
        assertEquals(10000.0, creditCard("KUN").getDouble("limit"), 0.001);

        // The first raised by 9000: the bank asks for the signature of the contract's supplement, on the Flutter side.
        ServicesActivity again = BankSession.openService("credit_limit", null);
        chooseCard(again, "Virtual credit");
        typeLimit(again, "19000");
        BankSession.await("the signature", () -> shadowOf(again).peekNextStartedActivity() != null);
        Intent signature = shadowOf(again).getNextStartedActivity();
        assertEquals(FlutterMainActivity.class.getName(), signature.getComponent().getClassName());
        JSONObject route = new JSONObject(signature.getStringExtra("service_args"));
        assertEquals("creditLimit.doc_sign", route.getString("serviceId"));
        JSONObject document = new JSONObject(route.getString("serviceData")).getJSONArray("documentsForReviewByClient").getJSONObject(0);
        assertEquals("New credit limit 19000.00 UAH", document.getString("title"));
        assertTrue(confirmations.isEmpty());
        assertEquals(10000.0, creditCard("KUN").getDouble("limit"), 0.001);
    }

    /** The card under [root] that shows [name]; null while none does. */
    private static HomeCardView cardShowing(View root, String name) {
        if (root instanceof HomeCardView card) return BankSession.texts(card).contains(name) ? card : null;
        if (!(root instanceof ViewGroup group)) return null;
        for (int k = 0; k < group.getChildCount(); k++) {
            HomeCardView found = cardShowing(group.getChildAt(k), name);
            if (found != null) return found;
        }
        return null;
    }
}
