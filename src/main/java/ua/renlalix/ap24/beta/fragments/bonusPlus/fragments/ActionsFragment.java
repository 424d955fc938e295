package ua.renlalix.ap24.beta.fragments.bonusPlus.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Locale;

import ua.renlalix.ap24.beta.modules.bonusPlus.model.MarkerPointModel;

/** A page of partners' actions: name, bonus percent, dates and address; the search filters it. */
public class ActionsFragment extends Fragment {

    private final ArrayList<MarkerPointModel> actions = new ArrayList<>();
    private ArrayAdapter<MarkerPointModel> adapter;
    private String query = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<MarkerPointModel>(inflater.getContext(), android.R.layout.simple_list_item_2, android.R.id.text1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                MarkerPointModel action = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(action.getTSP_NAME() + "  " + action.getBON_PROC() + "%");
                ((TextView) row.findViewById(android.R.id.text2)).setText(action.getStart() + " - " + action.getEnd() + "  " + action.getADDR());
                return row;
            }
        };
        list.setAdapter(adapter);
        show();
        return list;
    }

    public void setActions(ArrayList<MarkerPointModel> actions) {
        this.actions.clear();
        if (actions != null) this.actions.addAll(actions);
        show();
    }

    /** Keeps the actions whose name or address holds text (any case); "" shows all. */
    public void filter(String text) {
        query = text == null ? "" : text.toLowerCase(Locale.getDefault());
        show();
    }

    private void show() {
        if (adapter == null) return;
        adapter.clear();
        for (MarkerPointModel action : actions) {
            String text = (action.getTSP_NAME() + " " + action.getADDR()).toLowerCase(Locale.getDefault());
            if (text.contains(query)) adapter.add(action);
        }
    }
}
