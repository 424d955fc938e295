/*
 * Collects passenger details for each seat picked in the previous step and places a rail ticket
 * order. onReceiveParams reads the trip, train, seats, car, price, services and promo from
 * AppHelper.getParams(), then builds one Ticket and one TicketInfo per seat. onCreateView shows
 * one list row per seat, plus a footer holding the service checkboxes and the next button. On that
 * button, each row's name and surname are validated, onAddClick copies the form state into the
 * tickets, and nextStep sends a RailTicketsOrderAR. On success it opens FragmentTrainTickets4Step
 * with the price, order hash and tickets.
 */
package ua.renlalix.ap24.beta.fragments.tickets.train;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.AnimationType;
import ua.renlalix.ap24.beta.apcore.AppHelper;
import ua.renlalix.ap24.beta.apcore.api.ApiRequest;
import ua.renlalix.ap24.beta.apcore.api.ApiRequestTask;
import ua.renlalix.ap24.beta.apcore.api.RequestOperation;
import ua.renlalix.ap24.beta.apcore.adapters.ListAdapter;
import ua.renlalix.ap24.beta.apcore.adapters.ViewHolder;
import ua.renlalix.ap24.beta.apcore.components.ButtonNextView;
import ua.renlalix.ap24.beta.fragments.BaseFragment;
import ua.renlalix.ap24.beta.fragments.tickets.train.adapters.AdapterByuTicket;
import ua.renlalix.ap24.beta.fragments.tickets.train.model.Car;
import ua.renlalix.ap24.beta.fragments.tickets.train.model.PromoTrain;
import ua.renlalix.ap24.beta.fragments.tickets.train.model.Seat;
import ua.renlalix.ap24.beta.fragments.tickets.train.model.Service;
import ua.renlalix.ap24.beta.fragments.tickets.train.model.Ticket;
import ua.renlalix.ap24.beta.fragments.tickets.train.model.TicketInfo;
import ua.renlalix.ap24.beta.fragments.tickets.train.model.Train;
import ua.renlalix.ap24.beta.fragments.tickets.train.model.TripResponse;
import ua.renlalix.ap24.beta.fragments.tickets.train.requests.RailTicketsOrderAR;
import ua.renlalix.ap24.beta.views.RobotoMediumTextView;

public class FragmentTrainTickets3Step extends BaseFragment implements AdapterView.OnItemSelectedListener {

    /**
     * Keys into AppHelper.getParams(), read once in onReceiveParams; PLACES_QUANTITY holds the
     * ArrayList of chosen Seat objects rather than a count.
     */
    public static final String TRIP_RESPONSE = "TRIP_RESPONSE";
    public static final String TRAIN_INDEX = "TRAIN_INDEX";
    public static final String PLACES_QUANTITY = "PLACES_QUANTITY";
    public static final String NUMBER_OF_CAR = "NUMBER_OF_CAR";
    public static final String PARAM_PRICE1 = "PARAM_PRICE1";
    public static final String CURRENT_CAR = "CURRENT_CAR";
    public static final String SERVICES = "SERVICES";
    public static final String NAME = "NAME";
    public static final String SURNAME = "SURNAME";

    public static final String PROMO = "PROMO";

