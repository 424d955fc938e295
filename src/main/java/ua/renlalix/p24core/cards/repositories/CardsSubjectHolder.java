package ua.renlalix.p24core.cards.repositories;

import io.reactivex.subjects.d;

/**
 * Each holder owns two subjects created with it, and they are never replaced.
 */
public abstract class CardsSubjectHolder {
    private final d cardsStateSubject = new d();
    private final d localCardChangeSubject = new d();

    public final d getCardsStateSubject() {
        return cardsStateSubject;
    }

    public final d getLocalCardChangeSubject() {
        return localCardChangeSubject;
    }

    /** Hands the client's cards, in their new order, to the cards' owner. */
    public abstract void setNewOrder(java.util.List<ua.renlalix.p24core.cards.models.CardModel> cards);

    /** Asks for fresh cards; {@code onTerminated} runs once the update ends, whether or not it succeeded. */
    public abstract void updateCards(kotlin.jvm.functions.Function0<kotlin.Unit> onTerminated);
}
