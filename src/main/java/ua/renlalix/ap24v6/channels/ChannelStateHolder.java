/*
 * Holds one BehaviorSubject, created empty, so subscribers get nothing until the first item
 * arrives.
 */
package ua.renlalix.ap24v6.channels;

public final class ChannelStateHolder {
    public final io.reactivex.subjects.BehaviorSubject subject = io.reactivex.subjects.BehaviorSubject.create();
}
