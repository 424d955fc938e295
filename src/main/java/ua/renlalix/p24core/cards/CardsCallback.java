/*
 * Callbacks for card removal, card selection and any data change.
 */
package ua.renlalix.p24core.cards;

public interface CardsCallback {
    void onCardRemoved(CardsUiUpdater cardsUiUpdater);

    void onCardSelected(CardsUiUpdater cardsUiUpdater);

    void onDataChanged();
}
