/*
 * A BaseIntentLauncher that also acts as an AuthProvider, built in two variants. Variant 0 uses
 * ConfirmResultContract(0) and variant 1 uses ConfirmResultContract(1), and each instance gets its
 * own new SingleLiveData. ConfirmFlowFactory builds variant 0 for a normal request and variant 1
 * for a retry.
 */
package unnamed;

import ua.renlalix.ap24v6.network.AuthProvider;
import ua.renlalix.ap24v6.network.ConfirmResultContract;
import ua.renlalix.core.utils.SingleLiveData;
import ua.renlalix.p24core.auth.BaseIntentLauncher;

public final class AuthViewModel extends BaseIntentLauncher implements AuthProvider {
    // 0 or 1, depending on the constructor used.
    public final int variant;
    public final ConfirmActivityResultHolderParams authState;

    public AuthViewModel(ConfirmResultCallback confirmResultCallback, ConfirmActivityResultHolderParams confirmActivityResultHolderParams) {
        // The contract index and the variant are set as a pair; index 0 here matches variant 0
        // below.
        super(confirmResultCallback, new ConfirmResultContract(0), new SingleLiveData<>());
        this.variant = 0;
        this.authState = confirmActivityResultHolderParams;
    }

    @Override
    public final ConfirmActivityResultHolderParams getAuthState() {
        switch (this.variant) {
            case 0:
                return this.authState;
            default:
                return this.authState;
        }
    }

    /**
     * The value of marker is ignored; the extra parameter only selects this overload instead of
     * the two-argument one.
     */
    public AuthViewModel(ConfirmResultCallback confirmResultCallback, ConfirmActivityResultHolderParams confirmActivityResultHolderParams, byte marker) {
        super(confirmResultCallback, new ConfirmResultContract(1), new SingleLiveData<>());
        this.variant = 1;
        this.authState = confirmActivityResultHolderParams;
    }
}
