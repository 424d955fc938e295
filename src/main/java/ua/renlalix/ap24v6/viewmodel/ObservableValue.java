package ua.renlalix.ap24v6.viewmodel;

import androidx.lifecycle.MutableLiveData;

public final class ObservableValue {
    public final MutableLiveData liveData;
    public final Object defaultValue;

    public ObservableValue(Object obj) {
        this.defaultValue = obj;
        this.liveData = new MutableLiveData(obj);
    }

    public final Object getValueOrDefault() {
        Object value = this.liveData.getValue();
        // A null live value reads as the default given at construction.
        return value == null ? this.defaultValue : value;
    }

    /**
     * postValue applies later on the main thread, so an immediate read may still return the old
     * value.
     */
    public final void setValue(Object obj) {
        this.liveData.postValue(obj);
    }
}
