/*
 * Shows the final summary of a registered train ticket order and pays it with a chosen card.
 * onReceiveParams stores the train, tickets, price, electronic flag and order hash sent by step 4.
 * onCreateView then sets up the card spinner and e-mail field, prefills the e-mail, and calls
 * readFinalOrder to fill the summary table. Paying validates the e-mail and sends
 * TrainTicketPayRP; its answer either starts a confirmation in ConfirmeServiseFragment or opens
 * FragmentTrainTickets6Step, and a server error finishes the payment as failed. Going back while
 * an order hash is held sends a reject request for that order.
 */
package ua.renlalix.ap24.beta.modules.tickets.train;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.AppCore;
import ua.renlalix.ap24.beta.apcore.access.ApiOperation;
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor;
import ua.renlalix.ap24.beta.apcore.access.OperationResult;
import ua.renlalix.ap24.beta.apcore.components.ButtonNextView;
import ua.renlalix.ap24.beta.apcore.confirmservise.ConfirmeServiseFragment;
import ua.renlalix.ap24.beta.apcore.settingsEmployer.SettingsEmployer;
import ua.renlalix.ap24.beta.apcore.settingsEmployer.employers.userData.UserDataEmployer;
import ua.renlalix.ap24.beta.apcore.settingsEmployer.employers.userData.model.UserDataRepositoryModel;
import ua.renlalix.ap24.beta.ui.BaseFragment;
import ua.renlalix.ap24.beta.modules.statusPay.CorePayStatusFragment;
import ua.renlalix.ap24.beta.modules.tickets.common.model.TicketOrder;
import ua.renlalix.ap24.beta.modules.tickets.train.model.CarInfo;
import ua.renlalix.ap24.beta.modules.tickets.train.model.Ticket;
import ua.renlalix.ap24.beta.modules.tickets.train.requests.TrainTickerRejectRP;
import ua.renlalix.ap24.beta.modules.tickets.train.requests.TrainTicketPayRP;
import ua.renlalix.ap24.beta.utils.CardUtils;

public class FragmentTrainTickets5Step extends BaseFragment {

    private Spinner cardsSpinner;
    private EditText editEmail;

    private View vIsElectronic;
    private TextView tvType;
    private TextView tvName;
    private TextView tvFrom;
    private TextView tvData;
    private TextView tvTo;
    private TextView tvPrice;
    private TableLayout tlInfo;

    /**
     * When false, readFinalOrder hides vIsElectronic and shows a non-electronic ticket dialog.
     */
    private boolean isElectronic;
    private double price;
    /**
     * Identifies the registered order in the pay and reject requests; when it is null, back
     * navigation sends no reject.
     */
    private String orderHash;
    private boolean returnTrip;
    private TicketOrder ticketOrder;
    private CarInfo.TrainBean train;
    private List<Ticket> tickets;

    /**
     * Bundle keys written by step 4 in its success handler and read back in onReceiveParams.
     */
    public static final String PARAM_TRAIN = "PARAM_TRAIN";
    public static final String PARAM_TICKETS = "PARAM_TICKETS";
    public static final String PARAM_PRICE = "PARAM_PRICE";
    public static final String PARAM_IS_ELECTRONIC = "PARAM_IS_ELECTRONIC";
    public static final String PARAM_ORDER_HASH = "PARAM_ORDER_HASH";


    @Override protected void onReceiveParams(Bundle params) {
        returnTrip = params.getBoolean("RETURN TRIP", false);
        ticketOrder = (TicketOrder)params.getSerializable("TICKET_ORDER");
        train = (CarInfo.TrainBean) params.getSerializable(PARAM_TRAIN);
        tickets = (ArrayList<Ticket>) params.getSerializable(PARAM_TICKETS);
        isElectronic = params.getBoolean(PARAM_IS_ELECTRONIC);
        price = params.getDouble(PARAM_PRICE);
        orderHash = params.getString(PARAM_ORDER_HASH);
    }

    @Override public int getToolbarTitleRes() {
        return R.string.ticket_pay;
    }

