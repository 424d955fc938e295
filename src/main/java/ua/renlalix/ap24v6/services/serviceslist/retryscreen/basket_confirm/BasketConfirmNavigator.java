/*
 * Callback whose single method, start, receives two strings and returns nothing.
 */
package ua.renlalix.ap24v6.services.serviceslist.retryscreen.basket_confirm;

public interface BasketConfirmNavigator {
    void start(String first, String second);
}
