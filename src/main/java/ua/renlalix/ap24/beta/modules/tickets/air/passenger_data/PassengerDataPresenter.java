/*
 * Drives a passenger-details form for an air ticket order. It loads saved passengers and a
 * citizenship list from the "aviatickets" service, fills the view's pickers, restores earlier
 * answers, and checks input before handing it back to the view. initViewComponent must run first
 * because it stores the field presenters and models and sets date limits from the trip's arrival.
 * updateView then starts the chain requestPassengerData → getCitizenShipList → showPassengerData,
 * where each step starts from the previous one's success callback. The guarantee model decides
 * which fields are hidden and how the documents switch starts, and fragmentDetach nulls the view
 * so late callbacks return early.
 */
package ua.renlalix.ap24.beta.modules.tickets.air.passenger_data;

import dynamic.components.elements.autoComplete.AutoCompleteComponentPresenterImpl;
import dynamic.components.elements.date.DateComponentPresenterImpl;
import dynamic.components.elements.edittext.EditTextComponentPresenterGeneric;
import dynamic.components.elements.list.ListComponentPresenterImpl;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ua.renlalix.ap24.beta.base.BasePresenter;
import ua.renlalix.ap24.beta.modules.tickets.air.AirTicketPresenterImpl;
import ua.renlalix.ap24.beta.modules.tickets.air.AirTicketView;
import ua.renlalix.ap24.beta.modules.tickets.air.TripsModel;
import ua.renlalix.ap24.beta.modules.tickets.air.Utils;
import ua.renlalix.ap24.beta.modules.tickets.air.find_trip.TripTypesProtocol;
import ua.renlalix.ap24.beta.modules.tickets.air.order_data.OrderDataModel;
import ua.renlalix.ap24.beta.utils.DebugLog;
import ua.renlalix.p24core.utils.LocaleSettings;

public class PassengerDataPresenter extends AirTicketPresenterImpl implements PassengerDataProtocol.Presenter {

    /**
     * Dates from the service arrive as day, month and year digits with no separators, for example
     * "05031990".
     */
    private static final String BIRTHDAY_FORMAT = "ddMMyyyy";
    private AutoCompleteComponentPresenterImpl citizenshipPresenter;
    private AutoCompleteComponentPresenterImpl mileCardPresenter;
    private AutoCompleteComponentPresenterImpl namePresenter;
    private AutoCompleteComponentPresenterImpl surnamePresenter;
    private PassengerDataProtocol.View view;
    private SimpleDateFormat formatter = new SimpleDateFormat(BIRTHDAY_FORMAT);
    private String locale;
    private OrderDataModel.PassengerOrderDataModel passengerOrderDataModel;
    private OrderDataModel.PassengerInfoModel passengerInfoModel;
    private OrderDataModel.CitizenShipModel citizenShipModel;
    /**
     * Used only to show birthdays in the saved-passenger picker, as "05.03.1990".
     */
    private SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
    private DateComponentPresenterImpl birthdayPresenter;
    private DateComponentPresenterImpl docExpireDatepresenter;
    private ListComponentPresenterImpl genderPresenter;
    private EditTextComponentPresenterGeneric docNumPresenter;
    /**
     * firstPassenger is stored here but none of the methods shown read it.
     */
    private boolean firstPassenger;
    private boolean isMileCardCheck;
    /**
     * Set by setIdentityCheck; when false, saveData skips checking the document number and
     * checkDates skips the expiry date.
     */
    private boolean docsDataCheck;
    /**
     * When true, the document expiry date is not checked even if documents are required.
     */
    private boolean noExpireCheck;
    private TripsModel.VariantsBean trip;
    private TripTypesProtocol.TripType tripType;
    private OrderDataModel.GuaranteModel guaranteModel;
    private final OrderDataModel.OptionalBaggage optionBaggage;
    private Boolean baggageCheck = false;
    private double totalBaggageAmount = 0.00d;


    PassengerDataPresenter(OrderDataModel.GuaranteModel guaranteModel, TripsModel.VariantsBean trip, PassengerDataProtocol.View view, TripTypesProtocol.TripType tripType, OrderDataModel.OptionalBaggage optionBaggage) {
        this.trip = trip;
        this.view = view;
        this.guaranteModel = guaranteModel;
        this.tripType = tripType;
        this.optionBaggage = optionBaggage;
    }

