package ua.renlalix.p24core.cards.repositories;

import io.reactivex.subjects.PublishSubject;

/**
 * Each holder owns two subjects created with it, and they are never replaced.
 */
public abstract class CardsSubjectHolder {
    private final PublishSubject cardsStateSubject = PublishSubject.create();
    private final PublishSubject localCardChangeSubject = PublishSubject.create();

    public final PublishSubject getCardsStateSubject() {
        return cardsStateSubject;
    }

    public final PublishSubject getLocalCardChangeSubject() {
        return localCardChangeSubject;
    }

    /** Hands the client's cards, in their new order, to the cards' owner. */
    public abstract void setNewOrder(java.util.List<ua.renlalix.p24core.cards.models.CardModel> cards);

    /** Asks for fresh cards; {@code onTerminated} runs once the update ends, whether or not it succeeded. */
    public abstract void updateCards(kotlin.jvm.functions.Function0<kotlin.Unit> onTerminated);
}
