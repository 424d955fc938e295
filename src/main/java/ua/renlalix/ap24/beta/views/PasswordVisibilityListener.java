package ua.renlalix.ap24.beta.views;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

/**
 * Shows the password in the field while checked, hides it otherwise.
 */
public class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    private final EditText editText;

    public PasswordVisibilityListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        int cursor = editText.getSelectionEnd();
        editText.setTransformationMethod(checked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        if (cursor >= 0) editText.setSelection(cursor);
    }
}
