/*
 * Collects passenger details for the seats picked in the previous step and registers the order
 * with the server before payment. onReceiveParams must run before onCreateView, because
 * onCreateView builds one Ticket per received Seat from the stored car, seats and client info and
 * hands that list to AdapterBuyTicket, which the list view shows for editing. The Next button runs
 * validateDataTicketOrder over the adapter's tickets. Only if every ticket passes does nextStep
 * send a CreateTrainTicketOrderRP, whose success handler opens FragmentTrainTickets5Step with the
 * price, electronic flag and order hash taken from the answered request.
 */
package ua.renlalix.ap24.beta.modules.tickets.train;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.ApplicationP24;
import ua.renlalix.ap24.beta.apcore.AppCore;
import ua.renlalix.ap24.beta.apcore.access.ApiOperation;
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor;
import ua.renlalix.ap24.beta.apcore.components.ButtonNextView;
import ua.renlalix.ap24.beta.apcore.settingsEmployer.SettingsEmployer;
import ua.renlalix.ap24.beta.apcore.settingsEmployer.employers.userData.UserDataEmployer;
import ua.renlalix.ap24.beta.apcore.settingsEmployer.employers.userData.model.UserDataRepositoryModel;
import ua.renlalix.ap24.beta.ui.BaseFragment;
import ua.renlalix.ap24.beta.modules.tickets.common.model.TicketOrder;
import ua.renlalix.ap24.beta.modules.tickets.train.adapters.AdapterBuyTicket;
import ua.renlalix.ap24.beta.modules.tickets.train.model.CarInfo;
import ua.renlalix.ap24.beta.modules.tickets.train.model.ClientInfo;
import ua.renlalix.ap24.beta.modules.tickets.train.model.Seat;
import ua.renlalix.ap24.beta.modules.tickets.train.model.Ticket;
import ua.renlalix.ap24.beta.modules.tickets.train.requests.CreateTrainTicketOrderRP;
import ua.renlalix.ap24.beta.utils.LocaleHelper;

public class FragmentTrainTickets4Step extends BaseFragment implements AdapterView.OnItemSelectedListener {

    /**
     * Bundle key whose value onReceiveParams reads as an ArrayList of the selected Seat objects;
     * createTicketsOrder makes one ticket per entry.
     */
    public static final String PARAM_PLACES_QUANTITY = "PLACES_QUANTITY";
    /**
     * Bundle key for the CarInfo of the chosen car; its car supplies the number, prices, services
     * and hash, and its train is passed on to step 5.
     */
    public static final String PARAM_CURRENT_CAR = "CURRENT_CAR";
    private ListView listViewOfPlaces;
    private ArrayList<Seat> places;
    private AdapterBuyTicket myAdapter;
    private boolean returnTrip;
    private TicketOrder ticketOrder;
    private CarInfo currentCar;
    /**
     * Hash received from the previous step and sent along with the car hash in
     * CreateTrainTicketOrderRP.
     */
    private String trainHash;
    @SuppressLint("UseSparseArrays") private final Map<View, Pair<Ticket, Integer>> model = new HashMap<>();
    /**
     * Cache of built tickets: createTicketsOrder fills it only while it is null, so a recreated
     * view reuses this same list instead of building fresh tickets.
     */
    private ArrayList<Ticket> ticketsOrder;
    /**
     * Optional student data; when its name and document are both non-empty, the first ticket is
     * prefilled as a student ticket.
     */
    private ClientInfo clientInfo;

