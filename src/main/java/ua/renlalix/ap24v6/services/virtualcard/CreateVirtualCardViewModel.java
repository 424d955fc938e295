/*
 * Builds and keeps the screen state for ordering a virtual card, and publishes every change
 * through one LiveData. The first state comes from a deep link model when one is given; otherwise
 * it comes from the server check response. Each user handler copies the current state, changes
 * only the fields that depend on the choice, records which action caused it, and publishes the
 * copy. print() sends the chosen parameters to the repository and, with the response, navigates to
 * the print destination.
 */
package ua.renlalix.ap24v6.services.virtualcard;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.repositories.RepositoryProvider;
import ua.renlalix.ap24v6.services.virtualcard.models.VirtualCardCheckResponse;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.navigation.VirtualCardPrintDestination;
import ua.renlalix.ap24v6.repositories.VirtualCardRepository;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.virtualcard.models.PrintVirtualCardResponse;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.virtualcard.models.VirtualCardDeepLinkModel;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.virtualcard.models.VirtualCardState;
import ua.renlalix.ap24v6.wallet.cards.issue.virtualcard.types.CardCurrency;
import ua.renlalix.ap24v6.wallet.cards.issue.virtualcard.types.CardType;
import ua.renlalix.ap24v6.wallet.cards.issue.virtualcard.types.PaymentSystem;
import ua.renlalix.core.navigation.NavigationSupport;
import ua.renlalix.p24core.activity.BaseP24ViewModel;

public final class CreateVirtualCardViewModel extends BaseP24ViewModel implements LifecycleObserver {

    /**
     * Holder with no members, reached only through this static field.
     */
    public static final Companion Companion = new Companion(null);
    private static final String VISA_PAYMENT_SYSTEM = "visa";
    /**
     * May be null, in which case defaults apply: Mastercard, and a server card type of KDV.
     */
    private final VirtualCardCheckResponse virtualCardCheckResponse;
    private final VirtualCardDeepLinkModel inputModel;
    private final VirtualCardRepository virtualCardRepository;
    /**
     * Set in initFirstViewState during construction, so observers get a value as soon as they
     * subscribe.
     */
    private final MutableLiveData<VirtualCardState> createVirtualCardLiveDataAction;
    /**
     * Always non-null after construction, because the constructor calls initFirstViewState; the
     * change handlers read it without checks.
     */
    private VirtualCardState currentState;

    public CreateVirtualCardViewModel() {
        // A mask of 7 sets all three low bits, so every argument takes its default in the mask
        // constructor.
        this(null, null, null, 7, null);
    }

    public CreateVirtualCardViewModel(VirtualCardCheckResponse virtualCardCheckResponse, VirtualCardRepository virtualCardRepository, VirtualCardDeepLinkModel virtualCardDeepLinkModel) {
        super(false);
        this.virtualCardCheckResponse = virtualCardCheckResponse;
        this.virtualCardRepository = virtualCardRepository;
        this.inputModel = virtualCardDeepLinkModel;
        // Must be created before initFirstViewState, which calls setValue on it.
        this.createVirtualCardLiveDataAction = new MutableLiveData<>();
        initFirstViewState();
    }

