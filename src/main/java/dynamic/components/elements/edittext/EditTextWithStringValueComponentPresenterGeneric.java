/*
 * Validates the string value of a text field against the presenter model's rules, in a fixed
 * order: required-but-empty, then minimum length, then maximum length, then the pattern. The first
 * failing check shows its own error on the view, sets isValid to false and returns false. If all
 * checks pass, the view goes back to its normal state. For example, with the phone pattern, "abc"
 * passes the length checks (1 to 250) and then fails the format check.
 */
package dynamic.components.elements.edittext;

import android.text.TextUtils;

import dynamic.components.utils.Tools;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class EditTextWithStringValueComponentPresenterGeneric<V extends EditTextComponentContract.View<String, VS>, VS extends EditTextComponentViewState<String>>
        extends EditTextComponentPresenterGeneric<String, V, VS> {

    public EditTextWithStringValueComponentPresenterGeneric(V view) {
        super(view);
    }

    @Override
    public boolean validate() {
        String value = getValue();
        String regEx = (getPresenterModel()).getRegEx();
        if (needValidateField() && TextUtils.isEmpty(value)) {
            getComponentView().showEmptyValueError();
            isValid = false;
            return false;
        }
        if (value != null) {
            if (value.length() < (getPresenterModel()).getMinLength()) {
                getComponentView().showMinimumQuantityError((getPresenterModel()).getMinLength());
                isValid = false;
                return false;
            }
            if (value.length() > (getPresenterModel()).getMaxLength()) {
                getComponentView().showMaximumQuantityError((getPresenterModel()).getMaxLength());
                isValid = false;
                return false;
            }
        }
        // A null or empty pattern disables the format check. The pattern is compiled again on each
        // call.
        if (!Tools.isNullOrEmpty(regEx)) {
            Pattern pattern = Pattern.compile(regEx);
            Matcher matcher = pattern.matcher(value);
            if (!matcher.matches()) {
                getComponentView().showWrongFormatError();
                isValid = false;
                return false;
            }
        }
        getComponentView().onNormalState();
        isValid = true;
        return true;
    }

    @Override
    public boolean valueIsEmpty() {
        // Reads the value stored in the presenter model instead of asking the view, so it reflects
        // whatever was stored there last.
        return TextUtils.isEmpty((getPresenterModel()).getValue());
    }
}
