/*
 * Routes clicks from the search dialog's views to SearchDialogFragment by a fixed id: 0 goes to
 * the navigation handler and any other id to the search action.
 */
package dynamic.components.elements.autoComplete;

import android.view.View;

public final class SearchDialogClickListener implements View.OnClickListener {
    private final int id;
    public final SearchDialogFragment fragment;

    public SearchDialogClickListener(SearchDialogFragment searchDialogFragment, int i) {
        this.id = i;
        this.fragment = searchDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // The fragment registers id 0 on the toolbar navigation icon, which hides the keyboard and
        // dismisses, and id 1 on the repeat button, which asks the contact listener to run the
        // search action.
        switch (this.id) {
            case 0:
                SearchDialogFragment.dispatchNavigationClick(this.fragment, view);
                return;
            default:
                SearchDialogFragment.dispatchSearchActionClick(this.fragment, view);
                return;
        }
    }
}
