/*
 * Shows the user's taxi order archive in a pull-to-refresh list. The orders come either from the
 * "processOrders" argument or from a server request. loadArchive sends a TaxiArchiveRequest whose
 * ArchiveRequestCallback receives the reply. TaxiArchiveEvent messages from the Bus are shown on
 * the UI thread through ShowOrdersRunnable. weeksCount is shared by the request period and the
 * background update service that showOrders starts. The Bus subscription lives from onResume to
 * onStop, and onPause records the first visible row in savedPosition.
 */
package ua.renlalix.ap24.beta.fragments.archive.subarchives;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mobi.evvato.App;
import mobi.evvato.Bus;
import mobi.evvato.BusEvent;
import mobi.evvato.core.events.TaxiArchiveEvent;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.AppHelper;
import ua.renlalix.ap24.beta.apcore.adapters.OrderAdapter;
import ua.renlalix.ap24.beta.apcore.api.ApiRequestTask;
import ua.renlalix.ap24.beta.apcore.components.ButtonNextView;
import ua.renlalix.ap24.beta.apcore.components.PullToRefreshListView;
import ua.renlalix.ap24.beta.fragments.AllServicesFragment;
import ua.renlalix.ap24.beta.fragments.archive.ArchiveBaseFragment;
import ua.renlalix.ap24.beta.fragments.taxi.TaxiUpdateArchiveServise;
import ua.renlalix.ap24.beta.fragments.taxi.models.TaxiOrder;
import ua.renlalix.ap24.beta.fragments.taxi.requests.TaxiArchiveRequest;

public class ArchiveTaxiFragment extends ArchiveBaseFragment implements Bus.Subscriber {
    TextView title;
    private TextView emptyView;
    ListView listView;
    LinearLayout loadNextLayout;
    LinearLayout loadNextView;
    private View footerView;
    private OrderAdapter adapter;
    /**
     * Starts at 1. It is passed unchanged to the update service, and plus three as the request
     * period.
     */
    int weeksCount = 1;
    /**
     * Orders passed in through arguments. When non-null, the custom back navigation is off; when
     * non-empty, the server request is skipped.
     */
    ArrayList<TaxiOrder> processOrders;
    private TextView dontCloseHint;
    private ButtonNextView orderButton;
    /**
     * Day.month.year format, used only for the date range in the empty-list message.
     */
    final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
    Calendar calendar = Calendar.getInstance();
    int savedPosition = 0;
    boolean needsUpdate = true;
    /**
     * Read from arguments in onCreateView only after the first showOrders call there. On a fresh
     * instance it is still false during that call.
     */
    boolean fromTaxiWay;

    /**
     * Keeps the items whose id equals the id of some entry in processOrders. The outer loop runs
     * over processOrders, so results follow its order, and an item is added once for each matching
     * entry. Two entries with one id give that item twice. processOrders must be non-null.
     */
    private List<TaxiOrder> filterMatching(ArrayList<TaxiOrder> items) {
        ArrayList<TaxiOrder> select = new ArrayList<>();
        for(int i = 0; i < processOrders.size(); ++i){
            for(int q = 0; q < items.size(); ++q){
                if(processOrders.get(i).getId().equals(items.get(q).getId()))
                    select.add(items.get(q));
            }
        }
        return select;
    }

    /**
     * Shows the order button and hint if any item has status "p". It never hides them, so once
     * shown they stay visible.
     */
    private void showPendingButtons(List<TaxiOrder> items) {
        for (TaxiOrder item : items)
            if ("p".equals(item.getStatus())) {
                orderButton.setVisibility(View.VISIBLE);
                dontCloseHint.setVisibility(View.VISIBLE);
            }
    }

