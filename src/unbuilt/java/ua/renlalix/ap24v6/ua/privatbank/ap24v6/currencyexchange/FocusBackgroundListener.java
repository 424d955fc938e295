/*
 * A one-argument function that sets the amount field's background by focus: the saved drawable
 * while focused and none otherwise. Each call also clears the view's firstFocus flag if it is
 * still set. ExtCurrencyView calls it once at construction, and FocusChangeListener calls it on
 * every later focus change.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.currencyexchange;

import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ua.renlalix.ap24v6.ViewIds;

final class FocusBackgroundListener extends Lambda implements Function1 {

    final ExtCurrencyView view;
    final Drawable background;

    FocusBackgroundListener(ExtCurrencyView viewArg, Drawable backgroundArg) {
        super(1);
        view = viewArg;
        background = backgroundArg;
    }

    public final void invoke(boolean isFocused) {
        AppCompatEditText edtAmount = (AppCompatEditText) view.findView(ViewIds.edtAmount);
        Intrinsics.checkExpressionValueIsNotNull(edtAmount, "edtAmount");
        // A null background removes the field's underline until focus returns.
        edtAmount.setBackground(isFocused ? background : null);
        if (ExtCurrencyView.access$isFirstFocus$p(view)) {
            ExtCurrencyView.access$setFirstFocus$p(view, false);
        }
    }

    @Override
    public Object invoke(Object obj) {
        // Unboxes the argument and delegates to the boolean overload.
        invoke(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

}
