/*
 * Passes a manager's event streams to single-shot LiveData that an activity observes: the form to
 * show, general errors, finish requests, biometric data and activity results. Each manager
 * observable is subscribed once in init and goes through ioToMain before its value is assigned.
 * Every subscription is added to the inherited compositeDisposable, so all of them share one
 * lifetime. The first ScreenData is published before any subscription. Clearing the view model
 * stops the manager's checker, and saving or restoring instance state is handed to the manager.
 */
package ua.renlalix.confirmcore.base

import android.os.Bundle
import ua.renlalix.confirmcore.ScreenData
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.core.utils.ioToMain
import ua.renlalix.core.utils.plusAssign

/**
 * CMD only types the manager; the view model itself uses just M's observables, stopChecker and
 * state methods.
 */
abstract class ConfirmCoreActivityBaseViewModel<CMD, M : BaseManager<*, CMD>>(
    screenData: ScreenData,
    val manager: M,
) : BaseViewModel() {

    val showNewFormLiveData = SingleLiveData<ScreenData>()
    val showGeneralErrorLiveData = SingleLiveData<Message>()
    val finishLiveData = SingleLiveData<Unit>()
    val showBiometricData = SingleLiveData<BiometricScreenData>()
    val setResultData = SingleLiveData<ActivityResult>()

    init {
        // This is set synchronously before subscribing, so an observer attached later still gets
        // the starting form even if the manager never emits; a later emission replaces it.
        showNewFormLiveData.value = screenData
        // LiveData.value may only be set on the main thread, which is why each stream is routed
        // through ioToMain before assignment.
        compositeDisposable += manager.showNewFormObservable
            .ioToMain()
            .subscribe({
                showNewFormLiveData.value = it
            }, {
            })
        compositeDisposable += manager.showGeneralErrorObservable
            .ioToMain()
            .subscribe({
                showGeneralErrorLiveData.value = it
            }, {
            })
        compositeDisposable += manager.finishObservable
            .ioToMain()
            .subscribe({
                finishLiveData.value = it
            }, {
            })
        // Biometric data comes through as the BiometricScreenData that the manager emits,
        // unchanged.
        compositeDisposable += manager.showBiometricScreenObservable
            .ioToMain()
            .subscribe({
                showBiometricData.value = it
            }, {})
        compositeDisposable += manager.setResultObservable
            .ioToMain()
            .subscribe({
                setResultData.value = it
            }, {})
    }

    override fun onCleared() {
        // The base cleanup runs first, and then the manager's checker is stopped; this is the only
        // place here that stops it.
        super.onCleared()
        manager.stopChecker()
    }

    fun onRestoreInstanceState(bundle: Bundle) {
        // The manager owns the saved state, so the activity should pass in the bundle it earlier
        // filled through onSaveInstanceState.
        manager.onRestoreInstanceState(bundle)
    }

    fun onSaveInstanceState(bundle: Bundle) {
        manager.onSaveInstanceState(bundle)
    }

    companion object {
        // The manager streams' values handed to their callbacks (the Java consumers call these).
        @JvmStatic
        fun acceptBiometricDone(callback: (Any?) -> Any?, value: Any?) {
            callback(value)
        }

        @JvmStatic
        fun acceptNewForm(callback: (Any?) -> Any?, value: Any?) {
            callback(value)
        }

        @JvmStatic
        fun acceptNewFormDone(callback: (Any?) -> Any?, value: Any?) {
            callback(value)
        }

        @JvmStatic
        fun acceptFinish(callback: (Any?) -> Any?, value: Any?) {
            callback(value)
        }

        @JvmStatic
        fun acceptFinishDone(callback: (Any?) -> Any?, value: Any?) {
            callback(value)
        }

        @JvmStatic
        fun acceptGeneralError(callback: (Any?) -> Any?, value: Any?) {
            callback(value)
        }

        @JvmStatic
        fun acceptGeneralErrorDone(callback: (Any?) -> Any?, value: Any?) {
            callback(value)
        }

        @JvmStatic
        fun acceptBiometricShown(callback: (Any?) -> Any?, value: Any?) {
            callback(value)
        }

        @JvmStatic
        fun acceptSetResultDone(callback: (Any?) -> Any?, value: Any?) {
            callback(value)
        }

        @JvmStatic
        fun acceptBiometricData(callback: (Any?) -> Any?, value: Any?) {
            callback(value)
        }
    }
}
