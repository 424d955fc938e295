package ua.renlalix.p24core.cards;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import ua.renlalix.ap24v6.main.delegates.RetryActivityDelegate;
import ua.renlalix.ap24v6.services.transfer.P2pFragmentAction;
import ua.renlalix.ap24v6.services.transfer.P2pFragmentClickAction;

/**
 * A mutable holder of callbacks and state. Every field starts null or false until assigned. Raw
 * Function types leave argument types unchecked.
 */
public final class CardsScreenParams {
    public RetryActivityDelegate delegate;
    public boolean enabled;
    public Function1 onCardAction;
    public Function1 onCardDeleted;
    public P2pFragmentAction transfer;
    public Function1 onCardSelected;
    public P2pFragmentClickAction transferState;
    public Function0 onClose;
    public Function0 onBack;
    public Function0 onCancel;
    public Function0 onRetry;
    public Function0 onAddCard;
    /** Run when the cards view starts loading its cards. */
    public Function0 onStart;
    /** Gets the loaded list of cards. */
    public Function1 onCardsLoaded;
    public Function0 onManualInputAdded;
    /** Null keeps the manual input view's own setting. */
    public Boolean isRequestFocusEnabled;
    /** The selected card is reported again once the cards are loaded. */
    public boolean selectOnDataLoaded;
    public boolean showAddCard = true;
    public boolean isCreditCardEnable = true;

    public void onBack(Function0 onBack) {
        this.onBack = onBack;
    }
}
