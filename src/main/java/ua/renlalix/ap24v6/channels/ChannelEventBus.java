/*
 * Holds one BehaviorSubject, which replays its latest item to each new subscriber.
 */
package ua.renlalix.ap24v6.channels;

public final class ChannelEventBus {
    public final io.reactivex.subjects.BehaviorSubject subject = io.reactivex.subjects.BehaviorSubject.create();
}
