/*
 * Adapts one of seven WalletViewModel static callbacks to a Kotlin Function1, chosen by the
 * integer kind given at construction. invoke casts its argument to the type that callback expects
 * and returns the callback's result. Kinds 0 to 5 each pick a fixed callback, and any other value
 * falls through to handleSortOrderError.
 */
package ua.renlalix.ap24v6.wallet;

import java.util.List;

import ua.renlalix.core.network.errors.ErrorManagerBuilder;

public final class WalletActionHandler implements kotlin.jvm.functions.Function1 {

    public final int kind;
    public final WalletViewModel model;

    public WalletActionHandler(WalletViewModel walletViewModel, int i) {
        this.kind = i;
        this.model = walletViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // The kind never changes after construction, so an instance always routes to the same
        // callback. An argument of the wrong type for that kind throws ClassCastException.
        switch (this.kind) {
            case 0:
                return WalletViewModel.saveMovedCards(this.model, (List) obj);
            case 1:
                return WalletViewModel.saveSortedCards(this.model, (List) obj);
            case 2:
                return WalletViewModel.replaceSortError(this.model, (ErrorManagerBuilder) obj);
            case 3:
                return WalletViewModel.handleInitCards(this.model, (List) obj);
            case 4:
                return WalletViewModel.handleInitProgress(this.model, (Boolean) obj);
            case 5:
                return WalletViewModel.handleInitError(this.model, (Throwable) obj);
            default:
                return WalletViewModel.handleSortOrderError(this.model, (Throwable) obj);
        }
    }
}
