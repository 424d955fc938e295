/*
 * Reapplies a saved SimpleInputCardView state when run. It restores both input texts and clears
 * the card-number error. When the FIO field had been shown, it also restores the expanded layout
 * height.
 */
package ua.renlalix.p24core.cards.ui;

import android.os.Parcelable;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import ua.renlalix.core.utils.EditTextExtKt;
import ua.renlalix.core.utils.ExtentionsKt;
import ua.renlalix.p24core.databinding.SimpleCardInputViewBinding;

public final class SimpleInputCardRestoreTask implements Runnable {
    public final SimpleInputCardView view;
    public final Parcelable savedState;

    public SimpleInputCardRestoreTask(SimpleInputCardView view, Parcelable savedState) {
        this.view = view;
        this.savedState = savedState;
    }

    @Override
    public final void run() {
        SimpleInputCardRestoreTask task = this;
        // savedState must be a SimpleInputCardView.SavedState; any other Parcelable makes this
        // cast throw.
        SimpleInputCardView.SavedState state = (SimpleInputCardView.SavedState) task.savedState;
        SimpleInputCardView view = task.view;
        SimpleCardInputViewBinding binding = view.binding;
        binding.fioInput.setText(state.getFioText());
        String cardNumber = state.getCardNumberText();
        binding.cardNumberInput.setText(cardNumber);
        // Hides any error on the card-number layout, so the restored text starts without an error
        // shown.
        EditTextExtKt.hideError(binding.cardNumberLayout);
        if (state.getFioShowed()) {
            view.clearInput();
            LinearLayout fioToggle = binding.fioToggle;
            SimpleInputCardView.setBottomMargin(ExtentionsKt.getDpToPx(0), fioToggle);
            HeightState heightState = view.heightState;
            // The full height is the sum of four parts: for example, 200 base + 120 FIO + 40
            // toggle + 0 extra sets 360 px.
            int height = heightState.getBaseHeight() + heightState.getFioHeight() + heightState.getToggleHeight() + heightState.getExtraHeight();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = height;
            }
            // Runs even when the layout params are null; a new height only takes effect after this
            // layout pass.
            view.requestLayout();
        }
    }
}