    /**
     * The birthday is always checked. The expiry date is checked only when documents are switched
     * on and "no expiry" is off.
     */
    private boolean checkDates() {
        if (!birthdayPresenter.validate()) {
            return false;
        }
        if (docsDataCheck && !noExpireCheck) {
            return docExpireDatepresenter.validate();
        }
        return true;
    }

    /**
     * Checks the account holder's client data, not the passenger typed into the form. A missing
     * first or last name there makes saveData stop without any message.
     */
    private boolean checkPassengerFio() {
        if (passengerInfoModel == null) {
            return false;
        }
        if (passengerInfoModel.getClientData() == null) {
            return false;
        } else if (passengerInfoModel.getClientData().getLastname() == null || passengerInfoModel.getClientData().getFirstname() == null) {
            return false;
        }
        return true;
    }

    /**
     * Hides each field named in the guarantee's exclude list; names it does not know are ignored.
     * It also picks the form header from the guarantee's no-docs flag.
     */
    private void excludeField() {
        for (String s : this.guaranteModel.getExclude_fields()) {
            switch (s) {
                case "docnum":
                    view.setVisibilityDocNum(false);
                    break;
                case "doc_expire_date":
                    view.setVisibilityExpireDate(false);
                    break;
                case "gender":
                    view.setVisibilityGender(false);
                    break;
                case "citizenship":
                    view.setVisibilityCitizenShip(false);
                    break;
                case "birthday":
                    view.setVisibilityBirthday(false);
                    break;
                case "bonus_card":
                    view.setVisibilityBonusCard(false);
                    break;
            }
        }
        if (this.guaranteModel.isNo_docs()) {
            view.setNoPassportHeaderText();
        } else {
            view.setPassportHeaderText();
        }
    }

    /**
     * Returns the arrival time in epoch milliseconds, or 0 if no route is found. For COMPLEX it
     * keeps the latest leg, so legs arriving at 1000 and 3000 give 3000.
     */
    private long getArrivalTime() {
        long latest = 0;
        // a missing route falls through to the next one
        switch (tripType) {
            case ONE_WAY:
                if (trip.getForward() != null) {
                    return trip.getForward().getArrival().getTime();
                }
            case RETURN:
                if (trip.getBackward() != null) {
                    return trip.getBackward().getArrival().getTime();
                }
            case COMPLEX:
                if (trip.getForward_list() != null) {
                    for (int i = 0; i < trip.getForward_list().length; i++) {
                        if (trip.getForward_list()[i].getArrival().getTime() > latest) {
                            latest = trip.getForward_list()[i].getArrival().getTime();
                        }
                    }
                }
                break;
        }
        return latest;
    }

    /**
     * Loads the citizenship list. On success it stores the list and calls showPassengerData, which
     * needs both this list and the passenger data.
     */
    private void getCitizenShipList() {
        Map<String, Object> params = new HashMap<>();
        params.put("action", "getCitizenshipList");
        doOperation(getAirTicketsPojoProxyCommonOperation("aviatickets",
                params,
                OrderDataModel.CitizenShipModel.class,
                new BasePresenter.Listener<OrderDataModel.CitizenShipModel>() {

                    @Override
                    public boolean onAnyOperationError(int i, String s) {
                        // Error code 104 returns true at once without touching the view.
                        if (i == 104) {
                            return true;
                        }
                        if (view == null) {
                            return true;
                        }
                        view.setVisibilityProgress(false);
                        view.showErrorMessage(s);
                        return false;
                    }

                    @Override
                    public void onPostOperation(OrderDataModel.CitizenShipModel citizenShipModel) {
                        if (view == null) {
                            return;
                        }
                        if (citizenShipModel != null) {
                            view.setVisibilityProgress(false);
                            PassengerDataPresenter.this.citizenShipModel = citizenShipModel;
                            showPassengerData();
                        }
                    }

                    @Override
                    public void onStartOperation() {
                        view.setVisibilityProgress(true);
                    }
                }
        ));
    }


