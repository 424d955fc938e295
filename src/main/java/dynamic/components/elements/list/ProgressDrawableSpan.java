/*
 * An ImageSpan for a drawable with fixed bounds. It reserves the drawable's width plus a start
 * margin, widens the line to fit the drawable, and draws it centred vertically on the text.
 */
package dynamic.components.elements.list;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/*
 * Image span that draws a progress drawable vertically centered in the text line.
 */

public abstract class ProgressDrawableSpan extends ImageSpan {

    private int marginStart;

    protected ProgressDrawableSpan(Drawable drawable, int marginStart){
        super(drawable);
        this.marginStart = marginStart;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {

        canvas.save();

        Paint.FontMetrics fm = paint.getFontMetrics();
        // y is the baseline. Adding fm.bottom and subtracting half the font height gives the
        // font's centre, and half the drawable height is then subtracted. Example: top -40, bottom
        // 10, drawable 20: transY = y + 10 - 25 - 10 = y - 25.
        float transY = y + fm.bottom - (fm.bottom - fm.top) / 2.0F - getDrawable().getBounds().height() / 2.0F;
        canvas.translate(x + marginStart, transY);
        getDrawable().draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            int maxHeight = Math.max(fontHeight, drHeight);
            int centerY = fmPaint.top + fontHeight / 2;

            // The line grows to the taller of font and drawable, centred on the font's centre.
            // Example: top -40, bottom 10 (height 50), drawable 20: centerY -15, ascent -40,
            // bottom 10.
            fm.ascent = centerY - maxHeight / 2;
            fm.top = fm.ascent;
            fm.bottom = centerY + maxHeight / 2;
            fm.descent = fm.bottom;
        }

        // The width is the drawable bounds plus the margin, matching the offset used in draw.
        return rect.width() + marginStart;
    }
}
