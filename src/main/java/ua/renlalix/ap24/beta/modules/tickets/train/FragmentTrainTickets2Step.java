/*
 * Second step of the train-ticket search: lists trains for the order received from the first step
 * and opens the third step for a chosen car. onCreate makes the adapter, onReceiveParams fills
 * ticketOrder and the return flag, and onCreateView wires the list and calls requestWays.
 * requestWays loads trips into the adapter, or shows the empty layout on a response error. Tapping
 * a car calls requestCar, whose result goes through onReceiveCars into a bundle for
 * FragmentTrainTickets3Step.
 */
package ua.renlalix.ap24.beta.modules.tickets.train;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.AppCore;
import ua.renlalix.ap24.beta.apcore.access.ApiOperation;
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor;
import ua.renlalix.ap24.beta.ui.BaseFragment;
import ua.renlalix.ap24.beta.modules.tickets.base.model.TicketOrder;
import ua.renlalix.ap24.beta.modules.tickets.train.adapters.TrainAdapter;
import ua.renlalix.ap24.beta.modules.tickets.train.model.TrainInfo;
import ua.renlalix.ap24.beta.modules.tickets.train.model.TripsInfo;
import ua.renlalix.ap24.beta.modules.tickets.train.requests.TrainTicketStationsRP;
import ua.renlalix.ap24.beta.modules.tickets.train.requests.TrainTicketTrainInfoRP;

/**
 * Выбор маршрута
 */

public class FragmentTrainTickets2Step extends BaseFragment {

    public static final String TRAIN_HASH = "TRAIN_HASH";

    public static final String PARAM_TICKET_ORDER = "TICKET_ORDER";
    /**
     * Contains a space; the first step writes this exact literal.
     */
    public static final String PARAM_RETURN_TRIP = "RETURN TRIP";
    public static final String CLIENTINFO = "CLIENTINFO";//не используется

    private TicketOrder ticketOrder;
    private boolean returnTrip;
    RecyclerView rvTrains;
    private LinearLayout llEmpty;

    private TrainAdapter trainAdapter;

    @Override
    public int getToolbarTitleRes() {
        return R.string.travel_options;
    }

    @Override
    protected void onReceiveParams(Bundle args) {
        // A missing flag reads as false; ticketOrder is what requestWays sends, so a missing order
        // is passed on as null.
        returnTrip = args.getBoolean(PARAM_RETURN_TRIP, false);
        ticketOrder = (TicketOrder) args.getSerializable(PARAM_TICKET_ORDER);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment rather than per view, so the adapter and its data outlive view
        // recreation; onCreateView only attaches it.
        trainAdapter = new TrainAdapter(getContext());
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.tickets_train_fragment_2, null);
        rvTrains = v.findViewById(R.id.rvTrains);
        rvTrains.setVisibility(View.VISIBLE);
        llEmpty = v.findViewById(R.id.emptyLayout);

        trainAdapter.setOnItemClickListener(new TrainAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(TripsInfo.TrainsBean train, int carId) {
                requestCar(train, carId);
            }
        });
        rvTrains.setAdapter(trainAdapter);

        rvTrains.setLayoutManager(new LinearLayoutManager(getContext()));

        // Trips are fetched again each time the view is created.
        requestWays();

        return v;
    }

    private void requestCar(final TripsInfo.TrainsBean train, final int carId) {
        // The request carries only the train's hash; the same hash is forwarded to the next step
        // as TRAIN_HASH.
        final TrainTicketTrainInfoRP rp = new TrainTicketTrainInfoRP(train.getHash());
        ApiOperation apiOperation = new ApiOperation<TrainTicketTrainInfoRP>(rp) {
            @Override
            public void onPostOperation(TrainTicketTrainInfoRP stationsRP, boolean b) {
                // carId comes from the tap, not from the response, and is passed through
                // unchanged.
                onReceiveCars(stationsRP.getTrainInfo(), carId, train.getHash());
            }

            @Override
            public boolean onResponceError(int i, String s, TrainTicketTrainInfoRP trainInfoRP) {
                return super.onResponceError(i, s, trainInfoRP);
            }
        };
        new OperationExecutor(apiOperation, getActivity()).execute();
    }

    private void requestWays() {
        ApiOperation apiOperation = new ApiOperation<TrainTicketStationsRP>(new TrainTicketStationsRP(ticketOrder)) {
            @Override
            public boolean onAnyOperationError(int state, String errorInfo) {
                // Any operation error also goes through AppCore's shared handler before the
                // default handling.
                AppCore.handleOperationError();
                return super.onAnyOperationError(state, errorInfo);
            }

            @Override
            public void onPostOperation(TrainTicketStationsRP rp, boolean c) {
                TripsInfo tripsResponse = rp.getTripsInfo();
                trainAdapter.setTripResponse(tripsResponse);
            }

            @Override
            public boolean onResponceError(int state, String respInfo, TrainTicketStationsRP rp) {
                // Swaps the list for the empty layout; the null check skips this when the views
                // are not assigned.
                if (llEmpty != null && rvTrains != null) {
                    llEmpty.setVisibility(View.VISIBLE);
                    rvTrains.setVisibility(View.GONE);
                }
                return super.onResponceError(state, respInfo, rp);
            }
        };
        new OperationExecutor(apiOperation, getActivity()).execute(true);
    }

    /**
     * Bundles the order, the return flag, the chosen car id, the loaded train info and the train
     * hash for the third step.
     */
    protected void onReceiveCars(TrainInfo info, int carId, String hashDepart) {
        Bundle args = new Bundle();
        args.putBoolean(PARAM_RETURN_TRIP, returnTrip);
        args.putSerializable(PARAM_TICKET_ORDER, ticketOrder);
        args.putInt("PARAM_CAR_ID", carId);
        args.putSerializable("TRAIN_INFO", info);
        args.putString(TRAIN_HASH, hashDepart);
        showNextFragment(args);
    }

    private void showNextFragment(Bundle args) {
        Bundle b = new Bundle();
        // Copies the arguments into a fresh bundle before navigating.
        b.putAll(args);
        AppCore.showFragment(getActivity(), FragmentTrainTickets3Step.class, b, true, AppCore.TransitionType.slide, false);
    }
}
