/*
 * An unchecked exception type carrying no message or cause.
 */
package ua.renlalix.auth.shared

class LoginFormRequestedInconsistentlyException : RuntimeException() {
}
