/*
 * Drives the screen shown while a placed taxi order is tracked, and moves the user on once the
 * order's status is known. openCallingScreen packs the order values into a Bundle, and
 * onCreateView reads them back, binds views, registers for StatusEvent on the Bus and starts one
 * OrderStatusTask per fragment instance. Incoming events are posted to the UI thread through
 * BusEventRunnable. onCarStatus then opens CarInfoFragment when car details are present, or
 * CloseReasonFragment for other statuses, stopping TaxiGetStatusServise first. The static
 * startOrder and cancelOrder wrap request objects in callbacks and run them through
 * ApiRequestTask.
 */
package ua.renlalix.ap24.beta.fragments.taxi;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import mobi.evvato.App;
import mobi.evvato.Bus;
import mobi.evvato.BusEvent;
import mobi.evvato.events.bus.StatusEvent;
import mobi.evvato.tool.ThemeUtil;

import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.AnimationType;
import ua.renlalix.ap24.beta.apcore.AppHelper;
import ua.renlalix.ap24.beta.apcore.StringHelper;
import ua.renlalix.ap24.beta.apcore.api.ApiRequestTask;
import ua.renlalix.ap24.beta.apcore.components.ButtonNextView;
import ua.renlalix.ap24.beta.fragments.archive.subarchives.ArchiveTaxiFragment;
import ua.renlalix.ap24.beta.fragments.BaseFragment;
import ua.renlalix.ap24.beta.fragments.taxi.requests.TaxiOrderRequest;
import ua.renlalix.ap24.beta.fragments.taxi.requests.TaxiWebOrderRequest;
import ua.renlalix.ap24.beta.utils.TaxiUtil;
import ua.renlalix.ap24.beta.utils.TicketUtil;

public class CallingTaxiFragment extends BaseFragment implements Bus.Subscriber {

    /**
     * Created at most once per fragment instance: the null check in onCreateView stops a recreated
     * view from starting a second task while this instance lives.
     */
    private OrderStatusTask orderStatusTask;
    ButtonNextView menuButton;
    TextView infoView, inProgressView;
    private TextView info1View, proverbView, giveTipView, addAmountView;
    LinearLayout proverbLayout, cancelTicketLayout, addCostLayout;
    private LinearLayout progressLayout;
    ProgressBar progressBar;
    EditText amountInput;
    private TextView amountView;
    /**
     * Order values copied from the arguments; they are passed on unchanged to follow-up screens
     * and requests.
     */
    String uid, ref, priceWithAddCost, netAmt, arrayRoute, addCost, auto, porch;
    /**
     * fromTaxiWay picks the back destination and is inverted into the service's "fromArch" extra;
     * repeatWithAddCost turns on the increased-cost banner.
     */
    boolean fromTaxiWay, repeatWithAddCost;
    String city;
    String requiredTime;
    String cardId;
    // no card selected means the order is paid in cash
    boolean cardIdEmpty;


    /**
     * Each key must match the one written in openCallingScreen, for example "required_time" rather
     * than "requiredTime". Missing string keys give null, and missing booleans give false.
     * getArguments() must be non-null, so the fragment has to be opened with a bundle.
     */
    private void loadArguments() {
        Bundle args = getArguments();
        uid = args.getString("uid");
        ref = args.getString("ref");
        priceWithAddCost = args.getString("priceWithAddCost");
        addCost = args.getString("addCost");
        netAmt = args.getString("netAmt");
        arrayRoute = args.getString("arrayRoute");
        auto = args.getString("auto");
        porch = args.getString("porch");
        city = args.getString("city");
        requiredTime = args.getString("required_time");
        // The two-argument getString returns "" for a missing key and also for an explicit null,
        // so isEmpty below cannot throw.
        cardId = args.getString("cardId", "");
        cardIdEmpty = cardId.isEmpty();
        repeatWithAddCost = args.getBoolean("repeatWithAddCost", false);
        fromTaxiWay = getArguments().getBoolean("fromTaxiWay", false);
    }

    /**
     * The TaxiOrderRequest and the OrderRequestCallback get the same order values; the callback
     * also keeps fromTaxiWay and repeatWithAddCost for the screen it opens next. The constant true
     * and "" arguments are fixed by this entry point.
     */
    public static void startOrder(android.support.v4.app.aa fragmentManager, String uid, String ref, String priceWithAddCost, String netAmt, String addCost, String costInputText, String auto, String porch, boolean fromTaxiWay, boolean repeatWithAddCost) {
        OrderRequestCallback t = new OrderRequestCallback(new TaxiOrderRequest(uid, ref, priceWithAddCost,
                netAmt, auto, porch, addCost, costInputText, true, ""), fragmentManager, porch, costInputText, uid, ref, priceWithAddCost, netAmt, addCost, auto, fromTaxiWay, repeatWithAddCost);
        new ApiRequestTask(t, fragmentManager).start();
    }

