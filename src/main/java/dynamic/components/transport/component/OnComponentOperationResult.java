/*
 * Listener told when a component operation starts and when it finishes.
 */
package dynamic.components.transport.component;

public interface OnComponentOperationResult {

    void onStart();

    void onFinish();

}
