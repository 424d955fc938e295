/*
 * Builds the screen for one confirmation step inside the fragment's dialog container and sends the
 * user's answer to the server. The constructor stores its arguments and then builds the view at
 * once, so the subclass hooks onCreateView(View) and updateDialogValidator run inside the base
 * constructor, before any subclass constructor body. Building the view means: inflate the step
 * layout, add delayed "alternate" buttons from the step JSON, show any error code as a toast, then
 * reset and refill the validator. Answers go through onCsSubmitRequest, which wraps a SubmitModel
 * in a ConfirmRequest and runs it with OperationExecutor, reporting progress to csOperation.
 */
package ua.renlalix.ap24.beta.apcore.confirmservise.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import lib.core.resources.ResourceCompat;
import lib.core.permissions.PermissionController;

import org.json.JSONArray;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.AppContext;
import ua.renlalix.ap24.beta.LayoutIds;
import ua.renlalix.ap24.beta.StringIds;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.apcore.InputValidator;
import ua.renlalix.ap24.beta.apcore.access.ApiOperation;
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor;
import ua.renlalix.ap24.beta.apcore.confirmservise.ConfirmErrorMessages;
import ua.renlalix.ap24.beta.apcore.confirmservise.ConfirmeServiseFragment;
import ua.renlalix.ap24.beta.apcore.confirmservise.types.ConfirmServiceType;
import ua.renlalix.ap24.beta.apcore.confirmservise.listeners.ConfirmOperations;
import ua.renlalix.ap24.beta.apcore.confirmservise.requests.ConfirmRequest;
import ua.renlalix.ap24.beta.apcore.confirmservise.models.SubmitModel;
import ua.renlalix.ap24.beta.ui.BaseFragment;
import ua.renlalix.ap24.beta.utils.WeakHandler;

public abstract class CsBaseDialog {

    public BaseFragment fragment;
    /**
     * Step description JSON; it is null for the init step, and every read below checks for that or
     * uses opt methods.
     */
    protected JSONObject dialogObject;
    LinearLayout llDialogContainer;
    ConfirmServiceType type;
    Boolean isNewConfirm;
    ConfirmOperations csOperation;
    String paymentId;
    InputValidator validator;
    protected PermissionController permissionController;
    private WeakHandler weakHandler;
    /**
     * Set at the end of onCreateView and read later by the delayed alternate runnables when they
     * scroll.
     */
    private ScrollView innerScroll;
    private Snackbar snackBar;

    /**
     * Ends by calling onCreateView, so the view exists as soon as construction returns.
     */
    public CsBaseDialog(BaseFragment fragment, ConfirmServiceType type, InputValidator validator, JSONObject dialogObject, ConfirmOperations csOperation, String paymentId, Boolean isNewConfirm) {
        this.fragment = fragment;
        this.type = type;
        this.validator = validator;
        this.dialogObject = dialogObject;
        this.csOperation = csOperation;
        this.paymentId = paymentId;
        // Read before onCreateView runs, so subclass hooks can use it.
        permissionController = fragment.getPermissionController();
        this.isNewConfirm = isNewConfirm;
        onCreateView();
    }


