/*
 * Shows the waiting screen for a fuel order. open stores the order and names as arguments, and
 * onResume subscribes to both order events and starts FPCheckOrderService unless it is already
 * running. onEvent then moves to ResultFragment on success or to FPSp5Home on error. Subscription
 * lasts from onResume until onStop.
 */
package ua.renlalix.ap24.beta.fragments.services.sp_service.sp;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.MessageFormat;

import ua.renlalix.ap24.beta.apcore.Bus;
import ua.renlalix.ap24.beta.apcore.Bus.BusEvent;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.AnimationType;
import ua.renlalix.ap24.beta.apcore.AppHelper;
import ua.renlalix.ap24.beta.fragments.BaseFragment;
import ua.renlalix.ap24.beta.fragments.ResultFragment;
import ua.renlalix.ap24.beta.fragments.services.sp_service.events.AzsOrderErrorEvent;
import ua.renlalix.ap24.beta.fragments.services.sp_service.events.AzsOrderReadyEvent;
import ua.renlalix.ap24.beta.fragments.services.sp_service.models.AzsOrder;

public class FPSp5CheckOrder extends BaseFragment implements Bus.Subscriber {

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.ap24_fuel_refueling, null);
    }

    /**
     * Back only shows the azs_wait message and returns true while the check is pending.
     */
    @Override
    protected boolean customOnBackPressed() {
        AppHelper.showMessage(getActivity(), R.string.azs_wait);
        return true;
    }

    /**
     * The keys must match those onResume reads, "order" and "itemName".
     */
    public static void open(Activity a, AzsOrder order, String card, final String itemName) {
        Bundle args = new Bundle();
        args.putParcelable("order", order);
        args.putString("cardName", card);
        args.putString("itemName", itemName);
        AppHelper.startFragment(a, FPSp5CheckOrder.class, args, true, AnimationType.slide, true);
    }

    @Override
    protected void setTitle(TextView title) {
        title.setText(R.string.payment_gasoline_Charge);
    }

    @Override
    public void onResume() {
        super.onResume();
        Bus.getInstance().register(this, AzsOrderReadyEvent.class.getSimpleName());
        Bus.getInstance().register(this, AzsOrderErrorEvent.class.getSimpleName());
        // Arguments are reread on every resume, and checkOrder's isRunning test keeps a repeat
        // resume from starting a second check.
        AzsOrder order = getArguments().getParcelable("order");
        itemName = getArguments().getString("itemName");
        checkOrder(order);
    }

    @Override
    public void onStop() {
        Bus.getInstance().unregister(this);
        super.onStop();
    }

    @Override
    public void onEvent(final BusEvent event) {
        // Events may arrive on the service's worker thread, so view and navigation work is moved
        // to the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (event instanceof AzsOrderReadyEvent) {
                    showSuccess((AzsOrderReadyEvent) event);
                } else if (event instanceof AzsOrderErrorEvent) {
                    AzsOrderErrorEvent failure = (AzsOrderErrorEvent) event;
                    showError(failure.error);
                } else {
                    assert (false);
                }
            }
        });
    }

    private void checkOrder(AzsOrder order) {
        if (!FPCheckOrderService.isRunning(getActivity())) {
            FPCheckOrderService.start(getActivity(), order);
        }
    }

    private void showSuccess(AzsOrderReadyEvent event) {
        AzsOrder order = event.order;
        Bundle args = new Bundle();
        // The first line is fuel_type and itemName. The second is litres and the fuel_x_lit
        // pattern, with order.quantity as MessageFormat argument 0. The amount comes from the
        // order, but the currency is the ccy_ua resource, not order.currency.
        args.putString("description", getString(R.string.fuel_type) + " " + itemName + "\n" + getString(R.string.litres) + " " + MessageFormat.format(getString(R.string.fuel_x_lit), order.quantity));
        args.putString("amt", order.amount);
        args.putString("ccy", getString(R.string.ccy_ua));
        args.putString("info", getString(R.string.ap24_successfully_refuel));
        args.putString("status", "ok");
        args.putBoolean("isTemplate", false);
        AppHelper.startFragment(getActivity(), ResultFragment.class, args, true, AnimationType.slide, true);
    }

    /**
     * Leaves this screen for FPSp5Home, then shows the error text carried by the event.
     */
    private void showError(String error) {
        AppHelper.startFragment(getActivity(), FPSp5Home.class, null, false, AnimationType.off, true);
        AppHelper.showMessage(getActivity(), error);
    }

    /**
     * Set in onResume from the arguments and read by showSuccess. It is null before the first
     * resume.
     */
    String itemName;
}
