package dynamic.components.elements.autoComplete;

import dynamic.components.elements.edittext.EditTextComponentViewState;
import dynamic.components.properties.canbedisabled.CanBeDisabledViewState;

import com.google.gson.JsonObject;

import dynamic.components.utils.GsonParser;

import java.util.List;

/**
 * View state for the autocomplete field. selectFromListOnly defaults to true. defaultList and
 * noDataMessage stay null until set.
 */
public class AutoCompleteComponentViewState extends EditTextComponentViewState<String> implements CanBeDisabledViewState {
    private boolean selectFromListOnly = true;

    private List<AutocompleteComponentData> defaultList;
    private String noDataMessage;

    /** The state a form's JSON describes (Gson fills the fields by name). */
    public static AutoCompleteComponentViewState createFromJson(JsonObject jsonObject) {
        return GsonParser.instance().parse(jsonObject, AutoCompleteComponentViewState.class);
    }

    /**
     * The texts used when the form gives none: [noDataText] when a search finds nothing. The
     * minimum-quantity text is formatted with its threshold by the search dialog itself.
     */
    public void setDefaultText(String minimumQuantityErrorText, String noDataText) {
        if (noDataMessage == null || noDataMessage.isEmpty()) {
            noDataMessage = noDataText;
        }
    }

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
