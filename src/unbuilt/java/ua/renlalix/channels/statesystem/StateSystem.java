/*
 * Lifecycle-aware contract for a holder of one current State: set it by int code, check which
 * codes are supported, and read or observe it through LiveData.
 */
package ua.renlalix.channels.statesystem;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.LifecycleObserver;

public interface StateSystem extends LifecycleObserver {
    void setState(int state);

    boolean isStateSupported(int state);

    State getState();

    LiveData<State> getStateLiveData();
}