    private void getPassengerData() {
        excludeField();
        requestPassengerData();
    }

    /**
     * Turns "05031990" into "05.03.1990". If parsing fails, the error is logged and "" is
     * returned, so the picker shows empty brackets.
     */
    private String parseBirthdayDate(String date) {
        String outputDate = "";
        try {
            outputDate = format.format(formatter.parse(date));
        } catch (ParseException e) {
            DebugLog.log(e);
        }
        return outputDate;
    }

    /**
     * First network step. Each error is handled the same way as in getCitizenShipList.
     */
    private void requestPassengerData() {
        Map<String, Object> params = new HashMap<>();
        params.put("action", "passengersData");
        doOperation(getAirTicketsPojoProxyCommonOperation("aviatickets",
                params,
                OrderDataModel.PassengerInfoModel.class,
                new BasePresenter.Listener<OrderDataModel.PassengerInfoModel>() {

                    @Override
                    public boolean onAnyOperationError(int i, String s) {
                        if (i == 104) {
                            return true;
                        }
                        if (view == null) {
                            return true;
                        }
                        view.setVisibilityProgress(false);
                        view.showErrorMessage(s);
                        return false;
                    }

                    @Override
                    public void onPostOperation(OrderDataModel.PassengerInfoModel passengerInfoModel) {
                        if (view == null) {
                            return;
                        }
                        if (passengerInfoModel != null) {
                            view.setVisibilityProgress(false);
                            PassengerDataPresenter.this.passengerInfoModel = passengerInfoModel;
                            // The citizenship list is requested only after passenger data arrives,
                            // so showPassengerData always has both models.
                            getCitizenShipList();
                        }
                    }

                    @Override
                    public void onStartOperation() {
                        view.setVisibilityProgress(true);
                    }
                }
        ));
    }

    /**
     * Restores what was entered for this passenger earlier. Nothing past enabling the fields
     * happens unless both first and last name are present. The citizenship is stored as a code and
     * mapped back to a localized name, which requires citizenShipModel to be set.
     */
    private void setPassengerPreviousData() {
        view.enableAllFields(true);
        if (passengerOrderDataModel.getFirstname() == null || passengerOrderDataModel.getLastname() == null) {
            return;
        }
        view.setName(passengerOrderDataModel.getFirstname());
        view.setSurName(passengerOrderDataModel.getLastname());
        view.setPassportNumber(passengerOrderDataModel.getDocnum());

        // Each date has its own try, so a bad birthday does not stop the expiry date from being
        // restored. A failed date is logged and left blank.
        try {
            if (passengerOrderDataModel.getBirthday() != null) {
                SimpleDateFormat parser = new SimpleDateFormat("ddMMyyyy");
                Date date = parser.parse(passengerOrderDataModel.getBirthday());
                view.setBirthday(date);
            }
        } catch (Exception e) {
            DebugLog.log(e);
        }

        try {
            if (passengerOrderDataModel.getDoc_expire_date() != null) {
                SimpleDateFormat parser = new SimpleDateFormat("ddMMyyyy");
                Date date = parser.parse(passengerOrderDataModel.getDoc_expire_date());
                view.setDocExpired(date);
            }
        } catch (Exception e) {
            DebugLog.log(e);
        }

        if (passengerOrderDataModel.getGender() != null) {
            view.setGender(passengerOrderDataModel.getGender());
        }

        if (passengerOrderDataModel.getCitizenship() != null) {
            for (int i = 0; i < citizenShipModel.get__conveyor_api_array__().size(); i++) {
                OrderDataModel.CitizenShipModel.ConveyorApiArrayBean bean = citizenShipModel.get__conveyor_api_array__().get(i);
                if (passengerOrderDataModel.getCitizenship().equals(bean.getCode())) {
                    view.setCitizen(bean.getName(locale));
                    break;
                }
            }
        }

        if (passengerOrderDataModel.getBonus_card() != null) {
            view.setMileCard(passengerOrderDataModel.getBonus_card());
        }

        view.checkSwitchIndetity(passengerOrderDataModel.isNo_docs());
        view.checkMileCard(passengerOrderDataModel.isMileCardCheck());
        view.checkExpire(passengerOrderDataModel.isNoExpireCheck());
    }

