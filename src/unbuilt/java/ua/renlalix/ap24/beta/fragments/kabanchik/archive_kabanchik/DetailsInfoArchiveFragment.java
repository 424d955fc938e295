/*
 * Shows an archived service task passed in the "model" argument, fills in its fields, and keeps
 * its status current while visible. onResume subscribes to TaskStatusEvent on the bus and, for a
 * task not in a final status, starts the status update service unless it already runs; onEvent
 * filters events by task id and hands matching ones to BusEventUiTask on the UI thread.
 * bindDetails decides which executor info, action controls and status colour appear, and drops the
 * bus subscription once a final status is shown. onPause and back navigation also unsubscribe.
 */
package ua.renlalix.ap24.beta.fragments.kabanchik.archive_kabanchik;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import mobi.evvato.App;
import mobi.evvato.Bus;
import mobi.evvato.BusEvent;
import mobi.evvato.events.tasks.TaskStatusEvent;

import org.json.JSONArray;
import org.json.JSONException;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.StringUtils;
import ua.renlalix.ap24.beta.apcore.api.ApiRequestTask;
import ua.renlalix.ap24.beta.apcore.components.ButtonNextView;
import ua.renlalix.ap24.beta.fragments.BaseFragment;
import ua.renlalix.ap24.beta.fragments.archive.model.ArchiveTask;
import ua.renlalix.ap24.beta.fragments.kabanchik.KabanchikUpdateStatusServise;
import ua.renlalix.ap24.beta.fragments.kabanchik.requests.CancelTaskRequest;

public class DetailsInfoArchiveFragment extends BaseFragment implements View.OnClickListener,Bus.Subscriber {

    private TextView tvServiceName;
    private TextView tvDate;
    private TextView tvStatus;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvSum;
    ArchiveTask model;
    LinearLayout llDetailInfo;
    private LinearLayout llExecutorInfo;
    private LinearLayout cancelTicket;
    private LinearLayout llAdres;
    ButtonNextView btnDetail;
    private ButtonNextView btnNext;

    @Override
    protected void setTitle(TextView tvTitle) {
        tvTitle.setText(getString(R.string.archive_service));
    }

    @Override
    protected boolean customOnBackPressed() {
        // Stops event delivery to this fragment before the base class handles back navigation.
        Bus.getInstance().unsubscribe(this);
        return super.customOnBackPressed();
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.details_archive_kab_layout, container, false);
        // The fragment cannot be shown without a serialized ArchiveTask under "model" in its
        // arguments, and bindViews must run before any field is set.
        model = (ArchiveTask) getArguments().getSerializable("model");
        bindViews(view);
        tvServiceName.setText(model.getServiceName());
        tvSum.setText(model.getSum() + " грн");
        tvDate.setText(model.getDate());
        tvCityName.setText(model.getCityName());
        tvCategoryJob.setText(model.getCategoryJob());
        tvWhatDone.setText(model.getWhatDone());
        tvDateExecution.setText(model.getDateExecution());
        tvAddress.setText(model.getAddress());
        // An empty address hides the whole address row instead of showing a blank value.
        llAdres.setVisibility(model.getAddress().isEmpty() ? View.GONE : View.VISIBLE);

        bindDetails(model.getStatus(), model.getExecutorName(), model.getExecutorPhone(), model.getActions(), model.getLogoUrl());


