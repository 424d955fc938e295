package ua.renlalix.tapandpay;

/**
 * Package-private: only code in ua.renlalix.tapandpay can implement or call it.
 */
interface OfflineOperation {
    void execute();
}
