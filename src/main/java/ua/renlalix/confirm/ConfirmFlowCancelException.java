/*
 * Unchecked exception with no fields or message; its type alone carries the meaning.
 */
package ua.renlalix.confirm;

public final class ConfirmFlowCancelException extends RuntimeException {
}
