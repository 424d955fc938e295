package ua.renlalix.ap24.beta.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import ua.renlalix.ap24.beta.utils.FontType;
import ua.renlalix.ap24.beta.utils.FontUtils;

/** A text field in Roboto medium. */
public class RobotoMediumEditText extends AppCompatEditText {

    public RobotoMediumEditText(Context context) {
        this(context, null);
    }

    public RobotoMediumEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) setTypeface(FontUtils.getTypeface(context, FontType.robotoMedium));
    }

    public RobotoMediumEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) setTypeface(FontUtils.getTypeface(context, FontType.robotoMedium));
    }
}
