/*
 * Runs a payment confirmation screen that follows a payment until it is accepted, declined or
 * cancelled. The static startConfirmation methods pack the payment, its id and optional callbacks
 * into fragment arguments and navigate here. onCreate reads those arguments back and subscribes an
 * event adapter on Bus. onCreateView starts CSgetStatusServise, whose ConfirmServiseEvent and
 * ServiseCancelEvent come back through the adapter and are handled on the UI thread.
 * handleResponse either swaps in a dialog for the requested channel or ends through
 * completeWithStatus, which stops the service, unregisters from Bus and then shows a status screen
 * or calls a callback. Back press offers to cancel, sending a cancel request before leaving.
 */
package ua.renlalix.ap24.beta.apcore.confirmservise;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.io.Serializable;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24v6.App;
import ua.renlalix.ap24.beta.AppEvents;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.Bus;
import ua.renlalix.ap24.beta.apcore.Navigator;
import ua.renlalix.ap24.beta.apcore.access.ApiOperation;
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor;
import ua.renlalix.ap24.beta.apcore.confirmservise.listeners.ConfirmOperations;
import ua.renlalix.ap24.beta.apcore.confirmservise.types.ConfirmServiceType;
import ua.renlalix.ap24.beta.apcore.confirmservise.dialogs.CsBaseDialog;
import ua.renlalix.ap24.beta.apcore.confirmservise.events.ConfirmServiseEvent;
import ua.renlalix.ap24.beta.apcore.confirmservise.events.ConfirmServiseEventAdapter;
import ua.renlalix.ap24.beta.apcore.confirmservise.events.ServiseCancelEvent;
import ua.renlalix.ap24.beta.apcore.confirmservise.models.SubmitModel;
import ua.renlalix.ap24.beta.apcore.confirmservise.requests.ConfirmCancelRequest;
import ua.renlalix.ap24.beta.apcore.confirmservise.requests.ConfirmRequest;
import ua.renlalix.ap24.beta.apcore.model.base.OperationModel;
import ua.renlalix.ap24.beta.ui.BaseFragment;
import ua.renlalix.ap24.beta.ui.dialog.DepositProgressDialogFragment;
import ua.renlalix.ap24.beta.modules.statusPay.CorePayStatusFragment;

public final class ConfirmeServiseFragment extends BaseFragment implements ConfirmOperations {

    /**
     * Confirmation reference passed as PAYMENTID; a non-null value is what makes back press ask
     * about cancellation.
     */
    private String paymentId;
    private CorePayStatusFragment.Builder payInfo;
    /**
     * Set once the flow has ended through cancellation, so a later back press no longer shows the
     * cancel prompt.
     */
    private boolean paymentConfirmed;
    /**
     * Inflated once and reused, so recreating the view does not restart the status service or
     * reset the dialog.
     */
    private View rootView;
    private ViewGroup dialogContainer;
    /**
     * Dialog whose view sits in dialogContainer; the fragment forwards pause, resume and destroy
     * to it.
     */
    private CsBaseDialog currentDialog;
    private ConfirmServiseEventAdapter eventAdapter;
    private AlertDialog cancelAlert;
    /**
     * True while a progress dialog shown by showConfirmDialog is up; dismissConfirmDialog clears
     * it so another can be shown.
     */
    private boolean dismissing = false;
    /**
     * Chooses the newer confirmation path: it is passed to the status service and dialogs, picks
     * ConfirmCancelRequest on cancel and triggers the confirmAccepted event on accept.
     */
    private boolean isNewConfirm;

    private SuccessCallback successCallback;
    private DeclinedCallback declinedCallback;

    /**
     * Argument keys for the callbacks; startConfirmation writes a callback under one of the pair
     * by its type, and onCreate reads the parcelable key first and then the serializable one.
     */
    private static final String PAYMENTSUCCESSCALLBACK_SERIAZEBLE = "PAYMENTSUCCESSCALLBACK_SERIAZEBLE";
    private static final String PAYMENTSUCCESSCALLBACK_PARCEBLE = "PAYMENTSUCCESSCALLBACK_PARCEBLE";
    private static final String PAYMENT_DECLINED_SERIALIZABLE_CALLBACK = "payment_declined_serializable_callback";
    private static final String PAYMENT_DECLINED_PARCELABLE_CALLBACK = "payment_declined_parcelable_callback";

    public interface DeclinedCallback {
        void onDeclined(Activity sourceActivity);
    }

