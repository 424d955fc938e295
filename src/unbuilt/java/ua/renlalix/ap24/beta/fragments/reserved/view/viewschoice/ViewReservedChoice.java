/*
 * Labelled single-choice control: a title text view and an Android Spinner inflated from
 * R.layout.view_reserved_choice, with the title read from the XML attributes.
 */
package ua.renlalix.ap24.beta.fragments.reserved.view.viewschoice;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.StyleAttributes;

public class ViewReservedChoice extends RelativeLayout {

    private AppCompatTextView titleView;
    private Spinner spinner;
    private String value;

    public ViewReservedChoice(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.view_reserved_choice, this);

        titleView = (AppCompatTextView) findViewById(R.id.tvTitle);
        spinner = (Spinner) findViewById(R.id.spinner);

        // Index 0 of StyleAttributes.ViewReservedChoice holds the title text; the array is
        // recycled before the string is used.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleAttributes.ViewReservedChoice);

        String s = typedArray.getString(0);
        typedArray.recycle();

        titleView.setText(s);

    }

    /**
     * This constructor inflates nothing, so titleView and spinner stay null and the view has no
     * children.
     */
    public ViewReservedChoice(Context context) {
        super(context);

    }

    public String getS() {
        return value;
    }

}
