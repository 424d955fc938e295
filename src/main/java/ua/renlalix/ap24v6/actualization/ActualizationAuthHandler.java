/*
 * Final subclass of AuthViewModelLauncher that adds nothing of its own; its one constructor passes
 * the view model and auth-error callback straight to the parent.
 */
package ua.renlalix.ap24v6.actualization;

import ua.renlalix.p24core.activity.BaseP24ViewModel;
import ua.renlalix.p24core.auth.AuthViewModelLauncher;

public final class ActualizationAuthHandler extends AuthViewModelLauncher {

    public ActualizationAuthHandler(BaseP24ViewModel baseP24ViewModel, androidx.activity.result.ActivityResultCallback<ua.renlalix.p24core.auth.AuthError> authResultLauncher) {
        super(baseP24ViewModel, authResultLauncher);
    }
}
