package ua.renlalix.ap24.beta.views;

import android.content.Context;
import android.util.AttributeSet;

/** The name some layouts give the text field inside a text input layout. */
public class EditTextInTextInputLayout extends TextInputLayoutEditText {

    public EditTextInTextInputLayout(Context context) {
        super(context);
    }

    public EditTextInTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
