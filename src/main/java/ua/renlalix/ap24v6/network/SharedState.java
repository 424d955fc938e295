package ua.renlalix.ap24v6.network;

import androidx.lifecycle.MutableLiveData;

/**
 * Holds the pending launch data and the live data that results are posted to.
 */
public final class SharedState implements StateMarker {

    /**
     * Static, so shared by all users; null until assigned.
     */
    public static LaunchData session;

    public static final SharedState INSTANCE = new SharedState();

    public static final MutableLiveData resultLiveData = new MutableLiveData();
}
