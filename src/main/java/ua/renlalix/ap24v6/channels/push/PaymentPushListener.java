/*
 * Listener contract taking a push message string and supplying a payment reference.
 */
package ua.renlalix.ap24v6.channels.push;

public interface PaymentPushListener {

    void onMessage(String message);

    String getPaymentRef();
}
