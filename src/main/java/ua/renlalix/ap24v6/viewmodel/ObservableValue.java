/*
 * Wraps a MutableLiveData with a fallback value. Reads return the default whenever the live data
 * holds null.
 */
package ua.renlalix.ap24v6.viewmodel;

import androidx.lifecycle.MutableLiveData;

public final class ObservableValue<T> {
    public final MutableLiveData<T> liveData;
    public final T defaultValue;

    public ObservableValue(T obj) {
        this.defaultValue = obj;
        this.liveData = new MutableLiveData<>(obj);
    }

    public final T getValueOrDefault() {
        T value = this.liveData.getValue();
        return value == null ? this.defaultValue : value;
    }

    /** The current value, as getValueOrDefault gives it. */
    public final T getValue() {
        return getValueOrDefault();
    }

    /**
     * postValue queues the update for the main thread, so a read right after may still see the old
     * value. Posting null makes reads return the default.
     */
    public final void setValue(T obj) {
        this.liveData.postValue(obj);
    }
}
