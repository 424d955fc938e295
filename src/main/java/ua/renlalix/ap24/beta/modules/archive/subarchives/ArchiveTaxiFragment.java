/*
 * Shows the user's taxi order history for a span of weeks that starts at one and grows by one on
 * each "load next" tap, inside a pull-to-refresh list. Each load runs a TaxiHistoryRequest for the
 * current week count, then passes the returned trips to showTrips, which rebuilds the adapter and
 * restores the saved scroll position. If any trip has status "p" (in progress), showTrips can
 * start TaxiUpdateArchiveServise, and onResume subscribes to TaxiHistoryEvent on the Bus after a
 * five-second delay; onStop cancels that pending subscription and unsubscribes. Orders passed in
 * the "processOrders" argument are shown at creation, and until the user refreshes or loads more,
 * bus updates are narrowed to those orders.
 */
package ua.renlalix.ap24.beta.modules.archive.subarchives;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ua.renlalix.ap24.beta.AppContext;
import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.StringRes;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.apcore.Bus;
import ua.renlalix.ap24.beta.apcore.Navigator;
import ua.renlalix.ap24.beta.apcore.access.ApiOperation;
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor;
import ua.renlalix.ap24.beta.apcore.adapters.ArchiveTaxiAdapter;
import ua.renlalix.ap24.beta.apcore.components.ButtonNextView;
import ua.renlalix.ap24.beta.apcore.components.PullToRefreshBase;
import ua.renlalix.ap24.beta.apcore.components.PullToRefreshListView;
import ua.renlalix.ap24.beta.fragments.archive.BaseArchiveFragment;
import ua.renlalix.ap24.beta.fragments.archive.details.ArchiveTaxiDetailFragment;
import ua.renlalix.ap24.beta.modules.taxi.CallingTaxiFragment;
import ua.renlalix.ap24.beta.modules.taxi.TaxiOrderFragment;
import ua.renlalix.ap24.beta.modules.taxi.TaxiScheduledFragment;
import ua.renlalix.ap24.beta.modules.taxi.TaxiUpdateArchiveServise;
import ua.renlalix.ap24.beta.modules.taxi.events.TaxiHistoryEvent;
import ua.renlalix.ap24.beta.modules.taxi.model.TaxiHistoryModel;
import ua.renlalix.ap24.beta.modules.taxi.requests.TaxiHistoryRequest;
import ua.renlalix.ap24.beta.utils.DebugLog;

public class ArchiveTaxiFragment extends BaseArchiveFragment implements Bus.Subscriber{

	/**
	 * Number of weeks back that the history request and the period label cover; it is only ever
	 * increased, by onLoadNext.
	 */
	private int weeksCount = 1;
	private SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
	/**
	 * Start of the displayed period; until a load finishes it holds the time the fragment was
	 * created, so the label shows the same date on both sides.
	 */
	private Calendar calendar = Calendar.getInstance();
	private ListView listView;
	/**
	 * List position saved in onPause and on "load next", and reapplied after each adapter rebuild.
	 */
	private int scrollPosition = 0;
	private ButtonNextView btnOrder;
	private LinearLayout loadNext;
	private ArrayList<TaxiHistoryModel> processOrders;
	private TextView tvDontClose;
	private boolean fromTaxiWay;
    /**
     * Stays true until the user refreshes or loads more; while true, onEvent keeps only the orders
     * passed in as arguments.
     */
    private boolean isFirst = true;
	private final Handler subscribeHandler = new Handler();
	/**
	 * Result of the last finished load, and the list onResume checks when deciding whether to
	 * subscribe.
	 */
	private List<TaxiHistoryModel> trips = new ArrayList<TaxiHistoryModel>();

	@Override
	public void reloadData() {
		loadTrips();
	}

