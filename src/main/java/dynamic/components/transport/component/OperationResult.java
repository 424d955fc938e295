/*
 * Enumerates the three outcomes a component operation can end with.
 */
package dynamic.components.transport.component;

public enum OperationResult {
    ERROR, CANCEL, SUCCESS
}
