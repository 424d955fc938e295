/*
 * Lists the train options for a chosen station pair and, when a train is picked, loads that
 * train's cars and opens FragmentTrainTickets2AStep with the cars of the chosen type. onCreateView
 * builds the list and its TrainAdapter, and onReceiveParams takes the Station2 from AppHelper's
 * shared params and starts the trips request, whose response fills that adapter. A click on a
 * train stores the trip in the shared params and requests train info by the train's hash.
 * onReceiveCars then filters the cars by type and passes the list, a price and the promo value to
 * the next step, again through AppHelper params.
 */
package ua.renlalix.ap24.beta.fragments.tickets.train;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.AnimationType;
import ua.renlalix.ap24.beta.apcore.AppHelper;
import ua.renlalix.ap24.beta.apcore.network.ApiRequest;
import ua.renlalix.ap24.beta.apcore.network.ApiRequestTask;
import ua.renlalix.ap24.beta.apcore.network.RequestOperation;
import ua.renlalix.ap24.beta.fragments.BaseFragment;
import ua.renlalix.ap24.beta.fragments.tickets.common.model.Station2;
import ua.renlalix.ap24.beta.fragments.tickets.train.adapters.TrainAdapter;
import ua.renlalix.ap24.beta.fragments.tickets.train.model.Car;
import ua.renlalix.ap24.beta.fragments.tickets.train.model.Train;
import ua.renlalix.ap24.beta.fragments.tickets.train.model.TripResponse;
import ua.renlalix.ap24.beta.fragments.tickets.train.requests.TicketsTripsAR;
import ua.renlalix.ap24.beta.fragments.tickets.train.requests.TrainInfoAR;

public class FragmentTrainTickets2Step extends BaseFragment {

    /**
     * Orders car numbers by their leading integer, then by the Cyrillic suffix, so "2" comes
     * before "10" and "5" before "5А". Numbers that do not match the pattern come after the
     * matching ones and are ordered as plain strings.
     */
    private static final Comparator<Car> CAR_COMPARATOR = new Comparator<Car>() {
        // Anchored at both ends: "12К" matches with groups "12" and "К", while "12-1" or "К12" do
        // not match. Ё and ё are listed apart because they fall outside the а-я range.
        private final Pattern pattern = Pattern.compile("^(\\d+)([а-яА-ЯёЁ]*)$");

        @Override
        public int compare(Car lhs, Car rhs) {
            Matcher m1 = pattern.matcher(lhs.getNumber());
            Matcher m2 = pattern.matcher(rhs.getNumber());
            boolean f1 = m1.find();
            boolean f2 = m2.find();
            if (!f1 || !f2) {
                // One side matching and the other not puts the matching car first; two
                // non-matching numbers fall back to String.compareTo.
                return f1 == f2 ? lhs.getNumber().compareTo(rhs.getNumber()) : (f1 ? -1 : 1);
            }
            int i1 = Integer.parseInt(m1.group(1));
            int i2 = Integer.parseInt(m2.group(1));
            // For "5" against "5А" the integers are equal, so "" is compared with "А" and "5"
            // sorts first. A result of 0 makes a TreeSet treat the two cars as one.
            return i1 - i2 == 0 ? m1.group(2).compareTo(m2.group(2)) : i1 - i2;
        }
    };
    /**
     * Key under which the Station2 for the search is read from AppHelper's shared params.
     */
    public static final String PARAMS_TICKET_ORDER = "point_from";
    LinearLayout llEmpty;
    TrainAdapter mTrainAdapter;
    private Station2 ticketOrder;

    @Override
    protected void setTitle(TextView tvTitle) {
        tvTitle.setText(fragmentEnvironment.getString(R.string.travel_options));
    }


    @Override
    protected void onReceiveParams(Bundle params) {
        // Only the first call reads the shared params; later calls keep and reuse the station
        // already held, so new values stored in the shared params leave it unchanged.
        if (ticketOrder == null) {
            ticketOrder = (Station2) AppHelper.getParams().get(PARAMS_TICKET_ORDER);
        }
        requestWays();
    }

