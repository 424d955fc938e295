/*
 * Extends TextInputLayout with an AppCompatEditText that it creates from the same XML attributes
 * as the layout. Every constructor goes through initView, which clears the child's hint and id,
 * applies a theme colour and a typeface taken from a styleable, and then adds the child.
 * getEditText, getText and setText all act on that child.
 */
package ua.renlalix.ap24.beta.views;

import android.content.Context;
import android.content.res.TypedArray;
import com.google.android.material.textfield.TextInputLayout;
import androidx.appcompat.widget.AppCompatEditText;
import android.text.Editable;
import android.util.AttributeSet;

import mobi.evvato.tool.ThemeUtil;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.StyleAttributes;
import ua.renlalix.ap24.beta.utils.FontUtils;

public class TextInputLayoutEditText extends TextInputLayout {
    AppCompatEditText innerEditText;
    Context context;

    public TextInputLayoutEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    public TextInputLayoutEditText(Context context) {
        super(context);
        initView(context, null);
    }

    public TextInputLayoutEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }


    /**
     * The child is built from the layout's own attributes, so it inherits the same hint and id.
     * Clearing them keeps the hint off the child and stops two views in the hierarchy from sharing
     * one id.
     */
    private void resetState() {
        innerEditText.setHint(null);
        innerEditText.setId(0);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        innerEditText = new AppCompatEditText(context, attrs);
        resetState();
        innerEditText.setHintTextColor(ThemeUtil.getColorByAttr(context, R.attr.color4));
        if (attrs != null) {
            TypedArray arr = context.obtainStyledAttributes(attrs, StyleAttributes.TextInputLayoutEditText);
            // Reads index 0 of the styleable as a typeface id. When the attribute is absent, the
            // fallback is the resource id R.integer.robotoRegular_typeface itself, and FontUtils
            // receives that number.
            Integer typeFaceId = arr.getInteger(0, R.integer.robotoRegular_typeface);
            innerEditText.setTypeface(FontUtils.getTypeface(getContext(), typeFaceId));
            arr.recycle();
        }

        // TextInputLayout's addView takes an EditText child as its input field, so styling is
        // finished before the child is attached.
        addView(innerEditText);
    }

    /**
     * Narrows the return type to AppCompatEditText, so callers need no cast.
     */
    @Override
    public AppCompatEditText getEditText() {
        return innerEditText;
    }

    public Editable getText() {
        return innerEditText.getText();
    }

    public void setText(String text) {
        innerEditText.setText(text);
    }
}
