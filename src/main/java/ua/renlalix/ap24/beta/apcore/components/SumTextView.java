package ua.renlalix.ap24.beta.apcore.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import ua.renlalix.ap24.beta.utils.CurrencyUtils;

/** A text view that shows an amount, with the currency's sign after it when one is given. */
public class SumTextView extends AppCompatTextView {

    public SumTextView(Context context) {
        super(context);
    }

    public SumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The amount as it is given (its currency already in it). */
    public void setAmount(String amount) {
        setText(amount);
    }

    public void setAmount(String amount, String ccy) {
        setText(amount + " " + CurrencyUtils.getSymbol(ccy));
    }
}
