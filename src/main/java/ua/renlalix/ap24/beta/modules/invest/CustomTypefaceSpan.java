/*
 * Text span that both draws and measures its text with a given Typeface. When the paint's current
 * typeface has bold or italic styles that the new one lacks, those styles are imitated on the
 * paint. Both state hooks run the same routine, so the measured width matches the drawn text.
 */
package ua.renlalix.ap24.beta.modules.invest;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {

    private final Typeface typeface;

    public CustomTypefaceSpan(String family, Typeface type) {
        super(family);
        typeface = type;
    }

    private static void applyTypeface(Paint paint, Typeface tf) {
        Typeface old = paint.getTypeface();
        // A paint with no typeface counts as style 0 (normal), so nothing is faked.
        int oldStyle = old == null ? 0 : old.getStyle();

        // styles of the old typeface that the new one lacks are emulated
        int fake = oldStyle & ~tf.getStyle();
        // Example: an old BOLD_ITALIC (3) and a new ITALIC (2) give fake = 3 & ~2 = 1, so only
        // bold is emulated.
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            // A negative horizontal skew slants the glyphs to the right, which imitates italic.
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(tf);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        applyTypeface(textPaint, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }

}
