package ua.renlalix.p24core.activity;

/**
 * Implemented by owners of a PayHelper, which also supplies result launchers.
 */
public interface PayHelperOwner {
    PayHelper getPayHelper();
}
