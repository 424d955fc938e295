package ua.renlalix.ap24.beta.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import ua.renlalix.ap24.beta.utils.FontType;
import ua.renlalix.ap24.beta.utils.FontUtils;

/** A button in Roboto medium. */
public class RobotoMediumButton extends AppCompatButton {

    public RobotoMediumButton(Context context) {
        this(context, null);
    }

    public RobotoMediumButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) setTypeface(FontUtils.getTypeface(context, FontType.robotoMedium));
    }
}