    private void requestWays() {
        RequestOperation operation = new RequestOperation(new TicketsTripsAR(ticketOrder)) {
            @Override
            public boolean onResponceError(int code, String message) {
                // The null check covers an error arriving before onCreateView has set llEmpty.
                if (llEmpty != null) llEmpty.setVisibility(View.VISIBLE);
                return false;
            }

            @Override
            public void onPostOperation(ApiRequest[] result, boolean success) {
                // result[0] is the TicketsTripsAR built above, the only request in this operation.
                TripResponse tripResponse = ((TicketsTripsAR) result[0]).getTripResponse();
                // With no trains the user gets a toast and is sent back; otherwise the whole
                // response goes to the adapter, which was created in onCreateView.
                if (tripResponse.getTrains().isEmpty()) {
                    pushToastAndBack(fragmentEnvironment.getString(R.string.travel_options_not_found));
                } else {
                    mTrainAdapter.setTripResponse(tripResponse);
                }
            }
        };
        new ApiRequestTask(operation, getActivity()).start();
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        View v = inflater.inflate(R.layout.fragment_train_tickets_2, null);
        RecyclerView rvTrains = (RecyclerView) v.findViewById(R.id.rvTrains);
        llEmpty = (LinearLayout) v.findViewById(R.id.emptyLayout);
        mTrainAdapter = new TrainAdapter(getContext());
        mTrainAdapter.setOnItemClickListener(new TrainAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(final TripResponse tripResponse, final Train train, final long typeId, final int trainIndex) {
                // typeId is not stored here; it travels on to onReceiveCars as the search type.
                HashMap<String, Object> params = new HashMap<>();
                params.put("TRIP_RESPONSE", tripResponse);
                params.put("TRAIN_INDEX", trainIndex);
                AppHelper.setParams(params);

                requestCar(tripResponse, train, typeId);
            }
        });
        rvTrains.setAdapter(mTrainAdapter);
        rvTrains.setLayoutManager(new LinearLayoutManager(getContext()));
        return v;
    }

    final void requestCar(final TripResponse tripResponse, final Train train, final long typeId) {
        // Cars are fetched per train, identified only by its hash.
        TrainInfoAR trainInfoAR = new TrainInfoAR(train.getHash());
        RequestOperation requestOperation = new RequestOperation(trainInfoAR) {
            @Override
            public void onPostOperation(ApiRequest[] result, boolean success) {
                TrainInfoAR trainInfoAR = (TrainInfoAR) result[0];
                onReceiveCars(tripResponse, trainInfoAR, typeId);
            }

            @Override
            public boolean onOperationFailed() {
                // Reports the failure through AppHelper, then keeps the default failure handling.
                AppHelper.onRequestFailed();
                return super.onOperationFailed();
            }
        };
        new ApiRequestTask(requestOperation, getActivity()).start();
    }

    protected void onReceiveCars(TripResponse tripResponse, TrainInfoAR trainInfoAR, long searchType) {
        // Each type id maps to a set ordered by CAR_COMPARATOR, so two cars of one type with the
        // same number keep only the first.
        Map<Long, SortedSet<Car>> map = new HashMap<>();
        List<Car> cars = trainInfoAR.getCars();
        // Prices line up with cars by index: prices.get(i) is read for cars.get(i).
        List<String> prices = trainInfoAR.getPrices();
        if (!cars.isEmpty()) {
            for (Car car : cars) {
                if (!map.containsKey(car.getTypeId())) {
                    map.put(car.getTypeId(), new TreeSet<>(CAR_COMPARATOR));
                }
                map.get(car.getTypeId()).add(car);
            }
            List<Long> keys = new LinkedList<>();
            keys.addAll(map.keySet());
            String s = null;
            ArrayList<Car> list = new ArrayList<>();
            // Matching cars keep the server order, and s ends as the price of the last match. For
            // types [14, 15, 15] with prices [a, b, c] and searchType 15, the list gets the two
            // type-15 cars and s is c.
            for (int i = 0; i < cars.size(); i++) {
                if (cars.get(i).getTypeId() == searchType) {
                    s = prices.get(i);
                    list.add(cars.get(i));
                }
            }
            // No cars of type 15: fall back to type 14, then to type 13
            if (list.size() == 0 && searchType == 15) {
                // Same collection as above for type 14; the type-13 pass runs only if this one
                // also finds nothing.
                for (int i = 0; i < cars.size(); i++) {
                    if (cars.get(i).getTypeId() == 14) {
                        s = prices.get(i);
                        list.add(cars.get(i));
                    }
                }
                if (list.size() == 0) {
                    for (int i = 0; i < cars.size(); i++) {
                        if (cars.get(i).getTypeId() == 13) {
                            s = prices.get(i);
                            list.add(cars.get(i));
                        }
                    }
                }
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("TRIP_RESPONSE", tripResponse);
            params.put("PARAM_PRICE1", s);
            params.put("LIST_OF_CURRENT_TYPE_OF_CAR", list);
            params.put("PROMO", trainInfoAR.getPromoTrain());
            // With no car of the wanted or fallback type the method returns without storing params
            // or opening the next step.
            if (list.size() == 0) {
                return;
            }
            AppHelper.setParams(params);
            // The next step gets no arguments here and relies on the params stored just before.
            AppHelper.showFragment(getActivity(), FragmentTrainTickets2AStep.class, null, true, AnimationType.slide, false);
        }
    }
}