    /**
     * Fills the form once both models are loaded. It builds the saved-passenger picker data, sets
     * the documents switch from the guarantee, lists the citizenship names in the current locale,
     * and enables saving.
     */
    private void showPassengerData() {
        view.enableAllFields(true);
        excludeField();
        if (passengerInfoModel.getPassengers().length > 0) {
            String[] userName = new String[passengerInfoModel.getPassengers().length];
            String[] docNumbers = new String[passengerInfoModel.getPassengers().length];
            List<String> bonusCards = new ArrayList<>();
            for (int i = 0; i < passengerInfoModel.getPassengers().length; i++) {
                // For example: "Ivan Petrenko(05.03.1990)" and "AB123456 (M)".
                userName[i] = passengerInfoModel.getPassengers()[i].getFirstname() + " " + passengerInfoModel.getPassengers()[i].getLastname() + "(" + parseBirthdayDate(passengerInfoModel.getPassengers()[i].getBirthday()) + ")";
                docNumbers[i] = passengerInfoModel.getPassengers()[i].getDocnum() + " (" + passengerInfoModel.getPassengers()[i].getGender() + ")";
                // Bonus cards from all passengers go into one flat list, so their positions do not
                // match the passenger positions.
                if (passengerInfoModel.getPassengers()[i].getBonus_card().length > 0) {
                    List<String> card = Arrays.asList(passengerInfoModel.getPassengers()[i].getBonus_card());
                    bonusCards.addAll(card);
                }

            }

            view.setUserData(userName, docNumbers, bonusCards.toArray(new String[bonusCards.size()]));
        }

        // A required passport starts the documents switch on. The user can change it only when the
        // guarantee allows no-docs.
        if (this.guaranteModel.isIs_passport_required()) {
            view.checkSwitchIndetity(true);
        } else {
            view.checkSwitchIndetity(false);
        }
        if (this.guaranteModel.isNo_docs()) {
            view.enableSwitchIndetity(true);
            // With no-docs allowed, the no-docs text is shown only when a passport is not
            // required.
            if (!this.guaranteModel.isIs_passport_required()) {
                view.setNodocsTextTrue();
            } else {
                view.setNodocsTextFalse();
            }
        } else {
            view.enableSwitchIndetity(false);
            view.setNodocsTextFalse();
        }

        if (citizenShipModel.get__conveyor_api_array__().size() > 0) {
            String[] citizenNames = new String[citizenShipModel.get__conveyor_api_array__().size()];
            for (int i = 0; i < citizenShipModel.get__conveyor_api_array__().size(); i++) {
                citizenNames[i] = citizenShipModel.get__conveyor_api_array__().get(i).getName(locale);
            }
            view.setCitizenShip(citizenNames);
        }
        view.enableCitizenField();
        view.enableSaveButton();
    }


    /**
     * The view is set to null here; the success callbacks and the error handlers check for null
     * and return early.
     */
    @Override
    public void fragmentDetach() {
        this.view = null;
    }

    public OrderDataModel.OptionalBaggage getOptionBaggage() {
        return optionBaggage;
    }

