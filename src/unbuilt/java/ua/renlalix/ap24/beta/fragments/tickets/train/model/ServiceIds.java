package ua.renlalix.ap24.beta.fragments.tickets.train.model;

/**
 * Хранит идентификаторы возможных сервичных услуг.
 */
interface ServiceIds {

    /**
     * Each id keys one Service constant and its JSON, so the values must stay distinct.
     */
    int LINEN = 1;
    int TEA_1 = 2;
    int TEA_2 = 3;
    int FOOD = 4;

}
