package ua.renlalix.ap24v6.services.detail.model;

/**
 * Which buttons a payment detail offers at its foot: repeat the payment, repeat it or get its
 * receipt, or check the terminal payment.
 */
public enum ButtonsState {
    RETRY,
    RETRY_AND_RECEIPT,
    POS_TERMINAL_CHECK
}
