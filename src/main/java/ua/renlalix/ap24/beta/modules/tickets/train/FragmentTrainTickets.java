/*
 * First step of the train-ticket search, built on BaseTicketsFragment. When opened with the
 * return-trip flag, it takes the serialized TicketOrder from its arguments and swaps its
 * direction. Once the view exists, it preselects the from and to stations in the autocomplete
 * fields from that order. goToNextStep remembers the order and hands it, with the return flag, to
 * FragmentTrainTickets2Step, and a back press undoes the swap.
 */
package ua.renlalix.ap24.beta.modules.tickets.train;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dynamic.components.elements.autoComplete.AutoCompleteComponentModelImpl;
import dynamic.components.elements.autoComplete.AutocompleteComponentData;

import java.util.ArrayList;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.AppCore;
import ua.renlalix.ap24.beta.modules.tickets.base.BaseTicketsFragment;
import ua.renlalix.ap24.beta.modules.tickets.base.model.TicketOrder;
import ua.renlalix.ap24.beta.modules.tickets.train.archive.ArchiveTrainTicketsFragment;

public class FragmentTrainTickets extends BaseTicketsFragment {

    public static final String PARAM_TICKET_ORDER = "ticket_order";
    public static final String PARAM_RETURN_TRIP = "return_trip";

    private boolean returnTrip;
    private TicketOrder returnOrder;

    @Override
    public int getToolbarTitleRes() {
        return R.string.train_tickets_;
    }

    @Override
    protected void onReceiveParams(Bundle params) {
        super.onReceiveParams(params);
        // Defaults to false, and without the flag the passed order is not read here.
        returnTrip = params.getBoolean(PARAM_RETURN_TRIP, false);
        if (returnTrip) {
            returnOrder = (TicketOrder) params.getSerializable(PARAM_TICKET_ORDER);
            if (returnOrder != null) {
                returnOrder.swapDirection();
                setData(returnOrder);
            }
        }
    }

    /**
     * Only stores the reference; the direction has already been swapped by the caller.
     */
    protected void setData(TicketOrder ticketOrder) {
        returnOrder = ticketOrder;
    }

    @Override
    protected boolean customOnBackPressed() {
        // Reverses the swap made in onReceiveParams on the same order object, and returns false in
        // every case.
        if (returnTrip && returnOrder != null) returnOrder.swapDirection();
        return false;
    }

    @Override
    protected void goToNextStep(TicketOrder ticketOrder) {
        // Kept so that if the view is created again, onCreateView refills the stations from this
        // order, even when this is not a return trip.
        returnOrder = ticketOrder;
        Bundle args = new Bundle();
        // These keys match PARAM_TICKET_ORDER and PARAM_RETURN_TRIP in FragmentTrainTickets2Step;
        // the boolean is stored boxed as a Serializable.
        args.putSerializable("TICKET_ORDER", ticketOrder);
        args.putSerializable("RETURN TRIP", returnTrip);
        AppCore.showFragment(getActivity(), FragmentTrainTickets2Step.class, args, true, AppCore.TransitionType.slide, false);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View v = super.onCreateView(inflater, container);

        // Each field gets a one-item default list holding its station, and both stations are
        // registered in travelMap by id. That item is then selected, and the inherited ticketOrder
        // is pointed at the same order object.
        if (returnOrder != null) {
            ArrayList<AutocompleteComponentData> actFromList = new ArrayList<>();
            ArrayList<AutocompleteComponentData> actToList = new ArrayList<>();
            AutocompleteComponentData fromItem = new AutocompleteComponentData(returnOrder.getFrom().getId(), returnOrder.getFrom().getTitle(), returnOrder.getFrom().getSubtitle());
            actFromList.add(fromItem);
            AutocompleteComponentData ToItem = new AutocompleteComponentData(returnOrder.getTo().getId(), returnOrder.getTo().getTitle(), returnOrder.getTo().getSubtitle());
            actToList.add(ToItem);
            travelMap.put(returnOrder.getFrom().getId(), returnOrder.getFrom());
            travelMap.put(returnOrder.getTo().getId(), returnOrder.getTo());
            ((AutoCompleteComponentModelImpl) actFromPoint.getPresenter().getComponentModel()).setDefaultList(actFromList);
            ((AutoCompleteComponentModelImpl) actToPoint.getPresenter().getComponentModel()).setDefaultList(actToList);
            actFromPoint.getPresenter().selectItem(fromItem);
            actToPoint.getPresenter().selectItem(ToItem);
            ticketOrder = returnOrder;
        }

        return v;
    }

    @Override
    protected void onClickArchive() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("init_session_flag", true);
        AppCore.showFragment(getActivity(), ArchiveTrainTicketsFragment.class, bundle, true, AppCore.TransitionType.slide);
    }
}