    public interface SuccessCallback {
        void onSuccessConfirm(Activity sourceActivity);
    }

    /**
     * Closes the progress dialog found by its tag, both dismissing it and removing it in a
     * transaction that runs at once; an IllegalStateException from the commit is ignored. The flag
     * is reset even when no dialog was found, so showConfirmDialog can work again.
     */
    private void dismissConfirmDialog() {
        if (getActivity() != null) {
            Fragment alert = getActivity().getSupportFragmentManager().findFragmentByTag("confirme_dialog_tag");
            if (alert != null) {
                FragmentTransaction fTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                ((DialogFragment) alert).dismissAllowingStateLoss();
                try {
                    fTransaction.remove(alert);
                    fTransaction.commit();
                    getActivity().getSupportFragmentManager().executePendingTransactions();
                } catch (IllegalStateException ignored) {

                }
            }
        }
        dismissing = false;
    }

    /**
     * Called when the cancel request fails; the flow is marked ended and Bus events are dropped
     * before leaving through the declined callback or Navigator.goBack.
     */
    private void onConfirmCancelled() {
        paymentConfirmed = true;
        Bus.getInstance().unregister(eventAdapter);

        if (declinedCallback != null) {
            declinedCallback.onDeclined(getActivity());
        } else {
            Navigator.goBack();
        }
    }

    /**
     * The flag makes repeated calls show only one progress dialog until dismissConfirmDialog runs,
     * and the shared tag is what lets that method find it.
     */
    private void showConfirmDialog() {
        if (dismissing) return;
        dismissing = true;
        new DepositProgressDialogFragment().show(getActivity(), "confirme_dialog_tag");
    }

    @Override
    public int getToolbarTitleRes() {
        return R.string.confirm;
    }

    /**
     * Stops polling and detaches from Bus together, so no late status event can reach
     * handleResponse after the flow ends.
     */
    private void stopStatusService() {
        CSgetStatusServise.stop();
        Bus.getInstance().unregister(eventAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bus may deliver on another thread, so both event kinds are handed to runOnUiThread;
        // events are dropped when the fragment has no activity.
        eventAdapter = new ConfirmServiseEventAdapter(new Bus.Subscriber() {
            @Override
            public void onEvent(final Bus.BusEvent b) {
                if (b instanceof ConfirmServiseEvent) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                handleResponse(((ConfirmServiseEvent) b).getResponse());
                            }
                        });
                    }
                }

