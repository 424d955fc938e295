package ua.renlalix.confirmcore.pin;

/**
 * Declares no members; PinDelegate implements it.
 */
public interface PinListener {
}
