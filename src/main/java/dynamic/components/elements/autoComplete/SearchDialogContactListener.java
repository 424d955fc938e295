/*
 * Callbacks from the search dialog to its owner: an item was picked, the search action was asked
 * for, or the query text changed.
 */
package dynamic.components.elements.autoComplete;

public interface SearchDialogContactListener {

    void selectItem(AutocompleteComponentData data);

    void onActionSearchClick();

    void searchText(String searchInput);

}
