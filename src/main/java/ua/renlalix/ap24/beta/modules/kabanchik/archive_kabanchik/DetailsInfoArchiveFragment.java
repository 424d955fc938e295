/*
 * Shows the details of one archived order and keeps its status section current. The order arrives
 * as a serialized KabanchikArchiveModel in the "model" argument. Fixed fields are filled once in
 * onCreateView, while status, executor, avatar and action buttons are drawn by applyOrderState.
 * That method also runs for every matching StatusUpdateEvent, after the validate-then-refresh
 * request of btnNext, and after a cancel. onResume registers for those events and starts
 * KabanchikUpdateStatusServise when the stored status is not 2, 3 or 4; onPause and back press
 * unregister.
 */
package ua.renlalix.ap24.beta.modules.kabanchik.archive_kabanchik;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.Bus;
import ua.renlalix.ap24.beta.apcore.access.ApiOperation;
import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased;
import ua.renlalix.ap24.beta.apcore.access.ApiResumeOperation;
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor;
import ua.renlalix.ap24.beta.apcore.components.ButtonNextView;
import ua.renlalix.ap24.beta.apcore.Navigator;
import ua.renlalix.ap24.beta.apcore.StringUtils;
import ua.renlalix.ap24.beta.ColorRes;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.modules.archive.model.KabanchikArchiveModel;
import ua.renlalix.ap24.beta.modules.kabanchik.KabanchikUpdateStatusServise;
import ua.renlalix.ap24.beta.modules.kabanchik.event.StatusUpdateEvent;
import ua.renlalix.ap24.beta.modules.kabanchik.request.CancelOrderRequest;
import ua.renlalix.ap24.beta.modules.kabanchik.request.OrderDetailsRequest;
import ua.renlalix.ap24.beta.modules.kabanchik.request.ValidateStatementRequest;
import ua.renlalix.ap24.beta.StringRes;
import ua.renlalix.ap24.beta.ui.BaseFragment;
import ua.renlalix.ap24.beta.AppContext;

public class DetailsInfoArchiveFragment extends BaseFragment implements View.OnClickListener, Bus.Subscriber {
    private KabanchikArchiveModel model;
    private TextView tvServiceName;
    private TextView tvDate;
    private TextView tvStatus;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvSum;
    private LinearLayout llCancellTicket;
    private ButtonNextView btnDetail;
    private ButtonNextView btnNext;
    private TextView tvCityName;
    private TextView tvCategoryJob;
    private TextView tvWhatDone;
    private TextView tvDateExecution;
    private TextView tvAdress;
    private ImageView imAva;
    private LinearLayout llDetailInfo;
    private LinearLayout llExecutorInfo;
    private LinearLayout llAdres;
    /**
     * Set when applyOrderState sees status 2, 3 or 4, at which point the fragment has also
     * unregistered from the Bus. The service stops polling on the same statuses.
     */
    private boolean statusFinal;

    @Override
    public int getToolbarTitleRes() {
        return StringRes.archive_service;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(LayoutRes.details_archive_kab_layout, container, false);
        // The arguments must hold this model, and every later request uses its id.
        model = (KabanchikArchiveModel) getArguments().getSerializable("model");
        bindViews(view);
        tvServiceName.setText(model.getDescription());
        tvSum.setText(model.getAmt() + " грн");
        tvDate.setText(model.getDate());
        tvCityName.setText(model.getRegion_name());
        tvCategoryJob.setText(model.getCategory_name());
        tvWhatDone.setText(model.getDescription_cl());
        tvDateExecution.setText(model.getExecution_date());
        tvAdress.setText(model.getAddress());
        // Hides the address row instead of showing it blank when the address is empty.
        llAdres.setVisibility(model.getAddress().isEmpty()? View.GONE: View.VISIBLE);
        // The first render uses the status stored in the archive model; later renders come from
        // server responses.
        applyOrderState(model.getStatusOrder(), model.getExecutor_name(), model.getExecutor_phone(), model.getActions(), model.getExecutor_photo());
        return view;
    }

