/*
 * Function1 adapter that forwards its argument to one of two WalletGroupViewModel move handlers
 * and returns that handler's result. It also passes the view model, an ArrayList and a no-argument
 * callback captured at construction. Kind 0 goes to onMoveCardToLastPos and any other kind to
 * onMoveCardToFirstPos.
 */
package ua.renlalix.ap24v6.wallet.groups;

import java.util.ArrayList;

public final class WalletGroupSortHandler implements kotlin.jvm.functions.Function1 {

    public final int kind;
    public final kotlin.jvm.functions.Function0 callback;
    public final ArrayList list;
    public final WalletGroupViewModel model;

    public WalletGroupSortHandler(WalletGroupViewModel walletGroupViewModel, ArrayList arrayList, kotlin.jvm.functions.Function0 callback, int i) {
        this.kind = i;
        this.model = walletGroupViewModel;
        this.list = arrayList;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return WalletGroupViewModel.onMoveCardToLastPos(this.model, this.list, this.callback, obj);
            default:
                return WalletGroupViewModel.onMoveCardToFirstPos(this.model, this.list, this.callback, obj);
        }
    }
}
