/*
 * Kotlin Function1 that feeds one event stream into P24FlutterEventDelegate. Mode 0 expects a
 * String for log enabling, mode 1 expects Unit for hide-balance changes, and any other mode
 * expects an AuthLevel for session state.
 */
package ua.renlalix.ap24v6.flutterbridge.eventstoflutter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ua.renlalix.p24core.sessiondata.AuthLevel;

public final class EventToFlutterAdapter implements Function1 {
    public final P24FlutterEventDelegate delegate;
    public final int switching_field;

    public EventToFlutterAdapter(P24FlutterEventDelegate p24FlutterEventDelegate, int i2) {
        this.switching_field = i2;
        this.delegate = p24FlutterEventDelegate;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is cast to the type of its mode, so pairing an instance with the wrong
        // stream throws ClassCastException. The delegate's return value is passed back as is.
        switch (this.switching_field) {
            case 0:
                return P24FlutterEventDelegate.onLogEnableChanged(this.delegate, (String) obj);
            case 1:
                return P24FlutterEventDelegate.hideBalanceChanged(this.delegate, (Unit) obj);
            default:
                return P24FlutterEventDelegate.handleSessionState(this.delegate, (AuthLevel) obj);
        }
    }
}
