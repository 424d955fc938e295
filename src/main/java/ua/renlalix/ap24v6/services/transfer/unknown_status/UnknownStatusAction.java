/*
 * No-argument callback that maps an action code to one way of leaving a DuplicateModalFragment,
 * returning Unit from every branch. Codes 0 and 2 call goBackWithResult on what X3.a returns,
 * passing a NavResult that pairs Unit with "retry" or "archive". Code 1 and every other code call
 * returnToServices with "cancel" or "close".
 */
package ua.renlalix.ap24v6.services.transfer.unknown_status;

import com.google.android.gms.internal.mlkit_vision_common.X3;

import kotlin.Unit;

import ua.renlalix.core.navigation.NavResult;

public final class UnknownStatusAction implements kotlin.jvm.functions.Function0 {
    public final int action;
    /**
     * Holds the fragment itself despite its name, and every branch acts on it.
     */
    public final DuplicateModalFragment viewModel;

    public UnknownStatusAction(DuplicateModalFragment duplicateModalFragment, int action) {
        this.action = action;
        this.viewModel = duplicateModalFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        DuplicateModalFragment duplicateModalFragment = this.viewModel;
        switch (this.action) {
            case 0:
                X3.a(duplicateModalFragment).goBackWithResult(new NavResult(unit, "retry"));
                return unit;
            case 1:
                duplicateModalFragment.returnToServices("cancel");
                return unit;
            case 2:
                X3.a(duplicateModalFragment).goBackWithResult(new NavResult(unit, "archive"));
                return unit;
            default:
                duplicateModalFragment.returnToServices("close");
                return unit;
        }
    }
}
