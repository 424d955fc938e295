/*
 * Supplies the dropdown rows of a MaterialSpinner for the list component, and chooses what to draw
 * from a State field that is set from outside. In data state it delegates to the base adapter. In
 * error state each row is an inflated error layout that shows errorMessage, with cancel and retry
 * buttons that close the dropdown and then call the owning view's presenter. Outside data state
 * get and getItem return null.
 */
package dynamic.components.elements.list;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaredrummler.materialspinner.MaterialSpinnerAdapter;

import dynamic.components.R;
import dynamic.components.elements.autoComplete.AutocompleteComponentData;
import dynamic.components.elements.button.ButtonComponentViewImpl;
import dynamic.components.elements.textview.TextViewComponentViewImpl;

import java.util.List;

class ListComponentDataAdapter extends MaterialSpinnerAdapter<AutocompleteComponentData> {
    private Context context;
    /**
     * Shown in the error row and read each time that row is inflated, so it should be set before
     * the state switches to error.
     */
    private String errorMessage;
    /**
     * Used only to reach the presenter from the error buttons; that presenter must be a
     * ListComponentContract.Presenter or the casts throw ClassCastException.
     */
    private ListComponentContract.View parentView;
    /**
     * Starts in data so a freshly built adapter shows its list.
     */
    private ListComponentContract.State state = ListComponentContract.State.data;

    ListComponentDataAdapter(Context context, List<AutocompleteComponentData> data, ListComponentContract.View parentView) {
        super(context, data);
        this.context = context;
        this.parentView = parentView;
    }

    // Simulates a BACK key press to dismiss the open dropdown
    private void closeDropDawnList(View view) {
        View rootView = view.getRootView();
        // Action 0 and then action 1 send a down event and an up event, the pair that a real key
        // press produces.
        rootView.dispatchKeyEvent(new KeyEvent(0, KeyEvent.KEYCODE_BACK));
        rootView.dispatchKeyEvent(new KeyEvent(1, KeyEvent.KEYCODE_BACK));
    }

    private Context getContext() {
        return this.context;
    }

    private View getDataView(int i, View view, ViewGroup parent) {
        return super.getView(i, view, parent);
    }

    private View getErrorView(final ViewGroup parent) {
        // A new error view is inflated on every call, and the passed-in convertView is not reused
        // in this state.
        View errorView = LayoutInflater.from(getContext()).inflate(R.layout.list_component_error_dropdown_item, parent, false);
        ButtonComponentViewImpl cancelButton = errorView.findViewById(R.id.bCancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the popup before the presenter changes the list data.
                closeDropDawnList(parent);
                ((ListComponentContract.Presenter) parentView.getPresenter()).onCancelDataLoading();
            }
        });

        ButtonComponentViewImpl retryButton = errorView.findViewById(R.id.bRetry);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDropDawnList(parent);
                ((ListComponentContract.Presenter) parentView.getPresenter()).onRetryDataLoading();
            }
        });

        TextViewComponentViewImpl errorText = errorView.findViewById(R.id.tvError);
        errorText.setStateValue(errorMessage);

        return errorView;
    }

    // No items are exposed while the list is not showing data
    @Override
    public AutocompleteComponentData get(int position) {
        switch (state) {
            case error:
            case progress:
            case empty:
                return null;
            default:
                return super.get(position);
        }
    }

    /**
     * Routed through get so both accessors return null outside the data state.
     */
    @Override
    public AutocompleteComponentData getItem(int position) {
        return get(position);
    }

    /**
     * Only valid in the data state; elsewhere get returns null.
     */
    @Override
    public String getItemText(int position) {
        return get(position).getValue();
    }

    public ListComponentContract.State getState() {
        return state;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        // Only error replaces the rows; progress and empty still go through the base adapter's row
        // view.
        switch (state) {
            case error:
                return getErrorView(parent);
            default:
                return getDataView(i, view, parent);
        }
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setState(ListComponentContract.State state) {
        this.state = state;
    }
}