	@Override
	protected void btnGetPaymentClick(Button btnAction) {
		btnAction.setText(StringRes.arch_bt_get_taxi);
		btnAction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				TaxiOrderFragment.open(getActivity());
			}
		});
	}

	// An order with status "p" is still in progress
	private boolean hasPendingTrips(List<TaxiHistoryModel> trips) {
		if (trips == null)
			return false;
		for (TaxiHistoryModel order : trips) {
			if ("p".equals(order.getStatus())) {
				return true;
			}
		}
		return false;
	}

	public void showTrips(boolean shouldOpenService, final List<TaxiHistoryModel> trips) {
		// The service is started only when the request asked for it, a trip is pending and no
		// instance is running; it gets the current week count so it covers the same span.
		if(hasPendingTrips(trips) && shouldOpenService && TaxiUpdateArchiveServise.isServiceRunning(getActivity()) == false){
			Intent intent = new Intent(AppContext.getContext(), TaxiUpdateArchiveServise.class);
			intent.putExtra("weeks_count", weeksCount);
			AppContext.getContext().startService(intent);
		}
		if(trips != null && trips.size() != 0) {

			// When opened from the taxi flow, the order button and the "don't close" hint are
			// shown if any trip is pending; this branch never hides them.
			if(fromTaxiWay){

				boolean p = false;
				for (TaxiHistoryModel order:trips){
					if("p".equals(order.getStatus())){
						p = true;
					}
				}

				if(p){
					btnOrder.setVisibility(View.VISIBLE);
					tvDontClose.setVisibility(View.VISIBLE);
				}
			}

			loadNext.setVisibility(View.VISIBLE);
			ArchiveTaxiAdapter adapter = new ArchiveTaxiAdapter(getActivity(), trips);
			listView.setAdapter(adapter);
			// Posted so the selection is applied after the list has taken the new adapter; setting
			// it right away would act on the old one.
			listView.post(new Runnable() {
				@Override
				public void run() {
					listView.setSelection(scrollPosition);
				}
			});
		} else {
			llEmptyArchive.setVisibility(View.VISIBLE);
			tvPeriod.setText(df.format(calendar.getTime()) + " - " + df.format(new Date()));
		}
	}

	@Override
	public int getToolbarSubTitleRes() {
		return StringRes.arch_title_taxi;
	}

	@Override
	protected void setLoading(boolean loading) {
		super.setLoading(!loading);
	}

	@Override
	protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
		super.onCreateView(inflater, container);
		View view = inflater.inflate(LayoutRes.fragment_archive, container, false);

		View header = View.inflate(getActivity(), LayoutRes.arhive_taxi_header_layout, null);
		View footer = inflater.inflate(LayoutRes.part_footer_load_next, null);
		llEmptyArchive = (LinearLayout) view.findViewById(ViewIds.llArchiveEmptyList);
		PullToRefreshBase<ListView> refreshBase = (PullToRefreshListView) view.findViewById(ViewIds.pull_refresh_list);
		listView = refreshBase.getRefreshableView();
		tvDontClose = (TextView) header.findViewById(ViewIds.tvDontCloseOrder);
		// May be null when the argument is missing; this is handled by the null check before the
		// orders are shown.
		processOrders = (ArrayList<TaxiHistoryModel>) getArguments().getSerializable("processOrders");


		loadNext = (LinearLayout) footer.findViewById(ViewIds.loadNext);
		refreshBase.getRefreshableView().setDivider(null);
		refreshBase.getRefreshableView().setDividerHeight(0);
		initViews(view);

		fromTaxiWay = getArguments().getBoolean("fromTaxiWay", false);
		loadNext = (LinearLayout) footer.findViewById(ViewIds.loadNext);
		loadNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                onLoadNext();
				// Taken right after the async load starts, so the showTrips call at its end
				// scrolls back to where the user was.
				scrollPosition = listView.getFirstVisiblePosition();
				listView.setSelection(scrollPosition);
			}
		});

		refreshBase.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> pullToRefreshNotifyList) {
                // After a manual refresh, bus updates are no longer narrowed to the orders passed
                // in as arguments.
                isFirst = false;
				loadTrips();
			}
		});

		registerForContextMenu(listView);
		listView.addFooterView(footer);
		listView.addHeaderView(header);

		btnView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onLoadNext();
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Because a header and a footer are added, positions are counted through them, and
				// taps on those rows give a null item and are ignored.
				TaxiHistoryModel model = (TaxiHistoryModel) listView.getAdapter().getItem(position);
				if (model == null)
					return;
				Bundle b = new Bundle();
				b.putSerializable(ArchiveTaxiDetailFragment.EXTRA_MODEL, model);

				// A pending order with no car goes to the scheduled screen if it has a required
				// time, and to the calling screen otherwise; any other order opens the details
				// screen.
				if("p".equals(model.getStatus()) && model.getCarInfo() == null && !model.getRequired_time().isEmpty()){
					b.putString("required_time", model.getRequired_time());
					Navigator.showFragment(getActivity(), TaxiScheduledFragment.class, b, true, Navigator.TransitionType.slide, false);
				}else if("p".equals(model.getStatus()) && model.getCarInfo() == null){
					CallingTaxiFragment.open(model.getId(), model.getConvRef(),
							model.getPriceWithAddCost(),
							model.getNetAmt(),
							model.getRequestOb().optString("add_cost"),
							model.getRoute(), model.getAuto(),
							model.getRoute_address_entrance_from(),
							model.getCity(),
							model.getRequestOb().optString("required_time"),
							model.getFrom(),
							fromTaxiWay,
							getActivity(),
							false,
							false);
				}else{
					Navigator.showFragment(getActivity(), ArchiveTaxiDetailFragment.class, b, true, Navigator.TransitionType.slide, false);
				}
			}
		});

		btnOrder = (ButtonNextView) view.findViewById(ViewIds.btnOrder);

		if(processOrders != null && !processOrders.isEmpty()){
			btnOrder.setVisibility(View.VISIBLE);
			tvDontClose.setVisibility(View.VISIBLE);
			// On a fresh view the trips field is still an empty list, so this call does not start
			// the update service.
			showTrips(!trips.isEmpty(), processOrders);
		} else {
			showEmptyState(true);
		}

		btnOrder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Navigator.showFragment(getActivity(), TaxiOrderFragment.class, null, true, null, true);
			}
		});

		if (calendar != null)
			tvPeriod.setText(df.format(calendar.getTime()) + " - " + df.format(new Date()));

		return view;
	}

	private void onLoadNext() {
        isFirst = false;
		weeksCount++;
		loadTrips();
	}

	/**
	 * Requests the history for weeksCount weeks; the callback may run after the user has tapped
	 * again, so weeksCount is read when the result arrives.
	 */
	private void loadTrips() {
		try {
			ApiOperation<TaxiHistoryRequest> to = new ApiOperation<TaxiHistoryRequest>(new TaxiHistoryRequest("arhive", weeksCount + "", "taxi")) {

				@Override
				public void onPostOperation(TaxiHistoryRequest taxiHistoryRequest, boolean hasErrors) {
					calendar = Calendar.getInstance();
					// Moves the start back by whole weeks, for example weeksCount 3 gives a start
					// date 21 days before now.
					calendar.add(Calendar.WEEK_OF_MONTH, -1 * weeksCount);
					tvPeriod.setText(df.format(calendar.getTime()) + " - " + df.format(new Date()));

					try {
						trips = taxiHistoryRequest.getTrips();
						boolean isEmptyList = trips == null || trips.size() == 0;
						showEmptyState(isEmptyList);
					} catch (Exception e){
						DebugLog.log(e.getMessage());
						showEmptyState(true);
					}
					showTrips(taxiHistoryRequest.isNeedStartUpdateService(), trips);
				}

				@Override
				public boolean onResponceError(int responseStatus, String responseMsg, TaxiHistoryRequest responseObject) {
					return responseStatus == 0;
				}

				@Override
				public boolean errorInetMissing() {
					Navigator.onInternetMissing();
					return super.errorInetMissing();
				}
			};
			new OperationExecutor(to, getActivity()).execute();
		} catch (Exception e) {
			DebugLog.log(e.getMessage());
		}
	}

	@Override
	public void onEvent(final Bus.BusEvent event) {
		if(event instanceof TaxiHistoryEvent){

			// Bus events may arrive off the main thread, so the list update is moved to the UI
			// thread.
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {

					ArrayList<TaxiHistoryModel> models = (ArrayList<TaxiHistoryModel>) ((TaxiHistoryEvent) event).getTrips();
					// On the first load only the orders passed in as arguments are shown
                    if(processOrders != null && isFirst){
						// Matches by id in argument order: with argument ids 5 and 7 and event ids
						// 7, 9, 5, the result holds 5 then 7 and drops 9. A comparison that
						// throws, such as one on a null id, is logged and that pair is skipped.
						List<TaxiHistoryModel> res = new ArrayList<>();
						for(int i = 0;i < processOrders.size(); i++){
							for(int j = 0;j < models.size(); j++){
								try {
									if(processOrders.get(i).getId().equals(models.get(j).getId())){
                                        res.add(models.get(j));
                                    }
								} catch (Exception e){
									e.printStackTrace();
								}
							}
						}
						models = (ArrayList<TaxiHistoryModel>) res;
					}

					// False here, so bus updates never start the update service themselves.
					showTrips(false, models);
				}
			});
		}
	}

	@Override
	public void onPause() {
		// Saved before the view goes away, so the next showTrips can return to the same row.
		scrollPosition = listView.getFirstVisiblePosition();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		boolean p = false;

		// A subscription is set up only when the last finished load holds a pending order.
		if(trips != null){

			for (TaxiHistoryModel order:trips){
				if("p".equals(order.getStatus())){
					p = true;
				}
			}

			// Subscribe to history updates while an order is still in progress
			if(p) {
				// The five-second delay is dropped if onStop runs first, since onStop removes all
				// pending callbacks.
				subscribeHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						Bus.getInstance().subscribe(ArchiveTaxiFragment.this, TaxiHistoryEvent.class.getSimpleName());
					}
				}, 5000);
			}
		}
	}

	@Override
	public void onStop() {
		subscribeHandler.removeCallbacksAndMessages(null);
		Bus.getInstance().unsubscribe(this);
		super.onStop();
	}
}