    /**
     * Must be called before updateView or saveData, because both use the field presenters and
     * models stored here. Passing a non-null passengerInfoModel makes updateView skip the network
     * load.
     */
    @Override
    public void initViewComponent(ListComponentPresenterImpl genderPresenter, AutoCompleteComponentPresenterImpl citizenshipPresenter, AutoCompleteComponentPresenterImpl mileCardPresenter, AutoCompleteComponentPresenterImpl namePresenter, AutoCompleteComponentPresenterImpl surnamePresenter, DateComponentPresenterImpl birthdayPresenter, DateComponentPresenterImpl docExpireDatepresenter, EditTextComponentPresenterGeneric docNumPresenter, String locale, OrderDataModel.PassengerOrderDataModel passengerOrderDataModel, OrderDataModel.PassengerInfoModel passengerInfoModel, OrderDataModel.CitizenShipModel citizenShipModel, boolean firstPassenger) {
        this.citizenshipPresenter = citizenshipPresenter;
        this.mileCardPresenter = mileCardPresenter;
        this.namePresenter = namePresenter;
        this.surnamePresenter = surnamePresenter;
        this.birthdayPresenter = birthdayPresenter;
        this.docExpireDatepresenter = docExpireDatepresenter;
        this.docNumPresenter = docNumPresenter;
        this.genderPresenter = genderPresenter;
        this.locale = locale;
        this.passengerOrderDataModel = passengerOrderDataModel;
        this.passengerInfoModel = passengerInfoModel;
        this.citizenShipModel = citizenShipModel;
        this.firstPassenger = firstPassenger;

        long arrival = getArrivalTime();
        // The arrival day with the time removed. It is used as the earliest allowed document
        // expiry and as the base for the age limits below.
        Date maxExpireDate = Utils.getCalendarWithDateOnly(new Date(arrival)).getTime();
        docExpireDatepresenter.setMinDate(maxExpireDate);
        Date minBirthday = null;
        Date maxBirthday = new Date();

        // Age limits are measured at arrival. An infant ("INF") must be born after arrival minus 2
        // years and not after today. A child ("CHD") must be born between arrival minus 12 years
        // and arrival minus 2 years. Anyone else must be born no later than arrival minus 12
        // years, with no lower bound.
        if ("INF".equals(passengerOrderDataModel.getType())) {
            minBirthday = Utils.addYears(maxExpireDate, -2).getTime();
        } else {
            if ("CHD".equals(passengerOrderDataModel.getType())) {
                minBirthday = Utils.addYears(maxExpireDate, -12).getTime();
                maxBirthday = Utils.addYears(maxExpireDate, -2).getTime();
            } else {
                maxBirthday = Utils.addYears(maxExpireDate, -12).getTime();
            }
        }
        if (minBirthday != null) {
            birthdayPresenter.setMinDate(minBirthday);
        }
        if (maxBirthday != null) {
            birthdayPresenter.setMaxDate(maxBirthday);
        }
    }

    public Boolean isBaggageChecked() {
        return baggageCheck;
    }

    /**
     * Checks fields in a fixed order and stops at the first failure, moving focus to that field
     * where the view supports it. Gender and date failures stop without a focus request. Then it
     * resolves the citizenship code and passes everything to the view.
     */
    @Override
    public void saveData(String citizenShip) {
        if (!surnamePresenter.validate()) {
            view.surnameRequestFocus();
            return;
        }

        if (!namePresenter.validate()) {
            view.nameRequestFocus();
            return;
        }

        if (!genderPresenter.validate()) {
            return;
        }

        if (!citizenshipPresenter.validate()) {
            view.citizenShipRequestFocus();
            return;
        }

        if (docsDataCheck) {
            if (!docNumPresenter.validate()) {
                view.docNumRequestFocus();
                return;
            }
        }

        if (isMileCardCheck) {
            if (!mileCardPresenter.validate()) {
                view.mileCardRequestFocus();
                return;
            }
        }

        if (!checkDates()) {
            return;
        }

        // Sends the current mile-card flag back to the view before saving.
        view.checkMileCard(this.isMileCardCheck);

        if (!checkPassengerFio()) {
            return;
        }
        String email = this.passengerInfoModel.getEmail();


        // Built from the account holder's data as "Lastname Firstname", not from the form fields.
        String NameSurName = this.passengerInfoModel.getClientData().getLastname() + " " + this.passengerInfoModel.getClientData().getFirstname();
        String citCode = "";
        // Looks up the code from the displayed citizenship name in the current locale. If no name
        // matches, citCode stays "".
        for (int i = 0; i < this.citizenShipModel.get__conveyor_api_array__().size(); i++) {
            OrderDataModel.CitizenShipModel.ConveyorApiArrayBean bean = this.citizenShipModel.get__conveyor_api_array__().get(i);
            if (citizenShip.equals(bean.getName(locale))) {
                citCode = bean.getCode();
                break;
            }
        }

        view.saveData(NameSurName, email, passengerInfoModel, this.passengerOrderDataModel, citizenShipModel, citCode);
    }

