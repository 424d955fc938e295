/*
 * Declares the presenter and view roles of a multi-selection list component, both typed to
 * ListComponentViewState: the presenter pushes selected keys into the view and reads the currently
 * selected items back from it.
 */
package dynamic.components.elements.list.multyselect;

import dynamic.components.elements.autoComplete.AutocompleteComponentData;
import dynamic.components.elements.baseelement.BaseComponentElementContract;
import dynamic.components.elements.list.ListComponentViewState;

import java.util.ArrayList;
import java.util.List;

public interface MultiSelectionListContract {
    interface Presenter extends BaseComponentElementContract.Presenter<ListComponentViewState> {
        void setValues(List<String> values);

        List<AutocompleteComponentData> getSelectedItems();

        void onItemsSelectedListener(List<AutocompleteComponentData> selectedItems);
    }

    interface View extends BaseComponentElementContract.View<ListComponentViewState> {
        void updateData(ArrayList<AutocompleteComponentData> data);

        /**
         * Each item whose key is in the list becomes checked, and every other item becomes
         * unchecked.
         */
        void setSelectedValues(List<String> keys);

        List<AutocompleteComponentData> getSelectedItems();
    }
}
