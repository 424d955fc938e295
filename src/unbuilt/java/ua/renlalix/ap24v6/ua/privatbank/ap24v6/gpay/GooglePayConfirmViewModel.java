/*
 * Holds the session state and the cancel signal that the confirm screen observes. The constructor
 * bundles the base progress data, error data, error manager and cancelData into a ProgressParams
 * exposed through getDataHolder. It then runs checkAuth, which reads SessionDataHolder's current
 * state and passes it to sessionStateLiveData through a. onRetryAuth repeats that same check.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.gpay;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;

import ua.renlalix.core.network.errors.ErrorManager;
import ua.renlalix.core.network.errors.NetworkError;
import ua.renlalix.core.utils.ProgressParams;
import ua.renlalix.p24core.activity.BaseP24ViewModel;
import ua.renlalix.p24core.sessiondata.SessionDataHolder;
import ua.renlalix.p24core.sessiondata.SessionState;

public final class GooglePayConfirmViewModel extends BaseP24ViewModel {
    private final MutableLiveData<SessionState> sessionStateLiveData = new MutableLiveData<>();
    private final MutableLiveData<Unit> cancelData = new MutableLiveData<>();
    private final ProgressParams dataHolder;

    public final MutableLiveData<SessionState> getSessionStateLiveData() {
        return this.sessionStateLiveData;
    }

    public final MutableLiveData<Unit> getCancelData() {
        return this.cancelData;
    }

    public final ProgressParams getDataHolder() {
        return this.dataHolder;
    }

    public final void onRetryAuth() {
        this.checkAuth();
    }

    private final void checkAuth() {
        this.sessionStateLiveData.a(SessionDataHolder.Companion.getInstance().getState());
    }

    public GooglePayConfirmViewModel() {
        super(false, 1, null);
        MutableLiveData<NetworkError> errorData = this.getErrorData();
        ErrorManager errorManager = this.getErrorManager();
        MutableLiveData<Boolean> progressData = this.getProgressData();
        // Field initialisers have already run by this point, so the cancelData passed in is the
        // same instance that getCancelData returns.
        this.dataHolder = new ProgressParams(null, null, progressData, errorData, this.cancelData, errorManager, null, null, 195, null);
        this.checkAuth();
    }
}
