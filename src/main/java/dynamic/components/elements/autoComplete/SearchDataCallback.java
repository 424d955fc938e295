/*
 * Receives the outcome of an auto-complete search: too few typed symbols, loading start, an error
 * with its type, data with the text it was loaded for, an empty result, or cancellation.
 */
package dynamic.components.elements.autoComplete;

import dynamic.components.transport.OnGenericOperationResult;

import java.util.List;

public interface SearchDataCallback {
    void onNumberSymbolsLessThreshold();

    void onStartLoading();

    void onErrorLoaded(String message, OnGenericOperationResult.ERROR_TYPE errorType);

    void onDataLoaded(String lastLoadedText, List<AutocompleteComponentData> searchAutocompleteResult);

    void onEmptyData();

    void onCancel();
}
