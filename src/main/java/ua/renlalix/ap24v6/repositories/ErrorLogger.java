package ua.renlalix.ap24v6.repositories;

import io.reactivex.functions.Consumer;

import lib.base.common.tracking.ErrorTracker;
import lib.base.common.tracking.ErrorTrackerProvider;

/**
 * Sends errors to the global tracker; used as onError so they are not rethrown.
 */
final class ErrorLogger<T> implements Consumer<Throwable> {
    public static final ErrorLogger INSTANCE = new ErrorLogger<>();

    @Override
    public final void accept(Throwable th) {
        ErrorTracker tracker = ErrorTrackerProvider.Companion.getInstance();
        tracker.track(th);
    }
}
