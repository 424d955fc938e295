/*
 * Callback that receives a list of error messages in one call.
 */
package dynamic.components;

import java.util.List;

public interface ErrorListener {

    void onError(List<String> errors);
}