    @Override protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        View v = inflater.inflate(R.layout.tickets_train_fragment_5, null);
        cardsSpinner = (Spinner) v.findViewById(R.id.spCards);
        // The adapter lists cards for the currency "UAH"; sendReq later turns the selected item
        // into the card number.
        cardsSpinner.setAdapter(CardUtils.getCardsAdapter(getActivity(), "UAH", true, false, null, null, null, null, true));
        CardUtils.bindSpinner(cardsSpinner, CardUtils.DEFAULT_OPTIONS);

        editEmail = (EditText) v.findViewById(R.id.edit_email);

        vIsElectronic = v.findViewById(R.id.vIsElectronic);

        tvType = (TextView) v.findViewById(R.id.tvType);
        tvName = (TextView) v.findViewById(R.id.tvName);
        tvFrom = (TextView) v.findViewById(R.id.tvFrom);
        tvData = (TextView) v.findViewById(R.id.tvData);
        tvTo = (TextView) v.findViewById(R.id.tvTo);
        tvPrice = (TextView) v.findViewById(R.id.tvPrice);
        tlInfo = (TableLayout) v.findViewById(R.id.tlInfo);

        ButtonNextView btnPay = (ButtonNextView) v.findViewById(R.id.btnNext);
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onPay();
            }
        });

        // Clears earlier registrations and registers the e-mail field, which sendReq validates
        // before any payment request.
        validator.reset();
        validator.register(editEmail, "E-mail");

        UserDataEmployer employer = (UserDataEmployer) SettingsEmployer.get(SettingsEmployer.EmployerType.user_data);
        UserDataRepositoryModel uModel = null;
        String email = "";
        // A loaded user-data employer is refreshed before its model is read; the e-mail then comes
        // from that model when one exists.
        if (employer != null && employer.isLoaded()) {
            employer.refresh();

        }
        if (employer != null) {
            uModel = employer.getModel();
        }
        if (uModel != null){
            email = uModel.geteMail();
        }
        // A non-empty profile e-mail is shown in lower case. Otherwise the e-mail is requested
        // from the device account through permissionController and is also lower-cased when the
        // callback delivers it.
        if (email != null && !email.isEmpty()) {
            editEmail.setText(email.toLowerCase());
        } else {
            UserDataRepositoryModel.getEmailFromAccounnt(permissionController, new UserDataRepositoryModel.EmailCallback() {
                @Override
                public void returnEmail(String email) {
                    editEmail.setText(email.toLowerCase());
                }
            });
        }

        readFinalOrder();
        return v;
    }

    /**
     * Builds the route line from the departure and arrival station names and dates, then adds one
     * seat entry per ticket, each followed by the delimiter and a space. With '\n' and two tickets
     * the result is: route, newline, first seat, newline and space, second seat, newline and
     * space.
     */
    private String buildTripInfoString(CarInfo.TrainBean train, char delimiter) {
        StringBuilder s = new StringBuilder();
        s.append(getLocaleString(R.string.transit_from_to,
                train.getPassengerDepartureStation().getName(),
                train.getPassengerDepartureDate(),
                train.getPassengerArrivalStation().getName(),
                train.getPassengerArrivalDate()));
        s.append(delimiter);
        for (Ticket ticket : tickets) {
            s.append(formatTicketSeat(ticket));
            s.append(delimiter);
            s.append(' ');
        }
        return s.toString();
    }

    private String formatTicketPassenger(Ticket ticket) {
        return ticket.getName() + " " + ticket.getSurname();
    }

    private String formatTicketSeat(Ticket ticket) {
        return getLocaleString(R.string.car_number) + ticket.getCarNumber() + " " + getLocaleString(R.string.place_number) + ticket.getPlaceNumber();
    }

    /**
     * The amount is the price as String.valueOf renders it, e.g. 250.5 becomes "250.5", paired
     * with the currency label; the info text is the success message plus the trip description.
     */
    private CorePayStatusFragment.Builder getPaymentInfo() {
        CorePayStatusFragment.Builder builder = new CorePayStatusFragment.Builder();
        builder.setAmount(String.valueOf(price), getActivity().getString(R.string.common__hrn))
                .setInfo(getTripInfoForSuccess())
                .setDescription(getResources().getString(R.string.train_tickets_bar));
        return builder;
    }

    private String getTripInfoForSuccess() {
        return getLocaleString(R.string.train_success) + "\n\n" + buildTripInfoString(train, '\n');
    }

    /**
     * Serializable callback handed to ConfirmeServiseFragment. As a static class it keeps copies
     * of the values captured when it was created, not a reference to this fragment, and on
     * confirmation it opens step 6 with them.
     */
    private static class Custom implements Serializable, ConfirmeServiseFragment.SuccessCallback {
            private boolean returnTrip;
            private TicketOrder ticketOrder;
            private String tripInfo;
            private double price;

        Custom(boolean returnTrip, TicketOrder ticketOrder, String tripInfo, double price) {
            this.returnTrip = returnTrip;
            this.ticketOrder = ticketOrder;
            this.tripInfo = tripInfo;
            this.price = price;
        }

        @Override public void onSuccessConfirm(Activity context) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("Return trip", returnTrip);
            bundle.putSerializable("ticket_order", ticketOrder);
            bundle.putString("status", "ok");
            bundle.putString("trip", tripInfo);
            bundle.putDouble("amt", price);

            AppCore.openFragment(context, FragmentTrainTickets6Step.class, bundle, true, AppCore.TransitionType.slide, true);
        }
    }


    private void onPay() {
        sendReq();
    }

        private void readFinalOrder() {
        tvTo.setText(train.getPassengerArrivalStation().getName());
        tvFrom.setText(train.getPassengerDepartureStation().getName());
        tvType.setText(getLocaleString(R.string.train_));
        tvName.setText(train.getNumber());
        // The price is joined as a double, so 250.0 shows as "250.0" followed by a space and the
        // currency label.
        tvPrice.setText(price + " " + getLocaleString(R.string.hardcode_uah));
        tvData.setText(train.getPassengerDepartureDate());

        if (!isElectronic) {
            vIsElectronic.setVisibility(View.GONE);

            StringBuilder message = new StringBuilder();

            message.append(getContext().getString(R.string.tickets_train_dialog_not_electronic_message_1));

            message.append("\n\n");

            // The dialog text lists the arrival station name, then " - ", then the departure
            // station name, and skips either one that is null.
            CarInfo.TrainBean.ArrivalStationBean arrivalStation = train.getArrivalStation();
            CarInfo.TrainBean.DepartureStationBean departureStation = train.getDepartureStation();

            if (arrivalStation != null) {
                message.append(arrivalStation.getName());
                message.append(" - ");
            }
            if (departureStation != null) {
                message.append(departureStation.getName());
            }

            View v = View.inflate(getContext(), R.layout.tickets_train_dialog_not_electronic, null);
            TextView tvMessage = (TextView) v.findViewById(R.id.tvMessage);
            tvMessage.setText(message);

            // The dialog cannot be cancelled by back or an outside touch; its positive button does
            // nothing beyond closing it.
            new AlertDialog.Builder(getContext())
                    .setCancelable(false)
                    .setView(v)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .show();
        }

        // Rows are built from the last ticket to the first, and each is inserted at index 3, seat
        // first and then passenger. With two tickets the rows read p2, s2 after ticket 2 and p1,
        // s1, p2, s2 after ticket 1, so the table ends up in passenger order from row 3 on. The
        // layout must already hold at least three rows, or addView throws.
        int cntTickets = tickets.size();
        for (int i = tickets.size() - 1; i >= 0; i--) {
            Ticket ticket = tickets.get(i);
            ViewGroup passenger = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.tickets_train_fragment_5_passenger_seat, null);
            ViewGroup seat = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.tickets_train_fragment_5_passenger_seat, null);

            TextView passengerTitle = (TextView) passenger.findViewById(R.id.tvKey);
            TextView passengerValue = (TextView) passenger.findViewById(R.id.tvValue);
            // Passenger titles carry a number, counted from 1, only when there is more than one
            // ticket.
            passengerTitle.setText(cntTickets > 1 ? String.format("%s \u2116 %s", getString(R.string.tickets_train_Passenger_dot), (i + 1)) : getString(R.string.tickets_train_Passenger_dot));
            passengerValue.setText(formatTicketPassenger(ticket));

            TextView seatTitle = (TextView) seat.findViewById(R.id.tvKey);
            TextView seatValue = (TextView) seat.findViewById(R.id.tvValue);
            seatTitle.setText(getString(R.string.tickets_places));
            seatValue.setText(formatTicketSeat(ticket));

            tlInfo.addView(seat, 3);
            tlInfo.addView(passenger, 3);
        }
    }

    /**
     * Asks the server to reject the order under orderHash with the given reason; every operation
     * error is answered with false.
     */
    private void rejectOrder(String reason) {
        ApiOperation<TrainTickerRejectRP> o = new ApiOperation<TrainTickerRejectRP>(new TrainTickerRejectRP(orderHash, reason)) {
            @Override
            public boolean onAnyOperationError(int responseID, String msg) {
                return false;
            }
        };
        OperationExecutor executor = new OperationExecutor(o, getContext());
        executor.execute(false);
    }

    /**
     * When an order hash is held, back navigation first sends a reject request with reason
     * "backPressed", then continues with the default back handling.
     */
    @Override
    protected boolean customOnBackPressed() {
        if (orderHash != null)
            rejectOrder("backPressed");
        return super.customOnBackPressed();
    }

    /**
     * Stops before any request if the e-mail fails validation. The card number comes from the
     * spinner's selected item, with "" as the fallback. On success the response data goes to
     * startConfirmation; on a response error the payment flow ends with fail status, the error
     * description and the same payment info.
     */
    private void sendReq() {
        if (!validator.validate())
            return;

        String email = editEmail.getText().toString();
        String card = CardUtils.getCardNumber(getActivity(), cardsSpinner.getSelectedItem(), "");

        ApiOperation<TrainTicketPayRP> o = new ApiOperation<TrainTicketPayRP>(new TrainTicketPayRP(card, email, orderHash)) {
            @Override
            public void onPostOperation(TrainTicketPayRP request, boolean isEqual) {
                startConfirmation(request.getData());
            }

            @Override
            public boolean onResponceError(int errorCode, String errorDescription, TrainTicketPayRP request) {
                ConfirmeServiseFragment.finishPayment(getActivity(), CorePayStatusFragment.PayStatus.fail, getPaymentInfo(), errorDescription);
                return false;
            }

            @Override
            public OperationResult onResumeOperation(TrainTicketPayRP request) {
                return super.onResumeOperation(request);
            }
        };
        OperationExecutor oe = new OperationExecutor(o, getActivity());
        oe.execute();
    }

    /**
     * Opens step 6 with status "ok", the trip info, the amount, the return-trip flag and the
     * ticket order.
     */
    private void showPaymentFragment() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("Return trip", returnTrip);
        bundle.putSerializable("ticket_order", ticketOrder);
        bundle.putString("status", "ok");
        bundle.putString("trip", getTripInfoForSuccess());
        bundle.putDouble("amt", price);

        AppCore.openFragment(getActivity(), FragmentTrainTickets6Step.class, bundle, true, AppCore.TransitionType.slide, true);
    }

    /**
     * When the server answers "confirmation_required", payment goes through ConfirmeServiseFragment with
     * the returned ref. Otherwise step 6 opens directly. Both paths must pass the same bundle.
     */
    private void startConfirmation(JSONObject data) {
        // optString returns an empty string for a missing key, so a reply without a "message"
        // opens step 6 directly.
        if ("confirmation_required".equals(data.optString("message"))) {
            ConfirmeServiseFragment.startConfirmation(getActivity(), getPaymentInfo(), data.optString("ref"), new Custom(returnTrip, ticketOrder, getTripInfoForSuccess(), price));
        } else {
            showPaymentFragment();
        }
    }
}
