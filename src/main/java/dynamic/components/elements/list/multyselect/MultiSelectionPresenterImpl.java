/*
 * Presenter for the multi-selection list that hands both directions of data to its view: selected
 * keys are passed to the view, and the selected items are read back from the view.
 */
package dynamic.components.elements.list.multyselect;

import dynamic.components.elements.autoComplete.AutocompleteComponentData;
import dynamic.components.elements.baseelement.BaseComponentElementPresenterImpl;
import dynamic.components.elements.list.ListComponentContract;
import dynamic.components.elements.list.ListComponentViewState;

import java.util.List;

public class MultiSelectionPresenterImpl extends BaseComponentElementPresenterImpl<MultiSelectionListContract.View, ListComponentViewState> implements MultiSelectionListContract.Presenter {

    /**
     * The model argument is accepted but not stored; only the view and the view state reach the
     * base class.
     */
    public MultiSelectionPresenterImpl(
            MultiSelectionListContract.View componentView,
            ListComponentContract.Model componentModel, ListComponentViewState viewState) {
        super(componentView, viewState);
    }

    public List<AutocompleteComponentData> getSelectedItems() {
        // Returns null, not an empty list, while no view is attached.
        return getComponentView() == null ? null : getComponentView().getSelectedItems();
    }

    @Override
    public void onItemsSelectedListener(List<AutocompleteComponentData> selectedItems) {

    }

    @Override
    public void setValues(List<String> mSelectedValues) {
        getComponentView().setSelectedValues(mSelectedValues);
    }

}
