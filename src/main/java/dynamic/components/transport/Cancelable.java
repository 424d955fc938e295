/*
 * A single hook that transport calls return, so a caller can abort the operation it started.
 */
package dynamic.components.transport;

public interface Cancelable {

    void cancel();
}
