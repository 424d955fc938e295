/*
 * Base view model for an authentication screen that relays five event streams from its manager
 * into single-shot live events a screen can observe: new forms, general errors, finish, biometric
 * data and activity results. The constructor queues the initial screen data and then subscribes to
 * each manager observable, registering every subscription with the composite disposable from
 * BaseViewModel. Saving and restoring instance state consult the shared state keeper before the
 * manager, and clearing the view model releases the manager.
 */
package ua.renlalix.confirmcore.base;

import android.content.Intent;
import android.os.Bundle;

import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import lib.common.form.ScreenData;

import ua.renlalix.core.base.BaseViewModel;
import ua.renlalix.core.base.CoreComponent;
import ua.renlalix.core.network.errors.NetworkError;
import ua.renlalix.core.utils.DimensionUtils;
import ua.renlalix.core.utils.RxUtils;
import ua.renlalix.core.utils.SingleLiveEvent;

public abstract class AuthActivityBaseViewModel<CMD, M extends BaseManager<?, CMD>> extends BaseViewModel {
    private final M                            manager;
    private final SingleLiveEvent<ScreenData>  showNewFormLiveData;
    private final SingleLiveEvent<NetworkError> showGeneralErrorLiveData;
    private final SingleLiveEvent<Unit>        finishLiveData;
    private final SingleLiveEvent<BiometricData> showBiometricData;
    private final SingleLiveEvent<Intent>      setResultData;

    public AuthActivityBaseViewModel(ScreenData screenData,
                                     M manager) {
        this.manager = manager;
        showNewFormLiveData = new SingleLiveEvent<>();
        showGeneralErrorLiveData = new SingleLiveEvent<>();
        finishLiveData = new SingleLiveEvent<>();
        showBiometricData = new SingleLiveEvent<>();
        setResultData = new SingleLiveEvent<>();
        // Posted before any subscription exists, so the screen receives the initial form even if
        // the manager never emits one.
        showNewFormLiveData.postEvent(screenData);
        // Each manager stream goes through RxUtils.applySchedulers and is forwarded item by item
        // to its live event; the Disposable is passed to DimensionUtils.addDisposable together
        // with the view model's composite disposable. The error consumer is an empty singleton, so
        // an error ends that stream with no event.
        DimensionUtils.addDisposable(getCompositeDisposable(), RxUtils.applySchedulers(this.manager.getShowNewFormObservable()).subscribe(new Consumer<ScreenData>() {
            @Override
            public final void accept(ScreenData it) {
                getShowNewFormLiveData().postEvent(it);
            }
        }, AuthActivityBaseViewModel$2.INSTANCE));
        DimensionUtils.addDisposable(getCompositeDisposable(), RxUtils.applySchedulers(this.manager.getShowGeneralErrorObservable()).subscribe(new Consumer<NetworkError>() {
            @Override
            public final void accept(NetworkError it) {
                getShowGeneralErrorLiveData().postEvent(it);
            }
        }, AuthActivityBaseViewModel$4.INSTANCE));
        DimensionUtils.addDisposable(getCompositeDisposable(), RxUtils.applySchedulers(this.manager.getFinishObservable()).subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit it) {
                getFinishLiveData().postEvent(it);
            }
        }, AuthActivityBaseViewModel$6.INSTANCE));
        DimensionUtils.addDisposable(getCompositeDisposable(), RxUtils.applySchedulers(this.manager.getShowBiometricScreenObservable()).subscribe(new Consumer<BiometricData>() {
            @Override
            public final void accept(BiometricData it) {
                getShowBiometricData().postEvent(it);
            }
        }, AuthActivityBaseViewModel$8.INSTANCE));
        DimensionUtils.addDisposable(getCompositeDisposable(), RxUtils.applySchedulers(this.manager.getSetResultObservable()).subscribe(new Consumer<Intent>() {
            @Override
            public final void accept(Intent it) {
                getSetResultData().postEvent(it);
            }
        }, AuthActivityBaseViewModel$10.INSTANCE));
    }

    public final SingleLiveEvent<Unit> getFinishLiveData() {
        return this.finishLiveData;
    }

    public final M getManager() {
        return this.manager;
    }

    public final SingleLiveEvent<Intent> getSetResultData() {
        return this.setResultData;
    }

    public final SingleLiveEvent<BiometricData> getShowBiometricData() {
        return this.showBiometricData;
    }

    public final SingleLiveEvent<NetworkError> getShowGeneralErrorLiveData() {
        return this.showGeneralErrorLiveData;
    }

    public final SingleLiveEvent<ScreenData> getShowNewFormLiveData() {
        return this.showNewFormLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Released after the base cleanup; this is the only place the view model frees the manager
        // it was given.
        this.manager.release();
    }

    public final void onRestoreInstanceState(Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(bundle, "bundle");
        // If the state keeper reports the bundle's state as lost, the screen is told to finish and
        // the manager never receives that bundle.
        if (CoreComponent.Companion.getInstance().getStateKeeper().isStateLost(bundle)) {
            this.finishLiveData.setEvent(Unit.INSTANCE);
        } else {
            this.manager.restoreInstanceState(bundle);
        }
    }

    public final void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(bundle, "bundle");
        // The state keeper writes into the bundle before the manager does, the same order restore
        // follows when it consults the keeper before the manager.
        CoreComponent.Companion.getInstance().getStateKeeper().saveState(bundle);
        this.manager.saveInstanceState(bundle);
    }
}
