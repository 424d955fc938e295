/*
 * Wraps one of two WalletViewModel sort functions as an RxJava Function, bound to a view model and
 * a list captured at construction. apply passes both of these plus the stream item, with kind 0
 * choosing sortCardsByItemForMove and any other kind sortCardsByItem.
 */
package ua.renlalix.ap24v6.wallet;

import java.util.List;

public final class WalletMapper implements io.reactivex.functions.Function {

    public final int kind;
    public final List list;
    public final WalletViewModel model;

    public WalletMapper(WalletViewModel viewModel, List list, int i) {
        this.kind = i;
        this.model = viewModel;
        this.list = list;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return WalletViewModel.sortCardsByItemForMove(this.model, this.list, obj);
            default:
                return WalletViewModel.sortCardsByItem(this.model, this.list, obj);
        }
    }
}