    /**
     * Builds one Ticket per seat, in seat order, copying the seat number and the car's number,
     * prices and services into each. Only the first ticket gets a prefilled passenger: from
     * clientInfo's student data when both its name and document are non-empty, otherwise from the
     * user profile names in the current locale when a profile model exists. Later tickets start
     * without names, which validateDataTicketOrder then requires the user to fill in.
     */
    private ArrayList<Ticket> createTicketsOrder(ArrayList<Seat> places, CarInfo currentCar, ClientInfo clientInfo) {
        UserDataEmployer employer = (UserDataEmployer) SettingsEmployer.get(SettingsEmployer.EmployerType.user_data);
        UserDataRepositoryModel uModel = null;
        if (employer != null) {
            uModel = employer.getModel();
        }
        if (ticketsOrder == null) {
            ticketsOrder = new ArrayList<>();
            // The train's arrival date string must match this pattern; on a ParseException date
            // stays null and no ticket gets an arrival date.
            DateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = null;
            try {
                date = dfs.parse(currentCar.getTrain().getPassengerArrivalDate());
            }catch (ParseException ex){}
            for (Seat seat : places) {
                Ticket ticket = new Ticket();
                if (ticketsOrder.size() == 0){
                    if (clientInfo != null && !clientInfo.getStudName().isEmpty() && !clientInfo.getStudDoc().isEmpty()) {
                        ticket.setStudent(true);
                        ticket.setStudCardNumber(clientInfo.getStudDoc());
                        // Splits the student name on spaces: the first word becomes the surname
                        // and the second, if present, the name, so a one-word name leaves the name
                        // empty and any words after the second are dropped.
                        String[] fio = clientInfo.getStudName().split(" ");
                        ticket.setSurname(fio[0]);
                        ticket.setName(fio.length > 1 ? fio[1] : "");
                    } else if (uModel != null) {
                        ticket.setName(uModel.getFName(LocaleHelper.getLocale()));
                        ticket.setSurname(uModel.getLName(LocaleHelper.getLocale()));
                    }
                }
                ticket.setPlaceNumber(seat.getNumber());
                ticket.setCarNumber(currentCar.getCar().getNumber());
                ticket.setBedPrice(currentCar.getCar().getBedPrice());
                ticket.setPrice(currentCar.getCar().getPrice());
                CarInfo.CarBean car = currentCar.getCar();
                ticket.setPlaceNumber(seat.getNumber());
                ticket.setCarNumber(car.getNumber());
                // Each car service is copied into a new Ticket.Services with the same id and name,
                // so every ticket carries the car's whole service list.
                for (CarInfo.CarBean.ServicesBean service : car.getServices()) {
                    Ticket.Services servicesTicket= new Ticket.Services();
                    servicesTicket.setId(service.getId());
                    servicesTicket.setName(service.getName());
                    ticket.addService(servicesTicket);
                }
                if (date != null){
                    ticket.setPassengerArrivalDate(date);
                }
                ticketsOrder.add(ticket);
            }
        }
        return ticketsOrder;
    }

    /**
     * Returns true only when the ticket at index has both a surname and a name. Otherwise it shows
     * a toast for the first missing field, checking the surname first, scrolls the list to that
     * ticket and returns false.
     */
    private boolean isEmptyFIO(int index) {
        Ticket tempTicket = myAdapter.getTickets().get(index);
        if (tempTicket.getSurname().isEmpty()) {
            String msg = AppCore.getString(R.string.fill_field) + AppCore.getString(R.string.last_name) + "'!";
            AppCore.showToast(ApplicationP24.getInstance(), msg, Toast.LENGTH_SHORT);
            listViewOfPlaces.setSelection(index);
            return false;
        } else if (tempTicket.getName().isEmpty()) {
            String msg = AppCore.getString(R.string.fill_field) + AppCore.getString(R.string.first_name) + "'!";
            AppCore.showToast(ApplicationP24.getInstance(), msg, Toast.LENGTH_SHORT);
            listViewOfPlaces.setSelection(index);
            return false;
        }

        return true;
    }

    @Override
    public int getToolbarTitleRes() {
        return R.string.data_of_passengers;
    }

    @Override public void onReceiveParams(Bundle params) {
        returnTrip = params.getBoolean("RETURN TRIP", false);
        ticketOrder = (TicketOrder)params.getSerializable("TICKET_ORDER");
        currentCar = (CarInfo)params.get(PARAM_CURRENT_CAR);
        places = (ArrayList)params.get(PARAM_PLACES_QUANTITY);
        trainHash = params.getString("TRAIN_HASH");
        clientInfo = (ClientInfo) params.getSerializable("CLIENTINFO");
    }

