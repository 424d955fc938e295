/*
 * Two-argument callback that forwards a Destination and a Serializable value to a static helper on
 * ShouldRepeatPaymentViewModel, chosen by the action code given at construction. Code 0 uses
 * onMakePaymentNavigate and any other code uses onValueDataNavigate, and the helper's return value
 * is passed back unchanged.
 */
package ua.renlalix.ap24v6.services.transfer.unknown_status;

import java.io.Serializable;

import ua.renlalix.core.navigation.Destination;

public final class ShouldRepeatPaymentCallback implements kotlin.jvm.functions.Function2 {
    public final int action;
    public final ShouldRepeatPaymentViewModel viewModel;

    public ShouldRepeatPaymentCallback(ShouldRepeatPaymentViewModel shouldRepeatPaymentViewModel, int action) {
        this.action = action;
        this.viewModel = shouldRepeatPaymentViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object destinationArgument, Object valueArgument) {
        int action = this.action;
        // Both casts throw ClassCastException when a caller passes a non-null argument of another
        // type.
        Destination destination = (Destination) destinationArgument;
        Serializable serializable = (Serializable) valueArgument;
        switch (action) {
            case 0:
                return ShouldRepeatPaymentViewModel.onMakePaymentNavigate(this.viewModel, destination, serializable);
            default:
                return ShouldRepeatPaymentViewModel.onValueDataNavigate(this.viewModel, destination, serializable);
        }
    }
}
