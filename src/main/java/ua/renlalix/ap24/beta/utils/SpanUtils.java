package ua.renlalix.ap24.beta.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Text of input fields and links in text.
 */
public final class SpanUtils {

    private SpanUtils() {
    }

    /** Puts text into the field without the hint animation, with the cursor at its end. */
    public static void setText(TextInputLayout layout, TextView editText, String text) {
        boolean animated = layout.isHintAnimationEnabled();
        layout.setHintAnimationEnabled(false);
        editText.setText(text);
        if (text != null && editText instanceof EditText) ((EditText) editText).setSelection(editText.getText().length());
        layout.setHintAnimationEnabled(animated);
    }

    /** The field's starting value, when it has one. */
    public static void applyStyle(TextInputLayout layout, TextView editText, String value) {
        if (value != null) setText(layout, editText, value);
    }

    /** Makes each part of the view's text a link with the span of the same index. */
    public static void setClickableSpans(TextView view, String[] parts, ClickableSpan[] spans) {
        String text = view.getText().toString();
        SpannableString spannable = new SpannableString(text);
        for (int i = 0; i < parts.length && i < spans.length; i++) {
            int start = text.indexOf(parts[i]);
            if (start >= 0) spannable.setSpan(spans[i], start, start + parts[i].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(spannable);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
