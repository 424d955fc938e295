/*
 * Shows a waiting screen for a taxi order that has just been placed, and lets the user cancel it
 * and place it again with an added amount. readArguments fills the fields, onCreateView wires the
 * views, registers on the Bus for OrderStatusEvent posts and starts ProgressTask. ProgressTask
 * animates the bar in 30-second rounds and keeps TaxiGetStatusServise alive each round. Status
 * events whose dispatching_order_uid matches orderUid reach onStatusUpdate, which opens the car
 * info screen or closes with a reason. The action button runs cancelOrder, then handleCancelResult
 * calls createOrder, and on success createOrder reopens this fragment through open with
 * repeatWithAddCost set.
 */
package ua.renlalix.ap24.beta.modules.taxi;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONException;
import org.json.JSONObject;

import library.ui.theme.ResourceCompat;
import ua.renlalix.ap24.beta.AppContext;
import ua.renlalix.ap24.beta.AttrIds;
import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.NavigationHelper;
import ua.renlalix.ap24.beta.StringRes;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.apcore.Bus;
import ua.renlalix.ap24.beta.apcore.Navigator;
import ua.renlalix.ap24.beta.apcore.StringUtils;
import ua.renlalix.ap24.beta.apcore.access.ApiOperation;
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor;
import ua.renlalix.ap24.beta.apcore.components.ButtonNextView;
import ua.renlalix.ap24.beta.modules.archive.subarchives.ArchiveTaxiFragment;
import ua.renlalix.ap24.beta.modules.taxi.events.OrderStatusEvent;
import ua.renlalix.ap24.beta.modules.taxi.requests.TaxiOrderCreateRequest;
import ua.renlalix.ap24.beta.modules.taxi.requests.TaxiWebOrderRequest;
import ua.renlalix.ap24.beta.ui.BaseFragment;

public class CallingTaxiFragment extends BaseFragment implements Bus.Subscriber {

    /**
     * isCash is derived in readArguments from an empty cardId. repeatWithAddCost makes
     * ProgressTask skip its four finite rounds and show the increased price at once.
     */
    boolean isCash, repeatWithAddCost;
    private String cardId;
    private ProgressBar progressBar;
    private TextView inProgressText;
    private TextView infoText, info1Text, proverbText;
    private LinearLayout addCostLayout;
    /**
     * Created only once per fragment instance, because onCreateView checks it for null before
     * starting it.
     */
    private ProgressTask progressTask;
    private String orderUid;
    private String orderRef, priceWithAddCost;
    private String addCost, netAmt, arrayRoute, auto,
            porch, city, requiredTime;
    private EditText addCostInput;
    private LinearLayout proverbLayout;
    private TextView tipText, addAmountText, amountText;
    private ButtonNextView menuButton;
    boolean fromTaxiWay;

    /**
     * Nulling inProgressText and progressBar is what ends ProgressTask: runProgress returns false
     * at its next check. The views are never looked up again, so the animation cannot resume in
     * this instance.
     */
    private void stopStatusService() {
        inProgressText = null;
        progressBar = null;
        AppContext.getContext().stopService(new Intent(AppContext.getContext(), TaxiGetStatusServise.class));
    }

    class ProgressTask extends AsyncTask {

