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
}
