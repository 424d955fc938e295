/*
 * Turns the response map of the P2P check request into a check result by calling
 * P2pViewModel.buildCheckResult with the flag, card info, card number and pair captured at
 * construction.
 */
package ua.renlalix.ap24v6.services.transfer;

import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import ua.renlalix.p24core.cards.ui.CardInfo2;

public final class P2pTransferCallback implements Function1 {
    public final boolean isCardTo;
    public final CardInfo2 cardInfo;
    public final String nudCardNumber;
    public final Pair pair;

    public P2pTransferCallback(boolean isCardTo, CardInfo2 cardInfo, String nudCardNumber, Pair pair) {
        this.isCardTo = isCardTo;
        this.cardInfo = cardInfo;
        this.nudCardNumber = nudCardNumber;
        this.pair = pair;
    }

    @Override
    public final Object invoke(Object o) {
        Pair pair = this.pair;
        // The argument must be a Map, or the cast throws ClassCastException.
        Map map = (Map) o;
        String str = nudCardNumber;
        return P2pViewModel.buildCheckResult(isCardTo, cardInfo, str, pair, map);
    }
}
