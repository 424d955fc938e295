/*
 * An Android InputFilter that strips disallowed characters from text being entered, with two rule
 * sets chosen by kind. Each branch first scans the incoming text and builds a filtered copy only
 * when it finds a disallowed character. Otherwise the text goes through untouched.
 */
package ua.renlalix.p24core.cards.ui;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.text.CharsKt;

// Kind 0 keeps digits, spaces and '+'; any other kind keeps name characters.
public final class InputCharFilter implements InputFilter {
    public final int kind;

    public InputCharFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned spanned, int dstart, int dend) {
        switch (kind) {
            case 0:
                {
                    CharSequence source2 = source;
                    boolean hasInvalid = false;
                    // A null source skips both loops, and the branch returns null, which Android
                    // takes as keeping the input as it is.
                    if (source2 != null) {
                        int i = 0;
                        while (true) {
                            if (i >= source2.length()) {
                                break;
                            }
                            char charAt = source2.charAt(i);
                            if (Character.isDigit(charAt) || charAt == ' ' || charAt == '+') {
                                i++;
                            } else {
                                hasInvalid = true;
                                break;
                            }
                        }
                    }
                    if (!hasInvalid) {
                        // Returning source unchanged has the same effect as returning null: the
                        // edit is accepted as typed.
                        return source2;
                    }
                    if (source2 != null) {
                        StringBuilder filtered = new StringBuilder();
                        int index = 0;
                        int length = source2.length();
                        while (index < length) {
                            char charAt2 = source2.charAt(index);
                            // Example: "+38 (050)" becomes "+38 050", since the brackets are
                            // dropped and the digits, spaces and plus sign are kept.
                            if (Character.isDigit(charAt2) || charAt2 == ' ' || charAt2 == '+') {
                                filtered.append(charAt2);
                            }
                            index++;
                        }
                        return filtered;
                    }
                    return null;
                }
            default:
                {
                    if (source != null) {
                        int i2 = 0;
                        while (true) {
                            if (i2 >= source.length()) {
                                // Every character passed, so null tells Android to accept the
                                // input unchanged.
                                return null;
                            }
                            if (!isAllowedNameChar(source.charAt(i2))) {
                                break;
                            }
                            i2++;
                        }
                    }
                    if (source != null) {
                        StringBuilder filtered2 = new StringBuilder();
                        int length2 = source.length();
                        for (int index2 = 0; index2 < length2; index2++) {
                            char charAt4 = source.charAt(index2);
                            // Example: pasting "O'Neil-2" yields "O'Neil-", since only the digit
                            // fails isAllowedNameChar.
                            if (isAllowedNameChar(charAt4)) {
                                filtered2.append(charAt4);
                            }
                        }
                        return filtered2;
                    }
                    return null;
                }
        }
    }

    /**
     * Accepts letters, hyphen, apostrophe and period, plus whatever CharsKt.isWhitespace accepts.
     */
    public static boolean isAllowedNameChar(char c) {
        return Character.isLetter(c) || CharsKt.isWhitespace(c) || c == '-' || c == '\'' || c == '.';
    }
}
