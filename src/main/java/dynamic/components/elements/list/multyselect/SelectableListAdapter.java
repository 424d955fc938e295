/*
 * Adapter that shows each SelectionState as a checkbox row in the spinner's dialog and reports
 * each toggle through SelectChange. The adapter shares the spinner's working list, so when the
 * callback replaces an entry, the next getView reads the new state. Holders are kept in view tags
 * so recycled rows are rebound instead of inflated again.
 */
package dynamic.components.elements.list.multyselect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;

import dynamic.components.R;

import java.util.List;

public class SelectableListAdapter extends ArrayAdapter<MultiSelectionSpinner.SelectionState> {
    private List<MultiSelectionSpinner.SelectionState> items;
    private SelectChange selectChange;

    SelectableListAdapter(Context context,
                          List<MultiSelectionSpinner.SelectionState> items,
                          SelectChange selectChange) {
        // Resource 0 is passed because getView inflates its own layout, and getCount reads the
        // shared list, so ArrayAdapter's internal list stays empty and unused.
        super(context, 0);
        this.items = items;
        this.selectChange = selectChange;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(R.layout.item_check_box, parent, false);
            viewHolder = new ViewHolder(view);
            // Stores the holder so that a recycled row skips findViewById.
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.bind(items.get(position), position);

        return view;
    }

    interface SelectChange {
        void onSelect(int item, boolean selected);
    }

    class ViewHolder implements View.OnClickListener {
        private CheckBox checkBox;
        MultiSelectionSpinner.SelectionState selectionState;
        private int position;

        ViewHolder(View view) {
            checkBox = (CheckBox) view.findViewById(android.R.id.checkbox);
        }

        void bind(MultiSelectionSpinner.SelectionState state, int position) {
            this.selectionState = state;
            checkBox.setText(state.data.getValue());
            checkBox.setChecked(state.checked);
            // The listener and position are reset on every bind, so a recycled row reports the row
            // it currently shows.
            checkBox.setOnClickListener(this);
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // CheckBox toggles itself before it calls OnClickListener, so isChecked already holds
            // the new state.
            selectChange.onSelect(position, checkBox.isChecked());
        }
    }
}
