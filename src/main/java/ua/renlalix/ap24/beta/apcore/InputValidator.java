package ua.renlalix.ap24.beta.apcore;

import android.content.Context;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.fragments.bplan.views.SimplePropertyViewInterface;

/**
 * Checks the input fields of a form before it is sent. Each rule belongs to a view; validate()
 * runs them all, marks the first failing field and tells the client what to fix.
 */
public class InputValidator {

    /** A rule for one view; onValidate returns false (and shows why) when the input is wrong. */
    public abstract class Validation {
        protected final View view;
        protected final String name;

        public Validation(View view, String name) {
            this.view = view;
            this.name = name;
        }

        public abstract boolean onValidate();

        /** Shows the message on the field, or in a dialog for a view without an error line. */
        public void showMess(View field, String message) {
            showError(field, message);
        }
    }

    /** A rule made outside the validator and added to it. */
    public abstract static class Validator extends Validation {
        public Validator(InputValidator validator, View view, String name) {
            validator.super(view, name);
        }
    }

    /** A rule for a view that is no text field (a layout, a picker, a camera preview). */
    public abstract static class ViewValidator extends Validator {
        public ViewValidator(InputValidator validator, View view, String name) {
            super(validator, view, name);
        }
    }

    private final List<Validation> rules = new ArrayList<>();

    public InputValidator() {
    }

