package ua.renlalix.ap24.beta.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import ua.renlalix.ap24.beta.utils.FontUtils;

public class TextViewWithFont extends AppCompatTextView {

    public TextViewWithFont(Context context) {
        this(context, null);
    }

    public TextViewWithFont(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    /**
     * The shorter constructors delegate to this one with a null attrs and the theme's textViewStyle, so every
     * instance gets the robotoBold typeface.
     */
    public TextViewWithFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(FontUtils.getTypeface(getContext(), FontUtils.FontType.robotoBold));
    }
}
