package ua.renlalix.ap24.beta.modules.taxi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.modules.taxi.model.TaxiHistoryModel;
import ua.renlalix.ap24.beta.ui.BaseFragment;

/**
 * A taxi ordered for later ("required_time") that has no car yet: its time, route and price, and
 * the cancelling of it.
 */
public class TaxiScheduledFragment extends BaseFragment {

    @Override
    public int getToolbarTitleRes() {
        return R.string.taxi_order_title;
    }

    /**
     * The archived order the screen was opened with.
     */
    private TaxiHistoryModel model() {
        Bundle args = getArguments();
        if (args == null) return null;
        for (String key : args.keySet()) {
            Object value = args.get(key);
            if (value instanceof TaxiHistoryModel) return (TaxiHistoryModel) value;
        }
        return null;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        LinearLayout layout = TaxiScreens.column(inflater.getContext());
        String time = getArguments() != null ? getArguments().getString("required_time", "") : "";
        TaxiScreens.text(layout, getString(R.string.taxi_scheduled, time));
        final TaxiHistoryModel model = model();
        if (model != null) {
            TaxiScreens.text(layout, android.text.TextUtils.join(" → ", model.getNames()));
            TaxiScreens.text(layout, model.getPriceWithAddCost() + " " + getString(R.string.ccy_ua));
            TaxiScreens.button(layout, R.string.taxi_cancel_order, () -> CallingTaxiFragment.cancelOrder(getActivity(), false, true,
                    model.getId(), model.getConvRef(), model.getPriceWithAddCost(), model.getCity(),
                    responce -> {
                        if (getActivity() != null) getActivity().onBackPressed();
                    }));
        }
        return layout;
    }
}
