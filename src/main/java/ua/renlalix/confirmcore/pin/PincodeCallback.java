package ua.renlalix.confirmcore.pin;

/**
 * Gets the id of the card that the user picked in the cards view of the pin screen.
 */
public interface PincodeCallback {
    void invoke(String cardId);
}
