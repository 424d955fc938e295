/*
 * Extends TextInputLayout with an autocomplete field and adds text-change wiring. initView creates
 * the child from the layout's attributes, clears its hint, and applies a colour and a typeface
 * from the styleable used by the edit-text wrapper before adding the child. addTextChangeListener
 * pairs a find runnable with a text watcher on the child, and both receive this view's id. The
 * text accessors and getAppCompatAutoCompleteTextView all work on that one child.
 */
package ua.renlalix.ap24.beta.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.text.Editable;
import android.util.AttributeSet;

import mobi.evvato.tool.ThemeUtil;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.StyleAttributes;
import ua.renlalix.ap24.beta.listeners.TextChangeListener;
import ua.renlalix.ap24.beta.utils.FontUtils;

public class TextInputLayoutAutoCompleteTextView extends TextInputLayout {
    AppCompatAutoCompleteTextView autoCompleteTextView;
    Context context;
    transient String text;


    public TextInputLayoutAutoCompleteTextView(Context context,
                                               AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    public TextInputLayoutAutoCompleteTextView(Context context) {
        super(context);
        initView(context, null);
    }

    public TextInputLayoutAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }


    /**
     * Removes the hint the child copied from the shared attributes. Unlike the edit-text wrapper,
     * this method leaves the child's id as it is.
     */
    private void clearHint() {
        autoCompleteTextView.setHint(null);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        autoCompleteTextView = new AppCompatAutoCompleteTextView(context, attrs);
        clearHint();
        autoCompleteTextView.setHintTextColor(ThemeUtil.getColorByAttr(context, R.attr.color4));

        if (attrs != null) {
            TypedArray arr = context.obtainStyledAttributes(attrs, StyleAttributes.TextInputLayoutEditText);
            Integer typeFaceId = arr.getInteger(0, R.integer.robotoRegular_typeface);
            // Recycling before setTypeface works because typeFaceId has already been copied out of
            // the array.
            arr.recycle();
            autoCompleteTextView.setTypeface(FontUtils.getTypeface(getContext(), typeFaceId));
        }

        addView(autoCompleteTextView);
    }

    /**
     * The id is read at call time, so the view's id should be set first. Each call adds another
     * watcher to the child instead of replacing an earlier one, and each watcher gets its own
     * runnable along with the listener, id and sleepDelay.
     */
    public void addTextChangeListener(final TextChangeListener textChangeListener, final long sleepDelay) {
        final int id = getId();

        final AutoCompleteFindRunnable findRunnable = new AutoCompleteFindRunnable(this, id, textChangeListener);

        autoCompleteTextView.addTextChangedListener(
                new AutoCompleteTextWatcher(this, textChangeListener, findRunnable, id, sleepDelay));
    }


    public Editable getText() {
        return autoCompleteTextView.getText();
    }

    public void setText(String text) {
        autoCompleteTextView.setText(text);
    }

    /**
     * Exposes the inner field for autocomplete-specific calls that this wrapper does not forward.
     */
    public AppCompatAutoCompleteTextView getAppCompatAutoCompleteTextView() {
        return autoCompleteTextView;
    }
}
