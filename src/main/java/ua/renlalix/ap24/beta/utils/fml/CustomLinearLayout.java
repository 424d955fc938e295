/*
 * Positions children by each child's own layout gravity instead of LinearLayout's sequential flow,
 * and does so only when at least one child declares a gravity that matches the current
 * orientation. In all other cases layout is left to LinearLayout. onLayout chooses
 * layoutHorizontal or layoutVertical based on orientation. Each of these walks the children in
 * index order, keeping running cursors from the start and end edges, so a child's position depends
 * on the children before it. Measuring is left to LinearLayout, and only the measured sizes are
 * read here.
 */
package ua.renlalix.ap24.beta.utils.fml;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class CustomLinearLayout extends LinearLayout {

    public CustomLinearLayout(Context context) {
        this(context, null);
    }

    public CustomLinearLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CustomLinearLayout(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    // Left-gravity children stack from the left padding, right-gravity children stack from the right edge.
    private void layoutHorizontal(int l, int t, int r, int b) {

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        // Children are placed in this view's own coordinates, so the usable width is r - l rather
        // than r.
        int width = r - l;

        int left;
        // The right-side cursor starts at the full width, not at width minus the right padding.
        int right = width;
        int childBottom;
        int canteredLeft = 0;
        int cumulativeRight = right;

        int top;
        int cumulativeLeft = paddingLeft;

        int height = b - t;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The cast requires LinearLayout.LayoutParams; a child carrying any other params type
            // throws ClassCastException here.
            LayoutParams childParams = (LayoutParams) child.getLayoutParams();
            int gravity = childParams.gravity;
            switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.CENTER_HORIZONTAL:
                    // Centered children neither read nor move either cursor. For example, width
                    // 400, child width 100 and margins 10/10 give 200 - 50 + 10 - 10 = 150.
                    canteredLeft = ((width / 2) - (child.getMeasuredWidth() / 2)) + childParams.leftMargin - childParams.rightMargin;
                    left = canteredLeft;
                    break;
                case Gravity.LEFT:
                    left = cumulativeLeft + childParams.leftMargin;
                    // The cursor advances by measured width and both side margins, so the next
                    // child starts after this one's margin.
                    cumulativeLeft += child.getMeasuredWidth() + childParams.leftMargin + childParams.rightMargin;
                    break;
                case Gravity.RIGHT:
                    // For example, width 400, child width 100 and margins 10/10 give left = 400 -
                    // 100 - 10 = 290, and the cursor drops by 120 to 280. A next right child of
                    // width 50 with no margins then lands at 230.
                    left = cumulativeRight - child.getMeasuredWidth() - childParams.rightMargin;
                    cumulativeRight -= child.getMeasuredWidth() + childParams.leftMargin + childParams.rightMargin;
                    break;
                // A gravity without a horizontal part, such as LinearLayout.LayoutParams' unset
                // value of -1, is placed like LEFT.
                default:
                    left = cumulativeLeft + childParams.leftMargin;
                    cumulativeLeft += child.getMeasuredWidth() + childParams.leftMargin + childParams.rightMargin;
            }
            switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.TOP:
                    top = paddingTop + childParams.topMargin;
                    break;
                case Gravity.CENTER_VERTICAL:
                    // Centering uses the full height and counts neither padding nor margins.
                    top = (height - child.getMeasuredHeight()) / 2;
                    break;
                case Gravity.BOTTOM:
                    // Bottom placement does not stack. For example, height 300, child height 60
                    // and top margin 5 give 240 + 5 = 245.
                    childBottom = height - child.getMeasuredHeight();
                    top = childBottom + childParams.topMargin;
                    break;
                // A gravity without a vertical part is pinned to the top padding, with no margin.
                default:
                    top = paddingTop;
                    break;

            }
            // Each child gets exactly its measured size, so margins only shift its position.
            child.layout(left, top,
                    left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    // Top-gravity children stack from the top padding, bottom-gravity children stack from the bottom edge.
    private void layoutVertical(int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int width = r - l;
        int right = width;

        // The left edge for LEFT and default children is always the left padding; it never
        // advances between children.
        int paddingLeftWithForeground = paddingLeft;

        int left;
        int height = b - t;
        int top;
        // The bottom cursor starts at the full height, ignoring bottom padding, and shrinks for
        // each bottom-gravity child.
        int childBottom = height;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams childParams = (LayoutParams) child.getLayoutParams();
            int gravity = childParams.gravity;
            switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.CENTER_VERTICAL:
                    top = (height - child.getMeasuredHeight()) / 2;
                    break;
                case Gravity.BOTTOM:
                    // For example, height 300, child height 60 and margins 5/5 move the cursor to
                    // 300 - 70 = 230, and the child's top becomes 235.
                    childBottom -= child.getMeasuredHeight() + childParams.topMargin + childParams.bottomMargin;
                    top = childBottom + childParams.topMargin;
                    break;
                case Gravity.TOP:
                default:
                    // Children with TOP gravity and those with no vertical gravity stack downward
                    // together from the top padding.
                    top = paddingTop + childParams.topMargin;
                    // paddingTop doubles as the running top cursor, and margins are added to
                    // it.
                    paddingTop += child.getMeasuredHeight() + childParams.topMargin + childParams.bottomMargin;
                    break;
            }
            switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.LEFT:
                    left = paddingLeftWithForeground + childParams.leftMargin;
                    break;
                case Gravity.CENTER_HORIZONTAL:
                    // For example, width 400, child width 100 and margins 10/10 give 200 - 50 + 10
                    // - 10 = 150.
                    left = (width / 2) - (child.getMeasuredWidth() / 2) + childParams.leftMargin;
                    left = left - childParams.rightMargin;
                    break;
                case Gravity.RIGHT:
                    // Right alignment uses the full width, so right padding is not applied here.
                    left = right - child.getMeasuredWidth();
                    left = left - childParams.rightMargin;
                    break;
                default:
                    left = paddingLeftWithForeground;
                    break;
            }
            child.layout(left, top,
                    left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // A single child with a matching gravity switches the whole container to custom layout.
        boolean hasGravity = false;
        if (getOrientation() == LinearLayout.HORIZONTAL) {
            for (int i = 0; i < getChildCount(); i++) {
                int gravity = ((LayoutParams) getChildAt(i).getLayoutParams()).gravity;
                // Only the gravity bits of the current orientation's axis are tested, so a
                // horizontal layout whose children carry only vertical gravity stays with
                // LinearLayout.
                if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT
                        || (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT
                        || (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL) {
                    hasGravity = true;
                    break;
                }
            }
            if (hasGravity) {
                layoutHorizontal(l, t, r, b);
            } else {
                super.onLayout(changed, l, t, r, b);
            }
        } else {
            // The scan runs over every child, but any match gives the same result as stopping at
            // the first.
            for (int i = 0; i < getChildCount(); i++) {
                int gravity = ((LayoutParams) getChildAt(i).getLayoutParams()).gravity;
                if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP
                        || (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM
                        || (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL) {
                    hasGravity = true;
                }
            }
            if (hasGravity) {
                layoutVertical(l, t, r, b);
            } else {
                super.onLayout(changed, l, t, r, b);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring is left wholly to LinearLayout, so sizes follow its normal weight and
        // orientation rules.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
