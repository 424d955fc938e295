/*
 * Forwards keyboard editor actions to SearchDialogFragment's handler when built with id 0; with
 * any other id it reports every action as not handled.
 */
package dynamic.components.elements.autoComplete;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionDispatcher implements TextView.OnEditorActionListener {
    private final int id;
    public final SearchDialogFragment fragment;

    public EditorActionDispatcher(SearchDialogFragment searchDialogFragment, int i) {
        this.id = i;
        this.fragment = searchDialogFragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // The fragment registers this dispatcher with id 0 on its search view.
        switch (this.id) {
            case 0:
                return SearchDialogFragment.dispatchEditorAction(this.fragment, view, actionId, event);
            default:
                return false;
        }
    }
}
