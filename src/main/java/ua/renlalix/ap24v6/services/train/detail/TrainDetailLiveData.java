/*
 * Holds two observable channels for the detail screen, a MutableLiveData and a SingleLiveData,
 * each created empty with the instance.
 */
package ua.renlalix.ap24v6.services.train.detail;

import androidx.lifecycle.MutableLiveData;

import ua.renlalix.core.utils.SingleLiveData;

public final class TrainDetailLiveData {

    public final MutableLiveData liveData = new MutableLiveData<>();

    public final SingleLiveData singleLiveData = new SingleLiveData<>();
}
