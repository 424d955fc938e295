/*
 * Draws a filled round bullet in the leading margin of a paragraph and adds extra space around the
 * paragraph's lines. The margin is the bullet's diameter plus a gap. The bullet is drawn only on
 * the line where the span starts. chooseHeight compares each line's text with fullText to find the
 * first and last lines. When firstLineOnly is set, it raises the first line's top and ascent by
 * extraSpacing, then restores the saved values on the next line that is not first. The last line
 * gets extraSpacing added to its bottom and descent.
 */
package ua.renlalix.ap24v6.services.facepay;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.LeadingMarginSpan;
import android.text.style.LineHeightSpan;
import android.util.Pair;

import java.util.concurrent.atomic.AtomicBoolean;

import ua.renlalix.core.base.CoreApplication;

public final class BulletLeadingMarginSpan implements LeadingMarginSpan, LineHeightSpan {
    /**
     * Static, so every instance shares it. It is built once, from the radius of whichever instance
     * first draws on a hardware-accelerated canvas.
     */
    public static Path circlePath;
    public final int extraSpacing;
    public final int gap;
    /**
     * Set when the first line's metrics are raised, and cleared by the first later line that puts
     * the saved top and ascent back.
     */
    public final AtomicBoolean restorePending = new AtomicBoolean(false);
    public Pair<Integer, Integer> savedFontMetrics;
    public final int radius;
    public final boolean firstLineOnly;
    public final String fullText;

    public BulletLeadingMarginSpan(int radius,
                                   boolean firstLineOnly,
                                   int gap,
                                   int extraSpacing,
                                   String fullText) {

        this.gap = gap;
        this.radius = radius;
        this.extraSpacing = extraSpacing;
        this.firstLineOnly = firstLineOnly;
        this.fullText = fullText;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // Every line gets the same width, whatever first is; for example, radius 4 and gap 10 give
        // an 18 px margin.
        return 2 * radius + gap;
    }

    @Override
    public void drawLeadingMargin(Canvas c,
                                  Paint p,
                                  int x,
                                  int dir,
                                  int top,
                                  int baseline,
                                  int bottom,
                                  CharSequence text,
                                  int start,
                                  int end,
                                  boolean first,
                                  Layout layout) {

        // Only the line beginning at the span's own start gets a bullet, so wrapped lines keep a
        // blank margin.
        Spanned spanned = (Spanned) text;
        int spanStart = spanned.getSpanStart(this);

        if (spanStart == start) {
            Paint.Style oldStyle = p.getStyle();
            p.setStyle(Paint.Style.FILL);

            // Vertical centre of the bullet: baseline 100, text size 40 and radius 5 give 100 - 20
            // + 5 = 85.
            float v = (baseline - ((TextPaint) p).getTextSize() / 2) + radius;

            if (c.isHardwareAccelerated()) {
                if (circlePath == null) {
                    circlePath = new Path();
                    circlePath.addCircle(0, 0, radius * 1.2f, Path.Direction.CW);
                }
                c.save();
                // Adds a 10 dp offset, computed as densityDpi/160*10 and truncated to int (30 px
                // at 480 dpi), to 1.2*radius+1 steps in the text direction. This matches the
                // path's circle, which is 1.2 times the radius.
                float position = (1.2f * radius + 1) * dir + x + (int) (((float) CoreApplication.getInstance().getResources().getDisplayMetrics().densityDpi / 160) * 10);
                c.translate(position, v);
                c.drawPath(circlePath, p);
                c.restore();
            } else {
                // The software path uses the same 10 dp offset but steps by radius+1 and draws a
                // circle of the plain radius.
                float position = (int) (((float) CoreApplication.getInstance().getResources().getDisplayMetrics().densityDpi / 160) * 10) + (dir * (radius + 1) + x);
                c.drawCircle(position, v, radius, p);
            }
            // The paint is shared with text drawing, so its original style must be put back.
            p.setStyle(oldStyle);
        }
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fm) {
        boolean isLast = false;
        // Drops the line's last character before comparing; a line range with end equal to start
        // makes subSequence throw.
        String sub = text.subSequence(start, end - 1).toString();
        if (firstLineOnly) {
            // A line counts as first when fullText starts with it: for fullText "Pay by face", the
            // line "Pay by " gives "Pay by", which matches.
            if (fullText.startsWith(sub)) {
                savedFontMetrics = new Pair<>(fm.top, fm.ascent);
                fm.top -= extraSpacing;
                fm.ascent -= extraSpacing;
                restorePending.set(true);
            } else {
                // compareAndSet lets only the first following line restore the metrics; later
                // lines leave fm untouched.
                if (restorePending.compareAndSet(true, false)) {
                    if (savedFontMetrics != null) {
                        fm.top = savedFontMetrics.first;
                        fm.ascent = savedFontMetrics.second;
                    }
                }
            }
        }
        // Uses the same suffix test for the last line, so a one-line paragraph matches both tests
        // and is padded above and below.
        if (fullText.endsWith(sub)) {
            isLast = true;
        }
        if (isLast) {
            fm.bottom += extraSpacing;
            fm.descent += extraSpacing;
        }
    }
}
