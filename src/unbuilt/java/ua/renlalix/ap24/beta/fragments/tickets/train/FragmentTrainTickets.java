/*
 * Supplies the train-specific parts of the ticket search screen that FragmentTickets drives: the
 * title, an empty Rails order, the lookup requests for departure and arrival stations, and the
 * hand-off to FragmentTrainTickets2Step once a departure station is chosen.
 */
package ua.renlalix.ap24.beta.fragments.tickets.train;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.AppHelper;
import ua.renlalix.ap24.beta.apcore.AnimationType;
import ua.renlalix.ap24.beta.fragments.tickets.FragmentTickets;
import ua.renlalix.ap24.beta.fragments.tickets.common.model.TicketOrder;
import ua.renlalix.ap24.beta.fragments.tickets.common.model.Station2;
import ua.renlalix.ap24.beta.fragments.tickets.common.model.TransportType;
import ua.renlalix.ap24.beta.fragments.tickets.common.requests.StationsAR;


public class FragmentTrainTickets extends FragmentTickets {

    @Override
    protected View onCreateView(LayoutInflater inflater, final ViewGroup container) {
        return super.onCreateView(inflater, container);
    }

    @Override
    protected void setTitle(TextView title) {
        title.setText(fragmentEnvironment.getString(R.string.train_tickets_));
    }

    @Override
    protected TicketOrder makeSumOrder() {
        TicketOrder sumOrder = new TicketOrder(TransportType.Rails);
        return sumOrder;
    }

    @Override
    protected StationsAR obtainStationFromAR(String like) {
        // Departure and arrival lookups share the endpoint name and the "2" argument and differ
        // only in the final "0" versus "1", so the two overrides must stay in step.
        return new StationsAR("tickets2_stations", like, "2", "0");
    }

    @Override
    protected StationsAR obtainStationToAR(String like) {
        return new StationsAR("tickets2_stations", like, "2", "1");
    }

    @Override
    protected void goToNextStep(Station2 stationFrom) {
        Map<String, Object> stationMap = new HashMap<String, Object>();
        // The chosen departure station reaches the next screen through AppHelper's shared params
        // under "point_from", so it must be stored before showFragment runs.
        stationMap.put("point_from", stationFrom);
        AppHelper.putParams(stationMap);
        AppHelper.showFragment(getActivity(), FragmentTrainTickets2Step.class, null, true, AnimationType.slide, false);
    }

}
