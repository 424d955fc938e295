/*
 * Builds a search bar by inflating an action-bar layout, setting a Roboto Light typeface on its
 * text field and adding it as a child of this frame. The two-argument constructor does this setup,
 * and the three-argument constructor passes straight to the superclass.
 */
package ua.renlalix.ap24.beta.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.StyleAttributes;

public class CustomSearchView extends FrameLayout {
    private EditText editText;
    private ImageView openButton;
    private View actionBarView;
    private Context context;

    public CustomSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // initViews reads the context field for the typeface, so the field must be assigned before
        // this call.
        initViews();
        TypedArray arr = context.obtainStyledAttributes(attrs,
                StyleAttributes.SearchView);
        arr.recycle();
    }

    public CustomSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void initViews() {
        actionBarView = LayoutInflater.from(getContext()).inflate(
                R.layout.custom_searchview_actionbar, null);
        openButton = (ImageView) actionBarView.findViewById(R.id.open_button);
        editText = (EditText) actionBarView.findViewById(R.id.editFind);
        editText.setTypeface(FontUtils.getTypeface(context, FontType.robotoLight));
        addView(actionBarView);
    }
}
