/*
 * Produces a value for the passenger services screen each time invoke is called, based on the
 * fragment and kind given at construction. Kind 0 creates a new view model on every call and never
 * caches it. Other kinds act on the view model the fragment holds at call time and return Unit.
 */
package ua.renlalix.ap24v6.services.train.passenger.services;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ua.renlalix.ap24v6.repositories.ServiceLocator;

/**
 * Kind picks the role: 0 builds the view model from the screen data held by screenDataLazy, and any
 * other value triggers onContinue.
 */
public final class PassengerServicesAction implements Function0<Object> {
    public final int kind;
    public final PassengerServicesFragment screen;

    public PassengerServicesAction(PassengerServicesFragment screen, int kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final Object invoke() {
        PassengerServicesFragment fragment = this.screen;
        switch (this.kind) {
            case 0:
                {
                    // Reading the lazy value may initialise it, and the cast throws
                    // ClassCastException if it holds any type other than ServicesScreenData.
                    return new TrainTicketsPassengerServicesViewModel(((ServicesScreenData) fragment.getScreenDataLazy().getValue()).getData(),
                            ServiceLocator.getLocalStore());
                }
            default:
                {
                    fragment.getViewModel().onContinue();
                    return Unit.INSTANCE;
                }
        }
    }
}
