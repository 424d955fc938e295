/*
 * Compound view that shows two text lines from one inflated layout, a big one and a small one. It
 * forwards text, color, size and typeface settings to either line or to both. Every constructor
 * runs init, so both TextViews exist before any setter is called.
 */
package ua.renlalix.ap24.beta.apcore.components;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ua.renlalix.ap24.R;

public class BigSmallText extends FrameLayout {

    public TextView tvBig;
    public TextView tvSmall;

    public BigSmallText(Context context) {
        super(context);
        init();
    }

    public BigSmallText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * defStyle is accepted, but only context and attrs reach the superclass.
     */
    @SuppressWarnings("UnusedDeclaration")
    public BigSmallText(Context context, AttributeSet attrs, @SuppressWarnings("UnusedParameters") int defStyle) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflated with no parent and then added, so layout_ attributes on the layout's root are
        // not applied and addView uses default FrameLayout parameters instead.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.big_small_textview, null);
        tvBig = (TextView) view.findViewById(R.id.tvBig);
        tvSmall = (TextView) view.findViewById(R.id.tvSmall);
        addView(view);
    }

    public void setBig(String big) {
        tvBig.setText(big);
    }

    public void setSmall(String small) {
        tvSmall.setText(small);
    }

    public void setTextColor(@SuppressWarnings("UnusedDeclaration") int color) {
        tvBig.setTextColor(color);
        tvSmall.setTextColor(color);
    }

    public void setTextColorBig(@SuppressWarnings("UnusedDeclaration") int color) {
        tvBig.setTextColor(color);
    }

    public void setTextColorSmall(@SuppressWarnings("UnusedDeclaration") int color) {
        tvSmall.setTextColor(color);
    }

    /**
     * The small line is always half the big size: 24 gives 12, in the same scaled-pixel units that
     * TextView.setTextSize uses.
     */
    public void setTextSize(float textSize) {
        tvBig.setTextSize(textSize);
        tvSmall.setTextSize(textSize / 2);
    }

    public void setTypefaceBig(Typeface tf) {
        tvBig.setTypeface(tf);
    }

    public void setTypefaceSmall(Typeface tf) {
        tvSmall.setTypeface(tf);
    }

    public void setTypefaceText(Typeface tf) {
        tvBig.setTypeface(tf);
        tvSmall.setTypeface(tf);
    }

}
