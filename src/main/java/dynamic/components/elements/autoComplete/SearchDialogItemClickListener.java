/*
 * Forwards search-view and list events to SearchDialogFragment: a back press, a close-button press
 * and a list item click each go to the matching fragment handler.
 */
package dynamic.components.elements.autoComplete;

import androidx.appcompat.widget.AutoCompleteComponentSearchView;

import androidx.appcompat.widget.SearchView;

public final class SearchDialogItemClickListener implements AutoCompleteComponentSearchView.BackPressedListener, SearchView.OnCloseListener, AutocompleteAdapterClickListener {
    public final SearchDialogFragment fragment;

    public SearchDialogItemClickListener(SearchDialogFragment searchDialogFragment) {
        this.fragment = searchDialogFragment;
    }

    @Override
    public boolean onBackPressed() {
        // True, consuming the press, only when the search text field had focus.
        return SearchDialogFragment.dispatchBackPressed(this.fragment);
    }

    @Override
    public boolean onClose() {
        // True when the query is empty; for SearchView, returning true overrides its default close
        // behaviour, while false lets it clear the text as usual.
        return SearchDialogFragment.dispatchIsQueryEmpty(this.fragment);
    }

    @Override
    public void onAutocompleteItemClick(AutocompleteComponentData autocompleteComponentData) {
        SearchDialogFragment.dispatchSelectItem(this.fragment, autocompleteComponentData);
    }
}
