/*
 * Kotlin Function1 adapter over two WalletGroupViewModel callbacks. Kind 0 casts the argument to
 * IndexedValue and returns isCardInGroup's result, and any other kind casts it to List and returns
 * onCardsChanged's result.
 */
package ua.renlalix.ap24v6.wallet.groups;

import java.util.List;

import kotlin.collections.IndexedValue;

public final class WalletGroupActionHandler implements kotlin.jvm.functions.Function1 {

    public final int kind;
    public final WalletGroupViewModel model;

    public WalletGroupActionHandler(WalletGroupViewModel walletGroupViewModel, int i) {
        this.kind = i;
        this.model = walletGroupViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return WalletGroupViewModel.isCardInGroup(this.model, (IndexedValue) obj);
            default:
                return WalletGroupViewModel.onCardsChanged(this.model, (List) obj);
        }
    }
}