        /**
         * Each round is 600 steps of 50 ms, which is 30 seconds, and begins with
         * startStatusService(false), so a service that has stopped is started again. With
         * isInifinite false it stops after 4 rounds, about 2 minutes, and returns true. It returns
         * false as soon as the activity is gone or the views were nulled by stopStatusService.
         */
        private boolean runProgress(boolean isInifinite) {
            int count = 0;
            while (isInifinite || count < 4) {
                if (getActivity() == null || inProgressText == null) {
                    return false;
                }
                startStatusService(false);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (inProgressText != null)
                            inProgressText.setText(TaxiStrings.getProgressText());
                    }
                });
                // 600 steps of 50 ms each
                for (int i = 0; i < 600; i++) {
                    if (getActivity() == null || progressBar == null) {
                        return false;
                    }
                    try {
                        // The loop variable changes, so it is copied to a final local for the UI
                        // runnable.
                        final int progress = i;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (progressBar != null)
                                    progressBar.setProgress(progress);
                            }
                        });
                        Thread.sleep(50);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                count++;
            }
            return true;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // For a first order it runs the four finite rounds, then offers to add to the price,
            // then waits without limit. For a repeat with added cost it waits without limit at
            // once. If the finite rounds were aborted, the offer is never shown.
            if (!repeatWithAddCost) {
                if (!runProgress(false)) {
                    return null;
                }
                showBotheredToWait();
            }
            // This loop ends only when runProgress returns false.
            runProgress(true);
            return null;
        }
    }

    /**
     * Switches the screen to the add-to-price offer. The input is prefilled with the previous
     * addCost, or "10" when that is empty, and the proverb and menu button are hidden. A null
     * activity makes the call throw, which is caught and printed.
     */
    private void showBotheredToWait() {
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    addCostInput.setText(StringUtils.isEmpty(addCost) ? "10" : addCost);
                    addCostLayout.setVisibility(View.VISIBLE);
                    infoText.setText(getString(StringRes.bothered_to_wait));
                    infoText.setVisibility(View.VISIBLE);
                    proverbLayout.setVisibility(View.GONE);
                    menuButton.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after inflation and before any code that touches the view fields.
     */
    private void initViews(View view) {
        getSupportActionBar().hide();
        inProgressText = view.findViewById(ViewIds.tvInProgress);
        infoText = view.findViewById(ViewIds.tvInfo);
        info1Text = view.findViewById(ViewIds.tvInfo1);
        proverbText = view.findViewById(ViewIds.tvProverb);
        progressBar = view.findViewById(ViewIds.progressBar);
        tipText = view.findViewById(ViewIds.tvGiveTip);
        addCostLayout = view.findViewById(ViewIds.llAddCost);
        LinearLayout progressLayout = view.findViewById(ViewIds.llProgres);
        proverbLayout = view.findViewById(ViewIds.llProverb);
        addAmountText = view.findViewById(ViewIds.tvAddAmt);
        addCostInput = view.findViewById(ViewIds.etAddCost);
        amountText = view.findViewById(ViewIds.tvAmt);
        menuButton = view.findViewById(ViewIds.btnMenu);
    }

    /**
     * Keys match those written by open. Arguments must be non-null. cardId defaults to "", so
     * isCash is true when no card was passed.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        orderUid = arguments.getString("uid");
        orderRef = arguments.getString("ref");
        priceWithAddCost = arguments.getString("priceWithAddCost");
        addCost = arguments.getString("addCost");
        netAmt = arguments.getString("netAmt");
        arrayRoute = arguments.getString("arrayRoute");
        auto = arguments.getString("auto");
        porch = arguments.getString("porch");
        city = arguments.getString("city");
        requiredTime = arguments.getString("required_time");
        cardId = arguments.getString("cardId", "");
        isCash = cardId.isEmpty();
        repeatWithAddCost = arguments.getBoolean("repeatWithAddCost", false);
        fromTaxiWay = getArguments().getBoolean("fromTaxiWay", false);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(LayoutRes.calling_taxi_fragment, container, false);
        readArguments();
        initViews(view);
        tipText.setTextColor(ResourceCompat.getColorFromAttr(getContext(), AttrIds.pb_primaryColor_attr));
        addCostInput.setTextColor(ResourceCompat.getColorFromAttr(getContext(), AttrIds.pb_primaryColor_attr));
        addCostLayout.setVisibility(View.GONE);
        // Limits the added amount to 1.0–9999.0. The action button does nothing until this
        // validates.
        validator.addField(addCostInput, Navigator.getString(StringRes.amount1), 1.0, 9999.0, 5);
        amountText.setText(netAmt);
        proverbText.setText(TaxiStrings.getProverb());
        view.findViewById(ViewIds.btnAction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!validator.validate()) {
                    return;
                }
                // Unsubscribing and stopping polling before the cancel keeps status events for the
                // old order from reaching onStatusUpdate while it is being replaced.
                Bus.getInstance().unregister(CallingTaxiFragment.this);
                stopStatusService();
                // fromArch is the opposite of fromTaxiWay. closedByCard is passed as false, so a
                // cancel answer without err_text leads to a new order.
                cancelOrder(getActivity(), true, !fromTaxiWay, orderUid, orderRef, priceWithAddCost, city,  new ActionAfterCanselRequest() {
                    @Override
                    public void run(String responce) {
                        handleCancelResult(responce, isCash, netAmt, arrayRoute, auto, porch, city, requiredTime, cardId, false);
                    }
                });
            }
        });
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopStatusService();
                NavigationHelper.openMenu(getActivity());
            }
        });
        // Subscribes to the OrderStatusEvent posts made by TaxiGetStatusServise.
        Bus.getInstance().register(this, OrderStatusEvent.class.getSimpleName());
        if (repeatWithAddCost) {
            info1Text.setVisibility(View.VISIBLE);
            info1Text.setText(getString(StringRes.cost_of_the_order_is_increased_to));
            addAmountText.setVisibility(View.VISIBLE);
            // Shows the total of netAmt and addCost, then the currency word and a period.
            addAmountText.setText(TaxiStrings.sumAmounts(new String[]{netAmt, addCost}) + " " + getString(StringRes.ccy_ua) + ".");
        }
        if (progressTask == null) {
            progressTask = new ProgressTask();
            progressTask.execute();
        }
        return view;
    }

    /**
     * force skips the running check; every call shown passes false. The extras are read back in
     * TaxiGetStatusServise.onStartCommand.
     */
    private void startStatusService(boolean force) {
        if (force || !TaxiGetStatusServise.isServiceRunning(AppContext.getContext())) {
            Intent intent = new Intent(AppContext.getContext(), TaxiGetStatusServise.class);
            intent.putExtra("uid", orderUid);
            intent.putExtra("city", city);
            intent.putExtra("fromArch", !fromTaxiWay);
            AppContext.getContext().startService(intent);
        }
    }

    /**
     * Static, so it still works after this fragment is gone. Note that the request constructor
     * takes cardID and netAm before requiredTime and addedCost, an order unlike this method's
     * parameters. An empty uid in the answer means no order: it shows a toast and returns to
     * TaxiOrderFragment. Otherwise it opens a new calling screen whose priceWithAddCost is netAm
     * plus addedCost.
     */
    public static void createOrder(final FragmentActivity context, final String arrayRoute, final String auto, final String porch, final String city, final String requiredTime, final String addedCost, final String cardID, final String netAm, final boolean fromTaxiWay, final boolean repeatWithAddCost) {
        OperationExecutor operationExecutor = new OperationExecutor(new ApiOperation<TaxiOrderCreateRequest>(new TaxiOrderCreateRequest(arrayRoute, auto, porch, city, cardID, netAm, requiredTime, addedCost, true, "")) {
            @Override
            public void onPostOperation(TaxiOrderCreateRequest request, boolean isFirstTime) {
                if (request.getUid().isEmpty()) {
                    Toast.makeText(context, context.getString(StringRes.taxi_change_summ_order_please_repeat), Toast.LENGTH_LONG).show();
                    Navigator.showFragment(context, TaxiOrderFragment.class, null, true, Navigator.TransitionType.slide, true);
                } else {
                    open(request.getUid(), request.getRef(), TaxiStrings.sumAmounts(new String[]{netAm, addedCost}),
                            netAm, addedCost, arrayRoute, auto, porch, city, requiredTime, cardID, fromTaxiWay, context, repeatWithAddCost, true);
                }
            }

            @Override
            public boolean onResponceError(int errorCode, String errorMsg, TaxiOrderCreateRequest request) {
                // Reports true only for error code 0.
                return errorCode == 0;
            }
        }, context);
        operationExecutor.execute();
    }

    /**
     * Packs every value under the keys readArguments reads, so a key renamed here must be renamed
     * there too.
     */
    public static void open(String uid, String ref, String priceWithAddCost, String netAmt, String addCost, String arrayRoute, String auto, String porch, String city, String reqTime, String cardID, boolean fromTaxiWay, FragmentActivity context, boolean repeatWithAddCost, boolean getBackStack) {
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
        b.putString("required_time", reqTime);
        b.putString("cardId", cardID);
        b.putBoolean("repeatWithAddCost", repeatWithAddCost);
        b.putBoolean("fromTaxiWay", fromTaxiWay);
        Navigator.showFragment(context, CallingTaxiFragment.class, b, true, Navigator.TransitionType.slide, getBackStack);
    }

    /**
     * A "data" object holding err_text sends that data to CarInfoFragment instead of ordering
     * again. Otherwise closedByCard chooses between closeWithReason(1) and a new order that uses
     * the amount now typed in the add-cost input. A JSONException, for example from a missing
     * "data", is printed and nothing navigates.
     */
    public void handleCancelResult(String responce, boolean isCash, String netAmt, String arrayRoute, String auto, String porch, String city2, String requiredTime, String cardId, boolean closedByCard) {
        try {
            Bundle b = new Bundle();
            JSONObject jsonObj = new JSONObject(responce);
            if (jsonObj.getJSONObject("data").has("err_text")) {
                b.putString("carInfo", jsonObj.getJSONObject("data").toString());
                b.putBoolean("isCash", isCash);
                Navigator.showFragment(getActivity(), CarInfoFragment.class, b, true, Navigator.TransitionType.off, true);
            } else if (closedByCard) {
                closeWithReason(1);
            } else {
                // repeatWithAddCost is always true here, so the new screen skips the finite
                // rounds.
                createOrder(getActivity(), arrayRoute, auto, porch, city2, requiredTime, this.addCostInput.getText().toString(), cardId, netAmt, this.fromTaxiWay, true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends taxi_weborders_cancel and hands the raw response text to the callback.
     */
    public static void cancelOrder(FragmentActivity context, boolean isOpenCanel, boolean fromArch, String dispatchOrderUid, String orderRef, String priceWithAddCost, String city, final ActionAfterCanselRequest actionAfterCanselRequest) {
        OperationExecutor operationExecutor = new OperationExecutor(new ApiOperation<TaxiWebOrderRequest>(new TaxiWebOrderRequest("taxi_weborders_cancel", dispatchOrderUid, city, orderRef, priceWithAddCost, fromArch, isOpenCanel)) {
            @Override
            public void onPostOperation(TaxiWebOrderRequest request, boolean isFirstTime) {
                actionAfterCanselRequest.run(request.getResponce());
            }
        }, context);
        operationExecutor.execute();
    }

    public interface ActionAfterCanselRequest {
        void run(String responce);
    }

    /**
     * Example: reason 0 with car info opens CarInfoFragment; reason 0 without it closes with 0;
     * reason 3 closes with 3. Reason -1 without car info does nothing, so waiting continues. -1 is
     * what the service posts when close_reason is absent.
     */
    public void onStatusUpdate(JSONObject data, int closeReason) {
        String carInfo = null;
        if (data != null) {
            // optString gives "" for a missing key, and a JSON null comes back as the text "null",
            // hence both checks below.
            carInfo = data.optString("order_car_info");
        }
        Bundle b = new Bundle();
        // Car info is shown only for reasons -1, 0 and 8 when it is present
        if (closeReason != -1 && closeReason != 0 && closeReason != 8 || StringUtils.isEmpty(carInfo) || "null".equals(carInfo)) {
            if (closeReason != -1) {
                stopStatusService();
                closeWithReason(closeReason);
            }
        } else {
            stopStatusService();
            b.putString("carInfo", data.toString());
            b.putBoolean("isCash", isCash);
            Navigator.showFragment(getActivity(), CarInfoFragment.class, b, true, Navigator.TransitionType.off, true);
        }
    }

    /**
     * Uses this fragment's fields, not the event data, so TaxiCloseFragment gets the original
     * order, route and card together with the reason.
     */
    public void closeWithReason(int closeReason) {
        Bundle b = new Bundle();
        b.putString("uid", orderUid);
        b.putInt("close_reason", closeReason);
        b.putString("netAmt", netAmt);
        b.putString("addCost", addCost);
        b.putString("arrayRoute", arrayRoute);
        b.putString("auto", auto);
        b.putString("porch", porch);
        b.putString("city", city);
        b.putString("required_time", requiredTime);
        b.putString("cardId", cardId);
        Navigator.showFragment(getActivity(), TaxiCloseFragment.class, b, true, Navigator.TransitionType.off, true);
    }

    @Override
    protected boolean customOnBackPressed() {
        stopStatusService();
        Bus.getInstance().unregister(this);
        Bundle b = new Bundle();
        b.putBoolean("fromTaxiWay", fromTaxiWay);
        if (fromTaxiWay) {
            return super.customOnBackPressed();
        }
        Navigator.showFragment(getActivity(), ArchiveTaxiFragment.class, b, true, null, true);
        return true;
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops the Bus from delivering to, or keeping a reference to, a
        // destroyed fragment.
        Bus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onEvent(final Bus.BusEvent event) {
        if (event instanceof OrderStatusEvent) {
            // Events arrive from the service's polling thread, so the work hops to the UI thread.
            // Answers for any other order uid are dropped.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final JSONObject data = ((OrderStatusEvent) event).getData();
                    String lastUid = data.optString("dispatching_order_uid");
                    if (!lastUid.equals(orderUid)) {
                        return;
                    }
                    onStatusUpdate(data, ((OrderStatusEvent) event).getCloseReason());
                }
            });
        }
    }
}
