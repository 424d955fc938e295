/*
 * Shows a money amount as three text views inflated from one layout: an integer part, a decimal
 * part starting with a dot, and a currency label. Every constructor runs init, so the three public
 * view fields are set before any setter is called. The sum setters differ in how they parse and
 * split the string, while the colour, size and typeface setters style the sum views and the
 * currency view separately.
 */
package ua.renlalix.ap24.beta.apcore.components;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.ViewIds;

public class TextSumView extends FrameLayout {

    public TextView tvSumDecimal;
    public TextView tvSumInt;
    public TextView tvCcy;

    public TextSumView(Context context) {
        super(context);
        init();
    }

    public TextSumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextSumView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Inflating with no parent and then calling addView makes the inflated tree the only child
        // of this frame.
        View v = LayoutInflater.from(getContext()).inflate(LayoutRes.textview_sum, null);
        tvSumInt = (TextView) v.findViewById(ViewIds.tvSumInt);
        tvSumDecimal = (TextView) v.findViewById(ViewIds.tvSumDecimal);
        tvCcy = (TextView) v.findViewById(ViewIds.tvCcy);
        addView(v);
    }

    public void setCcy(SpannableStringBuilder text) {
        tvCcy.setText(text);
    }

    public void setCcy(String text) {
        if (text != null) {
            tvCcy.setText(text);
        }
    }

    /**
     * Null leaves the current text as it is, while an empty string clears both sum views.
     */
    public void setSum(String text) {
        if (text == null) {
            return;
        }
        if ("".equals(text)) {
            tvSumInt.setText("");
            tvSumDecimal.setText("");
            return;
        }

        try {
            // A comma is read as the decimal mark, and HALF_EVEN rounds to two places, so "12,5"
            // shows as "12" and ".50", and "2.345" becomes "2.34". If parsing fails, the raw text
            // is split instead.
            BigDecimal b = BigDecimal.valueOf(Double.parseDouble(text.replaceAll(",", ".")));
            text = b.setScale(2, RoundingMode.HALF_EVEN).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String[] arrS = text.split("\\.");
        if (arrS.length == 2) {

            tvSumInt.setText(arrS[0]);
            tvSumDecimal.setText("." + arrS[1]);

        } else {
            tvSumInt.setText(text);
            tvSumDecimal.setText("");
        }
    }

    /**
     * Does no rounding or null check, and a string with no dot leaves the decimal view unchanged.
     */
    public void setSum2(String text) {
        String[] arrS = text.split("\\.");
        if (arrS.length == 2) {

            tvSumInt.setText(arrS[0]);
            tvSumDecimal.setText("." + arrS[1]);

        } else {
            tvSumInt.setText(text);
        }
    }

    public void setSumNoCents(String text) {
        if (text == null) return;

        tvSumDecimal.setText("");
        // Cuts the text at the first dot without rounding, so "9.99" shows as "9".
        if (text.contains(".")) {
            tvSumInt.setText(text.substring(0, text.indexOf(".")));
        } else {
            tvSumInt.setText(text);
        }
    }

    public void setTextColorCcy(int color) {
        tvCcy.setTextColor(color);
    }

    public void setTextColorSum(int color) {
        tvSumInt.setTextColor(color);
        tvSumDecimal.setTextColor(color);
    }

    public void setTextSize(float size) {
        tvSumInt.setTextSize(size);
        // The decimal and currency views are two thirds of the integer size, so a size of 18 gives
        // 12.
        tvSumDecimal.setTextSize((float) (size / 1.5));
        tvCcy.setTextSize((float) (size / 1.5));
    }

    public void setTypefaceCcy(Typeface tf) {
        tvCcy.setTypeface(tf);
    }

    public void setTypefaceSum(Typeface tf) {
        tvSumInt.setTypeface(tf);
        tvSumDecimal.setTypeface(tf);
    }

}
