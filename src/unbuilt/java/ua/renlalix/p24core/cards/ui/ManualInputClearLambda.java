/*
 * Moves focus within a ManualInputCardItemView, chosen by kind. Kind 0 passes the FIO state text
 * to BaseManualInputItemView.requestFocusOnLayout. Any other kind calls requestFocus on the FIO
 * input layout directly.
 */
package ua.renlalix.p24core.cards.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ManualInputClearLambda implements Function0 {
    public final int kind;
    public final ManualInputCardItemView view;

    public ManualInputClearLambda(ManualInputCardItemView manualInputCardItemView, int i) {
        this.kind = i;
        this.view = manualInputCardItemView;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                BaseManualInputItemView.requestFocusOnLayout(this.view.binding.fioStateText);
                return Unit.INSTANCE;
            default:
                this.view.binding.fioLayout.requestFocus();
                return Unit.INSTANCE;
        }
    }
}
