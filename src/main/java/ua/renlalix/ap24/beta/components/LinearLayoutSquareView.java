/*
 * LinearLayout that is always measured as a square, with its height taken from the width
 * constraint.
 */
package ua.renlalix.ap24.beta.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LinearLayoutSquareView extends LinearLayout {

    public LinearLayoutSquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec for both sizes makes the parent measure the height under the same
        // constraint as the width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
