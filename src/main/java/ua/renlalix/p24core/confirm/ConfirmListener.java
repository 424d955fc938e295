/*
 * Declares no methods; implementing it adds no required behaviour.
 */
package ua.renlalix.p24core.confirm;

public interface ConfirmListener {
}