    /**
     * Reads opt.alternate, where each entry has "time" in seconds and a "dialog" name, and builds
     * one hidden button per entry. It returns an empty list when dialogObject, opt or alternate is
     * missing. On any exception it returns the views built so far, and their reveal runnables are
     * already posted.
     */
    private ArrayList<View> getAlternatesView() {
        ArrayList<View> vievs = new ArrayList<>();
        try {
            if (dialogObject == null) return vievs;
            if (!dialogObject.has("opt"))
                return vievs;
            JSONObject jObj = dialogObject.getJSONObject("opt");
            if (!jObj.has("alternate")) return vievs;
            JSONArray arr = jObj.getJSONArray("alternate");
            // Start time in milliseconds; when it is absent, delays count from now.
            long startTimestamp = dialogObject.optLong("start_timestamp", System.currentTimeMillis());
            for (int i = 0; i < arr.length(); i++) {
                JSONObject alternate = arr.getJSONObject(i);
                // Delay until reveal. Example: time 30 with a start 10 s ago gives 30000 + (now -
                // 10000) - now = 20000 ms; a past deadline is clamped to 0 so the button shows
                // right away.
                long delay = alternate.optLong("time") * 1000 + startTimestamp - System.currentTimeMillis();
                if (delay < 0) delay = 0;
                final View alternateView = ((LayoutInflater) fragment.getActivity().getBaseContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.cs_alternative_preview, llDialogContainer, false);
                final String dialogName = alternate.getString("dialog");
                alternateView.setVisibility(View.GONE);
                Button btn = (Button) alternateView.findViewById(ViewIds.buttonPressAlternative);
                btn.setText(ResourceCompat.getStringByName(fragment.getActivity(), "cs_dialog_name_" + dialogName, dialogName));
                // The step type is kept on the button so the click handler reads it from the
                // clicked view.
                btn.setTag(StringIds.parent_type_view_tag, getType());
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Asks the server to switch to the named alternate dialog.
                        onCsSubmitRequest(new SubmitModel((ConfirmServiceType) view.getTag(StringIds.parent_type_view_tag),
                                "alternate_dialog_start", dialogName));
                    }
                });
                vievs.add(alternateView);
                // weakHandler must already exist; onCreateView creates it before calling this
                // method.
                weakHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        alternateView.setVisibility(View.VISIBLE);
                        csOperation.onAlternativeShown(null);
                        scrollDown(innerScroll);
                    }
                }, delay);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vievs;
    }

    /**
     * Private and always 0, so onCreateView always looks the layout up by type name.
     */
    private int getLayoutId() {
        return 0;
    }

    public ConfirmServiceType getType() {
        return type;
    }

    public View getView() {
        return llDialogContainer;
    }

    /**
     * Posted so the scroll runs after layout, when getBottom holds the laid-out value; a null view
     * is ignored.
     */
    private void scrollDown(final View view) {
        if (view != null)
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.scrollTo(0, view.getBottom());
                }
            });
    }

    public void onCreateView() {
        weakHandler = new WeakHandler();
        int layoutResId = getLayoutId();
        // Layout named from the step type; for example type captcha selects layout
        // cs_action_captcha in the app package.
        if (layoutResId == 0)
            layoutResId = fragment.getResources().getIdentifier("cs_action_" + type.name(),
                    "layout", fragment.getActivity().getPackageName());
        LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());
        // The fragment must be a ConfirmeServiseFragment; the container layout is attached to its
        // dialog container, and the inner container view is kept.
        llDialogContainer = (LinearLayout) inflater.inflate(LayoutIds.cs_dialog_container, ((ConfirmeServiseFragment) fragment).getDialogContainer()).findViewById(ViewIds.container);
        // Not attached yet, so the step layout is added before the alternate buttons and shows
        // above them.
        View layoutView = inflater.inflate(layoutResId, llDialogContainer, false);
        // The subclass hook runs before updateDialogValidator, so fields it sets are ready when
        // validation rules are added.
        onCreateView(layoutView);
        ArrayList<View> alternates = getAlternatesView();
        llDialogContainer.addView(layoutView);
        for (View alternate : alternates) {
            llDialogContainer.addView(alternate);
        }
        String errorCode = null;
        if (dialogObject == null) {
            errorCode = null;
        } else {
            // optString gives an empty string when the key is absent, and then no toast is shown.
            errorCode = dialogObject.optString("error_code");
        }
        if (!InputValidator.isEmpty(errorCode)) {
            Toast.makeText(AppContext.getContext(), ConfirmErrorMessages.getErrorMessage(fragment.getActivity(), errorCode),
                    Toast.LENGTH_LONG).show();
        }
        // Cleared before the subclass adds this step's rules.
        validator.clearErrors();
        // Marks the confirm as hidden when the step view is built; onStartOperation marks it shown
        // again when a request starts.
        csOperation.onConfirmHidden();
        updateDialogValidator(validator);
        // Null when the layout has no scrollview; scrollDown tolerates that.
        innerScroll = (ScrollView) layoutView.findViewById(ViewIds.scrollview);
        scrollDown(innerScroll);
    }

    public abstract void onCreateView(View layoutView);

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        // Removes every view in the fragment's dialog container, not only this step's.
        if (((ConfirmeServiseFragment) fragment).getDialogContainer() != null)
            ((ConfirmeServiseFragment) fragment).getDialogContainer().removeAllViews();
    }

    void onCsSubmitRequest(SubmitModel submitRequestParameters) {
        ConfirmRequest csRequest = new ConfirmRequest(submitRequestParameters, paymentId, isNewConfirm);
        ApiOperation<ConfirmRequest> operation = new ApiOperation<ConfirmRequest>(csRequest) {
            @Override
            public boolean onAnyOperationError(int statusCode, String message) {
                csOperation.onConfirmRetry();
                // Every error triggers onConfirmRetry first; status 104 is then reported as
                // handled, and other codes go to the default handling.
                return (statusCode == 104) || super.onAnyOperationError(statusCode, message);
            }

            @Override
            public void onStartOperation() {
                // Notified before the default start handling.
                csOperation.onConfirmShown();
                super.onStartOperation();
            }
        };
        new OperationExecutor(operation, fragment.getActivity()).execute(false);
    }

    public abstract void updateDialogValidator(InputValidator validator);
}