    /**
     * nextStep refuses to order while model holds fewer entries than this.
     */
    private static final int MIN_TICKETS_FOR_NEXT = 1;
    @SuppressLint("UseSparseArrays")
    private final Map<Integer, SortedSet<Car>> tableCars = new HashMap<>();
    private TripResponse tripResponse; // Ответ с информацией о возможных вагонах и рейсах
    private Integer trainIndex;
    /**
     * Each value pairs a filled Ticket with its seat number; onAddClick adds entries and
     * onRemoveModelItem drops them by view.
     */
    private final Map<View, Pair<Ticket, Integer>> model = new HashMap<>(); // Карта с уже выбранными билетиками.
    private ListAdapter<Seat> seatAdapter; // Адаптер для выбора билетиков
    private Train train;
    private Set<Service> currentServices;
    private Car currentCar;
    private LinearLayout ticketsLayout;
    /**
     * Built in onCreateView in the fixed order linen, one tea, two teas, food; nextStep reads it
     * to decide which services to order.
     */
    private LinkedList<Pair<Service, CheckBox>> servicePairs;
    private ArrayList<View> selectedViews;
    PromoTrain promoTrain;
    ListView listViewOfPlaces;
    /**
     * Seats chosen earlier; index i here matches index i in tickets and ticketInfoGlobal, so the
     * three lists must keep the same size and order.
     */
    ArrayList<Seat> places;
    //lists
    ArrayList<Ticket> tickets;
    /**
     * Per-seat form state (checkbox flags, child birth date, student card) that onAddClick copies
     * into the matching Ticket.
     */
    ArrayList<TicketInfo> ticketInfoGlobal;
    AdapterByuTicket myAdapter;
    String indexOfCurCar, priceOfTicket;

    private String name;
    private String surname;

