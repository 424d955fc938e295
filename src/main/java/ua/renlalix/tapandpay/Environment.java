/*
 * Checks root status and fetches a card's Google Pay info as an untyped Single.
 */
package ua.renlalix.tapandpay;

import io.reactivex.Single;

public interface Environment {
    boolean isRooted();

    Single getCardsGooglePayInfo(String cardId, String lastDigits);
}
