/*
 * Android view for the checkbox item: a div layout that is made clickable once its views are
 * built. Its child views are stripped of their own click and text-selection handling, so touches
 * reach the item itself and its presenter toggles the checkbox.
 */
package dynamic.components.groups.checkboxItem;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dynamic.components.basecomponent.BaseComponentContract;
import dynamic.components.groups.div.DivComponentViewImpl;

public class CheckBoxItemView extends DivComponentViewImpl<CheckBoxItemContract.Presenter, CheckBoxItemViewState> implements CheckBoxItemContract.View {

    public CheckBoxItemView(Context context) {
        super(context);
    }

    public CheckBoxItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckBoxItemView(Activity activity, CheckBoxItemViewState viewState) {
        super(activity, viewState);
    }

    /**
     * Walks the view tree depth first: every visited view is made non-clickable, text views also
     * lose text selection, and view groups recurse into each child.
     */
    private void disableSelectable(View v) {
        v.setClickable(false);

        if (v instanceof TextView) {
            ((TextView) v).setTextIsSelectable(false);
        } else if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++)
                disableSelectable(vg.getChildAt(i));
        }
    }

    @Override
    public void addChildView(BaseComponentContract.View componentView) {
        super.addChildView(componentView);
        // Runs after the parent has placed the child, and covers the child's whole subtree.
        disableSelectable(componentView.getView());
    }

    @Override
    protected void initViews() {
        super.initViews();
        makeClickable();
    }
}
