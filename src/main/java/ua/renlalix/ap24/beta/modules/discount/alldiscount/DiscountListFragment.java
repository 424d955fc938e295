package ua.renlalix.ap24.beta.modules.discount.alldiscount;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A page of the discounts screen: a list of items shown by their text, narrowed by the search
 * text; a tap hands the item to onItemClick.
 */
public abstract class DiscountListFragment<T> extends Fragment {

    static final String ARG_ITEMS = "items";

    private final List<T> items = new ArrayList<>();
    private final List<T> shown = new ArrayList<>();
    private ArrayAdapter<T> adapter;
    private String filter = "";

    protected abstract void onItemClick(T item);

    /** The text an item is shown and searched by. */
    protected String label(T item) {
        return String.valueOf(item);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (items.isEmpty() && args != null && args.getSerializable(ARG_ITEMS) instanceof ArrayList) {
            items.addAll((ArrayList<T>) args.getSerializable(ARG_ITEMS));
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<T>(inflater.getContext(), android.R.layout.simple_list_item_1, shown) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ((TextView) view).setText(label(shown.get(position)));
                return view;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> onItemClick(shown.get(position)));
        applyFilter();
        return list;
    }

    public void updateList(List<? extends T> newItems) {
        items.clear();
        if (newItems != null) items.addAll(newItems);
        applyFilter();
    }

    /**
     * Keeps the items whose text holds the given text, case aside; an empty text shows all.
     */
    public void filter(String text) {
        filter = text == null ? "" : text.toLowerCase(Locale.getDefault());
        applyFilter();
    }

    private void applyFilter() {
        shown.clear();
        for (T item : items) {
            if (filter.isEmpty() || label(item).toLowerCase(Locale.getDefault()).contains(filter)) {
                shown.add(item);
            }
        }
        if (adapter != null) adapter.notifyDataSetChanged();
    }
}
