/*
 * Stateless timeout outcome; every timeout event maps to this shared INSTANCE.
 */
package ua.renlalix.ap24v6.network;

public final class ConfirmTimeout extends ConfirmResult {
    public static final ConfirmTimeout INSTANCE = new ConfirmTimeout();
}
