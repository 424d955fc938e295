/*
 * Declares the model, presenter and view roles of an auto-complete input component, plus a
 * listener for picked items. The model extends the edit-text model with a default list, a
 * currently shown list, a search that can go to a remote repository through a Transport, a
 * SearchDataCallback for search outcomes, a typed-symbol threshold and a manual-input flag. The
 * presenter takes text changes, search actions and item selections from the view and answers
 * validation. The view also implements AutoCompleteSearchView, so the same error, info, list and
 * loading calls that drive the search dialog can drive it.
 */
package dynamic.components.elements.autoComplete;

import android.widget.EditText;

import dynamic.components.basecomponent.BaseComponentContract;
import dynamic.components.elements.baseelement.BaseComponentElementContract;
import dynamic.components.elements.edittext.EditTextComponentContract;
import dynamic.components.properties.hasimeoptions.HasImeOptions;
import dynamic.components.properties.hasimeoptions.HasImeOptionsPresenter;
import dynamic.components.properties.validateable.ValidatablePresenter;
import dynamic.components.properties.validateable.ValidateableView;
import dynamic.components.transport.OnGenericOperationResult;
import dynamic.components.transport.component.Transport;

import java.util.List;

public interface AutoCompleteContract {
    interface Model extends EditTextComponentContract.Model {
        AutocompleteComponentData findValue(String param);

        List<AutocompleteComponentData> getShowingList();

        void setDefaultList(List<AutocompleteComponentData> value);

        List<AutocompleteComponentData> getDefaultList();

        void searchData(String text, boolean useCache, boolean showLoadingIndicator);

        boolean needSearchInRemoteRepository();

        /**
         * Results come back asynchronously through the given OnGenericOperationResult rather than
         * as a return value.
         */
        void doSearchInRepository(String text, OnGenericOperationResult<List<AutocompleteComponentData>> searchAutocompleteResult);

        void setTransport(Transport transport);

        void setSearchDataCallback(SearchDataCallback searchDataCallback);

        boolean isManualInput();

        void setManualInput(boolean isManualInput);

        /**
         * Minimum number of typed symbols; SearchDataCallback has a matching
         * onNumberSymbolsLessThreshold outcome for shorter input.
         */
        int getThreshold();

        String getLastShowText();

        void clearLastShowText();

        void setLastShownText(String lastLoadedText);

        void clear();

        void clearLastShowData();
    }

    interface Presenter extends BaseComponentElementContract.Presenter<AutoCompleteComponentViewState>,
            HasImeOptionsPresenter,
            ValidatablePresenter {

        Model getComponentModel();

        void onTextChanged(String textValue);

        void selectItem(AutocompleteComponentData item);

        /**
         * Redeclared from ValidatablePresenter so it is visible on this contract; it adds no new
         * behaviour.
         */
        @Override
        boolean validate();

        AutocompleteComponentData getSelectedItem();

        void setTransport(Transport transport);

        boolean selectFromListOnly();

        AutocompleteComponentData findValue(String value);

        void onActionSearchClick();

        void onSearchTextChange(String text);

        void clear();

        void activateField();
    }

    interface OnItemSelectedListener {
        void onItemSelected(AutocompleteComponentData item);
    }

    /**
     * Extending AutoCompleteSearchView gives this view the same state calls that
     * SearchDialogFragment implements.
     */
    interface View extends BaseComponentElementContract.View<AutoCompleteComponentViewState>,
            ValidateableView,
            HasImeOptions,
            AutoCompleteSearchView {

        void onActiveAutoCompleteView(String enteredValue, List<AutocompleteComponentData> pair);

        String getValue();

        void setValue(String value);

        List<AutocompleteComponentData> getDefaultList();

        void setDefaultList(List<AutocompleteComponentData> value);

        /**
         * Overload that also passes whether the given list is already filtered.
         */
        void setDefaultList(List<AutocompleteComponentData> allLoadedData, boolean filtered);

        void showNoData();

        void dismissDialog();

        void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener);

        void showEmptyValueError();

        void setTransport(Transport transport);

        void isManualInput(boolean isValue);

        /**
         * Overload of setValue that takes a whole item rather than only its text.
         */
        void setValue(AutocompleteComponentData value);

        OnItemSelectedListener getOnItemSelectedListener();

        void clear();

        EditText getEditText();
    }
}
