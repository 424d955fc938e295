package ua.renlalix.ap24.beta.modules.taxi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.NavigationHelper;
import ua.renlalix.ap24.beta.ui.BaseFragment;

/**
 * A taxi order closed without a car (by its close_reason): the client may order the same ride
 * again, with the same route, extra cost and card, or go back to the menu.
 */
public class TaxiCloseFragment extends BaseFragment {

    @Override
    public int getToolbarTitleRes() {
        return R.string.taxi_order_title;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        final Bundle args = getArguments() != null ? getArguments() : new Bundle();
        LinearLayout layout = TaxiScreens.column(inflater.getContext());
        TaxiScreens.text(layout, getString(R.string.taxi_order_closed));
        TaxiScreens.button(layout, R.string.taxi_order_again, () -> CallingTaxiFragment.createOrder(getActivity(),
                args.getString("arrayRoute"), args.getString("auto"), args.getString("porch"), args.getString("city"),
                args.getString("required_time"), args.getString("addCost"), args.getString("cardId", ""),
                args.getString("netAmt"), true, false));
        TaxiScreens.button(layout, R.string.ok, () -> NavigationHelper.openMenu(getActivity()));
        return layout;
    }
}
