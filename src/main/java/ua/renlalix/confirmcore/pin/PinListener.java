package ua.renlalix.confirmcore.pin;

/**
 * Gets the pin that the user entered on the keypad, with the id of the card it is for.
 */
public interface PinListener {
    void onPinEntered(String pin, String cardId);
}
