/*
 * Component view that shows a MultiSelectionSpinner together with a text field that displays the
 * committed selection. onCreateComponentView inflates the layout, wires the spinner to that field
 * and to the view-state label, and forwards each committed selection to the presenter. updateData
 * loads the items into the spinner and setSelectedValues checks items by key. Every spinner call
 * depends on onCreateComponentView having assigned the spinner first.
 */
package dynamic.components.elements.list.multyselect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import dynamic.components.R;
import dynamic.components.basecomponent.BaseComponentContract;
import dynamic.components.elements.autoComplete.AutocompleteComponentData;
import dynamic.components.elements.baseelement.BaseComponentElementViewImpl;
import dynamic.components.elements.list.ListComponentModelImpl;
import dynamic.components.elements.list.ListComponentViewState;

import java.util.ArrayList;
import java.util.List;

public class MultiSelectionView extends BaseComponentElementViewImpl<MultiSelectionListContract.Presenter, ListComponentViewState>
        implements MultiSelectionListContract.View {


    private MultiSelectionSpinner spinner;


    public MultiSelectionView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Unlike the other constructors, this one does not set layout params, so the width and height
     * come from the attributes.
     */
    public MultiSelectionView(Context context, AttributeSet set) {
        super(context, set);
    }

    public MultiSelectionView(Context context, ListComponentViewState viewState) {
        super(context, viewState);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public List<AutocompleteComponentData> getSelectedItems() {
        // Returns only the committed selection; edits still open in the dialog are not included.
        return spinner.getSelections();
    }

    @Override
    protected BaseComponentContract.Presenter getDefaultPresenter() {
        // The model is built with nulls because the presenter constructor does not keep it.
        return new MultiSelectionPresenterImpl(this, new ListComponentModelImpl(null, null), getViewState());
    }

    @Override
    protected ListComponentViewState createDefaultViewState() {
        return new ListComponentViewState();
    }

    @Override
    public View onCreateComponentView(AttributeSet set) {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.multi_choise_spinner, this, false);
        EditText tvMessage = (EditText) root.findViewById(R.id.edtSelections);
        spinner = (MultiSelectionSpinner) root.findViewById(R.id.spinner);
        spinner.setReceiver(tvMessage);
        // The label is read once when the view is created, so later changes to the label do not
        // update the dialog title.
        spinner.setTitle(getViewState().getLabel());
        spinner.setPadding(0, 0, 0, 0);
        // The spinner fires this listener only when the dialog's OK button is pressed, with
        // position -1.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (getPresenter() != null) getPresenter().onItemsSelectedListener(spinner.getSelections());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        return root;
    }

    @Override
    public void updateData(ArrayList<AutocompleteComponentData> subMenus) {
        // A null list is ignored and the current items stay as they are.
        if (subMenus == null) {
            return;
        }
        // Replacing the items clears all checks; call setSelectedValues afterwards to restore a
        // selection.
        spinner.setItems(subMenus);
    }

    @Override
    public void setSelectedValues(List<String> values) {
        spinner.setKeys(values);
    }

}
