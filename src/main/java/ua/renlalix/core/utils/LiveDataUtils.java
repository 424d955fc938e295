package ua.renlalix.core.utils;

import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Static LiveData helpers for Java callers.
 */
public final class LiveDataUtils {

    private LiveDataUtils() {}

    /** Sends Unit: set at once on the main thread, posted from any other. */
    public static void call(MutableLiveData<Unit> liveData) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(Unit.INSTANCE);
        } else {
            liveData.postValue(Unit.INSTANCE);
        }
    }

    public static void emit(MutableLiveData<Unit> liveData) {
        call(liveData);
    }

    public static void postEvent(MutableLiveData<Unit> liveData) {
        liveData.postValue(Unit.INSTANCE);
    }

    public static <X, Y> LiveData<Y> map(LiveData<X> source, Function1<X, Y> transform) {
        MediatorLiveData<Y> result = new MediatorLiveData<>();
        result.addSource(source, value -> result.setValue(transform.invoke(value)));
        return result;
    }

    public static <T> void observe(LiveData<T> liveData, LifecycleOwner owner, Observer<T> observer) {
        liveData.observe(owner, observer);
    }
}
