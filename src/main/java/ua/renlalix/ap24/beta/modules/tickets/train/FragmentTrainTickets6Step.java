/*
 * Final screen of the train ticket purchase. It shows the trip description and amount from the
 * fragment arguments and a thank-you message. It also offers buttons to go back, open the ticket
 * archive, or start booking a return trip. onReceiveParams stores the return-trip flag and the
 * TicketOrder from the extras. onCreateView reads that flag to decide whether the return-trip
 * button is shown, so the flag only takes effect if the extras were received before the view is
 * built. The stored order is forwarded unchanged when a return booking is started.
 */
package ua.renlalix.ap24.beta.modules.tickets.train;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.AcSliderP24;
import ua.renlalix.ap24.beta.apcore.AppCore;
import ua.renlalix.ap24.beta.apcore.AppCore.TransitionType;
import ua.renlalix.ap24.beta.apcore.components.ButtonNextView;
import ua.renlalix.ap24.beta.ui.BaseFragment;
import ua.renlalix.ap24.beta.modules.tickets.common.model.TicketOrder;
import ua.renlalix.ap24.beta.modules.tickets.train.archive.ArchiveTrainTicketsFragment;

public class FragmentTrainTickets6Step extends BaseFragment {

    public static final String STATUS_SUCCESS = "ok";
    public static final String STATUS_FAIL = "fail";

    public static final String PARAM_STATUS = "status";
    public static final String PARAM_ERR_MESS = "errMess";

    /**
     * Extras key read by onReceiveParams for the return-trip flag. It differs from the
     * "return_trip" key that returnTrip() writes for the next screen.
     */
    public static final String PARAM_RETURN_TRIP = "Return trip";
    public static final String PARAM_TRIP = "trip";
    public static final String PARAM_AMT = "amt";
    public static final String PARAM_TICKET_ORDER = "ticket_order";

    private boolean returnTrip;
    private TicketOrder ticketOrder;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.tickets_train_fragment_6, container, false);

        TextView tvDescription = (TextView) v.findViewById(R.id.tvDescription);
        TextView tvResult = (TextView) v.findViewById(R.id.tvResult);
        TextView tvCcy = (TextView) v.findViewById(R.id.tvCcy);
        TextView tvAmt = (TextView) v.findViewById(R.id.tvAmt);

        // The trip argument is cast straight to String, so a non-String value under this key would
        // throw ClassCastException.
        tvDescription.setText((String) getArguments().get(PARAM_TRIP));

        ButtonNextView buttonBack = (ButtonNextView) v.findViewById(R.id.buttonBack);
        ButtonNextView btnReturnTrip = (ButtonNextView) v.findViewById(R.id.btnReturnTrip);
        ButtonNextView buttonNext = (ButtonNextView) v.findViewById(R.id.buttonNext);
        // Hidden when the received extras flagged this purchase as a return trip, and shown
        // otherwise, including when the flag was absent.
        btnReturnTrip.setVisibility(returnTrip ? View.GONE : View.VISIBLE);
        btnReturnTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                returnTrip();
            }
        });

        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppCore.goBack();
            }
        });

        buttonNext.setText(getString(R.string.archive));
        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle b = new Bundle();
                // The archive screen is opened with init_session_flag set to true.
                b.putBoolean("init_session_flag", true);
                AppCore.showFragment(getActivity(), ArchiveTrainTicketsFragment.class, b, false, TransitionType.slide, true);
            }
        });

        // The amount may arrive as any object and is shown via toString(). When it is null or
        // renders empty, the currency and amount views keep whatever the layout gives them.
        Object amtArg = getArguments().get(PARAM_AMT);
        String amt = amtArg != null ? amtArg.toString() : null;
        if (amt != null && !amt.isEmpty()) {
            tvCcy.setText(getString(R.string.hardcode_uah));
            tvAmt.setText(amt);
        }

        tvResult.setText(getString(R.string.thanks));
        return v;
    }

    private void returnTrip() {
        Bundle b = new Bundle();
        b.putBoolean("return_trip", true);
        // The order received in onReceiveParams is passed on as is, and may be null if the extras
        // carried none.
        b.putSerializable(PARAM_TICKET_ORDER, ticketOrder);
        AppCore.showFragment(getActivity(), FragmentTrainTickets.class, b, false, TransitionType.slide, true);
    }

    @Override
    protected void onReceiveParams(Bundle extras) {
        super.onReceiveParams(extras);
        returnTrip = extras.getBoolean(PARAM_RETURN_TRIP, false);
        // getSerializable returns null when the key is absent, so ticketOrder can be null here.
        ticketOrder = (TicketOrder) extras.getSerializable(PARAM_TICKET_ORDER);
    }

    @Override
    protected boolean customOnBackPressed() {
        // Unlike buttonBack, which calls AppCore.goBack(), the system back press relaunches the
        // slider screen and reports the press as handled.
        AcSliderP24.relaunchSlider(getActivity());
        return true;
    }

    @Override
    public int getToolbarTitleRes() {
        return R.string.archive_tickets;
    }
}
