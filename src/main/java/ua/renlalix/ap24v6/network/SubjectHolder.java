/*
 * Each instance owns its own PublishSubject, which replays nothing to late subscribers.
 */
package ua.renlalix.ap24v6.network;

public final class SubjectHolder {

    public final io.reactivex.subjects.PublishSubject subject = io.reactivex.subjects.PublishSubject.create();
}
