/*
 * Runs a remote operation given a method, action, JSON body and headers, reports through a
 * String-result listener, and returns a Cancelable.
 */
package dynamic.components.transport.component;

import dynamic.components.transport.Cancelable;

import java.util.Map;

import org.json.JSONObject;

public interface Transport {

    Cancelable doOperation(String method, String action, JSONObject data, Map<String, String> header, OnOperationResult listener);
}
