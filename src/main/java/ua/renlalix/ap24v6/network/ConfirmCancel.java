/*
 * Stateless cancel outcome; the mapper returns this one shared INSTANCE.
 */
package ua.renlalix.ap24v6.network;

public final class ConfirmCancel extends ConfirmResult {
    public static final ConfirmCancel INSTANCE = new ConfirmCancel();
}
