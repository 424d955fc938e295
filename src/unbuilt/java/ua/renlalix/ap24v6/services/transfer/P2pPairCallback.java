/*
 * Callback for enabling a P2P service. The order of the constructor's arguments fixes the type,
 * and the type decides whether the argument is a checked Pair or a Boolean result.
 */
package ua.renlalix.ap24v6.services.transfer;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class P2pPairCallback implements Function1 {
    public final int type;
    public final List service;
    public final P2pViewModel viewModel;

    /**
     * Passing the service list first sets type 1, which handles the Boolean result.
     */
    public P2pPairCallback(List service, P2pViewModel p2pViewModel) {
        type = 1;
        this.service = service;
        this.viewModel = p2pViewModel;
    }

    @Override
    public final Object invoke(Object o) {
        switch (type) {
            case 0: {
                List list = this.service;
                Pair pair = (Pair) o;
                return P2pViewModel.onEnableServiceChecked(viewModel, list, pair);
            }
            default: {
                Boolean enabled = (Boolean) o;
                // This handler takes the list before the view model.
                return P2pViewModel.onEnableServiceResult(this.service, viewModel, enabled);
            }
        }
    }

    /**
     * Passing the view model first sets type 0, which handles a Pair.
     */
    public P2pPairCallback(P2pViewModel p2pViewModel, List service) {
        type = 0;
        this.viewModel = p2pViewModel;
        this.service = service;
    }
}
