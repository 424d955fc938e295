package ua.renlalix.confirmcore.ivr3digits;

/**
 * Shows the validation error of the three-digit IVR code field; null clears it.
 */
public interface ErrorListener {
    void showIvrError(String error);
}