    @Override
    protected void setTitle(TextView title) {
        title.setText(fragmentEnvironment.getString(R.string.data_of_passengers));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Deprecated
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onReceiveParams(Bundle bundle) {
        // Params are read only on the first call, so a repeated call keeps the values already
        // loaded.
        if (tripResponse == null && trainIndex == null) {
            tripResponse = (TripResponse) AppHelper.getParams().get(TRIP_RESPONSE);
            trainIndex = (Integer) AppHelper.getParams().get(TRAIN_INDEX);
            places = (ArrayList<Seat>) AppHelper.getParams().get(PLACES_QUANTITY);
            name = (String) AppHelper.getParams().get(NAME);
            surname = (String) AppHelper.getParams().get(SURNAME);
            indexOfCurCar = (String) AppHelper.getParams().get(NUMBER_OF_CAR);
            priceOfTicket = (String) AppHelper.getParams().get(PARAM_PRICE1);
            currentCar = (Car) AppHelper.getParams().get(CURRENT_CAR);
            currentServices = (Set<Service>) AppHelper.getParams().get(SERVICES);
            promoTrain = (PromoTrain) AppHelper.getParams().get(PROMO);
        }

        // Ticket lists are built once, sized by places, so a later call leaves any entered data in
        // place.
        if (tickets == null) {
            ticketInfoGlobal = new ArrayList<>();
            tickets = new ArrayList<>();
            for (int i = 0; i < places.size(); i++ ){
                tickets.add(new Ticket());
                ticketInfoGlobal.add(new TicketInfo());
                ticketInfoGlobal.get(i).setName("");
                ticketInfoGlobal.get(i).setSurname("");
                // The localized "establish" text marks a birth date that has not been chosen yet;
                // onAddClick compares against the same string resource.
                ticketInfoGlobal.get(i).setChildDate(getActivity().getResources().getString(R.string.establish));
                ticketInfoGlobal.get(i).setStudNumberAndSeries("");

                tickets.get(i).setName("");
                tickets.get(i).setSurname("");
                tickets.get(i).setBirthDate(getActivity().getResources().getString(R.string.establish));
                tickets.get(i).setStudCardNumber("");

            }
            // Only the first passenger is prefilled with the name and surname passed in, so places
            // must hold at least one seat here.
            ticketInfoGlobal.get(0).setName(name);
            ticketInfoGlobal.get(0).setSurname(surname);

        }
        if (train == null) { // Получаем выбранный рейс из объекта с рейсами
            // The train is resolved from the trip by index once; a train with zero places shows an
            // error toast and leaves the screen.
            train = tripResponse.getTrains().get(trainIndex);
            if (train.getPlacesCount() == 0) {
                pushToastAndBack(getLocaleString(R.string.rail_error_no_places));
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    /**
     * Walks the seats in order, copying each TicketInfo into its Ticket, validating it, and
     * building a summary view for the model, then calls nextStep. The first validation failure
     * shows a toast and returns. Tickets handled before it, and the failing ticket's own fields,
     * stay updated, and their views stay in model.
     */
    final void onAddClick() {


        // Tickets are modified in place, so the same list objects later go into the order request.
        for (int i = 0; i < tickets.size(); i++) {
            Ticket ticket = tickets.get(i);
            TicketInfo ticketInfo = ticketInfoGlobal.get(i);
            ticket.setName(ticketInfo.getName());
            ticket.setSurname(ticketInfo.getSurname());
            ticket.setCar(currentCar);
            ticket.setSeat(places.get(i));

            // A placeholder date means no child date was chosen, so the ticket is marked not a
            // baby; otherwise the chosen date becomes its birth date.
            if (ticketInfo.getChildDate().equals(getLocaleString(R.string.establish))) {
                ticket.setBaby(false);
            } else ticket.setBirthDate(ticketInfo.getChildDate());
            // An empty student number clears the student flag; any text is copied as the card
            // number.
            if (ticketInfo.getStudNumberAndSeries().isEmpty()) {
                ticket.setStudent(false);
            } else ticket.setStudCardNumber(ticketInfo.getStudNumberAndSeries());

            // With the child box ticked and a real date chosen, the birth date is set again from
            // TicketInfo.
            if (ticketInfo.isCheckBoxChild() && !ticketInfo.getChildDate().equals(getLocaleString(R.string.establish))) {
                ticket.setBirthDate(ticketInfo.getChildDate());
            }
            if (ticketInfo.isCheckBoxStud() && !ticketInfo.getStudNumberAndSeries().isEmpty()) {
                ticket.setStudCardNumber(ticketInfo.getStudNumberAndSeries());
            }
            // Checks run only after the copy, so an error here still leaves this ticket's name,
            // car and seat set.
            if (ticketInfo.isCheckBoxChild() && ticketInfo.getChildDate().equals(getLocaleString(R.string.establish))) {
                showToastMessageShort(getLocaleString(R.string.set_date_child_birth));
                return;
            }

            if (ticketInfo.isCheckBoxStud() && ticketInfo.getStudNumberAndSeries().isEmpty()) {
                showToastMessageShort(getLocaleString(R.string.set_series_stud_card));
                return;
            }

            // A student card needs at least 6 characters, so "AB123" is rejected and "AB1234"
            // passes.
            if (ticketInfo.isCheckBoxStud() && ticketInfo.getStudNumberAndSeries().length() < 6) {
                showToastMessageShort(getLocaleString(R.string.length_of_stud_card));
                return;
            }

            // Пытаемся создать view с данным местом

            final View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_train_tickets_3_table, null);

            ((TextView) view.findViewById(R.id.tickets_step4_table_fio)).setText(new StringBuilder()
                            .append(ticketInfo.getSurname()).append(" ")
                            .append(ticketInfo.getName())
                            .append(ticketInfo.isCheckBoxChild() ? "\n" + getLocaleString(R.string.child_ticket) : "").toString()
            );
            ((TextView) view.findViewById(R.id.tickets_step4_table_from)).setText(tripResponse.getStation(train.getDepartureStationId()).getName());
            ((TextView) view.findViewById(R.id.tickets_step4_table_to)).setText(tripResponse.getStation(train.getArrivalStationId()).getName());
            ((TextView) view.findViewById(R.id.tickets_step4_table_train)).setText(train.getNumber());
            ((TextView) view.findViewById(R.id.tickets_step4_table_places)).setText(getLocaleString(R.string.place_number) + places.get(i).getNumber());

            // The key is a freshly inflated view, so every call adds one new entry per ticket
            // rather than replacing earlier ones.
            model.put(view, new Pair<>(ticket, Integer.valueOf(places.get(i).getNumber())));

        }

        // Reached only when every ticket passed validation.
        nextStep();
    }

    /**
     * The ticket lookup throws when the view is not in model, and the catch swallows it, leaving
     * model and layout as they were.
     */
    private void onRemoveModelItem(View view) {
        try {
            Ticket ticket = model.get(view).first;
            model.remove(view);
            ticketsLayout.removeView(view);
        } catch (IndexOutOfBoundsException e) {
        } catch (Exception e) {
        }
    }

    /**
     * Returns the on-screen row for a visible position. Otherwise the adapter builds a new row
     * with no recycled view. Example: first visible 3 with 4 children gives last 6; position 5
     * returns child 2, while position 8 comes from adapter.getView.
     */
    public View getViewByPosition(int pos, ListView listView){
        final int firstListItemPosition = listView.getFirstVisiblePosition();
        final int lastListItemPosition = firstListItemPosition + listView.getChildCount() -1;

        if (pos < firstListItemPosition || pos > lastListItemPosition ) {
            return listView.getAdapter().getView(pos, null, listView);
        } else {
            final int childIndex = pos - firstListItemPosition;
            return listView.getChildAt(childIndex);
            }

        }


    /**
     * Sends the order for all tickets with the services picked in the footer, and on success
     * passes the result to the final purchase step.
     */
    protected void nextStep() {

        // Only a service whose checkbox is both visible and checked is ordered; a checked box
        // hidden because the car lacks that service is ignored.
        if (model.size() < MIN_TICKETS_FOR_NEXT) {
            showToastMessageShort(getActivity().getString(R.string.rail_error_no_tickets_selected));
        } else {
            // Создаем более удобную структуру
            Set<Service> selectedServices = new HashSet<>();
            for (Pair<Service, CheckBox> pair : servicePairs) {
                if (pair.second.getVisibility() == View.VISIBLE && pair.second.isChecked()) {
                    selectedServices.add(pair.first);
                }
            }

            // The request carries the current car's hash, the chosen services and the full tickets
            // list, one entry per seat.
            RequestOperation req = new RequestOperation(new RailTicketsOrderAR(
                    currentCar.getHash(),
                    selectedServices,
                    tickets)) {

                @Override
                public void onPostOperation(ApiRequest[] requests, boolean inThread) {
                    super.onPostOperation(requests, inThread);
                    // The operation was built with a single request, so index 0 is the order whose
                    // price, electronic flag and hash are forwarded.
                    RailTicketsOrderAR request = (RailTicketsOrderAR) requests[0];
                    // Финальный этап покупки
                    Bundle data = new Bundle();
                    // Train and tickets come from myAdapter, which was given the same train and
                    // tickets objects in onCreateView.
                    data.putSerializable("PARAM_TRAIN", myAdapter.getTrain());
                    data.putSerializable("PARAM_TICKETS", myAdapter.getTickets());
                    data.putDouble("PARAM_PRICE", request.getPrice());
                    data.putBoolean("PARAM_IS_ELECTRONIC", request.isElectronic());
                    data.putString("PARAM_ORDER_HASH", request.getOrderHash());
                    AppHelper.showFragment(getActivity(), FragmentTrainTickets4Step.class, data, true, AnimationType.slide, false);

                }


                @Override
                public boolean onResponceError(int responceCode, String errorMessage) {

                    return super.onResponceError(responceCode, errorMessage);
                }
            };
            new ApiRequestTask(req, getActivity()).start();
        }
    }




    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {

        // Views recorded from an earlier view creation are removed from model and the layout
        // before a new view is built; otherwise a fresh list is made.
        if (selectedViews != null && !selectedViews.isEmpty()) {
            for (View view : selectedViews) {
                onRemoveModelItem(view);
            }
            selectedViews.clear();
        } else {
            selectedViews = new ArrayList<>();
        }

        final View root = inflater.inflate(R.layout.fragment_train_tickets_3, null);

        ticketsLayout = (LinearLayout) root.findViewById(R.id.tickets_step4_container);

        // Binds a Seat row: car and place label, price (or promo price), passenger name and
        // surname, child date and student checkbox. Data is read from tickets and ticketInfoGlobal
        // by position.
        seatAdapter = new ListAdapter<Seat>(fragmentEnvironment, R.layout.row_of_ticket) {
            @Override
            public ViewHolder createHolder() {
                return new Holder();
            }

            @Override
            public void fillHolder(ViewHolder h, final Seat object, final int position) {
                final Holder holder = (Holder) h;
                holder.numberOfCarAndPlace.setText(context.getString(R.string.car_list) + " " + indexOfCurCar + ", " +
                        context.getString(R.string.place_number) + object.getNumber());

                holder.costOfTicket.setText(priceOfTicket + " " + context.getString(R.string.bplan_ccy));

                // The first getTicketsCount() rows get the promo price and comment when
                // checkMaxMinPrice accepts the base price. With a count of 2, rows 0 and 1 show
                // the promo and row 2 shows priceOfTicket.
                if(promoTrain!= null && promoTrain.getTicketsCount()>position && promoTrain.checkMaxMinPrice(priceOfTicket)) {

                    holder.tvInfoPrice.setText(promoTrain.getComment());
                    holder.tvInfoPrice.setVisibility(View.VISIBLE);
                    holder.costOfTicket.setText(promoTrain.getPrice() + " " + context.getString(R.string.bplan_ccy));

                }else{
                    holder.tvInfoPrice.setVisibility(View.GONE);
                    holder.costOfTicket.setText(priceOfTicket + " " + context.getString(R.string.bplan_ccy));
                }

                // Each bind makes a new watcher that writes the typed name into the ticket at this
                // row's position.
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        tickets.get(position).setName(s.toString());
                    }


                };
                holder.editName.removeTextChangedListener(watcher);
                holder.editName.addTextChangedListener(watcher);
                // Both branches set the field, so a recycled row always shows this position's
                // name, or an empty field.
                if(!tickets.get(position).getName().equals("")){
                    holder.editName.setText(tickets.get(position).getName());
                }else

                    holder.editName.setText("");
                holder.editSurname.setText(tickets.get(position).getSurname());

                holder.dateChild.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                holder.dateChild.setText(tickets.get(position).getBirthDate());
                // The student checkbox state comes from ticketInfoGlobal, not from the Ticket.
                holder.checkBoxStudentTicket.setChecked(ticketInfoGlobal.get(position).isCheckBoxStud());

            }

            @Override
            public void setData(List<Seat> data) {
                super.setData(data);
            }

            // Caches the row's child views, looked up once in fillHolder by their ids in
            // row_of_ticket.
            class Holder extends ViewHolder {
                public RobotoMediumTextView numberOfCarAndPlace, costOfTicket, tvInfoPrice;
                public EditText editName, editSurname;
                public ButtonNextView dateChild;
                public LinearLayout llDate;


                public CheckBox checkBoxChildTicket;
                CheckBox checkBoxStudentTicket;
                LinearLayout llSeriesStudCard;



                @Override
                protected void fillHolder(View v) {
                    super.fillHolder(v);
                    numberOfCarAndPlace = (RobotoMediumTextView) v.findViewById(R.id.numberOfCarAndPlace);
                    costOfTicket = (RobotoMediumTextView) v.findViewById(R.id.costOfTicket);

                    tvInfoPrice = (RobotoMediumTextView) v.findViewById(R.id.tvInfoPrice);

                    editName = (EditText) v.findViewById(R.id.editName);
                    editSurname = (EditText) v.findViewById(R.id.editSurname);
                    dateChild = (ButtonNextView) v.findViewById(R.id.tickets_step4_date_child);
                    checkBoxChildTicket = (CheckBox) v.findViewById(R.id.checkBoxChildTicket);
                    llDate = (LinearLayout) v.findViewById(R.id.llDate);
                    checkBoxStudentTicket = (CheckBox) v.findViewById(R.id.checkBoxStudentTicket);
                    llSeriesStudCard= (LinearLayout) v.findViewById(R.id.llSeriesStudCard);

                }


            }
        };
        listViewOfPlaces = (ListView) root.findViewById(R.id.listOfPlaces);
        // places becomes the data of seatAdapter, while the list itself uses myAdapter, set below.
        seatAdapter.setData(places);
        LayoutInflater inflateSmall = (LayoutInflater) getActivity()
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View footerOfTicket = inflateSmall.inflate(R.layout.footer_of_ticket, null, false);
        LinearLayout servicesViewGroup = (LinearLayout) footerOfTicket.findViewById(R.id.servicesViewGroup);
        CheckBox linenCheckBox = (CheckBox) servicesViewGroup.findViewById(R.id.tickets_step4_linen_checkbox);
        CheckBox oneTeaCheckBox = (CheckBox) servicesViewGroup.findViewById(R.id.tickets_step4_one_tea_checkbox);
        CheckBox twoTeaCheckBox = (CheckBox) servicesViewGroup.findViewById(R.id.tickets_step4_two_tea_checkbox);
        CheckBox foodCheckBox = (CheckBox) servicesViewGroup.findViewById(R.id.tickets_step4_food_checkbox);
        // The services group starts hidden and is shown below only when the car offers at least
        // one of the four services.
        servicesViewGroup.setVisibility(View.GONE);

        ButtonNextView addButton = (ButtonNextView) footerOfTicket.findViewById(R.id.tickets_step4_next);


        servicePairs = new LinkedList<Pair<Service, CheckBox>>();
        servicePairs.add(new Pair<Service, CheckBox>(Service.LINEN, linenCheckBox));
        servicePairs.add(new Pair<>(Service.TEA_1, oneTeaCheckBox));
        servicePairs.add(new Pair<>(Service.TEA_2, twoTeaCheckBox));
        servicePairs.add(new Pair<>(Service.FOOD, foodCheckBox));
        // Each service checkbox is shown only when currentServices contains it; nextStep relies on
        // this visibility.
        for (Pair<Service, CheckBox> pair : servicePairs) {
            if (currentServices.contains(pair.first)) {
                pair.second.setVisibility(View.VISIBLE);
                servicesViewGroup.setVisibility(View.VISIBLE);
            } else {
                pair.second.setVisibility(View.GONE);
            }
        }



        // Validates every row's name and then surname before onAddClick runs; the first invalid
        // field stops the click.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myAdapter.notifyDataSetChanged();
                // Rows off screen come from getViewByPosition as freshly built views, so their
                // fields hold what the adapter binds from the data lists.
                for (int i = 0; i < places.size(); i++) {
                    View view = getViewByPosition(i, listViewOfPlaces);
                    EditText name, surname;
                    name = (EditText) view.findViewById(R.id.editName);
                    surname = (EditText) view.findViewById(R.id.editSurname);
                    // The validator is cleared per row, so each pass checks only this row. When
                    // the surname is added, the name is still registered, so the second validate
                    // rechecks both. Both fields get the bounds 1 and 30.
                    validator.clear();
                    validator.addField(name, fragmentEnvironment.getString(R.string.passenger_name), "", 1, 30, false);
                    if (!validator.validate()) {
                        return;
                    }
                    validator.addField(surname, fragmentEnvironment.getString(R.string.passenger_surname), "", 1, 30, false);
                    if (!validator.validate()) {
                        return;
                    }
                }
                // onAddClick takes names from ticketInfoGlobal, not from the EditTexts checked
                // here.
                onAddClick();
            }
        });
        // The footer is added before setAdapter, which older Android versions require for footer
        // views.
        listViewOfPlaces.addFooterView(footerOfTicket);

        // myAdapter shares the same tickets and ticketInfoGlobal lists as this fragment, so edits
        // made through it are what onAddClick reads.
        myAdapter = new AdapterByuTicket(getActivity(), tickets);

        myAdapter.setIndexOfCurCar(indexOfCurCar);
        myAdapter.setPlaces(places);
        myAdapter.setPriceOfTicket(priceOfTicket);
        myAdapter.setTicketInfoGlobal(ticketInfoGlobal);
        myAdapter.setTrain(train);
        myAdapter.setPromo(promoTrain);

        myAdapter.notifyDataSetChanged();
        listViewOfPlaces.setAdapter(myAdapter);

        return root;
    }


}
