/*
 * Callback contract through which a flow reports bundled data, errors and string events.
 */
package ua.renlalix.confirmcore.shared;

import android.os.Bundle;

public interface FlowCallbacks {
    void onData(Bundle bundle, String name);

    void onError(Throwable throwable);

    void onEvent(String str, String str2);
}
