/*
 * Pairs a scheduler fixed at construction with a mutable subscription field that stays null until
 * assigned.
 */
package ua.renlalix.ap24v6.utils;

public final class ScheduledDisposable {
    public final io.reactivex.Scheduler scheduler;
    public io.reactivex.disposables.Disposable subscription;

    public ScheduledDisposable(final io.reactivex.Scheduler scheduler) {
        this.scheduler = scheduler;
    }
}
