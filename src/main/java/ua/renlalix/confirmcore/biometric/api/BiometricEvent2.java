/*
 * Empty marker interface with no methods; implementing it adds no obligations.
 */
package ua.renlalix.confirmcore.biometric.api;

public interface BiometricEvent2 {
}
