/*
 * Mutable input state; the text starts null and input starts enabled.
 */
package ua.renlalix.confirmcore.base;

public final class ConfirmInputState {

    public final io.reactivex.subjects.PublishSubject events = io.reactivex.subjects.PublishSubject.create();

    public String text;

    public boolean enabled = true;
}