    private void onAddClick() {
        if (validateDataTicketOrder()) {
            nextStep();
        }
    }

    /**
     * Checks tickets in list order and stops at the first failure, so only one message is shown. A
     * baby ticket needs a birth date, and a student ticket needs a card number of at least six
     * characters, so "12345" fails. Every ticket then needs a surname and a name via isEmptyFIO.
     */
    private boolean validateDataTicketOrder() {
        ArrayList<Ticket> tickets = myAdapter.getTickets();
        for (int i = 0; i < tickets.size(); i++) {
            Ticket ticket = tickets.get(i);
            if(ticket.isBaby()){
                if(ticket.getBirthDate().isEmpty()) {
                    showToastMessageShort(getLocaleString(R.string.set_date_child_birth));
                    return false;
                }
            }
            if(ticket.isStudent()) {
                if (ticket.getStudCardNumber().isEmpty()) {
                    showToastMessageShort(getLocaleString(R.string.set_series_stud_card));
                    return false;
                } else if(ticket.getStudCardNumber().length() < 6) {
                    showToastMessageShort(getLocaleString(R.string.length_of_stud_card));
                    return false;
                }
            }
            if (!isEmptyFIO(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sends the adapter's tickets, as edited by the user, together with the chosen car's hash and
     * the train hash.
     */
    protected void nextStep() {
        ArrayList<Ticket> ticketsArray = myAdapter.getTickets();
        CreateTrainTicketOrderRP req = new CreateTrainTicketOrderRP(currentCar.getCar().getHash(),ticketsArray, trainHash);

        ApiOperation<CreateTrainTicketOrderRP> o = new ApiOperation<CreateTrainTicketOrderRP>(req) {
            @Override
            public boolean onAnyOperationError(int responseID, String msg) {
                return super.onAnyOperationError(responseID, msg);
            }

            // On success step 5 receives the return-trip flag and ticket order unchanged, the
            // train, and the edited tickets. The price, electronic flag and order hash are read
            // from the request object after the server has answered.
            @Override
            public void onPostOperation(CreateTrainTicketOrderRP request, boolean isEqual) {
                Bundle params = new Bundle();
                params.putBoolean("RETURN TRIP", returnTrip);
                params.putSerializable("TICKET_ORDER", ticketOrder);
                params.putSerializable(FragmentTrainTickets5Step.PARAM_TRAIN, currentCar.getTrain());
                params.putSerializable(FragmentTrainTickets5Step.PARAM_TICKETS, myAdapter.getTickets());
                params.putDouble(FragmentTrainTickets5Step.PARAM_PRICE, request.getPrice());
                params.putBoolean(FragmentTrainTickets5Step.PARAM_IS_ELECTRONIC, request.isElectronic());
                params.putString(FragmentTrainTickets5Step.PARAM_ORDER_HASH, request.getOrderHash());
                AppCore.openFragment(getActivity(), FragmentTrainTickets5Step.class, params, true, AppCore.TransitionType.slide, false);
            }

            @Override
            public boolean onResponceError(int errorCode, String errorDescription, CreateTrainTicketOrderRP request) {
                return super.onResponceError(errorCode, errorDescription, request);
            }
        };
        OperationExecutor oe = new OperationExecutor(o, getActivity());
        oe.execute();
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        View v = inflater.inflate(R.layout.tickets_train_fragment_4, null);
        listViewOfPlaces = (ListView) v.findViewById(R.id.listOfPlaces);
        ButtonNextView mOk = (ButtonNextView) v.findViewById(R.id.btnNext);

        mOk.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onAddClick();
            }
        });

        // Relies on onReceiveParams having stored places, currentCar and clientInfo; the adapter
        // below then shows this list for editing.
        ticketsOrder = createTicketsOrder(places, currentCar, clientInfo);

        myAdapter = new AdapterBuyTicket(this.getActivity(), ticketsOrder);
        listViewOfPlaces.setAdapter(myAdapter);
        return v;
    }

    @Deprecated
    @Override public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }
}
