package ua.renlalix.ap24.beta.modules.taxi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.json.JSONObject;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.NavigationHelper;
import ua.renlalix.ap24.beta.ui.BaseFragment;

/**
 * The outcome of a taxi order ("carInfo" status data): the car that is coming (order_car_info),
 * or what went wrong (err_text), and the way back to the menu.
 */
public class CarInfoFragment extends BaseFragment {

    @Override
    public int getToolbarTitleRes() {
        return R.string.taxi_car_found;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        LinearLayout layout = TaxiScreens.column(inflater.getContext());
        JSONObject data = new JSONObject();
        try {
            data = new JSONObject(getArguments() != null ? getArguments().getString("carInfo", "{}") : "{}");
        } catch (Exception e) {
            // unreadable data: nothing but the menu button
        }
        String error = data.optString("err_text");
        TaxiScreens.text(layout, !error.isEmpty() ? error : data.optString("order_car_info"));
        TaxiScreens.button(layout, R.string.ok, () -> NavigationHelper.openMenu(getActivity()));
        return layout;
    }
}
