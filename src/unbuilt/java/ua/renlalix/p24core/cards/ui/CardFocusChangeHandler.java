/*
 * Handles a focus change on a manual card input view and forwards the focus flag to a
 * CardsViewUpdater. Kind 0 serves ManualInputCardItemView and any other kind serves
 * SimpleInputCardView; both act only when the view's dynamic validation flag is on. For the simple
 * view, it also classifies the typed text as empty, card number or phone number before deciding
 * whether to forward.
 */
package ua.renlalix.p24core.cards.ui;

import androidx.core.view.d0;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ua.renlalix.ap24.R;
import ua.renlalix.core.utils.EditTextExtKt;
import ua.renlalix.p24core.databinding.SimpleCardInputViewBinding;

public final class CardFocusChangeHandler implements Function1 {
    public final int kind;
    public final BaseManualInputItemView view;
    public final ua.renlalix.p24core.cards.CardsViewUpdater handler;

    public CardFocusChangeHandler(BaseManualInputItemView view, ua.renlalix.p24core.cards.CardsViewUpdater handler, int kind) {
        this.kind = kind;
        this.view = view;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object p0) {
        Unit unit = Unit.INSTANCE;
        ua.renlalix.p24core.cards.CardsViewUpdater handler = this.handler;
        BaseManualInputItemView target = this.view;
        switch (kind) {
            case 0:
                {
                    // p0 must be a Boolean focus flag, and the view is cast to the subclass that
                    // matches the kind.
                    boolean p = ((Boolean) p0).booleanValue();
                    ManualInputCardItemView itemView = (ManualInputCardItemView) target;
                    if (itemView.dynamicValidationEnabled) {
                        // On focus loss, with the FIO input still focused and
                        // requestFocusOnValidation returning true, a deferred action is posted to
                        // the view.
                        if (!p && itemView.binding.fioInput.isFocused() && (Boolean) itemView.requestFocusOnValidation.invoke()) {
                            itemView.post(new ua.renlalix.ap24v6.wallet.WalletDeferredAction(itemView, 8));
                        }
                        handler.invoke(p0);
                    }
                    return unit;
                }
            default:
                {
                    boolean p2 = ((Boolean) p0).booleanValue();
                    SimpleInputCardView itemView = (SimpleInputCardView) target;
                    if (itemView.dynamicValidationEnabled2) {
                        SimpleCardInputViewBinding binding = itemView.binding;
                        if (!p2 && binding.cardNumberInput.isFocused() && (Boolean) itemView.requestFocusOnValidation.invoke()) {
                            // Posts a SimpleInputCardViewTask of kind 2, which calls requestFocus
                            // on the view when it runs.
                            itemView.post(new SimpleInputCardViewTask(itemView, 2));
                        }
                        // Spaces are removed before classifying, so "4111 1111" is read as
                        // "41111111".
                        String number = kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(EditTextExtKt.getString(binding.cardNumberInput), " ", "", false), " ", "", false);
                        d0 type;
                        if (number.length() == 0) {
                            type = new CardPlaceholderItem();
                        } else {
                            // A first digit of 4, 5, 6 or 9 means a card number, and anything
                            // else, such as "380…", means a phone number. For example, "9…" counts
                            // as a card but gets the generic icon from CardNumberFormat.
                            boolean isCard = kotlin.text.StringsKt.contains("4569", kotlin.text.StringsKt.first(number), false);

                            if (isCard) {
                                type = new CardNumberFormat(number, R.drawable.ic_card);
                            } else {
                                type = new PhoneNumberItem(number, null);
                            }
                        }
                        // Forwards unless the text is a phone number longer than 6 characters
                        // whose formattedMask is false; empty input and card input always forward.
                        if (!(type instanceof PhoneNumberItem) || (Boolean) ((PhoneNumberItem) type).formattedMask.getValue() || ((String) type.b).length() <= 6) {
                            handler.invoke(p0);
                        }
                    }
                    return unit;
                }
        }
    }
}
