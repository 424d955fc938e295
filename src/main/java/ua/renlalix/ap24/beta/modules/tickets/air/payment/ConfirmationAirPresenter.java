/*
 * Presenter for the air-ticket confirmation screen: it shows the chosen flights and the price
 * breakdown, then sends the booking-payment request for the selected card. The constructor stores
 * the trip, the filter tables, the session, the passengers and the optional service sums.
 * updateView fills the flight slots and the totals. startPay checks the card list, builds the
 * request map and opens either the confirmation or the payment screen from the reply.
 * initCardListPresenter must run before startPay, and view is null after fragmentDetach.
 */
package ua.renlalix.ap24.beta.modules.tickets.air.payment;

import dynamic.components.elements.cards.CardsComponentPresenterImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.modules.tickets.air.AirTicketPresenterImpl;
import ua.renlalix.ap24.beta.modules.tickets.air.AirTicketView;
import ua.renlalix.ap24.beta.modules.tickets.air.TripsModel;
import ua.renlalix.ap24.beta.modules.tickets.air.order_data.OrderDataModel;
import ua.renlalix.ap24.beta.base.BasePresenter;

public class ConfirmationAirPresenter extends AirTicketPresenterImpl
        implements ConfirmationAirProtocol.Presenter{

    /**
     * Set to null by fragmentDetach, so the async callbacks check it before use.
     */
    private ConfirmationAirProtocol.View view;
    private CardsComponentPresenterImpl cardsPresenter;
    private TripsModel.VariantsBean trip;
    private TripsModel.FiltersBean filter;
    private String sessionId;
    private ArrayList<OrderDataModel.PassengerOrderDataModel> passengerList;
    private String email;
    /**
     * A null sum means the option was not chosen; a non-null one must parse as a double, since it
     * is added to the total.
     */
    private String insuranceSumm;
    private String garantSumm;
    private String optinalBaggageSumm;

    public ConfirmationAirPresenter(ConfirmationAirProtocol.View view, TripsModel.VariantsBean trip, TripsModel.FiltersBean filter,
                                    String sessionId, ArrayList<OrderDataModel.PassengerOrderDataModel> passengerList,
                                    String email, String recomId, String insuranceSumm,String garantSumm,String optinalBaggageSumm){
        this.view = view;
        this.trip = trip;
        this.sessionId = sessionId;
        this. passengerList = passengerList;
        this.email = email;
        this.insuranceSumm = insuranceSumm;
        this.garantSumm = garantSumm;
        this.optinalBaggageSumm = optinalBaggageSumm;
        this.filter = filter;
    }

    @Override
    public void fragmentDetach() {
        // Dropping the view lets the pay callbacks that run after detach skip UI updates.
        view = null;
    }

    @Override
    public void initCardListPresenter(CardsComponentPresenterImpl cardsPresenter) {
        this.cardsPresenter = cardsPresenter;
    }

    private void addTrips() {
        // With a non-empty forward_list, each leg takes slots 0..n-1 in order and the backward
        // branch is not shown; otherwise only the single forward route and the optional backward
        // route are used.
        if(trip.getForward_list() != null && trip.getForward_list().length > 0){
            for(int i = 0;i < trip.getForward_list().length;i++){
                setDataForItem(i, trip.getForward_list()[i]);
                view.setVisibilityFlight(i,true);
            }
        }else{
            setDataForItem(0,trip.getForward());
            view.setVisibilityFlight(0,true);
            // the backward flight goes into slot 4
            if(trip.getBackward() != null){
                setDataForItem(4,trip.getBackward());
                view.setVisibilityFlight(4,true);
            }
        }
    }

    private void updateAdditionalDate(){
        // The ticket amount is shown raw, while the total below is formatted. For example, tickets
        // 1000, insurance "50.5" and guarantee "20" give the total "1070.50".
        view.setTicketsSumm(String.valueOf(trip.getAmount().getUAH()));
        double total = trip.getAmount().getUAH();
        if(insuranceSumm != null){
            total += Double.parseDouble(insuranceSumm);
            view.setInsuranceSumm(insuranceSumm);
        }
        if(garantSumm != null){
            total += Double.parseDouble(garantSumm);
            view.setGuarantSumm(garantSumm);
        }
        if(optinalBaggageSumm != null){
            total += Double.parseDouble(optinalBaggageSumm);
            view.setBaggageSumm(optinalBaggageSumm);
        }
        view.setTotalSumm(String.format(Locale.US,"%.2f",total));
    }

    @Override
    public void startPay(String cardId) {
        // A failed card validation only moves focus to the card list, and no request is sent.
        if (!cardsPresenter.validate()) {
            view.setFocusCardList();
        }else{
            HashMap<String, String> map = null;
            try {
                map =  prepareJsonData(cardId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The listener below drives the UI: fields are locked while the request runs, and they
            // are unlocked on success or on a shown error.
            doOperation(getAirTicketsPojoProxyCommonOperation("aviatickets",
                            map, PayModel.class, new BasePresenter.Listener<PayModel>() {
                        @Override
                        public boolean onAnyOperationError(int errorCode, String msg) {
                            boolean result = true;
                            // Error code 104 returns true with no UI change. Any other code, with
                            // a view present, unlocks the fields, hides progress, shows the
                            // message and returns false.
                            if (errorCode != 104 && view != null) {
                                view.setEnableFields(true);
                                result = false;
                                view.setVisibilityProgress(false);
                                view.showErrorMessage(msg);
                            }
                            return result;
                        }

                        @Override
                        public void onStartOperation() {
                            // Unlike the other callbacks, this one does not check view for null.
                            view.setVisibilityProgress(true);
                            view.setEnableFields(false);
                        }

                        @Override
                        public void onPostOperation(PayModel data) {
                            if (view != null && data != null) {
                                view.setVisibilityProgress(false);
                                view.setEnableFields(true);
                                // The reply message picks the next screen: "confirmation_required"
                                // opens the confirmation service with the returned ref, and
                                // anything else opens the payment screen.
                                if("confirmation_required".equals(data.getMessage())){
                                    double summ = getTotalSumm();

                                    view.showConfirmeService(data.getRef(),
                                            trip,filter,String.format(Locale.US,"%.2f",summ),email);
                                }else{
                                    double summ = getTotalSumm();
                                    // The total is passed both unformatted and with two decimals,
                                    // e.g. 1070.5 goes as "1070.5" and "1070.50".
                                    view.showPaymentScreen(trip,filter,String.valueOf(summ)
                                            ,email,String.format(Locale.US,"%.2f",summ));
                                }
                            }
                        }
                    }));
        }
    }

    /**
     * Builds the flat string map for the request. Scalar fields go in directly, while passengers
     * are serialised as a JSON array string under "passengers".
     */
    private HashMap<String, String> prepareJsonData(String cardId) throws JSONException {
        HashMap<String,String> mapper = new HashMap<>();
        mapper.put("action", "bookingPayment");
        mapper.put("sessionId",sessionId);
        mapper.put("recommendationId",trip.getId());
        mapper.put("amount", String.valueOf(trip.getAmount().getUAH()));
        mapper.put("email",email);
        // Each flag is "true" only when its sum is non-null. Baggage has no flag here because it
        // travels per passenger.
        mapper.put("guarantee_returning",String.valueOf(garantSumm != null));
        mapper.put("insurance_for_delay",String.valueOf(insuranceSumm != null));
        JSONArray array = new JSONArray();
        for(OrderDataModel.PassengerOrderDataModel passenger :passengerList){
            JSONObject json = new JSONObject();
            json.put("type",passenger.getType());
            json.put("firstname",passenger.getFirstname().toUpperCase());
            json.put("lastname", passenger.getLastname().toUpperCase());
            json.put("gender", passenger.getGender());
            json.put("sig","");
            json.put("birthday",passenger.getBirthday());
            // Citizenship must have at least two characters. Only the first two are kept, spaces
            // are removed and the result is uppercased, e.g. "ua Ukraine" becomes "UA".
            json.put("citizenship",passenger.getCitizenship().substring(0,2).replace(" ","").toUpperCase());
            json.put("docnum",passenger.getDocnum());
            json.put("doc_expire_date",passenger.getDoc_expire_date());
            json.put("bonus_card",passenger.getBonus_card());
            json.put("no_docs",passenger.isNo_docs());
            JSONArray jsArray = new JSONArray();
            for (String s : passenger.getHashBaggage()) {
                jsArray.put(s);
            }
            json.put("baggage",jsArray);
            array.put(json);
        }
        mapper.put("passengers",array.toString());
        mapper.put("cardId",cardId);
        return mapper;
    }

    @Override
    public void updateView() {
        // Both steps write through view, so this must not run after fragmentDetach.
        addTrips();
        updateAdditionalDate();
    }

    /**
     * Slot i selects which flight row on the view gets the data. Airport and total-time values on
     * the route are indexes into the filter's shared tables.
     */
    private void setDataForItem(int i,TripsModel.VariantsBean.RouteBean route){
        view.setDepartureCode(i,filter.getAirport()[route.getDeparture().getAirport()].getCode());
        view.setArrivalCode(i,filter.getAirport()[route.getArrival().getAirport()].getCode());

        view.setDepartureTime(i,route.getDeparture().getTime());
        view.setArrivalTime(i,route.getArrival().getTime());

        // The route stores an index into filter.getTotal_time(), and the value found there is read
        // as milliseconds.
        long travelTime = filter.getTotal_time()[route.getTotal_time()];
        long hours = TimeUnit.MILLISECONDS.toHours(travelTime);
        // Whole hours are removed first, so the minutes are the remainder, e.g. 9,000,000 ms gives
        // 2 h and 30 min.
        long minutesInMillis = travelTime - TimeUnit.HOURS.toMillis(hours);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(minutesInMillis);
        view.setTravelTime(i,hours,minutes);

        view.setDepartureData(i,route.getDeparture().getTime());
        view.setArrivalData(i,route.getArrival().getTime());

        int transfersCount = route.getTransfers().length;
        // The transfer row is hidden in every case, and a positive count is still passed to the
        // view.
        view.setVisibilityTransfer(i,false);
        if(transfersCount > 0){
            view.setTransferCount(i,transfersCount);
        }
    }

    /**
     * Same sum as updateAdditionalDate, but without touching the view, so it can run inside the
     * pay callback.
     */
    private double getTotalSumm(){
        double total = trip.getAmount().getUAH();
        if(insuranceSumm != null){
            total += Double.parseDouble(insuranceSumm);
        }
        if(optinalBaggageSumm != null){
            total += Double.parseDouble(optinalBaggageSumm);
        }
        if(garantSumm != null){
            total += Double.parseDouble(garantSumm);
        }
        return total;
    }

    @Override
    public AirTicketView view() {
        return view;
    }
}
