/*
 * Error callback of the P2P check request. It forwards either an ErrorManagerBuilder or a
 * Throwable to P2pViewModel, together with the card info, card number and phone it captured. The
 * type chooses which of the two.
 */
package ua.renlalix.ap24v6.services.transfer;

import kotlin.jvm.functions.Function1;

import ua.renlalix.core.network.errors.ErrorManagerBuilder;
import ua.renlalix.p24core.cards.ui.CardInfo2;

public final class P2pTransferHandler implements Function1 {
    public final int type;
    public final P2pViewModel viewModel;
    public final CardInfo2 cardInfo;
    public final String nudCardNumber;
    public final String nudPhone;

    /**
     * str becomes the card number and str2 the phone, matching the field order.
     */
    public P2pTransferHandler(P2pViewModel p2pViewModel, CardInfo2 cardInfo2, String str, String str2, int type) {
        this.type = type;
        this.viewModel = p2pViewModel;
        this.cardInfo = cardInfo2;
        this.nudCardNumber = str;
        this.nudPhone = str2;
    }

    @Override
    public final Object invoke(Object o) {
        switch (type) {
            // Type 0 takes a server error described by an ErrorManagerBuilder.
            case 0: {
                String str2 = this.nudPhone;
                ErrorManagerBuilder errorManagerBuilder = (ErrorManagerBuilder) o;
                P2pViewModel p2pViewModel = this.viewModel;
                String str = this.nudCardNumber;
                return P2pViewModel.onCheckRequestAnyError(p2pViewModel, cardInfo, str, str2, errorManagerBuilder);
            }
            // Any other type takes a failure Throwable, with the other arguments in the same order
            // as type 0.
            default: {
                Throwable e = (Throwable) o;
                CardInfo2 cardInfo2 = cardInfo;
                String str = this.nudCardNumber;
                return P2pViewModel.onCheckRequestFailure(this.viewModel, cardInfo2, str, this.nudPhone, e);
            }
        }
    }
}
