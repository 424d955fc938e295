/*
 * Reports, as a LiveData of Boolean, whether any observed screen is currently started. Each
 * ON_START raises and each ON_STOP lowers a shared counter, and every new value is pushed into a
 * BehaviorSubject. While the LiveData is active, a subscription debounces that stream by 700 ms,
 * drops repeated values and turns the count into a flag on the main thread. For example, when one
 * screen stops and another starts within 700 ms, the counts 1, 0, 1 settle to 1, and no change is
 * reported.
 */
package ua.renlalix.channels.activesystem;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import lib.common.utils.logger.AndroidLogger;
import lib.common.utils.logger.Logger;

public class ScreenActiveStateListener extends LiveData<Boolean> implements LifecycleObserver {

    private Logger logger = new AndroidLogger();

    /**
     * Keeps the latest count, so a subscription made in onActive still receives it.
     */
    private io.reactivex.subjects.BehaviorSubject<Integer> countSubject = io.reactivex.subjects.BehaviorSubject.create();
    /**
     * Started screens minus stopped ones; only a value above zero counts as visible.
     */
    private int startedCounter = 0;
    private Disposable subscription;

    @Override
    protected void onActive() {
        super.onActive();

        logger.tag("ScreenActiveStateListener")
                .method("onActive")
                .debug("onActive");

        // Built again on each activation; onInactive disposes it.
        subscription = countSubject
                .debounce(700L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe(item -> {
                            // A count of zero or less means no visible screen.
                            boolean has = item > 0;
                            a(has);
                            logger.tag(ScreenActiveStateListener.class.getSimpleName())
                                    .info("has visible screen: " + has);
                        }
                        , logger::error
                );
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        // Null if onActive has not run yet.
        if (subscription != null)
            subscription.dispose();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onActiveChannelScreen() {
        startedCounter++;
        countSubject.onNext(startedCounter);
        logger.tag("ScreenActiveStateListener")
                .method("onActiveChannelScreen")
                .debug(" startedCounter = " + startedCounter);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onInactiveChannelScreen() {
        startedCounter--;
        countSubject.onNext(startedCounter);
        logger.tag("ScreenActiveStateListener")
                .method("onInactiveChannelScreen")
                .debug(" startedCounter = " + startedCounter);
    }
}
