/*
 * Input filter that keeps only ASCII letters, space and hyphen, and drops every other character
 * typed or pasted. The allowed set comes from getFilterArray, which isFilter searches one
 * character at a time.
 */
package dynamic.components.elements.edittext;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

public class LatinFilter implements InputFilter {

    private boolean isFilter(char chr) {
        for (int i = 0; i < getFilterArray().length(); i++) {
            if (getFilterArray().charAt(i) == chr) {
                return true;
            }
        }
        return false;
    }

    @Override
    public CharSequence filter(CharSequence s, int start, int end, Spanned dest, int dstart, int dend) {
        // An editable builder is changed in place and returned itself, and any other source is
        // copied into a new string with the allowed characters only. For example, "a1-b!" becomes
        // "a-b".
        if (s instanceof SpannableStringBuilder) {
            SpannableStringBuilder sb = (SpannableStringBuilder) s;
            // Deleting moves later characters left, so walking from end to start keeps the indexes
            // not yet visited valid.
            for (int i = end - 1; i >= start; i--) {
                char currentChar = s.charAt(i);
                if (!isFilter(currentChar)) {
                    sb.delete(i, i + 1);
                }
            }
            return s;
        } else {
            StringBuilder filteredStringBuilder = new StringBuilder();
            for (int i = start; i < end; i++) {
                char currentChar = s.charAt(i);
                if (isFilter(currentChar)) {
                    filteredStringBuilder.append(currentChar);
                }
            }
            return filteredStringBuilder.toString();
        }
    }

    /**
     * Built on every call, and isFilter calls it once per loop step, so a subclass can override it
     * to change the allowed set.
     */
    public String getFilterArray() {
        return "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ -";
    }
}
