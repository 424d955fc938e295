/*
 * Abstract base for screens that confirm an operation through a server-driven flow. Subclasses
 * supply the content view, which must contain llConfirmContainer, and a confirm reference; the
 * base first fills that container with a default confirm view. Results arrive as JSON, either
 * through ConfirmEvent on the bus or by direct calls, and are dispatched by status. Processing
 * starts the status service and shows the requested channel's input, while accept, decline and
 * error open PayResultFragment. The status service is stopped on every final result and when the
 * fragment is destroyed.
 */
package ua.renlalix.ap24.beta.apcore.confirmservise;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

import mobi.evvato.Bus;
import mobi.evvato.BusEvent;
import mobi.evvato.events.confirm.ConfirmEvent;

import org.json.JSONObject;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.AnimationType;
import ua.renlalix.ap24.beta.apcore.AppHelper;
import ua.renlalix.ap24.beta.apcore.confirmservise.callbacks.ConfirmCallback;
import ua.renlalix.ap24.beta.apcore.confirmservise.callbacks.ConfirmListener;
import ua.renlalix.ap24.beta.apcore.confirmservise.views.ConfirmView;
import ua.renlalix.ap24.beta.apcore.confirmservise.views.DefaultConfirmView;
import ua.renlalix.ap24.beta.fragments.BaseFragment;
import ua.renlalix.ap24.beta.fragments.PayResultFragment;

public abstract class BaseConfirmeServiseFragment extends BaseFragment implements Bus.Subscriber, ConfirmListener {

    /**
     * Null until onCreateView runs; setConfirmContent does nothing while it is null.
     */
    private LinearLayout confirmContainer;

    protected abstract View createContentView(LayoutInflater inflater);
    protected abstract String getConfirmRef();

    @Override
    public void onConfirmStarted() {
    }

    /**
     * Starts the status service only when none is running. It passes the confirm reference, the
     * timestamp, the "confirm" extra if there are extras, and this subclass's simple name.
     */
    protected void startStatusService(String timestamp) {
        if (!CSgetStatusServise.isRunning(getActivity())) {
            Intent intent = CSgetStatusServise.createIntent(getActivity(),
                    getConfirmRef(),
                    timestamp,
                    (getConfirmExtras() != null) ? getConfirmExtras().get("confirm") : null
                    , getClass().getSimpleName());
            getActivity().startService(intent);
        }
    }

