package ua.renlalix.tapandpay;

/**
 * Локальный статус токена
 */
public enum OfflineStatus {
    /**
     * Default local status; every new CardGooglePayInfo starts with it.
     */
    NONE,
    /** Выбранный токен */
    SELECTED,
    UNSELECTED
}
