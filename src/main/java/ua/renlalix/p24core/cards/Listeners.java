/*
 * Holds the optional callbacks of a card component: each setter stores one and the matching getter
 * hands it back so other code can invoke it; nothing here calls them. Setters reject null. Getters
 * return null for a callback never set, except the focus-on-validation supplier, which starts as
 * the shared function that returns true. clear() drops five callbacks and keeps the done, cancel
 * and focus-on-validation ones.
 */
package ua.renlalix.p24core.cards;

import dynamic.components.elements.cards.Card;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class Listeners {
    private Function1<? super Card, Unit> cardSelectedListener;
    private Function1<? super Boolean, Unit> validationListener;
    private Function1<? super Boolean, Unit> focusChangeListener;
    private Function0<Unit> clickListener;
    private Function0<Unit> clearListener;
    private Function0<Unit> doneListener;
    private Function0<Unit> cancelListener;
    /**
     * Never null: it starts as the shared true-returning function and its setter refuses null, so
     * the result of isRequestFocusEnabledOnValidation() can be invoked without a check.
     */
    private Function0<Boolean> isRequestFocusEnabledOnValidation = Listeners$isRequestFocusEnabledOnValidation$1.INSTANCE;

    /**
     * Nulls the card-selected, validation, focus-change, click and clear callbacks; doneListener,
     * cancelListener and the focus supplier keep their values.
     */
    public final void clear() {
        this.cardSelectedListener = null;
        this.validationListener = null;
        this.focusChangeListener = null;
        this.clickListener = null;
        this.clearListener = null;
    }

    /**
     * Throws through Intrinsics if listener is null, as every setter here does, so only clear()
     * can remove a callback, and only the five it covers.
     */
    public final void setRequestFocusEnabledOnValidation(Function0<Boolean> listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.isRequestFocusEnabledOnValidation = listener;
    }

    public final void setCardSelectedListener(Function1<? super Card, Unit> listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.cardSelectedListener = listener;
    }

    public final Function0<Unit> getClearListener() {
        return this.clearListener;
    }

    public final void setClearListener(Function0<Unit> listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.clearListener = listener;
    }

    public final void setFocusChangeListener(Function1<? super Boolean, Unit> listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.focusChangeListener = listener;
    }

    public final Function0<Unit> getClickListener() {
        return this.clickListener;
    }

    public final void setClickListener(Function0<Unit> listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.clickListener = listener;
    }

    /**
     * The field accepts any supertype of Boolean; this unchecked cast narrows it so callers can
     * pass a Boolean directly. Returns null when unset or after clear().
     */
    public final Function1<Boolean, Unit> getFocusChangeListener() {
        return (Function1<Boolean, Unit>) this.focusChangeListener;
    }

    public final void setCancelListener(Function0<Unit> listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.cancelListener = listener;
    }

    public final Function1<Boolean, Unit> getValidationListener() {
        return (Function1<Boolean, Unit>) this.validationListener;
    }

    public final void setDoneListener(Function0<Unit> listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.doneListener = listener;
    }

    public final Function0<Unit> getDoneListener() {
        return this.doneListener;
    }

    public final Function0<Unit> getCancelListener() {
        return this.cancelListener;
    }

    public final Function1<Card, Unit> getCardSelectedListener() {
        return (Function1<Card, Unit>) this.cardSelectedListener;
    }

    public final Function0<Boolean> isRequestFocusEnabledOnValidation() {
        return this.isRequestFocusEnabledOnValidation;
    }
}
