package ua.renlalix.ap24v6.services.transfer;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.text.CharsKt;

public final class NameInputFilter implements InputFilter {
    /**
     * Allowed characters are letters, anything CharsKt.isWhitespace accepts, hyphen, apostrophe and dot.
     */
    public static boolean isNameChar(char c) {
        return Character.isLetter(c) || CharsKt.isWhitespace(c) || c == '-' || c == '\'' || c == '.';
    }

    // Accepts the input unchanged when every character is allowed, otherwise keeps only the allowed ones.
    @Override // android.text.InputFilter
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int destStart, int destEnd) {
        // A null source returns null.
        if (source != null) {
            int index = start;
            while (true) {
                if (index >= end) {
                    // All characters passed, so returning null keeps the text as typed.
                    return null;
                }
                if (!isNameChar(source.charAt(index))) {
                    break;
                }
                index++;
            }
        }
        // Rebuilds from the source range start to end only. The result is a plain
        // StringBuilder, so any spans in the source are dropped.
        if (source != null) {
            StringBuilder builder = new StringBuilder();
            int length = end;
            for (int i = start; i < length; i++) {
                char charAt = source.charAt(i);
                if (isNameChar(charAt)) {
                    builder.append(charAt);
                }
            }
            return builder;
        }
        return null;
    }
}
