/*
 * Enumerates the two component operation kinds: starting auth and submitting.
 */
package dynamic.components.transport.component;

public enum Operation {
    START_AUTH, SUBMIT
}
