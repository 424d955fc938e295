/*
 * Spinner that opens a checkbox dialog in place of a dropdown, and keeps a committed list that
 * pairs each item with a checked flag. A click opens the dialog, and SelectableListAdapter edits a
 * copy of that list. OK replaces the committed list with the copy, writes the comma-joined
 * selected values into the receiver TextView and fires the item-selected listener. Cancel leaves
 * the committed list unchanged. Call setItems before setKeys, and call setReceiver before either
 * dialog button is pressed, because both button handlers write to the receiver.
 */
package dynamic.components.elements.list.multyselect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;

import dynamic.components.elements.autoComplete.AutocompleteComponentData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MultiSelectionSpinner extends AppCompatSpinner {
    private String title;
    private TextView tvMessaage;

    /**
     * Committed selection state. It starts as an immutable empty list, so setKeys and
     * getSelections do nothing useful until setItems replaces it.
     */
    private List<SelectionState> originalItems = Collections.emptyList();

    public MultiSelectionSpinner(Context context) {
        super(context);
    }

    public MultiSelectionSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean performClick() {

        // The copy is shallow, but the entries are immutable and mutateItems replaces them rather
        // than changing them, so edits in the dialog never reach originalItems until OK.
        final List<SelectionState> newItems = new ArrayList<>(originalItems);

        ListView listView = new ListView(getContext());
        listView.setAdapter(new SelectableListAdapter(getContext(),
                newItems, new SelectableListAdapter.SelectChange() {
            @Override
            public void onSelect(int item, boolean selected) {
                mutateItems(newItems, item, selected);

            }
        }));
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(title);
        builder.setView(listView);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // OK commits the edited copy and reports it to the item-selected listener.
                originalItems = newItems;

                tvMessaage.setText(buildString(newItems));
                if (getOnItemSelectedListener() != null) {
                    // There is no clicked row for a multi-selection commit, so the listener gets a
                    // null view and -1 for both the position and the id.
                    getOnItemSelectedListener().onItemSelected(MultiSelectionSpinner.this, null, -1, -1);
                }
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Resets the receiver text to the committed selection, which discards any text
                // that reflected the edits.
                tvMessaage.setText(buildString(originalItems));
            }
        });

        builder.show();

        return true;
    }

    /**
     * SelectionState fields are final, so a toggle replaces the element at the index with a new
     * instance that keeps the same data.
     */
    private void mutateItems(List<SelectionState> items,
                             int index, boolean selected) {
        items.set(index, new SelectionState(items.get(index).data, selected));
    }

    /**
     * Joins the values of the checked items in list order. For example, checked values "A" and "C"
     * give "A, C", and no checked items give an empty string.
     */
    private String buildString(List<SelectionState> items) {
        StringBuilder sb = new StringBuilder();
        List<AutocompleteComponentData> selections = getSelections(items);
        for (int i = 0; i < selections.size(); i++) {
            sb.append(selections.get(i).getValue());

            if (i != selections.size() - 1) {
                sb.append(", ");
            }
        }

        return sb.toString();
    }

    public List<AutocompleteComponentData> getSelections() {
        return getSelections(originalItems);
    }
    /**
     * Keeps list order and returns a new list each call, so callers may modify the result.
     */
    public List<AutocompleteComponentData> getSelections(List<SelectionState> items) {
        ArrayList<AutocompleteComponentData> selected = new ArrayList<>();
        for (SelectionState item : items) {
            if (item.checked) {
                selected.add(item.data);
            }
        }
        return selected;
    }

    public void setItems(List<AutocompleteComponentData> items) {
        // Rebuilds the committed list with every item unchecked, which drops any earlier
        // selection.
        this.originalItems = new ArrayList<>(items.size());
        for (int i=0; i<items.size(); i++) {
            originalItems.add(new SelectionState(items.get(i), false));
        }
    }

    public void setKeys(List<String> keys) {
        for (int i=0; i<originalItems.size(); i++) {
            // Matching uses List.contains on item keys, so keys must be non-null. Keys that match
            // no item are ignored.
            boolean selected = keys.contains(originalItems.get(i).data.getKey());
            mutateItems(originalItems, i, selected);
        }
    }

    class SelectionState {
        final boolean checked;
        final AutocompleteComponentData data;
        SelectionState(AutocompleteComponentData data, boolean checked) {
            this.data = data;
            this.checked = checked;
        }
    }

    public void setReceiver(TextView tvMessaage) {
        this.tvMessaage = tvMessaage;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
