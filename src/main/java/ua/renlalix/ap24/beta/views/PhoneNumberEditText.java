package ua.renlalix.ap24.beta.views;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

/** A phone number field inside a text input layout. */
public class PhoneNumberEditText extends TextInputLayoutEditText {

    public PhoneNumberEditText(Context context) {
        this(context, null);
    }

    public PhoneNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
    }

    /** Sets the number without the hint's floating animation. */
    public void setTextWithDisableAnimation(String phone) {
        boolean animated = isHintAnimationEnabled();
        setHintAnimationEnabled(false);
        setText(phone);
        setHintAnimationEnabled(animated);
    }
}
