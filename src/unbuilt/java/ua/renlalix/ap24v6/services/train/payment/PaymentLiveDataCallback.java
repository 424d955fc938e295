/*
 * One-argument callback over a single live data that chooses its work by kind. Kinds 0 and 1 pass
 * the live data, with an error manager builder or a throwable, to payment view model lambda
 * helpers. Kind 2 passes a no-internet exception and kind 3 any throwable to the base view model
 * handlers. Every other kind posts the argument as a result.
 */
package ua.renlalix.ap24v6.services.train.payment;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function1;

import ua.renlalix.core.base.BaseViewModel;
import ua.renlalix.core.network.errors.ErrorManagerBuilder;
import ua.renlalix.core.network.errors.NoInternetConnectionException;

public final class PaymentLiveDataCallback implements Function1 {
    public final int kind;
    public final MutableLiveData liveData;

    public PaymentLiveDataCallback(int kind, MutableLiveData mutableLiveData) {
        this.kind = kind;
        this.liveData = mutableLiveData;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each branch casts the argument to the type its helper takes, so an argument that does
        // not match its kind throws ClassCastException.
        switch (this.kind) {
            case 0:
                return ((TrainTicketsPaymentViewModel.Companion) null).extendErrorManagerBuilder$lambda$1(this.liveData, (ErrorManagerBuilder) obj);
            case 1:
                return ((TrainTicketsPaymentViewModel.Companion) null).extendErrorManagerErrorHandler$lambda$0(this.liveData, (Throwable) obj);
            case 2:
                return BaseViewModel.handleNoInternetConnection(this.liveData, (NoInternetConnectionException) obj);
            case 3:
                return BaseViewModel.handleError(this.liveData, (Throwable) obj);
            default:
                return BaseViewModel.postResult(this.liveData, obj);
        }
    }
}