    public void showOrders(boolean success, List<TaxiOrder> items) {
        // The update service is started on any successful load while it is not already running,
        // even when the list is empty. It receives the current weeksCount.
        if (success && !TaxiUpdateArchiveServise.isServiceRunning(getActivity())) {
            Intent i = new Intent(App.getContext(), TaxiUpdateArchiveServise.class);
            i.putExtra("weeks_count", weeksCount);
            App.getContext().startService(i);
        }

        if (items == null || items.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            // The range runs from the time held in calendar to the current date, both written as
            // dd.MM.yyyy.
            emptyView.setText(getString(R.string.no_data_for) + " " + dateFormat.format(calendar.getTime()) + " - " + dateFormat.format(new Date()));

            // In the empty state the separate load-next layout is shown instead of the list
            // footer.
            loadNextLayout.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);

            if (fromTaxiWay)
                showPendingButtons(items);

            loadNextLayout.setVisibility(View.GONE);
            loadNextView.setVisibility(View.VISIBLE);

            // A new adapter replaces the old one on every call, which resets the list's scroll.
            adapter = new OrderAdapter<>(getActivity(), items);
            listView.setAdapter(adapter);

            // Posting defers the position restore until the list has taken the new adapter.
            listView.post(new RestorePositionRunnable(this));
        }
    }

    @Override
    protected boolean customOnBackPressed() {
        // getArguments must be non-null here.
        if (getArguments().getBoolean("fromArchive", false)) {
            return false;
        } else if (fromTaxiWay || processOrders != null) {
            return false;
        }
        // Opening AllServicesFragment and returning true consumes the back press. The three
        // earlier cases return false and leave back to the default handling.
        AppHelper.showFragment(getActivity(), AllServicesFragment.class, null, true, null, true);
        return true;
    }


    void loadArchive() {
        try {
            // The period is weeksCount plus three as a string, so weeksCount 1 sends "4". Errors
            // while building or sending are only printed.
            ArchiveRequestCallback callback = new ArchiveRequestCallback(this, new TaxiArchiveRequest("arhive", "" + (weeksCount + 3), "taxi"));
            new ApiRequestTask(callback, getActivity()).send();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View textLayout = inflater.inflate(R.layout.fragment_archive, container, false);

        View headerView = View.inflate(getActivity(), R.layout.arhive_taxi_header_layout, null);

        footerView = inflater.inflate(R.layout.part_footer_load_next, null);

        PullToRefreshListView ptrListView = (PullToRefreshListView) textLayout.findViewById(R.id.pull_refresh_list);
        listView = ptrListView.getRefreshableView();
        dontCloseHint = (TextView) headerView.findViewById(R.id.tvDontCloseOrder);

        // Unchecked cast of the serialized argument. It is null when the argument is absent.
        processOrders = (ArrayList<TaxiOrder>) getArguments().getSerializable("processOrders");

        emptyView = (TextView) textLayout.findViewById(R.id.emptyElement);
        loadNextLayout = (LinearLayout) textLayout.findViewById(R.id.loadNextIfListViewIsEmpty);
        loadNextView = (LinearLayout) footerView.findViewById(R.id.loadNext);
        orderButton = (ButtonNextView) textLayout.findViewById(R.id.btnOrder);
        // Passed-in orders are shown at once with success set to true, so the update service may
        // still start even though no server request is made.
        if (processOrders != null && !processOrders.isEmpty()) {
            orderButton.setVisibility(View.VISIBLE);
            dontCloseHint.setVisibility(View.VISIBLE);
            showOrders(true, processOrders);
        } else
            loadArchive();

        fromTaxiWay = getArguments().getBoolean("fromTaxiWay", false);
        loadNextView = (LinearLayout) footerView.findViewById(R.id.loadNext);

        // The footer's load-next row and the empty-state layout below each get their own click
        // listener.
        loadNextView.setOnClickListener(new LoadNextListener(ArchiveTaxiFragment.this));

        ptrListView.setOnRefreshListener(new RefreshListener(ArchiveTaxiFragment.this));


        registerForContextMenu(listView);

        listView.addFooterView(footerView);
        listView.addHeaderView(headerView);

        loadNextLayout.setOnClickListener(new EmptyViewClickListener(ArchiveTaxiFragment.this));

        setTitleToCustomViewActionBar();

        listView.setOnItemClickListener(new ItemClickListener(this));


        orderButton.setOnClickListener(new OrderClickListener(this));

        return textLayout;
    }


    @Override
    protected void setTitle(TextView title) {
        this.title = title;
    }

    @Override
    public void onEvent(BusEvent busEvent) {
        if (busEvent instanceof TaxiArchiveEvent) {
            // Bus events may arrive off the UI thread, so showing the orders is posted to the UI
            // thread.
            getActivity().runOnUiThread(new ShowOrdersRunnable(this,busEvent));

        }
    }

    @Override
    public void onPause() {
        // Records the scroll position before pausing so it can be used when the list is rebuilt.
        savedPosition = listView.getFirstVisiblePosition();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The subscription is keyed by the event's simple class name, "TaxiArchiveEvent".
        Bus.getInstance().subscribe(this, TaxiArchiveEvent.class.getSimpleName());
    }

    @Override
    public void onStop() {
        // Unsubscribing in onStop rather than onPause means events that arrive between pause and
        // stop are still delivered.
        Bus.getInstance().unsubscribe(this);
        super.onStop();
    }
}
