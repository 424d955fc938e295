/*
 * Material text input layout that collapses its error label whenever the error is null or blank,
 * so the label takes no space.
 */
package ua.renlalix.ap24.beta.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

public class SumTextInputLayout extends TextInputLayout {

    public SumTextInputLayout(Context context) {
        super(context);
    }

    public SumTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SumTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The child at index 1 is treated as the error label; its visibility follows whether the error
     * text has anything besides whitespace.
     */
    @Override
    public void setError(CharSequence error) {
        super.setError(error);
        View errorLabel = getChildAt(1);
        if (errorLabel != null) {
            errorLabel.setVisibility(error == null || "".equals(error.toString().trim()) ? GONE : VISIBLE);
        }
    }

}
