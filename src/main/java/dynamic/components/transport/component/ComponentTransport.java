/*
 * Contract for running an operation on an aliased component with JSON data and a progress
 * listener.
 */
package dynamic.components.transport.component;

import org.json.JSONObject;

public interface ComponentTransport {
    void doComponentOperation(String componentAlias, JSONObject data, OnComponentOperationResult listener);
}