        return view;
    }

    private TextView tvCityName;
    private TextView tvCategoryJob,tvWhatDone,tvDateExecution,tvAddress;
    private ImageView imAva;

    final void bindDetails(int status, String name, String phone, JSONArray array, String logoURL)
    {
        tvStatus.setText(getStatusText(status));
        // Executor details are hidden when there is no real name, including the literal text
        // "null", or when the status is 2 or 3.
        if(name.isEmpty() || "null".equals(name) || status == 2 || status == 3){
            llExecutorInfo.setVisibility(View.GONE);
        }else{
            llExecutorInfo.setVisibility(View.VISIBLE);
        }
        tvName.setText(name);
        tvPhone.setText(phone);


        // Both action controls are reset to hidden first, so a repeated call with a new status
        // leaves no stale control visible; the loop below only turns them on.
        cancelTicket.setVisibility(View.GONE);
        btnNext.setVisibility(View.GONE);

        // Statuses 2, 3 and 4 are final and allow no further actions
        if(status != 2 && status != 3 && status != 4){
        for (int i = 0; i < array.length(); i++) {
        try {
            // Each action's code picks a control: 1 shows the cancel control and 0 shows the next
            // button. A missing code reads as 0 through optInt, and an entry that is not an object
            // is logged and skipped.
            switch (array.getJSONObject(i).optInt("action_code")) {
                case 1:
                    cancelTicket.setVisibility(View.VISIBLE);
                    break;
                case 0:
                    btnNext.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }

        } catch (JSONException e) {
        e.printStackTrace();
        }

        }
        }

        // Statuses 2, 3 and 4 end live updates by unsubscribing. Statuses 2 and 4 are shown red, 3
        // green, and 0, 1 and 5 yellow; any other value keeps the current colour.
        switch (status) {
            case 2:
            case 4:
                Bus.getInstance().unsubscribe(this);
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.archive_color_red));
                break;
            case 3:
                Bus.getInstance().unsubscribe(this);
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.archive_color_green));
                break;
            case 1:
            case 5:
            case 0:
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.archive_color_yellow));
                break;
            default:
                break;
        }
        imAva.setVisibility(StringUtils.isEmpty(logoURL) ? View.GONE : View.VISIBLE);
        if(!StringUtils.isEmpty(logoURL)) {
            ImageLoader.getInstance().displayImage(logoURL, imAva);
        }

    }
    private int getStatusText(int status) {
        // Looks up a string resource named kabanchik_status_ plus the number; for example, status
        // 3 looks for kabanchik_status_3. getIdentifier returns 0 when no such resource exists,
        // and that case falls back to in_progress.
        int id = getActivity().getResources().getIdentifier("kabanchik_status_" + status, "string", getActivity().getPackageName());
        return id == 0 ? R.string.in_progress : id;
    }

    private void bindViews(View view)
    {
        tvServiceName = (TextView) view.findViewById(R.id.tvServiceName);
        tvDate = (TextView) view.findViewById(R.id.tvDate);
        tvStatus = (TextView) view.findViewById(R.id.tvStatus);
        tvName = (TextView) view.findViewById(R.id.tvName);
        tvPhone = (TextView) view.findViewById(R.id.tvPhone);
        tvSum = (TextView) view.findViewById(R.id.tvSum);
        imAva = (ImageView) view.findViewById(R.id.imAva);
        cancelTicket = (LinearLayout) view.findViewById(R.id.cancel_ticket);
        llDetailInfo = (LinearLayout)view.findViewById(R.id.llDetailInfo);
        llAdres = (LinearLayout) view.findViewById(R.id.llAdres);
        btnDetail = (ButtonNextView) view.findViewById(R.id.btnDetail);
        btnNext = (ButtonNextView) view.findViewById(R.id.btnNext);
        llExecutorInfo = (LinearLayout) view.findViewById(R.id.llExecutorInfo);
        tvCityName = (TextView) view.findViewById(R.id.tvCityName);
        tvCategoryJob = (TextView) view.findViewById(R.id.tvCategoryJob);
        tvWhatDone = (TextView) view.findViewById(R.id.tvWhatDone);
        tvDateExecution = (TextView) view.findViewById(R.id.tvDateExecution);
        tvAddress = (TextView) view.findViewById(R.id.tvAddress);

        view.findViewById(R.id.call_to_driver).setOnClickListener(this);

        btnDetail.setOnClickListener(new DetailClickListener(this));
        cancelTicket.setOnClickListener(this);
        btnNext.setOnClickListener(new NextClickListener(this));

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cancel_ticket:
                // Cancelling sends a request with this task's id, wrapped in CancelTicketTask and
                // run by ApiRequestTask.
                new ApiRequestTask(new CancelTicketTask(this, new CancelTaskRequest(model.getTaskId())), getActivity()).start();
                break;
            case R.id.call_to_driver:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // ACTION_VIEW with a tel: URI opens the dialer with the executor's number rather
                // than placing the call.
                intent.setData(Uri.parse("tel:" + model.getExecutorPhone()));
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onEvent(BusEvent busEvent) {
        // Only status events for this task are acted on, and the view changes are posted to the UI
        // thread through runOnUiThread.
        if(busEvent instanceof TaskStatusEvent && model.getTaskId().equals(((TaskStatusEvent) busEvent).getTaskId())) {
            getActivity().runOnUiThread(new BusEventUiTask(this, busEvent));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Bus.getInstance().subscribe(this, TaskStatusEvent.class.getSimpleName());
        // The service is started only for a non-final status and only when it is not already
        // running, so returning to the fragment does not launch a second update thread.
        if(model.getStatus() != 2 && model.getStatus() != 3 && model.getStatus() != 4 && !KabanchikUpdateStatusServise.isServiceRunning(getActivity())){
            Intent statusUpdateService = new Intent(App.getContext(),KabanchikUpdateStatusServise.class);
            statusUpdateService.putExtra("task_id",model.getTaskId());
            App.getContext().startService(statusUpdateService);
        }
    }

    @Override
    public void onPause() {
        // Unsubscribing on pause pairs with subscribing in onResume, so events are not handled
        // while the fragment is in the background.
        Bus.getInstance().unsubscribe(this);
        super.onPause();
    }
}
