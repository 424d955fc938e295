/*
 * Declares the view, presenter and model roles of a dropdown list component whose items are
 * AutocompleteComponentData key/value entries. The presenter sits between the other two roles. It
 * reads items and the selected key from the model, asks the model to fetch items through a
 * Transport, and tells the view which State to show. A selection is stored as a key, and its value
 * is resolved by looking that key up in the model's current list.
 */
package dynamic.components.elements.list;

import dynamic.components.elements.autoComplete.AutocompleteComponentData;
import dynamic.components.elements.baseelement.BaseComponentElementContract;
import dynamic.components.properties.canbedisabled.CanBeDisabled;
import dynamic.components.properties.validateable.ValidatablePresenter;
import dynamic.components.properties.validateable.ValidateableView;
import dynamic.components.transport.component.Transport;

import java.util.List;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public interface ListComponentContract {
    interface View extends BaseComponentElementContract.View<ListComponentViewState>, CanBeDisabled, ValidateableView {
        boolean empty();

        /**
         * Reported by the view; the presenter starts a load on touch only when this is empty.
         */
        State getState();
        AutocompleteComponentData getValue();
        boolean isInitialized();

        void select(int position);

        void setValue(String key);

        void showData();
        void showProgressBar();
        void showServerError(String error);
        void showValue();

        void updateData(List<AutocompleteComponentData> data);
    }

    interface Presenter extends BaseComponentElementContract.Presenter<ListComponentViewState>, ValidatablePresenter {
        List<AutocompleteComponentData> getData();
        Model getModel();
        AutocompleteComponentData getValue();

        void onCancelDataLoading();
        void onItemSelectedListener(dynamic.components.elements.autoComplete.AutocompleteComponentData key);
        void onRetryDataLoading();
        void onTouchSpinner();

        void setData(List<AutocompleteComponentData> data);
        void setValue(String key);
    }

    interface Model extends BaseComponentElementContract.Model {
        AutocompleteComponentData findValue(String key);
        List<AutocompleteComponentData> getData();
        String getId();
        String[] getIncludeToQuery();
        String getInitAction();
        Transport getTransport();
        boolean isEmpty();

        void setData(List<AutocompleteComponentData> data);
        void setId(String id);
        void setIncludeToQuery(String[] includeToQuery);
        void setInitAction(String initAction);
        void setTransport(Transport transport);

        /**
         * The implementation passes the loaded list to successCallback, and passes a short message
         * to errorCallback on failure or cancel, including when no request could be sent.
         */
        void updateDataFromServer(JSONObject postData, Function1<List<AutocompleteComponentData>, Void> successCallback, Function1<String, Void> errorCallback);
    }

    /**
     * Display states: the adapter hides its items in every state but data, and in error it draws a
     * row with retry and cancel buttons.
     */
    enum State {
        empty,
        progress,
        data,
        error
    }
}
