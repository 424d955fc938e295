package ua.renlalix.ap24.beta.modules.taxi;

import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.Navigator;
import ua.renlalix.ap24.beta.apcore.access.ApiOperation;
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor;
import ua.renlalix.ap24.beta.modules.taxi.requests.TaxiCostRequest;
import ua.renlalix.ap24.beta.ui.BaseFragment;

/**
 * The taxi order form: city, where from (with the entrance), where to and, for a later ride, the
 * time. The ride's price is asked first and shown; ordering then places the order, paid in cash,
 * and the waiting screen follows.
 */
public class TaxiOrderFragment extends BaseFragment {

    private EditText cityInput;
    private EditText fromInput;
    private EditText entranceInput;
    private EditText toInput;
    private EditText timeInput;
    private TextView priceText;
    private String price;
    private String route;

    public static void open(FragmentActivity activity) {
        Navigator.showFragment(activity, TaxiOrderFragment.class, null, true, Navigator.TransitionType.slide, false);
    }

    @Override
    public int getToolbarTitleRes() {
        return R.string.taxi_order_title;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        LinearLayout form = new LinearLayout(inflater.getContext());
        form.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        form.setPadding(padding, padding, padding, padding);
        cityInput = addInput(form, R.string.taxi_city, InputType.TYPE_CLASS_TEXT);
        fromInput = addInput(form, R.string.taxi_from, InputType.TYPE_CLASS_TEXT);
        entranceInput = addInput(form, R.string.taxi_entrance, InputType.TYPE_CLASS_NUMBER);
        toInput = addInput(form, R.string.taxi_to, InputType.TYPE_CLASS_TEXT);
        timeInput = addInput(form, R.string.taxi_time, InputType.TYPE_CLASS_DATETIME);
        priceText = new TextView(inflater.getContext());
        form.addView(priceText);
        Button orderButton = new Button(inflater.getContext());
        orderButton.setText(R.string.taxi_order_button);
        orderButton.setOnClickListener(v -> onOrderClick());
        form.addView(orderButton);
        ScrollView scroll = new ScrollView(inflater.getContext());
        scroll.addView(form);
        return scroll;
    }

    private EditText addInput(LinearLayout form, int hint, int inputType) {
        EditText input = new EditText(form.getContext());
        input.setHint(hint);
        input.setInputType(inputType);
        form.addView(input);
        return input;
    }

    private String text(EditText input) {
        return input.getText().toString().trim();
    }

    /**
     * The first tap (or one after the route changed) asks the price; the next one orders.
     */
    private void onOrderClick() {
        if (text(cityInput).isEmpty() || text(fromInput).isEmpty() || text(toInput).isEmpty()) {
            Navigator.showMessage(getActivity(), getString(R.string.taxi_order_title));
            return;
        }
        String newRoute = buildRoute();
        if (price == null || !newRoute.equals(route)) {
            route = newRoute;
            price = null;
            loadPrice();
        } else {
            CallingTaxiFragment.createOrder(getActivity(), route, "", text(entranceInput), text(cityInput),
                    text(timeInput), "0", "", price, true, false);
        }
    }

    private String buildRoute() {
        JSONArray points = new JSONArray();
        try {
            points.put(new JSONObject().put("name", text(fromInput)));
            points.put(new JSONObject().put("name", text(toInput)));
        } catch (Exception e) {
            // plain strings always fit
        }
        return points.toString();
    }

    private void loadPrice() {
        ApiOperation<TaxiCostRequest> operation = new ApiOperation<TaxiCostRequest>(new TaxiCostRequest(route, text(cityInput))) {
            @Override
            public void onPostOperation(TaxiCostRequest request, boolean fromCache) {
                price = request.getAmt().isEmpty() ? null : request.getAmt();
                if (priceText != null && price != null) {
                    priceText.setText(getString(R.string.taxi_price) + ": " + price + " " + getString(R.string.ccy_ua));
                }
            }
        };
        new OperationExecutor(operation, getActivity()).execute(true);
    }
}
