package ua.renlalix.p24core.cards.repositories;

/**
 * The ways the screens reach the cards sync base, both as a call and as a property.
 */
public interface CardsSyncBaseAccess {
    CardsSyncBase getCardsSyncBase();
}
