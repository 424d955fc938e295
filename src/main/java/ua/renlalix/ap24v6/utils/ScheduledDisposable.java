package ua.renlalix.ap24v6.utils;

/**
 * Pairs a fixed scheduler with a replaceable subscription. The subscription starts as null.
 */
public final class ScheduledDisposable {
    public final io.reactivex.v scheduler;
    public io.reactivex.disposables.c subscription;

    public ScheduledDisposable(final io.reactivex.v scheduler) {
        this.scheduler = scheduler;
    }
}
