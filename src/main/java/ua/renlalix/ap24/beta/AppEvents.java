package ua.renlalix.ap24.beta;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import kotlin.Unit;

/**
 * Events of the older screens that other parts of the app can follow.
 */
public final class AppEvents {

    public static final AppEvents instance = new AppEvents();

    private final Subject<Unit> confirmAccepted = PublishSubject.<Unit>create().toSerialized();

    private AppEvents() {
    }

    /** A payment's confirmation (new flow) was accepted. */
    public Subject<Unit> confirmAccepted() {
        return confirmAccepted;
    }
}