                if (b instanceof ServiseCancelEvent) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String msg = ((ServiseCancelEvent) b).getMessage();
                                // An empty or missing cancel message is replaced by a generic
                                // failure text before the flow fails.
                                msg = msg == null || msg.isEmpty() ? getResources().getString(R.string.operation_failed_try_again) : msg;
                                completeWithStatus(CorePayStatusFragment.PayStatus.fail, msg);
                            }
                        });
                    }
                }

            }
        });
        // The adapter is registered under the simple class names of both events it handles.
        Bus.getInstance().register(eventAdapter, ConfirmServiseEvent.class.getSimpleName());
        Bus.getInstance().register(eventAdapter, ServiseCancelEvent.class.getSimpleName());


        // The arguments are expected to come from startConfirmation, which always sets PAYINFO,
        // PAYMENTID and isNewConfirm.
        Bundle args = getArguments();

        payInfo = args.getParcelable("PAYINFO");
        paymentId = args.getString("PAYMENTID");
        isNewConfirm = args.getBoolean("isNewConfirm", false);

        // startConfirmation stores a callback under the serializable key when it is Serializable,
        // otherwise under the parcelable key, so only one of each pair is set.
        successCallback = args.getParcelable(PAYMENTSUCCESSCALLBACK_PARCEBLE);
        if (successCallback == null) {
            successCallback = (SuccessCallback) args.getSerializable(PAYMENTSUCCESSCALLBACK_SERIAZEBLE);
        }
        declinedCallback = args.getParcelable(PAYMENT_DECLINED_PARCELABLE_CALLBACK);
        if (declinedCallback == null) {
            declinedCallback = (DeclinedCallback) args.getSerializable(PAYMENT_DECLINED_SERIALIZABLE_CALLBACK);
        }
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Work runs only on the first call, so the service is started and the init dialog is built
        // once per fragment.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.cs_ll_container, null);
            dialogContainer = rootView.findViewById(R.id.llConfirmContainer);
            startStatusService(paymentId, new JSONObject().optString("timestamp"), isNewConfirm);
            try {
                // The empty response has no dialogs entry, so the init dialog is created with an
                // empty configuration.
                showDialogFor(new JSONObject(), ConfirmServiceType.init);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The order here is to dismiss the progress dialog, stop the status service and bus
        // events, destroy the dialog, restore keyboard mode, and close the cancel prompt.
        dismissConfirmDialog();
        stopStatusService();
        if (currentDialog != null)
            currentDialog.onDestroy();

        // Puts back hidden keyboard with pan mode, the same mode set in onPause, before the screen
        // goes away.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);


        if (cancelAlert != null) {
            cancelAlert.dismiss();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Leaves resize mode while the screen is not in front; onResume sets it again.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        super.onPause();

        if (currentDialog != null)
            currentDialog.onPause();

    }

    @Override
    public void onResume() {
        // The window is switched to resize mode only when it is not already in it, and the current
        // dialog is resumed after the fragment.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        super.onResume();
        if (currentDialog != null)
            currentDialog.onResume();


    }

    @Override
    public void onConfirmShown() {
        // A dialog reporting that its confirmation was sent gets a progress dialog over it.
        showConfirmDialog();
    }

    @Override
    public void onConfirmHidden() {

    }

    @Override
    public void onConfirmRetry() {
        // A retry just closes the progress dialog so the user can act on the current dialog again.
        dismissConfirmDialog();
    }

    /**
     * Used after a cancel request completes: the progress dialog is closed, then the declined
     * callback runs if one was given, else the screen goes back.
     */
    protected void onDeclinedAction() {
        dismissConfirmDialog();
        if (declinedCallback != null) {
            declinedCallback.onDeclined(getActivity());
        } else {
            Navigator.goBack();
        }
    }

    /**
     * Same as the four-argument form without a success callback, so a plain success ends on the
     * status screen.
     */
    public static void handleConfirmResponse(Activity activity,
                                             JSONObject response,
                                             CorePayStatusFragment.Builder payment) {
        handleConfirmResponse(activity, response, payment, null);
    }

    /**
     * For example, a response with message "confirmation_required" and ref "R" opens this screen
     * for "R" with isNew false; any other response, including null, counts as success and goes to
     * the callback, or to the status screen with status ok and no error text.
     */
    public static void handleConfirmResponse(Activity activity,
                                             JSONObject response,
                                             CorePayStatusFragment.Builder payment,
                                             ConfirmeServiseFragment.SuccessCallback callback) {
        // The server asks for an additional confirmation step for this payment
        if (response != null && "confirmation_required".equals(response.optString("message"))) {
            startConfirmation(activity, payment, response.optString("ref"), callback, false);
        } else if (callback != null) {
            callback.onSuccessConfirm(activity);
        } else {
            finishPayment(activity, CorePayStatusFragment.PayStatus.ok, payment, null);
        }
    }

    /**
     * Starts the older confirmation path with no declined callback.
     */
    public static void startConfirmation(Activity activity,
                                         CorePayStatusFragment.Builder payment,
                                         String paymentID,
                                         ConfirmeServiseFragment.SuccessCallback callback) {
        startConfirmation(activity, payment, paymentID, callback, false);
    }

    /**
     * Callbacks that are neither Serializable nor Parcelable are not stored, so the screen then
     * falls back to its default ending.
     */
    public static void startConfirmation(Activity activity,
                                         CorePayStatusFragment.Builder payment,
                                         String paymentID,
                                         ConfirmeServiseFragment.SuccessCallback callback,
                                         ConfirmeServiseFragment.DeclinedCallback declinedCallback,
                                         boolean isNew) {
        Bundle data = new Bundle();
        data.putParcelable("PAYINFO", payment);
        data.putString("PAYMENTID", paymentID);
        data.putBoolean("isNewConfirm", isNew);

        if (callback instanceof Serializable) {
            data.putSerializable(PAYMENTSUCCESSCALLBACK_SERIAZEBLE, (Serializable) callback);
        } else if (callback instanceof Parcelable) {
            data.putParcelable(PAYMENTSUCCESSCALLBACK_PARCEBLE, (Parcelable) callback);
        }
        if (declinedCallback instanceof Serializable) {
            data.putSerializable(PAYMENT_DECLINED_SERIALIZABLE_CALLBACK, (Serializable) declinedCallback);
        } else if (declinedCallback instanceof Parcelable) {
            data.putParcelable(PAYMENT_DECLINED_PARCELABLE_CALLBACK, (Parcelable) declinedCallback);
        }


        Navigator.navigate(activity, ConfirmeServiseFragment.class, data, true, Navigator.TransitionType.slide, false);
    }

    /**
     * Starts confirmation without a declined callback, so a decline ends on the status screen or
     * goes back.
     */
    public static void startConfirmation(Activity activity,
                                         CorePayStatusFragment.Builder payment,
                                         String paymentID,
                                         ConfirmeServiseFragment.SuccessCallback callback,
                                         boolean isNew) {
        startConfirmation(activity, payment, paymentID, callback, null, isNew);
    }


    /**
     * Shows the status screen with no declined callback.
     */
    public static void finishPayment(Activity activity, CorePayStatusFragment.PayStatus status, CorePayStatusFragment.Builder payment, String errorText) {
        finishPaymentWithCallback(activity, status, payment, errorText, null);
    }

    /**
     * Back navigation is checked in every case but a failure without a callback: ok without
     * callback gives true, fail with callback gives true, fail without callback gives false. A
     * failure also forces back press on the status screen.
     */
    public static void finishPaymentWithCallback(Activity activity,
                                                 CorePayStatusFragment.PayStatus status,
                                                 CorePayStatusFragment.Builder payment,
                                                 String errorText,
                                                 DeclinedCallback callback) {
        payment.setErrorMessage(errorText);
        boolean validateBackNavigation = status != CorePayStatusFragment.PayStatus.fail || callback != null;

        if (status == CorePayStatusFragment.PayStatus.fail) {
            payment.setForceBackPress(true);
        }
        payment.showWithStatusAndSlide(activity, status, validateBackNavigation);

    }

    /**
     * Any running status service is stopped first, so only one instance polls for this screen.
     */
    protected void startStatusService(String paymentId, String date, boolean isNew) {
        CSgetStatusServise.stop();
        Intent i = CSgetStatusServise.createIntent(getActivity(), paymentId, date, isNew);
        getActivity().startService(i);
    }

    /**
     * The dialog configuration is read from dialogs under the type name before any remapping, so
     * anothersms still gets its own configuration while using the sms dialog. An unknow type
     * leaves the current dialog untouched.
     */
    private void showDialogFor(JSONObject response, ConfirmServiceType dialogType) throws JSONException {

        JSONObject dialog = response.has("dialogs") ? response.optJSONObject("dialogs").optJSONObject(dialogType.name()) : new JSONObject();
        switch (dialogType) {
            case unknow:
                break;
            case anothersms:
                // A repeated SMS is shown with the regular SMS dialog
                dialogType = ConfirmServiceType.sms;
            default:
                // The old dialog is destroyed before its replacement is built; the new one is
                // resumed and then placed into the container by setDialog.
                if (currentDialog != null)
                    currentDialog.onDestroy();
                CsBaseDialog newDialog = ConfirmService.createDialog(this, dialogType, validator, dialog, this, paymentId, isNewConfirm);

                newDialog.onResume();
                setDialog(newDialog);
        }
    }


    /**
     * Success goes to the success callback only when one exists and the status is ok; other
     * non-fail statuses show the status screen with payInfo, and a failure shows it with a new
     * Builder instead of payInfo.
     */
    private void completeWithStatus(CorePayStatusFragment.PayStatus status, String message) {
        dismissConfirmDialog();
        stopStatusService();
        Bus.getInstance().unregister(eventAdapter);

        if (successCallback != null && status == CorePayStatusFragment.PayStatus.ok) {
            successCallback.onSuccessConfirm(getActivity());
        } else if (status != CorePayStatusFragment.PayStatus.fail) {
            finishPaymentWithCallback(getActivity(), status, payInfo, message, declinedCallback);
        } else {
            CorePayStatusFragment.Builder builder = new CorePayStatusFragment.Builder();
            finishPaymentWithCallback(getActivity(), status, builder, message, declinedCallback);
        }
    }

    /**
     * The channel field may list several comma-separated types; the first one for which asType
     * returns a type is used, for example "x,sms" picks sms when asType("x") gives null. With no
     * match the result is unknow.
     */
    private ConfirmServiceType parseDialogType(JSONObject response) {
        String[] dialogTypes = response.optString("channel").split(",");

        if (dialogTypes.length == 0) return ConfirmServiceType.unknow;


        ConfirmServiceType dialogType = null;

        for (String dType : dialogTypes) {
            dialogType = ConfirmServiceType.asType(dType);
            if (dialogType != null) break;
        }


        return dialogType != null ? dialogType : ConfirmServiceType.unknow;
    }

    /**
     * Returns null when dialogs or the entry for the parsed channel is missing, and an empty
     * string when that entry has no error_code.
     */
    private String parseErrorCode(JSONObject response) {
        try {
            return response.getJSONObject("dialogs")
                    .getJSONObject(parseDialogType(response).name())
                    .optString("error_code");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * A response without a result field counts as still processing, so it only updates the dialog.
     */
    private ConfirmService.ConfirmStatus parseResultStatus(JSONObject response) {
        if (response.has("result")) {
            return ConfirmService.ConfirmStatus.asStatus(response.optString("result"));
        } else {
            return ConfirmService.ConfirmStatus.processing;
        }
    }

    public void handleResponse(JSONObject response) {
        // A null response is handled as an empty one, which has no result and is treated as
        // processing.
        if (response == null) {
            response = new JSONObject();
        }

        try {
            switch (parseResultStatus(response)) {
                case init:
                case processing:
                    showDialogFor(response, parseDialogType(response));
                    break;
                case accept:
                    // Only the newer confirmation path emits the confirmAccepted app event before
                    // finishing.
                    if (isNewConfirm) {
                        AppEvents.instance.confirmAccepted().onNext(Unit.INSTANCE);
                    }

                    completeWithStatus(CorePayStatusFragment.PayStatus.ok, "");
                    break;
                case faccept:
                    completeWithStatus(CorePayStatusFragment.PayStatus.ok, "");
                    break;
                case decline:
                    String errorCode = parseErrorCode(response);
                    // An empty or missing error code becomes "decline", and the value is put into
                    // message so the error branch below reads it.
                    errorCode = (errorCode == null || errorCode.isEmpty()) ? "decline" : errorCode;
                    response.put("message", errorCode);
                    // A decline is reported like an error, with its error code as the message
                case error:
                    // The code in message is turned into display text by
                    // ConfirmService.getErrorMessage and the flow ends as failed.
                    String code = response.optString("message");
                    completeWithStatus(CorePayStatusFragment.PayStatus.fail, ConfirmService.getErrorMessage(App.getInstance().getBaseContext(), code));
                    break;
                default:
                    // Any other status is rejected with an exception, which the JSONException
                    // handler below does not catch.
                    throw new IllegalArgumentException("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setDialog(CsBaseDialog dialog) {
        dismissConfirmDialog();
        if (dialogContainer != null && dialog != null) {
            dialogContainer.removeAllViews();
            dialogContainer.addView(dialog.getView());
            currentDialog = dialog;
        }
    }

    public ViewGroup getDialogContainer() {
        return dialogContainer;
    }


    @Override
    protected boolean customOnBackPressed() {

        // While the payment is open, back press is consumed and a cancel prompt is shown instead
        // of leaving.
        if (paymentId != null && !paymentConfirmed) {
            if (getActivity() == null) return true;

            AlertDialog.Builder adb = new AlertDialog.Builder(getActivity(), R.style.P24AlertDialog);

            adb.setMessage(getString(R.string.cs_cancelation));
            adb.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Polling stops before the cancel request is sent, so no status event races
                    // the cancellation.
                    CSgetStatusServise.stop();
                    OperationModel model = isNewConfirm ?
                            new ConfirmCancelRequest(paymentId) :
                            new ConfirmRequest(new SubmitModel(ConfirmServiceType.cancel), paymentId);

                    // A completed request marks the flow ended and leaves through
                    // onDeclinedAction, while a failed call or an error response goes through
                    // onConfirmCancelled; both paths end the flow.
                    ApiOperation op = new ApiOperation<OperationModel>(model) {
                        @Override
                        public void onPostOperation(OperationModel result, boolean hasError) {
                            paymentConfirmed = true;
                            onDeclinedAction();
                        }

                        @Override
                        public boolean errorInetMissing() {
                            return false;
                        }

                        @Override
                        public boolean onOperationFailed() {
                            onConfirmCancelled();
                            return false;
                        }

                        @Override
                        public boolean onResponceError(int err, String msg, OperationModel response) {
                            onConfirmCancelled();
                            return false;
                        }

                    };
                    OperationExecutor operationExecutor = new OperationExecutor(op, getActivity());
                    operationExecutor.execute(true);
                }
            });
            adb.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            // The prompt is kept so onDestroy can close it if the screen is destroyed while it is
            // shown.
            cancelAlert = adb.show();
            return true;
        }
        return super.customOnBackPressed();
    }


}
