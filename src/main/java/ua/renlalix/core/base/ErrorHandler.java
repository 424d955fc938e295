/*
 * Adapts BaseViewModel's error handlers to a one-argument function. The id chosen at construction
 * fixes which handler runs, and every call passes the stored view model and live data along with
 * the argument. Ids 0 to 4 each take one exception type, and any other id takes an
 * ErrorManagerBuilder to configure. Every call returns Unit, so the object can stand wherever a
 * unit-returning function is expected.
 */
package ua.renlalix.core.base;

import androidx.lifecycle.MutableLiveData;

import javax.net.ssl.SSLHandshakeException;

import kotlin.jvm.functions.Function1;

import ua.renlalix.core.network.errors.ConfirmcoreException;
import ua.renlalix.core.network.errors.ErrorManagerBuilder;
import ua.renlalix.core.network.errors.HttpException;
import ua.renlalix.core.network.errors.NetworkResponseErrorException;
import ua.renlalix.core.network.errors.ResponseParseException;

public final class ErrorHandler implements Function1 {
    public final int id;
    public final MutableLiveData data;
    public final BaseViewModel viewModel;

    public ErrorHandler(BaseViewModel baseViewModel, MutableLiveData singleLiveEvent, int i) {
        this.id = i;
        this.viewModel = baseViewModel;
        this.data = singleLiveEvent;
    }

    /**
     * Sets the same fields as the other constructor with the first two parameters swapped, so both
     * build an identical handler.
     */
    public ErrorHandler(MutableLiveData singleLiveEvent, BaseViewModel baseViewModel, int i) {
        this.id = i;
        this.data = singleLiveEvent;
        this.viewModel = baseViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.id;
        MutableLiveData data = this.data;
        BaseViewModel viewModel = this.viewModel;
        // A mismatched argument type throws ClassCastException at the cast, before any handler
        // runs.
        switch (i) {
            case 0: {
                HttpException exception = (HttpException)obj;
                { BaseViewModel.handleHttpException(viewModel, data, exception); return kotlin.Unit.INSTANCE; }
            }
            // This handler and the configuring one take the live data before the view model,
            // unlike the others.
            case 1: {
                ResponseParseException responseParseException = (ResponseParseException)obj;
                { BaseViewModel.handleResponseParseException(data, viewModel, responseParseException); return kotlin.Unit.INSTANCE; }
            }
            case 2: {
                NetworkResponseErrorException exception = (NetworkResponseErrorException)obj;
                { BaseViewModel.handleNetworkResponseError(viewModel, data, exception); return kotlin.Unit.INSTANCE; }
            }
            case 3: {
                ConfirmcoreException confirmcoreException = (ConfirmcoreException)obj;
                { BaseViewModel.handleConfirmcoreException(viewModel, data, confirmcoreException); return kotlin.Unit.INSTANCE; }
            }
            case 4: {
                SSLHandshakeException sslHandshakeException = (SSLHandshakeException)obj;
                { BaseViewModel.handleSslHandshakeException(viewModel, data, sslHandshakeException); return kotlin.Unit.INSTANCE; }
            }
            default: {
                ErrorManagerBuilder errorManagerBuilder = (ErrorManagerBuilder)obj;
                { BaseViewModel.configureErrorManager(data, viewModel, errorManagerBuilder); return kotlin.Unit.INSTANCE; }
            }
        }
    }
}
