/*
 * Bus subscriber that filters events. Only ConfirmServiseEvent and ServiseCancelEvent instances,
 * including their subclasses, reach the wrapped delegate, and every other event is dropped
 * silently.
 */
package ua.renlalix.ap24.beta.apcore.confirmservise.events;

import ua.renlalix.ap24.beta.apcore.Bus;

public class ConfirmServiseEventAdapter implements Bus.Subscriber {
    Bus.Subscriber delegate;

    public ConfirmServiseEventAdapter(Bus.Subscriber delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onEvent(Bus.BusEvent event) {
        if (event instanceof ConfirmServiseEvent || event instanceof ServiseCancelEvent) {
            delegate.onEvent(event);
        }
    }
}
