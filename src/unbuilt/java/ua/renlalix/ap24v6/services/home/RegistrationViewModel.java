/*
 * Backs a login screen. loginRequest validates the input component and, only if validation passes,
 * sends its string through a LoginRequester together with the view model's progress live data and
 * error manager. onViewBecomeVisible fires a one-shot keyboard event exposed through
 * getShowKeyboardData.
 */
package ua.renlalix.ap24v6.services.home;

import androidx.lifecycle.MutableLiveData;

import dynamic.components.ValidatableComponent;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

import ua.renlalix.ap24v6.utils.LoginRequester;
import ua.renlalix.core.base.BaseViewModel;
import ua.renlalix.core.network.errors.ErrorManager;
import ua.renlalix.core.network.errors.NetworkError;
import ua.renlalix.core.utils.DimensionUtils;
import ua.renlalix.core.utils.LiveDataUtils;
import ua.renlalix.core.utils.ProgressParams;
import ua.renlalix.core.utils.SingleLiveEvent;

public final class RegistrationViewModel extends BaseViewModel {
    /**
     * Companion holds no members, and its marker constructor only delegates to the private one.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private static final String TAG = RegistrationViewModel.class.getSimpleName();
    private final SingleLiveEvent<Unit> showKeyboardData;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public RegistrationViewModel() {
        super(false);
        this.showKeyboardData = new SingleLiveEvent<>();
    }

    public final SingleLiveEvent<Unit> getShowKeyboardData() {
        return this.showKeyboardData;
    }

    public final void loginRequest(ValidatableComponent<String> validatableComponent) {
        // Invalid input sends nothing, and no progress is posted in that case.
        if (validatableComponent.validate()) {
            LoginRequester loginRequester = new LoginRequester();
            Object data = validatableComponent.getData();
            ErrorManager errorManager = getErrorManager();
            MutableLiveData<Boolean> progressData = getProgressData();
            loginRequester.requestLogin((String) data, new ProgressParams(progressData, null, null, errorManager));
        }
    }

    public final void onViewBecomeVisible() {
        MutableLiveData<NetworkError> errorData = getErrorData();
        // Only a SingleLiveEvent exposes isPending. Any other error live data leaves errorEvent
        // null, and then null rather than a Boolean is passed to isTrue.
        if (!(errorData instanceof SingleLiveEvent)) {
            errorData = null;
        }
        SingleLiveEvent errorEvent = (SingleLiveEvent) errorData;
        // The keyboard is shown only when no error event is pending
        if (!DimensionUtils.isTrue(errorEvent != null ? Boolean.valueOf(errorEvent.isPending()) : null)) {
            LiveDataUtils.call(this.showKeyboardData);
        }
    }
}
