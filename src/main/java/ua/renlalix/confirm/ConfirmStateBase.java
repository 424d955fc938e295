/*
 * Empty, non-serializable base type extended by the confirm flow state classes.
 */
package ua.renlalix.confirm;

public abstract class ConfirmStateBase {
}
