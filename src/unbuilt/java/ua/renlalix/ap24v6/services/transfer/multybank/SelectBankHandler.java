/*
 * Adapts one of two SelectBankViewModel callbacks to a one-argument function, carrying the
 * transfer snapshot and the view model into the call.
 */
package ua.renlalix.ap24v6.services.transfer.multybank;

import kotlin.jvm.functions.Function1;

import ua.renlalix.ap24v6.services.transfer.P2pInfoResponse;
import ua.renlalix.ap24v6.services.transfer.TransferSnapshot;

public final class SelectBankHandler implements Function1 {
    public final int kind;
    public final TransferSnapshot transferInfo;
    public final SelectBankViewModel viewModel;

    /**
     * Argument order picks the kind: snapshot first gives kind 0 and view model first gives kind
     * 1, so swapping the arguments changes which callback runs.
     */
    public SelectBankHandler(TransferSnapshot transferSnapshot, SelectBankViewModel selectBankViewModel) {
        this.kind = 0;
        this.transferInfo = transferSnapshot;
        this.viewModel = selectBankViewModel;
    }

    public SelectBankHandler(SelectBankViewModel selectBankViewModel, TransferSnapshot transferSnapshot) {
        this.kind = 1;
        this.viewModel = selectBankViewModel;
        this.transferInfo = transferSnapshot;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 expects a P2pInfoResponse and kind 1 a Boolean; an argument of another type fails
        // with ClassCastException.
        switch (this.kind) {
            case 0:
                return SelectBankViewModel.navigateToForecast(this.transferInfo, this.viewModel, (P2pInfoResponse) obj);
            default:
                return SelectBankViewModel.onNameRequiredResult(this.viewModel, this.transferInfo, (Boolean) obj);
        }
    }
}
