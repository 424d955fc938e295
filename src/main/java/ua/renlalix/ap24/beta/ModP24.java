package ua.renlalix.ap24.beta;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import ua.renlalix.ap24.beta.apcore.AppCore;
import ua.renlalix.ap24.beta.apcore.model.Card;

/**
 * The slider's first page: the client's cards (name and number), reloaded by refresh.
 */
public class ModP24 extends Fragment implements ActivityResultHandler {

    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        refresh(null);
        return list;
    }

    /** Shows the cards as they stand now; the argument is not read. */
    public void refresh(Object reason) {
        if (adapter == null) return;
        adapter.clear();
        List<Card> cards = AppCore.getCards();
        if (cards != null) {
            for (Card card : cards) {
                if (card == null) continue;
                String name = card.getName() == null ? "" : card.getName();
                String number = card.getNum() == null ? "" : card.getNum();
                adapter.add((name + "  " + number).trim());
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screen started from the page may have changed the cards.
        refresh(null);
    }
}