    /**
     * The request name "taxi_weborders_cancel" picks the server action; the outcome reaches the
     * caller's CancelOrderListener through CancelRequestCallback.
     */
    public static void cancelOrder(android.support.v4.app.aa fragment_manager, boolean isTaxi, boolean fromArchive, String uid, String ref, String netAmt, String cardId, CancelOrderListener callback) {
        CancelRequestCallback t = new CancelRequestCallback(new TaxiWebOrderRequest("taxi_weborders_cancel", uid, cardId, ref, netAmt, fromArchive, isTaxi), callback);
        new ApiRequestTask(t, fragment_manager).start();
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {

        // Inflate first, then load the arguments, then bind the views: every line below reads
        // fields set by both steps.
        View v = inflater.inflate(R.layout.calling_taxi_fragment, container, false);
        loadArguments();
        bindViews(v);
        giveTipView.setTextColor(ThemeUtil.getColorByAttr(getActivity(), R.attr.color3));
        amountInput.setTextColor(ThemeUtil.getColorByAttr(getActivity(), R.attr.color7));
        addCostLayout.setVisibility(View.GONE);
        // Registers the add-cost input with the shared validator, giving 1.0 and 9999.0 as the
        // bounds.
        validator.addAmountRule(amountInput, AppHelper.getString(R.string.amount1), 1.0, 9999.0, 5);
        amountView.setText(netAmt);
        proverbView.setText(TaxiUtil.getProverb());

        cancelTicketLayout.setOnClickListener(new CancelTicketClickListener(this));
        v.findViewById(R.id.btnAction).setOnClickListener(new ActionClickListener(this));
        menuButton.setOnClickListener(new MenuClickListener(this));
        // Subscribes only under StatusEvent's simple name; the subscription is dropped in
        // customOnBackPressed and in onDestroy.
        Bus.getInstance().register(this, StatusEvent.class.getSimpleName());
        if (repeatWithAddCost) {
            info1View.setVisibility(View.VISIBLE);
            info1View.setText(getString(R.string.cost_of_the_order_is_increased_to));
            addAmountView.setVisibility(View.VISIBLE);

            // Text is the result of TaxiUtil.sumAmounts for netAmt and addCost, then the currency
            // string and a period.
            addAmountView.setText(TaxiUtil.sumAmounts(new String[]{netAmt, addCost}) + " " + getString(R.string.ccy_ua) + ".");

        }
        if (orderStatusTask == null) {
            orderStatusTask = new OrderStatusTask(this);
            orderStatusTask.execute();
        }

        // This code only ever makes the cancel option visible and never hides it.
        if (TicketUtil.isCancelAvailable(getActivity())) {
            cancelTicketLayout.setVisibility(View.VISIBLE);
        }
        return v;
    }

    private void bindViews(View v) {
        inProgressView = (TextView) v.findViewById(R.id.tvInProgress);
        infoView = (TextView) v.findViewById(R.id.tvInfo);
        info1View = (TextView) v.findViewById(R.id.tvInfo1);
        proverbView = (TextView) v.findViewById(R.id.tvProverb);
        progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        giveTipView = (TextView) v.findViewById(R.id.tvGiveTip);
        addCostLayout = (LinearLayout) v.findViewById(R.id.llAddCost);
        progressLayout = (LinearLayout) v.findViewById(R.id.llProgres);

        proverbLayout = (LinearLayout) v.findViewById(R.id.llProverb);
        addAmountView = (TextView) v.findViewById(R.id.tvAddAmt);
        amountInput = (EditText) v.findViewById(R.id.etAddCost);
        amountView = (TextView) v.findViewById(R.id.tvAmt);
        menuButton = (ButtonNextView) v.findViewById(R.id.btnMenu);
        cancelTicketLayout = (LinearLayout) v.findViewById(R.id.cancel_ticket);
    }

    /**
     * Writes every key that loadArguments reads; repeat is stored as "repeatWithAddCost", and
     * addBack is passed straight to AppHelper.openFragment.
     */
    public static void openCallingScreen(String uid, String ref, String priceWithAddCost, String netAmt, String addCost, String arrayRoute, String auto, String porch, String city, String requiredTime,
                                         String cardId, boolean fromTaxiWay, android.support.v4.app.aa fragmentManager, boolean repeat, boolean addBack) {

        Bundle b = new Bundle();

        b.putString("uid", uid);
        b.putString("ref", ref);
        b.putString("priceWithAddCost", priceWithAddCost);
        b.putString("addCost", addCost);
        b.putString("netAmt", netAmt);
        b.putString("arrayRoute", arrayRoute);
        b.putString("auto", auto);
        b.putString("porch", porch);
        b.putString("city", city);
        b.putString("required_time", requiredTime);
        b.putString("cardId", cardId);
        b.putBoolean("repeatWithAddCost", repeat);
        b.putBoolean("fromTaxiWay", fromTaxiWay);
        AppHelper.openFragment(fragmentManager, CallingTaxiFragment.class, b, true, AnimationType.slide, addBack);
    }

    /**
     * Starts the polling service with uid, city and "fromArch" set to the inverse of fromTaxiWay.
     * When startEvenIfRunning is false, nothing happens if the service already runs, so no second
     * poller is started.
     */
    private void startStatusService(boolean startEvenIfRunning) {
        if (startEvenIfRunning || !TaxiGetStatusServise.isServiceRunning(App.getContext())) {
            Intent i = new Intent(App.getContext(), TaxiGetStatusServise.class);
            i.putExtra("uid", uid);
            i.putExtra("city", city);
            i.putExtra("fromArch", !fromTaxiWay);
            App.getContext().startService(i);
        }

    }

    /**
     * Posts UpdateUiRunnable to the UI thread. Any exception, such as getActivity() returning null
     * after the fragment is detached, is printed and swallowed.
     */
    final void scheduleUiUpdate() {
        try {
            getActivity().runOnUiThread(new UpdateUiRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Drops the progress views before stopping the service. It runs before each exit: car info,
     * close reason and back.
     */
    final void stopStatusService() {
        progressBar = null;
        inProgressView = null;
        Intent i = new Intent(App.getContext(), TaxiGetStatusServise.class);
        App.getContext().stopService(i);
    }

    /**
     * Passes the close reason code with the order data. Unlike openCallingScreen, it does not pass
     * ref or priceWithAddCost.
     */
    public void openCloseReasonScreen(int closeReason) {

        Bundle b = new Bundle();
        b.putString("uid", uid);

        b.putInt("close_reason", closeReason);
        b.putString("netAmt", netAmt);
        b.putString("addCost", addCost);
        b.putString("arrayRoute", arrayRoute);
        b.putString("auto", auto);
        b.putString("porch", porch);
        b.putString("city", city);

        b.putString("required_time", requiredTime);
        b.putString("cardId", cardId);

        AppHelper.openFragment(getActivity(), CloseReasonFragment.class, b, true, AnimationType.off, true);

    }

    /**
     * Three outcomes. If the response's "data" object has "err_text", CarInfoFragment opens with
     * that object. Otherwise, if showCloseReason is set, the close reason screen opens with code
     * 1. In the remaining case the order is placed again with the current add-cost text and repeat
     * set to true. Malformed JSON or a missing "data" object raises JSONException, which is
     * printed, and nothing opens.
     */
    public void onOrderResponse(String ordResponse, boolean isCash, String porch, String uid, String ref, String priceWithAddCost, String netAmt, String addCost, String auto, boolean showCloseReason) {
        try {
            Bundle b = new Bundle();
            JSONObject obj = new JSONObject(ordResponse);
            if (obj.getJSONObject("data").has("err_text")) {
                b.putString("carInfo", obj.getJSONObject("data").toString());
                b.putBoolean("isCash", isCash);

                AppHelper.openFragment(getActivity(), CarInfoFragment.class, b, true, AnimationType.off, true);
            } else if (showCloseReason) {
                openCloseReasonScreen(1);
            } else {
                startOrder(getActivity(), uid, ref, priceWithAddCost, netAmt, addCost, amountInput.getText().toString(), auto, porch, fromTaxiWay, true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Example traces: status 8 with a non-empty order_car_info opens CarInfoFragment. Status 3
     * opens the close reason screen with 3. Status -1 without car info does nothing, so polling
     * goes on. Status 0 without car info opens the close reason screen with 0.
     */
    public void onCarStatus(JSONObject data, int status) {
        String orderCarInfo = null;
        if (data != null) {
            orderCarInfo = data.optString("order_car_info");
        }
        Bundle b = new Bundle();
        // The check against "null" is needed because org.json's optString returns the text "null"
        // for a JSON null value. A non-empty orderCarInfo also implies that data is non-null.
        if ((status == -1 || status == 0 || status == 8) && !StringHelper.isEmpty(orderCarInfo) && !"null".equals(orderCarInfo)) {
            stopStatusService();
            b.putString("carInfo", data.toString());
            // The order counts as cash when no card id was supplied.
            b.putBoolean("isCash", cardIdEmpty);
            AppHelper.openFragment(getActivity(), CarInfoFragment.class, b, true, AnimationType.off, true);
        } else if (status != -1) {
            stopStatusService();
            openCloseReasonScreen(status);
        }

    }

    /**
     * Returning true marks the back press as handled. The service is stopped and the bus
     * subscription dropped before leaving.
     */
    @Override
    protected boolean customOnBackPressed() {
        stopStatusService();
        Bus.getInstance().unregister(this);
        Bundle args = new Bundle();
        // The bundle is used only in the else branch, where fromTaxiWay is always false.
        args.putBoolean("fromTaxiWay", fromTaxiWay);
        if (fromTaxiWay) {
            AppHelper.goBack();
        } else {
            AppHelper.openFragment(getActivity(), ArchiveTaxiFragment.class, args, true, null, true);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // Also unregisters here, which covers exits that do not go through the back press.
        Bus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onEvent(BusEvent event) {

        if (event instanceof StatusEvent) {
            // Events may arrive off the UI thread, so handling is posted to it.
            getActivity().runOnUiThread(new BusEventRunnable(this, event));
        }
    }

    @Override
    protected void setTitle(TextView tvTitle) {
        // The title stays blank on this screen.
        tvTitle.setText("");
    }

}