    @Override
    public void handleConfirmResult(JSONObject responcePayment) {
        // A null result becomes an empty object, so the optString calls below need no null checks.
        if (responcePayment == null) {
            responcePayment = new JSONObject();
        }
        // Results for other confirm references are ignored.
        if (responcePayment.optString("bp_confirm_ref").equals(getConfirmRef())) {
            try {

                // A missing result counts as processing; an unknown value makes valueOf throw, the
                // catch below logs it, and the result is dropped.
                ConfirmResult status = ConfirmResult.valueOf(responcePayment.optString("bp_confirm_result", ConfirmResult.processing.name()));

                String errorCode;
                String stringChannels;
                ConfirmChannel selectedChannel;

                switch (status) {
                    case processing:
                        startStatusService(responcePayment.optString("bp_confirm_timestamp"));

                        // Channels arrive as a comma-separated list. With "xyz,pin", xyz fails
                        // valueOf and is logged, so pin stays selected; "pin,xyz" also ends on
                        // pin.
                        stringChannels = responcePayment.optString("bp_confirm_channel");
                        selectedChannel = null;
                        // the last recognised channel in the list is used
                        for (String stringChannel : stringChannels.split(",")) {
                            try {
                                selectedChannel = ConfirmChannel.valueOf(stringChannel);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        // If no name in the list matches a channel, nothing is shown and only the
                        // status service runs.
                        if (selectedChannel != null) {
                            JSONObject channelRequestDescription;
                            // Each channel's dialog description is looked up by its enum name;
                            // without bp_confirm_dialogs, an empty description is used.
                            if (responcePayment.has("bp_confirm_dialogs")) {
                                channelRequestDescription = responcePayment.optJSONObject("bp_confirm_dialogs").optJSONObject(selectedChannel.name());
                            } else {
                                channelRequestDescription = new JSONObject();
                            }
                            switch (selectedChannel) {
                                // The pin channel goes to ConfirmPinDialog.show with the confirm
                                // bundle instead of replacing the container content.
                                case pin:
                                    ConfirmPinDialog.show(getActivity(), getConfirmRef(),
                                            getConfirmBundle(), selectedChannel,
                                            channelRequestDescription);
                                    break;
                                default:
                                    ConfirmView confirmView = ConfirmViewFactory.create(getActivity(),
                                            selectedChannel,
                                            validator,
                                            channelRequestDescription,
                                            this, getConfirmRef());
                                    setConfirmContent(confirmView);
                                    break;
                            }
                        }
                        break;
                    case accept:
                        showSuccess(responcePayment.optJSONObject("payment"));
                        break;
                    case decline:
                        errorCode = responcePayment.optString("bp_confirm_errorCode");
                        // A decline carries only an error code, which is wrapped in
                        // DeclinedPayment for showFailure.
                        showFailure(new DeclinedPayment(this, errorCode));
                        break;
                    case error:
                        showFailure(responcePayment.optJSONObject("payment"));
                        break;
                    default:
                        break;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    @Override
    public void setConfirmContent(ConfirmView view) {
        if (confirmContainer != null) {
            confirmContainer.removeAllViews();
            confirmContainer.addView(view.getView());
        }
    }
    @Override
    public void resetConfirm(ConfirmCallback requester) {
        requester.onResult(null);
    }

    /**
     * Starts from getConfirmBundle so subclasses can add their own arguments for the result
     * screen, then adds the payment JSON, description, amount, currency and status ok.
     */
    public void showSuccess(JSONObject payment) {
        CSgetStatusServise.stop();
        Bundle b = getConfirmBundle();
        b.putString("payment", payment.toString());
        b.putString("description", payment.optString("description"));
        b.putString("amt", payment.optString("amt"));
        b.putString("ccy", payment.optString("ccy"));
        b.putString("status", "ok");

        AppHelper.openFragment(getActivity(), PayResultFragment.class, b, true, AnimationType.slide, true);
    }

    /**
     * Unlike showSuccess, this starts from an empty bundle and adds the error message with status
     * fail.
     */
    public void showFailure(JSONObject payment) {
        CSgetStatusServise.stop();
        Bundle b = new Bundle();
        b.putString("description", payment.optString("description"));
        b.putString("amt", payment.optString("amt"));
        b.putString("ccy", payment.optString("ccy"));
        b.putString("status", "fail");
        b.putString("errMess", payment.optString("errMess"));
        AppHelper.openFragment(getActivity(), PayResultFragment.class, b, true, AnimationType.slide);
    }

    @Override
    protected boolean customOnBackPressed()
    {
        // The dialog asks whether to cancel the operation; Yes runs CancelOperationListener, No
        // only dismisses it, and back is always reported as handled.
        AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
        b.setMessage("Желаете отменить выполнение операции?")
                .setPositiveButton("Да", new CancelOperationListener(this))
                .setNegativeButton("Нет", null)
                .show();
        return true;
    }

    /**
     * Hook for subclasses; the default gives a new empty bundle on each call.
     */
    public Bundle getConfirmBundle() {
        return new Bundle();
    }

    /**
     * Hook for subclasses; the default null means no extras reach the default view or the status
     * service.
     */
    public HashMap<String, String> getConfirmExtras() {
        return null;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View contentView = createContentView(inflater);
        confirmContainer = (LinearLayout) contentView.findViewById(R.id.llConfirmContainer);

        DefaultConfirmView defaultView =
                new DefaultConfirmView(getActivity(), validator, this, getConfirmRef(),
                        getConfirmExtras());
        setConfirmContent(defaultView);

        return contentView;
    }

    @Override
    public void onDestroy() {
        // Stops the status service and leaves the bus, so no results are handled after the
        // fragment is gone.
        CSgetStatusServise.stop();
        Bus.getInstance().unsubscribe(this);
        super.onDestroy();
    }

    @Override
    public void onEvent(final BusEvent event) {
        // Matching events are handed to the activity's UI thread, and are dropped when the
        // fragment has no activity.
        if (event instanceof ConfirmEvent && getActivity() != null) {
            getActivity().runOnUiThread(new ConfirmEventRunnable(this, event));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribes on each resume; the only unsubscribe is in onDestroy, so events are also
        // received while paused.
        Bus.getInstance().subscribe(this, ConfirmEvent.class.getSimpleName());
    }

    @Override
    protected void setTitle(TextView titleTextView) {
        titleTextView.setText(getString(R.string.confirm));
    }
}
