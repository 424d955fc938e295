/*
 * Draws a row of page-indicator dots, one image view per page. setDots rebuilds the row from
 * scratch, and selectDot restyles the existing dots in place. The dots list keeps the views in the
 * same order they were added as children, and selectDot relies on that order, so setDots must run
 * before selectDot has any effect.
 */
package ua.renlalix.ap24v6.services.onboarding;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import ua.renlalix.ap24.R;
import ua.renlalix.core.utils.DimensionUtils;

public final class DotView extends LinearLayout {

    /**
     * Mirrors the child views one-to-one; it is cleared together with the children so the two
     * never drift apart.
     */
    private List<ImageView> dots = new ArrayList<>();

    public DotView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // Dots before the given index are active, the one at it is selected, the rest are inactive.
    public final void selectDot(int index) {
        // Counts positions by hand because the for-each loop gives no index; for example, index 2
        // over four dots gives active, active, selected, inactive.
        int position = 0;
        for (Object object : dots) {
            ImageView view = (ImageView) object;
            view.setImageResource(position < index
                    ? R.drawable.ic_active_dot
                    : position == index
                    ? R.drawable.ic_selected_dot
                    : R.drawable.ic_not_active_dot);
            position++;
        }
    }

    public final void setDots(int count) {
        // Clearing both the list and the children makes repeated calls replace the row rather than
        // append to it.
        if (!dots.isEmpty()) {
            dots.clear();
        }

        if (getChildCount() > 0) {
            removeAllViews();
        }

        // One params object with 2dp side margins is shared by every dot.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(DimensionUtils.dpToPx(2), 0, DimensionUtils.dpToPx(2), 0);
        int i = 1;

        // A count below 1 returns here, leaving an empty row.
        if (i > count) {
            return;
        }
        while (true) {

            ImageView imageView = new ImageView(getContext());
            // Only the first dot starts selected, matching the pager's initial page; for count 3
            // the loop runs with i = 1, 2, 3 and stops when i equals count.
            imageView.setImageResource(i == 1 ? R.drawable.ic_selected_dot : R.drawable.ic_not_active_dot);
            addView(imageView, params);
            dots.add(imageView);
            if (i == count) {
                return;
            } else {
                i++;
            }
        }
    }
}
