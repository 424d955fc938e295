/*
 * Labelled multi-select control: a title text view next to a MultiSelectionSpinner, with the title
 * taken from the XML attributes.
 */
package ua.renlalix.ap24.beta.fragments.reserved.view.viewschoice;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.List;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.StyleAttributes;
import ua.renlalix.ap24.beta.views.spinner.MultiSelectionSpinner;

public class ViewChoiceMultiSelect extends RelativeLayout {

    private AppCompatTextView titleView;
    private MultiSelectionSpinner spinner;


    public ViewChoiceMultiSelect(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.view_multi_select, this);

        titleView = (AppCompatTextView) findViewById(R.id.tvTitle);
        spinner = (MultiSelectionSpinner) findViewById(R.id.spinner);
        // Index 0 of the StyleAttributes.ViewChoiceMultiSelect array is read as the title;
        // getString returns null when the attribute is absent, which leaves the title empty. The
        // TypedArray is recycled right after reading, as the platform requires.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleAttributes.ViewChoiceMultiSelect);
        String s = typedArray.getString(0);
        typedArray.recycle();
        titleView.setText(s);
    }

    /**
     * Delegates to the spinner, so the result is whatever MultiSelectionSpinner reports at call
     * time.
     */
    public List<Integer> getSelected() {
        return spinner.getSelectedIndices();
    }
}