    /**
     * Each mask bit replaces one argument with its default: bit 1 sets the check response to null,
     * bit 2 takes the repository from RepositoryProvider, and bit 4 sets the deep link to null.
     */
    public CreateVirtualCardViewModel(VirtualCardCheckResponse virtualCardCheckResponse, VirtualCardRepository virtualCardRepository, VirtualCardDeepLinkModel virtualCardDeepLinkModel, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : virtualCardCheckResponse, (mask & 2) != 0 ? RepositoryProvider.ExchangeRepository.getVirtualCardRepository() : virtualCardRepository, (mask & 4) != 0 ? null : virtualCardDeepLinkModel);
    }

    // The card expires two years from now
    private final String getCardExpDate() {
        Calendar calendarInstance = Calendar.getInstance();
        // Only the year moves and month and day stay as they are.
        calendarInstance.set(Calendar.YEAR, calendarInstance.get(Calendar.YEAR) + 2);
        String expDateValue = getExpDateValue(calendarInstance);
        return expDateValue;
    }

    private final int getDescriptionArrayRes(CardType cardType) {
        // KDV gets the debit description list; every other type, DYNAMIC included, gets the credit
        // list.
        return cardType == CardType.KDV ? R.array.listDebitDescription : R.array.listCreditDescription;
    }

    private final void initFirstViewState() {
        CardType serverCardType;
        CardType checkedCardType;
        PaymentSystem paymentSystem;
        CardCurrency cardCurrency;
        VirtualCardDeepLinkModel virtualCardDeepLinkModel = this.inputModel;
        // A deep link fixes the card parameters, otherwise they follow the server check
        if (virtualCardDeepLinkModel != null) {
            paymentSystem = PaymentSystem.Companion.fromCode(virtualCardDeepLinkModel.getIps());
            cardCurrency = CardCurrency.Companion.fromCode(this.inputModel.getCurrency());
            checkedCardType = CardType.Companion.fromCode(this.inputModel.getProductType());
            // A deep link always offers DYNAMIC as the available type, whatever the server check
            // says.
            serverCardType = CardType.DYNAMIC;
        } else {
            VirtualCardCheckResponse virtualCardCheckResponse = this.virtualCardCheckResponse;
            // Visa only when the response's def value equals "visa"; a null response or any other
            // value gives MC.
            paymentSystem = Objects.equals(virtualCardCheckResponse != null ? virtualCardCheckResponse.getDef() : null, VISA_PAYMENT_SYSTEM) ? PaymentSystem.VISA : PaymentSystem.MC;
            cardCurrency = CardCurrency.UAH;
            checkedCardType = makeCurrentCardType();
            serverCardType = getServerCardType();
        }
        // Both chip update flags start false, and the action is INIT.
        VirtualCardState initialState = new VirtualCardState(paymentSystem, serverCardType, checkedCardType, cardCurrency, getDescriptionArrayRes(checkedCardType), getCardNameRes(checkedCardType), getCardExpDate(), getImagePath(paymentSystem, checkedCardType), getCardNumber(paymentSystem), false, false, VirtualCardState.VirtualCardStateAction.INIT);
        this.currentState = initialState;
        this.createVirtualCardLiveDataAction.setValue(initialState);
    }

    private final boolean isNeedToChangeCheckedGroupCardCurrency(CardCurrency cardCurrency) {
        // Compares against the state before the change, so it must be called before currentState
        // is replaced.
        return this.currentState.getCardCurrency() != cardCurrency;
    }

    private final boolean isNeedToChangeCheckedGroupCardType(CardType cardType) {
        return cardType != this.currentState.getCardType();
    }

    private final CardType makeCurrentCardType() {
        CardType serverCardType = getServerCardType();
        // DYNAMIC and KUN both preselect KUN; only a KDV server type preselects KDV.
        return (serverCardType == CardType.DYNAMIC || serverCardType == CardType.KUN) ? CardType.KUN : CardType.KDV;
    }

    public final int getCardNameRes(CardType cardType) {
        // Any type other than KUN, DYNAMIC included, gets the debit card name.
        return cardType == CardType.KUN ? R.string.universal_card_name : R.string.debit_card_name;
    }

    public final String getCardNumber(PaymentSystem paymentSystem) {
        // A masked sample number for the card preview. Only the first digit changes: 4 for Visa, 5
        // for any other system.
        return paymentSystem == PaymentSystem.VISA ? "4*** **** **** 1234" : "5*** **** **** 1234";
    }

    public final MutableLiveData<VirtualCardState> getCreateVirtualCardLiveDataAction() {
        return this.createVirtualCardLiveDataAction;
    }

    public final String getExpDateValue(Calendar calendar) {
        // Formats with the default locale. For example, a calendar set to March 2027 gives
        // "03/27".
        return new SimpleDateFormat("MM/yy").format(calendar.getTime());
    }

    // Image from the server check first, then from the deep link
    public final String getImagePath(PaymentSystem paymentSystem, CardType cardType) {
        String str;
        if (paymentSystem == PaymentSystem.VISA && cardType == CardType.KDV) {
            VirtualCardCheckResponse checkResponse = this.virtualCardCheckResponse;
            if (checkResponse == null || (str = checkResponse.getKdvImageVisa()) == null) {
                VirtualCardDeepLinkModel deepLinkModel = this.inputModel;
                if (deepLinkModel != null) {
                    str = deepLinkModel.getKdvImageVisa();
                } else {
                    str = null;
                }
            }
        } else if (paymentSystem == PaymentSystem.MC && cardType == CardType.KDV) {
            VirtualCardCheckResponse checkResponse = this.virtualCardCheckResponse;
            if (checkResponse == null || (str = checkResponse.getKdvImageMC()) == null) {
                VirtualCardDeepLinkModel deepLinkModel = this.inputModel;
                if (deepLinkModel != null) {
                    str = deepLinkModel.getKdvImageMC();
                } else {
                    str = null;
                }
            }
        } else if (paymentSystem == PaymentSystem.VISA && cardType == CardType.KUN) {
            VirtualCardCheckResponse checkResponse = this.virtualCardCheckResponse;
            if (checkResponse == null || (str = checkResponse.getKunImageVisa()) == null) {
                VirtualCardDeepLinkModel deepLinkModel = this.inputModel;
                if (deepLinkModel != null) {
                    str = deepLinkModel.getKunImageVisa();
                } else {
                    str = null;
                }
            }
        } else if (paymentSystem == PaymentSystem.MC && cardType == CardType.KUN) {
            VirtualCardCheckResponse checkResponse = this.virtualCardCheckResponse;
            if (checkResponse == null || (str = checkResponse.getKunImageMC()) == null) {
                VirtualCardDeepLinkModel deepLinkModel = this.inputModel;
                if (deepLinkModel != null) {
                    str = deepLinkModel.getKunImageMC();
                } else {
                    str = null;
                }
            }
        } else {
            // Any other pair, such as a DYNAMIC card type, has no image and gives an empty string.
            str = "";
        }
        // A missing image from both sources also ends as an empty string, so the result is never
        // null.
        return str != null ? str : "";
    }

    public final VirtualCardDeepLinkModel getInputModel() {
        return this.inputModel;
    }

    public final CardType getServerCardType() {
        VirtualCardCheckResponse virtualCardCheckResponse = this.virtualCardCheckResponse;
        // Both kdv and kun true gives DYNAMIC; kdv false gives KUN; anything else gives KDV. That
        // includes a null response, a null kdv, or kdv true with kun false. The unguarded getKun()
        // call is reached only when the response is non-null, because the first equals already
        // needs it.
        return (Objects.equals(virtualCardCheckResponse != null ? virtualCardCheckResponse.getKdv() : null, true) && Objects.equals(this.virtualCardCheckResponse.getKun(), true)) ? CardType.DYNAMIC : Objects.equals(virtualCardCheckResponse != null ? virtualCardCheckResponse.getKdv() : null, false) ? CardType.KUN : CardType.KDV;
    }

    public final void onCardCurrencyChanged(CardCurrency cardCurrency) {
        VirtualCardState s = this.currentState;
        // Only the currency changes. The card type flag is carried over from the previous state.
        VirtualCardState newState = new VirtualCardState(s.getPaymentSystem(), s.getAvailableCardType(), s.getCardType(), cardCurrency, s.getDescriptionRes(), s.getCardNameRes(), s.getExpireDate(), s.getCardImageUrl(), s.getCardNumber(), isNeedToChangeCheckedGroupCardCurrency(cardCurrency), s.shouldUpdateCardTypeChips(), VirtualCardState.VirtualCardStateAction.CARD_CURRENCY_CHANGED);
        this.currentState = newState;
        this.createVirtualCardLiveDataAction.setValue(newState);
    }

    public final void onCardTypeChanged(CardType cardType) {
        VirtualCardState s = this.currentState;
        // Description, name and image all depend on the card type, so they are recomputed. The
        // currency flag is carried over. For example, choosing KDV while the state already holds
        // KDV gives a false card type flag.
        VirtualCardState newState = new VirtualCardState(s.getPaymentSystem(), s.getAvailableCardType(), cardType, s.getCardCurrency(), getDescriptionArrayRes(cardType), getCardNameRes(cardType), s.getExpireDate(), getImagePath(s.getPaymentSystem(), cardType), s.getCardNumber(), s.shouldUpdateCurrencyChips(), isNeedToChangeCheckedGroupCardType(cardType), VirtualCardState.VirtualCardStateAction.CARD_TYPE_CHANGED);
        this.currentState = newState;
        this.createVirtualCardLiveDataAction.setValue(newState);
    }

    public final void onPaymentSystemTypeChange(PaymentSystem paymentSystem) {
        VirtualCardState virtualCardState = this.currentState;
        // The image and masked number depend on the payment system and are recomputed. Description
        // and name do not depend on it and are copied.
        VirtualCardState newState = new VirtualCardState(paymentSystem, virtualCardState.getAvailableCardType(), virtualCardState.getCardType(), virtualCardState.getCardCurrency(), virtualCardState.getDescriptionRes(), virtualCardState.getCardNameRes(), virtualCardState.getExpireDate(), getImagePath(paymentSystem, virtualCardState.getCardType()), getCardNumber(paymentSystem), virtualCardState.shouldUpdateCurrencyChips(), virtualCardState.shouldUpdateCardTypeChips(), VirtualCardState.VirtualCardStateAction.PAYMENT_SYSTEM_CHANGED);
        this.currentState = newState;
        this.createVirtualCardLiveDataAction.setValue(newState);
    }

    public final void print() {
        // Product and currency are read before the request starts, so the navigation uses the
        // values that were sent. The payment system is likewise read before the request starts.
        final String product = this.currentState.getCardType().name();
        // Only a debit card uses the chosen currency
        CardCurrency cardCurrency = this.currentState.getCardType() == CardType.KDV ? this.currentState.getCardCurrency() : CardCurrency.UAH;
        final String currencyName = cardCurrency.name();
        final String paymentSystemName = this.currentState.getPaymentSystem().name();
        VirtualCardRepository virtualCardRepository = this.virtualCardRepository;
        startRequest(virtualCardRepository.requestPrint(paymentSystemName, product, currencyName), (PrintVirtualCardResponse printVirtualCardResponse) -> {
            // Uses the values captured before the request, not the current state, so the
            // destination matches what was sent.
            NavigationSupport.from(CreateVirtualCardViewModel.this).navigateTo(new VirtualCardPrintDestination().withParams(paymentSystemName, product, currencyName, printVirtualCardResponse.getContent()));
            return Unit.INSTANCE;
        });
    }

    /**
     * Runs on the ON_STOP event of any lifecycle this object observes.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void updateToInitState() {
        VirtualCardState s = this.currentState;
        // Keeps every field and flag and only resets the action to INIT.
        VirtualCardState newState = new VirtualCardState(s.getPaymentSystem(), s.getAvailableCardType(), s.getCardType(), s.getCardCurrency(), s.getDescriptionRes(), s.getCardNameRes(), s.getExpireDate(), s.getCardImageUrl(), s.getCardNumber(), s.shouldUpdateCurrencyChips(), s.shouldUpdateCardTypeChips(), VirtualCardState.VirtualCardStateAction.INIT);
        this.currentState = newState;
        this.createVirtualCardLiveDataAction.setValue(newState);
    }

    public static final class Companion {
        /**
         * Holds no state; the marker constructor below just delegates here.
         */
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
