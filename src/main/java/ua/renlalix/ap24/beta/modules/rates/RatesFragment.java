package ua.renlalix.ap24.beta.modules.rates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.model.CcyPortion;
import ua.renlalix.ap24.beta.ui.BaseFragment;
import ua.renlalix.ap24.beta.utils.RatesLoader;

/**
 * The bank's exchange rates, also before login: each currency with its buying and selling rate
 * against the base currency, in currency order.
 */
public class RatesFragment extends BaseFragment {

    private ArrayAdapter<String> adapter;

    @Override
    public int getToolbarTitleRes() {
        return R.string.currency_exchange_title;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        RatesLoader.load(getActivity(), new RatesLoader.Callback() {
            @Override
            public void onLoaded(HashMap<String, CcyPortion> rates) {
                showRates(rates);
            }
        });
        return list;
    }

    private void showRates(HashMap<String, CcyPortion> rates) {
        if (adapter == null || rates == null) return;
        List<String> rows = new ArrayList<>();
        for (CcyPortion rate : new TreeMap<>(rates).values()) {
            rows.add(rate.getCcy() + "/" + rate.getBase_ccy() + "    " + rate.getBuy() + " / " + rate.getSale());
        }
        adapter.clear();
        adapter.addAll(rows);
    }
}
