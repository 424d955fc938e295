package ua.renlalix.ap24v6.repositories;

import io.reactivex.functions.Consumer;

import ua.renlalix.core.logger.LoggerFactory;

/**
 * Logs errors with the app's logger; used as onError so they are not rethrown.
 */
final class ErrorLogger<T> implements Consumer<Throwable> {
    public static final ErrorLogger INSTANCE = new ErrorLogger<>();

    @Override
    public final void accept(Throwable th) {
        LoggerFactory.INSTANCE.getInstance().e(th);
    }
}
