package dynamic.components.elements.autoComplete;

import dynamic.components.elements.edittext.EditTextComponentViewState;
import dynamic.components.properties.canbedisabled.CanBeDisabledViewState;

import java.util.List;

/**
 * View state for the autocomplete field. selectFromListOnly defaults to true. defaultList and
 * noDataMessage stay null until set.
 */
public class AutoCompleteComponentViewState extends EditTextComponentViewState<String> implements CanBeDisabledViewState {
    private boolean selectFromListOnly = true;

    private List<AutocompleteComponentData> defaultList;
    private String noDataMessage;

    public List<AutocompleteComponentData> getDefaultList() {
        return defaultList;
    }

    public String noDataMessage() {
        return noDataMessage;
    }

    public String getNoDataMessage() {
        return noDataMessage;
    }

    public boolean selectFromListOnly() {
        return selectFromListOnly;
    }

    public void setDefaultList(List<AutocompleteComponentData> defaultList) {
        this.defaultList = defaultList;
    }

    public void setNoDataMessage(String noDataMessage) {
        this.noDataMessage = noDataMessage;
    }

    public void setSelectFromListOnly(boolean selectFromListOnly) {
        this.selectFromListOnly = selectFromListOnly;
    }
}
