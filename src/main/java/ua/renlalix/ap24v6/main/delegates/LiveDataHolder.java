/*
 * Holds one SingleLiveData, created with the holder and never reassigned.
 */
package ua.renlalix.ap24v6.main.delegates;

import ua.renlalix.core.utils.SingleLiveData;

public final class LiveDataHolder {
    
    public final SingleLiveData liveData = new SingleLiveData();
}
