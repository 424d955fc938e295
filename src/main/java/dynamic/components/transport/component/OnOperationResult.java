/*
 * Fixes the generic operation callback to a String result for component transport calls.
 */
package dynamic.components.transport.component;

import dynamic.components.transport.OnGenericOperationResult;

public interface OnOperationResult extends OnGenericOperationResult<String> {

}