    /**
     * Fills the form from the saved passenger at the given picker position; the position indexes
     * getPassengers() directly. The gender is upper-cased before it is set.
     */
    @Override
    public void selectFioItem(int position) {
        OrderDataModel.PassengerInfoModel.PassengersBean passenger = passengerInfoModel.getPassengers()[position];
        view.setName(passenger.getFirstname());
        view.setSurName(passenger.getLastname());
        view.setGender(passenger.getGender().toUpperCase());

        for (int i = 0; i < this.citizenShipModel.get__conveyor_api_array__().size(); i++) {
            OrderDataModel.CitizenShipModel.ConveyorApiArrayBean bean = this.citizenShipModel.get__conveyor_api_array__().get(i);
            if (bean != null && passenger.getCitizenship() != null && bean.getCode().equals(passenger.getCitizenship().getCode())) {
                view.setCitizen(bean.getName(locale));
                break;
            }
        }

        // Both dates share one try, so if the birthday fails to parse, the expiry date is not set
        // either.
        try {
            Date birthday = formatter.parse(passenger.getBirthday());
            view.setBirthday(birthday);
            birthdayPresenter.setDate(birthday);
            view.setBirthday(birthday);

            Date docExpireDate = formatter.parse(passenger.getDoc_expire_date());
            view.setPassportExpire(docExpireDate);
        } catch (ParseException e) {
            DebugLog.log(e);
        }

        // Replaces the name set by the loop above with the passenger's own citizenship name in the
        // app's current locale.
        if (passenger.getCitizenship() != null) {
            view.setCitizen(passenger.getCitizenship().getCitizenName(LocaleSettings.Companion.currentLocale()));
        }
        view.setPassportNumber(passenger.getDocnum());
    }

    /**
     * Stores whether documents are entered and, only when the guarantee allows no-docs, switches
     * the explanatory text to match.
     */
    @Override
    public void setIdentityCheck(boolean docsDataCheck) {
        if (this.guaranteModel.isNo_docs()) {
            if (docsDataCheck) {
                view.setNodocsTextFalse();
            } else {
                view.setNodocsTextTrue();
            }
        }
        this.docsDataCheck = docsDataCheck;
    }


    @Override
    public void setMileCardCheck(boolean isMileCardCheck) {
        this.isMileCardCheck = isMileCardCheck;
    }

    @Override
    public void setMileCradsPresenter(AutoCompleteComponentPresenterImpl mileCardPresenter) {
        this.mileCardPresenter = mileCardPresenter;
    }

    @Override
    public void setNamePresenter(AutoCompleteComponentPresenterImpl namePresenter) {
        this.namePresenter = namePresenter;
    }

    /**
     * Also tells the view to show or hide the no-expiry state; checkDates reads the stored flag.
     */
    @Override
    public void setNoExpireChecked(boolean noExpireCheck) {
        this.noExpireCheck = noExpireCheck;
        view.setEvisibleNoDocsExpire(noExpireCheck);
    }

    /**
     * Stores the baggage choice, which isBaggageChecked returns, and shows or hides the baggage
     * option in the view.
     */
    public void setOptionalBaggageCheck(boolean check) {
        this.baggageCheck = check;
        view.setVisibleOptionBaggage(check);
    }

    @Override
    public void setSitizenShipPresenter(AutoCompleteComponentPresenterImpl citizenshipPresenter) {
        this.citizenshipPresenter = citizenshipPresenter;
    }

    @Override
    public void setSurnamePresenter(AutoCompleteComponentPresenterImpl surnamePresenter) {
        this.surnamePresenter = surnamePresenter;
    }

    /**
     * Disables the fields until the data is ready; showPassengerData or setPassengerPreviousData
     * enables them again. Restoring previous order data runs right away and does not wait for the
     * network load.
     */
    @Override
    public void updateView() {
        view.enableAllFields(false);
        if (passengerInfoModel == null) {
            getPassengerData();
        }

        if (passengerOrderDataModel != null) {
            setPassengerPreviousData();
        }
    }

    @Override
    public AirTicketView view() {
        return this.view;
    }

}
