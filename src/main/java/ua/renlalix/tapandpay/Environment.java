package ua.renlalix.tapandpay;

import io.reactivex.w;

public interface Environment {
    boolean isRooted();

    /**
     * Looks up data for one card, identified by card id and its last digits.
     */
    w getCardsGooglePayInfo(String cardId, String lastDigits);
}
