/*
 * Retries a service's full-payment flow and reports its progress through live data. A click sets
 * loading to true and subscribes to the navigator's event stream. Success closes the screen at
 * once, and Delayed closes it after one second. A Failure event clears loading and publishes an
 * error view state. The subscription goes into the base class's composite disposable.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.serviceslist.retryscreen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import g.b.i0.b_2;
import g.b.k0.g_2;

import ua.renlalix.core.utils.DisposableUtils;
import ua.renlalix.core.utils.LiveDataUtils;
import ua.renlalix.core.utils.RxUtils;
import ua.renlalix.p24core.activity.BaseP24ViewModel;

public final class RetryViewModel extends BaseP24ViewModel {

    private final MutableLiveData<Boolean> loadingStateData = new MutableLiveData<>();
    private final MutableLiveData<ErrorViewState> errorViewStateData = new MutableLiveData<>();

    public RetryViewModel() {
        super(false, 1, null);
    }

    public final MutableLiveData<ErrorViewState> getErrorViewStateData() {
        return this.errorViewStateData;
    }

    public final MutableLiveData<Boolean> getLoadingStateData() {
        return this.loadingStateData;
    }

    @SuppressLint("CheckResult")
    public final void onRepeatClick(final Activity activity, String serviceData) {
        // Loading is set before subscribing and is reset only on Failure or a stream error. On
        // Success or Delayed it stays true while the screen closes.
        this.loadingStateData.b(true);
        // Each click builds a new navigator and subscription, so repeated clicks run retries side
        // by side.
        final b_2 disposable = RxUtils.applySchedulers(new ServiceNavigator(null, null, 3, null).observeFullPay(activity, serviceData)).b(new g_2<RetryEvent>() {
            @Override
            public final void accept(RetryEvent retryEvent) {
                if (retryEvent instanceof RetryEvent.Success) {
                    LiveDataUtils.call(RetryViewModel.this.getCloseScreenData());
                } else if (retryEvent instanceof RetryEvent.Delayed) {
                    // A Handler made with no arguments posts to the looper of the thread running
                    // this callback, and the close fires 1000 ms later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            LiveDataUtils.call(RetryViewModel.this.getCloseScreenData());
                        }
                    }, 1000L);
                } else if (retryEvent instanceof RetryEvent.Failure) {
                    // Loading is cleared before the error state is published, so the error view
                    // replaces the progress indicator.
                    RetryViewModel.this.getLoadingStateData().b(false);
                    RetryViewModel.this.getErrorViewStateData().b(RetryViewModelKt.getErrorViewDataFromThrowable(activity, ((RetryEvent.Failure) retryEvent).getThrowable()));
                }
            }
        }, new g_2<Throwable>() {
            @Override
            public final void accept(Throwable e) {
                // A stream error, unlike a Failure event, is only logged. No error view state is
                // set, so the screen just stops loading.
                RetryViewModel.this.getLogger().a(e);
                RetryViewModel.this.getLoadingStateData().b(false);
            }
        });
        DisposableUtils.addDisposable(getCompositeDisposable(), disposable);
    }
}
