/*
 * Empty interface; implementing it requires no methods.
 */
package ua.renlalix.confirmcore.base;

public interface ConfirmCoreCallback {
}
