/*
 * Operations for switching a search screen between error, info, list and loading states, setting
 * their texts, reading the current query and putting result items in place under a key.
 */
package dynamic.components.elements.autoComplete;

import dynamic.components.transport.OnGenericOperationResult;

import java.util.List;

public interface AutoCompleteSearchView {
    void showErrorView(boolean isVisible, OnGenericOperationResult.ERROR_TYPE type);

    String getSearchText();

    void showInfoView(boolean b);

    void showListView(boolean isVisible);

    void showLoadingIndicator(boolean isVisible);

    void setInfoText(String title);

    void setErrorText(String error);

    void setData(String key, List<AutocompleteComponentData> data);
}