    public InputValidator(Context context) {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    // ---- rules

    public void add(Validation validation) {
        rules.add(validation);
    }

    public void addValidator(Validation validation) {
        add(validation);
    }

    public void addRule(Validation validation) {
        add(validation);
    }

    public void addCustomValidator(Validation validation) {
        add(validation);
    }

    /** Text of minLength..maxLength characters, matching regex when given, digits only when asked. */
    public void addField(View view, String name, String regex, int minLength, int maxLength, boolean digitsOnly) {
        add(new TextRule(view, name, regex, null, minLength, maxLength, digitsOnly, null, null));
    }

    public void addField(View view, int nameRes, String regex, int minLength, int maxLength, boolean digitsOnly) {
        addField(view, Navigator.getString(nameRes), regex, minLength, maxLength, digitsOnly);
    }

    public void addRule(View view, String name, String regex, int minLength, int maxLength, boolean digitsOnly) {
        addField(view, name, regex, minLength, maxLength, digitsOnly);
    }

    public void addValidation(View view, String name, String regex, int minLength, int maxLength, boolean digitsOnly) {
        addField(view, name, regex, minLength, maxLength, digitsOnly);
    }

    /** Filled and matching regex; errorText replaces the default message when given. */
    public void addField(View view, String name, String regex, String hint, String errorText) {
        add(new TextRule(view, name, regex, isEmpty(errorText) ? null : errorText, 1, 0, false, null, null));
    }

    public void addValidation(View view, String name, String regex) {
        add(new TextRule(view, name, regex, null, 1, 0, false, null, null));
    }

    /** Up to maxLength characters matching regex; hint is shown as the message when it fails. */
    public void addValidation(View view, String name, String hint, Integer minLength, String regex, String errorText, Integer maxLength) {
        add(new TextRule(view, name, regex, !isEmpty(errorText) ? errorText : hint, minLength != null ? minLength : 1,
                maxLength != null ? maxLength : 0, false, null, null));
    }

    public void addTextValidator(View view, String name, String hint, Integer minLength, String regex, String errorText, Integer maxLength) {
        addValidation(view, name, hint, minLength, regex, errorText, maxLength);
    }

    /** A number from min to max (either may be null). */
    public void addField(View view, String name, Double min, Double max) {
        add(new TextRule(view, name, null, null, 1, 0, false, min, max));
    }

    /** A number from min to max of at most maxLength characters. */
    public void addField(View view, String name, double min, double max, int maxLength) {
        add(new TextRule(view, name, null, null, 1, maxLength, false, min, max));
    }

    /** An amount from min to max, or exactly equal when equal is given. */
    public void addAmountValidator(View view, String name, Double min, Double max, Double equal, int maxLength, boolean digitsOnly) {
        add(new TextRule(view, name, null, null, 1, maxLength, digitsOnly, equal != null ? equal : min, equal != null ? equal : max));
    }

    public void addRequired(View view, String name) {
        add(new TextRule(view, name, null, null, 1, 0, false, null, null));
    }

    public void register(View view, String name) {
        addRequired(view, name);
    }

    /** Something chosen in the list. */
    public void addSpinner(final AdapterView<?> spinner, String name) {
        add(new Validation(spinner, name) {
            @Override
            public boolean onValidate() {
                if (spinner.getSelectedItem() != null) return true;
                showMess(spinner, Navigator.getString(R.string.fill_field) + name + "'!");
                return false;
            }
        });
    }

    public void addPhoneField(View view, String name, String regex) {
        add(new TextRule(view, name, isEmpty(regex) ? "\\+?[0-9 ()-]{10,17}" : regex, null, 1, 0, false, null, null));
    }

    public void addEmailField(View view, String name) {
        add(new TextRule(view, name, Patterns.EMAIL_ADDRESS.pattern(), Navigator.getString(R.string.email_error), 1, 0, false, null, null));
    }

    /** Checks at once that the view holds an email address. */
    public boolean checkEmail(View view, String name) {
        return new TextRule(view, name, Patterns.EMAIL_ADDRESS.pattern(), Navigator.getString(R.string.email_error), 1, 0, false, null, null).onValidate();
    }

    public void removeField(View view) {
        clear(view);
    }

    public void removeInputValidator(View view) {
        clear(view);
    }

    public void removeLayoutValidator(View view) {
        clear(view);
    }

    public void removeValidation(View view) {
        clear(view);
    }

    public void removeValidator(View view) {
        clear(view);
    }

    /** Drops the rules of the view. */
    public void clear(View view) {
        for (Iterator<Validation> it = rules.iterator(); it.hasNext(); ) {
            if (it.next().view == view) it.remove();
        }
    }

    /** Drops every rule. */
    public void clear() {
        rules.clear();
    }

    /** Drops every rule and the error marks of their fields. */
    public void reset() {
        clearErrors();
        rules.clear();
    }

    public void clearErrors() {
        for (Validation rule : rules) {
            if (rule.view instanceof TextInputLayout) {
                ((TextInputLayout) rule.view).setError(null);
            } else if (rule.view instanceof EditText) {
                ((EditText) rule.view).setError(null);
            }
        }
    }

    // ---- checks

    /** Runs the rules in order; stops at the first one that fails. */
    public boolean validate() {
        for (Validation rule : new ArrayList<>(rules)) {
            if (!rule.onValidate()) return false;
        }
        return true;
    }

    public boolean isValid() {
        return validate();
    }

    public boolean validateField(View view) {
        for (Validation rule : new ArrayList<>(rules)) {
            if (rule.view == view && !rule.onValidate()) return false;
        }
        return true;
    }

    static String textOf(View view) {
        if (view instanceof TextInputLayout) {
            EditText edit = ((TextInputLayout) view).getEditText();
            return edit != null ? edit.getText().toString() : "";
        }
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (view instanceof SimplePropertyViewInterface) return ((SimplePropertyViewInterface) view).getProperty();
        if (view instanceof AdapterView && ((AdapterView<?>) view).getSelectedItem() != null) {
            return ((AdapterView<?>) view).getSelectedItem().toString();
        }
        return "";
    }

    static void showError(View view, String message) {
        if (view instanceof TextInputLayout) {
            ((TextInputLayout) view).setError(message);
            view.requestFocus();
        } else if (view instanceof EditText) {
            ((EditText) view).setError(message);
            view.requestFocus();
        } else {
            Navigator.showMessage(view != null ? view.getContext() : null, message);
        }
    }

    /** The length, pattern and range checks of a text field. */
    private class TextRule extends Validation {
        final String regex;
        final String errorText;
        final int minLength;
        final int maxLength;
        final boolean digitsOnly;
        final Double min;
        final Double max;

        TextRule(View view, String name, String regex, String errorText, int minLength, int maxLength, boolean digitsOnly, Double min, Double max) {
            super(view, name);
            this.regex = regex;
            this.errorText = errorText;
            this.minLength = minLength;
            this.maxLength = maxLength;
            this.digitsOnly = digitsOnly;
            this.min = min;
            this.max = max;
        }

        @Override
        public boolean onValidate() {
            String text = textOf(view).trim();
            String message = null;
            if (text.isEmpty()) {
                if (minLength > 0) message = Navigator.getString(R.string.fill_field) + name + "'!";
            } else if (text.length() < minLength) {
                message = Navigator.context.getString(R.string.dc_edit_text_min_length_error_text, minLength);
            } else if (maxLength > 0 && text.length() > maxLength) {
                message = Navigator.context.getString(R.string.dc_edit_text_max_length_error_text, maxLength);
            } else if (digitsOnly && !text.matches("[0-9]+")) {
                message = Navigator.getString(R.string.fill_field) + name + "'!";
            } else if (!isEmpty(regex) && !text.matches(regex)) {
                message = Navigator.getString(R.string.fill_field) + name + "'!";
            } else if (min != null || max != null) {
                double value;
                try {
                    value = Double.parseDouble(text.replace(',', '.').replace(" ", ""));
                } catch (NumberFormatException e) {
                    value = Double.NaN;
                }
                if (Double.isNaN(value) || (min != null && value < min)) {
                    message = Navigator.getString(R.string.dc_money_min_sum) + (min != null ? " " + min : "");
                } else if (max != null && value > max) {
                    message = Navigator.getString(R.string.dc_money_max_sim) + " " + max;
                }
            }
            if (message == null) {
                if (view instanceof TextInputLayout) ((TextInputLayout) view).setError(null);
                return true;
            }
            showMess(view, errorText != null ? errorText : message);
            return false;
        }
    }
}
