package dynamic.components.groups.basegroup;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import dynamic.components.basecomponent.BaseComponentContract;
import dynamic.components.basecomponent.BaseComponentViewState;
import dynamic.components.utils.StyleUtils;

/** Layout helpers of the groups. */
public final class GroupHelper {

    private GroupHelper() {
    }

    /**
     * Puts the normal gap between the children of a group along its direction: each child after
     * the first gets it before itself, unless its state gives that margin itself.
     */
    public static void updateMargin(Context context, List<BaseComponentContract.View> children, DirectionType direction) {
        int gap = StyleUtils.MarginsSize.getSizeInPx(context, StyleUtils.MarginsSize.normal);
        for (int i = 1; i < children.size(); i++) {
            BaseComponentContract.View child = children.get(i);
            if (child == null || child.getView() == null) continue;
            ViewGroup.LayoutParams params = child.getView().getLayoutParams();
            if (!(params instanceof ViewGroup.MarginLayoutParams)) continue;
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            BaseComponentViewState state = child.getViewState();
            if (direction == DirectionType.row) {
                if (state == null || state.getMarginLeft() == null) margins.leftMargin = gap;
            } else {
                if (state == null || state.getMarginTop() == null) margins.topMargin = gap;
            }
            child.getView().setLayoutParams(margins);
        }
    }
}
