package ua.renlalix.confirmcore.base;

public final class ConfirmInputState {

    public final io.reactivex.subjects.d events = new io.reactivex.subjects.d();

    /**
     * Null until assigned. A new instance starts enabled.
     */
    public String text;

    public boolean enabled = true;
}
