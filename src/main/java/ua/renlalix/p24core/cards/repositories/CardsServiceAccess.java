package ua.renlalix.p24core.cards.repositories;

/**
 * The ways the screens reach the cards repository, both as a call and as a property.
 */
public interface CardsServiceAccess {
    CardsRepository getCardsService();
}