    /**
     * Redraws only the status-dependent parts and can be called repeatedly with newer data. It
     * touches views, which is why onEvent moves the call onto the UI thread.
     */
    private void applyOrderState(int order_status, String exec_name, String exec_phone, JSONArray actions_id_array, String photo) {
        tvStatus.setText(getStatusText(order_status));

        // Hidden when the name is empty or the literal text "null", or when the status is 2 or 3.
        // Status 4 with a name still shows the block, but the cancel path passes an empty name, so
        // it hides there too.
        llExecutorInfo.setVisibility(exec_name.isEmpty() || "null".equals(exec_name) || order_status == 2 || order_status == 3 ? View.GONE : View.VISIBLE);
        tvName.setText(exec_name);
        tvPhone.setText(exec_phone);

        // Both actions start hidden, so a later render with fewer actions removes buttons that an
        // earlier one showed.
        llCancellTicket.setVisibility(View.GONE);
        btnNext.setVisibility(View.GONE);
        // Actions are skipped for statuses 2, 3 and 4, which also means the null array passed by
        // the cancel path is never read.
        if (order_status != 2 && order_status != 3 && order_status != 4)
            for (int i = 0; i < actions_id_array.length(); i++) {
                try {
                    JSONObject json = actions_id_array.getJSONObject(i);
                    // optInt yields 0 for a missing or non-numeric code, so such an action shows
                    // btnNext. Codes other than 0 and 1 show nothing.
                    int action_code = json.optInt("action_code");
                    switch (action_code) {
                        case 0:
                            btnNext.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            llCancellTicket.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        // Statuses 0, 1 and 5 use the warning color, 2 and 4 the error color and 3 the primary
        // color. Any other value keeps whatever color the text already had.
        switch (order_status) {
            case 0:
            case 1:
                tvStatus.setTextColor(getActivity().getResources().getColor(ColorRes.pb_warningColorLight));
                break;
            case 2:
            case 4:
                statusFinal = true;
                // Stops further status events once the order reaches status 2 or 4; case 3 does
                // the same.
                Bus.getInstance().unregister(this);
                tvStatus.setTextColor(getActivity().getResources().getColor(ColorRes.pb_errorColorLight));
                break;
            case 3:
                statusFinal = true;
                Bus.getInstance().unregister(this);
                tvStatus.setTextColor(getActivity().getResources().getColor(ColorRes.pb_primaryColorLight));
                break;
            case 5:
                tvStatus.setTextColor(getActivity().getResources().getColor(ColorRes.pb_warningColorLight));
                break;
        }
        // The avatar is loaded only when a photo URL is present. Otherwise the view is hidden, so
        // an earlier image does not stay visible.
        imAva.setVisibility(StringUtils.isEmpty(photo) ? View.GONE : View.VISIBLE);
        if (!StringUtils.isEmpty(photo))
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(photo, imAva);

    }


    @Override
    protected  boolean customOnBackPressed() {
        // Unregisters before leaving, so no StatusUpdateEvent reaches this fragment after back
        // navigation.
        Bus.getInstance().unregister(this);
        return super.customOnBackPressed();
    }

    private void bindViews(View view) {
        tvServiceName = (TextView) view.findViewById(ViewIds.tvServiceName);
        tvDate = (TextView) view.findViewById(ViewIds.tvDate);
        tvStatus = (TextView) view.findViewById(ViewIds.tvStatus);
        tvName = (TextView) view.findViewById(ViewIds.tvName);
        tvPhone = (TextView) view.findViewById(ViewIds.tvPhone);
        tvSum = (TextView) view.findViewById(ViewIds.tvSum);
        imAva = (ImageView) view.findViewById(ViewIds.imAva);
        llCancellTicket = (LinearLayout) view.findViewById(ViewIds.cancel_ticket);
        llDetailInfo = (LinearLayout) view.findViewById(ViewIds.llDetailInfo);
        llAdres = (LinearLayout) view.findViewById(ViewIds.llAdres);
        btnDetail = (ButtonNextView) view.findViewById(ViewIds.btnDetail);
        btnNext = (ButtonNextView) view.findViewById(ViewIds.btnNext);
        llExecutorInfo = (LinearLayout) view.findViewById(ViewIds.llExecutorInfo);
        tvCityName = (TextView) view.findViewById(ViewIds.tvCityName);
        tvCategoryJob = (TextView) view.findViewById(ViewIds.tvCategoryJob);
        tvWhatDone = (TextView) view.findViewById(ViewIds.tvWhatDone);
        tvDateExecution = (TextView) view.findViewById(ViewIds.tvDateExecution);
        tvAdress = (TextView) view.findViewById(ViewIds.tvAddress);

        // Dialing and cancelling go through this fragment's onClick, while the detail and next
        // buttons use their own listeners.
        view.findViewById(ViewIds.call_to_driver).setOnClickListener(this);
        btnDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reveals the extra detail section; the button then hides itself because there is
                // nothing more to expand.
                llDetailInfo.setVisibility(View.VISIBLE);
                btnDetail.setVisibility(View.GONE);
            }
        });
        llCancellTicket.setOnClickListener(this);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Declared first so that the validation operation below can return it as its
                // follow-up.
                final ApiOperation<OrderDetailsRequest> apiOperation = new ApiOperation<OrderDetailsRequest>(new OrderDetailsRequest(model.getId())) {
                    @Override
                    public void onPostOperation(OrderDetailsRequest data, boolean fromCache) {
                        int order_status = data.getStatus();
                        String exec_name = data.getExecutorName();
                        String exec_phone = data.getExecutorPhone();
                        JSONArray actions_id_array = data.getActions();
                        String photo = data.getExecutorPhoto();
                        applyOrderState(order_status, exec_name, exec_phone, actions_id_array, photo);
                    }
                };

                // Validates the statement for this order. onResumeOperation hands back the details
                // request, whose result redraws the state with the server's new status and
                // actions.
                ApiOperation apiOperation1 = new ApiOperation<ValidateStatementRequest>(new ValidateStatementRequest(model.getId())) {
                    @Override
                    public void onPostOperation(ValidateStatementRequest data, boolean fromCache) {
                        Navigator.showMessage(getString(StringRes.statement_successfully_validated));
                    }

                    @Override
                    public ApiResumeOperation onResumeOperation(ValidateStatementRequest data) {
                        return apiOperation;
                    }
                };

                new OperationExecutor(apiOperation1, getActivity()).execute();
            }
        });
    }

    /**
     * Builds a resource name from the status and looks it up at runtime; for example, status 3
     * gives kabanchik_status_3. getIdentifier returns 0 when no such string exists, and that falls
     * back to the in-progress text.
     */
    private int getStatusText(int order_status) {
        int title = getActivity().getResources().getIdentifier("kabanchik_status_" + order_status, "string", getActivity().getPackageName());
        if (title == 0) title = StringRes.in_progress;
        return title;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case ViewIds.call_to_driver:

                Intent i = new Intent(Intent.ACTION_VIEW);
                // The number is the one currently shown, so later status events update it.
                i.setData(Uri.parse("tel:" + tvPhone.getText()));
                startActivity(i);
                break;
            case ViewIds.cancel_ticket:
                // On success the state is redrawn locally as status 4 with no executor and no
                // actions, without asking the server again.
                ApiOperation<CancelOrderRequest> apiOperation1 = new ApiOperation<CancelOrderRequest>(new CancelOrderRequest(model.getId())) {
                    @Override
                    public void onPostOperation(CancelOrderRequest request, boolean fromCache) {
                        applyOrderState(4, "", "", null, null);
                        Navigator.showMessage(getString(StringRes.statement_successfully_cancelled));
                    }
                };
                new OperationExecutor(apiOperation1, getActivity()).execute();
                break;
        }

    }

    @Override
    public void onEvent(final Bus.BusEvent event) {
        if (event instanceof StatusUpdateEvent) {
            // Events for other orders are ignored, since the service posts for whatever task id it
            // was started with.
            if (model.getId().equals(((StatusUpdateEvent) event).getTaskId())) {
                // The event may be delivered off the main thread, so the view update is moved onto
                // the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        applyOrderState(((StatusUpdateEvent) event).getStatus(), ((StatusUpdateEvent) event).getExecutorName(), ((StatusUpdateEvent) event).getExecutorPhone(), ((StatusUpdateEvent) event).getActions(), ((StatusUpdateEvent) event).getExecutorPhoto());
                    }
                });
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers on resume unless status 2, 3 or 4 was reached. It is unregistered on pause,
        // back press or on status 2, 3 or 4.
        if (!statusFinal)
            Bus.getInstance().register(this, StatusUpdateEvent.class.getSimpleName());

        // This check reads the status from the arguments, not from later events. It is skipped
        // when the service is already running, so only one poller is started from here.
        if (model.getStatusOrder() != 2 && model.getStatusOrder() != 3 && model.getStatusOrder() != 4 && !KabanchikUpdateStatusServise.isServiceRunning(getActivity())) {
            Intent service = new Intent(AppContext.getContext(), KabanchikUpdateStatusServise.class);
            service.putExtra("task_id", model.getId());

            AppContext.getContext().startService(service);
        }
    }

    @Override
    public void onPause() {
        // Unregistering before super.onPause keeps events from starting UI updates on a paused
        // fragment. The service keeps polling until its own checks end it.
        Bus.getInstance().unregister(this);
        super.onPause();
    }
}
