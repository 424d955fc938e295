package ua.renlalix.ap24.beta.modules.discount.alldiscount;

/**
 * Told when a new discount card was made: its number and the server's answer, for the
 * confirmation screen.
 */
public interface CardListener {

    void openConfirmation(String cardNumber, String responce);
}
