/*
 * ErrorViewState subtype for exchange messages that adds no behaviour and passes all six
 * constructor arguments, the click listener included, straight to the parent.
 */
package ua.renlalix.ap24v6.currencyexchange;

import android.view.View;

import ua.renlalix.core.network.errors.Message;
import ua.renlalix.p24core.widgets.ErrorViewState;

public final class ExchangeMessageWidget extends ErrorViewState {
    public ExchangeMessageWidget(int i, Message message, Message message2, Message.Res res, int i2, View.OnClickListener onClickListener) {
        super(i, message, message2, res, i2, onClickListener);
    }
}
