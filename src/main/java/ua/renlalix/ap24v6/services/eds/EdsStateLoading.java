package ua.renlalix.ap24v6.services.eds;

public final class EdsStateLoading extends EdsState {
    /**
     * Shared instance; the class has no fields to tell instances apart.
     */
    public static final EdsStateLoading INSTANCE = new EdsStateLoading();
}
