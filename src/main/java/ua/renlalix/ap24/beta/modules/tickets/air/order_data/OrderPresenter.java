/*
 * Manages the air-ticket order screen: it loads the add-on offers, fills the view, checks the
 * entered fields and passes the collected order to the payment screen. updateView is the entry
 * point. When the guarantee and baggage data are missing, it runs a chain of server requests:
 * insurance, then optional baggage, then guarantee. Each request starts the next only after it
 * succeeds. The guarantee request ends the chain by calling showDataView. Passenger models,
 * checkbox flags and the loaded offers are kept in fields, so later calls such as buyTickets and
 * onClickEditText read whatever the chain and the view have stored.
 */
package ua.renlalix.ap24.beta.modules.tickets.air.order_data;

import dynamic.components.elements.edittext.EditTextComponentPresenterGeneric;
import dynamic.components.elements.edittext.EditTextWithStringValueComponentPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import ua.renlalix.ap24.beta.modules.tickets.air.AirTicketPresenterImpl;
import ua.renlalix.ap24.beta.modules.tickets.air.AirTicketView;
import ua.renlalix.ap24.beta.modules.tickets.air.TripsModel;
import ua.renlalix.ap24.beta.modules.tickets.air.find_trip.PassengersAndClassProtocol;
import ua.renlalix.ap24.beta.modules.tickets.air.find_trip.TripTypesProtocol;
import ua.renlalix.ap24.beta.modules.tickets.air.trip_info.RecommendationModel;
import ua.renlalix.ap24.beta.modules.tickets.air.utils.UtilsAviaKt;

public class OrderPresenter extends AirTicketPresenterImpl implements OrderProtocol.Presenter {

    /**
     * Set to null by fragmentDetach. The request callbacks check this first, so responses that
     * arrive after detach do not touch the view.
     */
    private OrderProtocol.View view;
    private PassengersAndClassProtocol.Model passengerModel;
    /**
     * Holds passengers in the order they were added, with no duplicates (see addPassengerModel).
     * The first entry decides the flag that onClickEditText passes to the view.
     */
    private List<OrderDataModel.PassengerOrderDataModel> passOrderModelMap;
    private TripsModel.FiltersBean filter;
    private TripsModel.VariantsBean trip;
    private String sessionId;
    private boolean guarantCheck;
    private OrderDataModel.GuaranteModel guaranteModel;
    private EditTextComponentPresenterGeneric emailPresenter;
    /**
     * The order of insertion is the order validate checks the fields in, and so which field gets
     * focus first.
     */
    private ArrayList<EditTextWithStringValueComponentPresenter> presenterEditTextArray = new ArrayList<>();
    private OrderDataModel.InsuranceModel insuranceModel;
    private boolean insuranceCheck;
    private RecommendationModel.ModelData recommendationModel;
    private OrderDataModel.OptionalBaggage optionalBaggage;
    private boolean baggageCheck;
    private boolean igreeCheck;
    private double totalBaggageAmount = 0;
    private String email;
    private LinkedHashMap<String, ArrayList<Boolean>> saveBaggageCheckButtonState;
    private TripTypesProtocol.TripType tripType;
    /**
     * Becomes true once a passenger is opened for editing, so that showDataView later puts back
     * the user's insurance and guarantee choices.
     */
    private boolean needRestore = false;
    private boolean visibleConditionText = false;

    OrderPresenter(OrderProtocol.View view, RecommendationModel.ModelData recommendationModelData, String sessionId, TripsModel.VariantsBean trip, TripsModel.FiltersBean filtersBean, PassengersAndClassProtocol.Model models, TripTypesProtocol.TripType tripType) {
        this.passOrderModelMap = new ArrayList<>();
        this.saveBaggageCheckButtonState = new LinkedHashMap<>();
        this.view = view;
        this.recommendationModel = recommendationModelData;
        this.sessionId = sessionId;
        this.trip = trip;
        this.filter = filtersBean;
        this.passengerModel = models;
        this.tripType = tripType;
    }

    @Override
    public void setGuaranteCheck(boolean guarantCheck) {
        this.guarantCheck = guarantCheck;
    }

    @Override
    public void validate() {
        if (!emailPresenter.validate()) {
            view.emailRequestFocus();
            return;
        }
        for (EditTextWithStringValueComponentPresenter editText : presenterEditTextArray) {
            if (!editText.validate()) {
                view.editTextRequestFocus(editText);
                return;
            }
        }
        view.buyTickets();
    }

    @Override
    public AirTicketView view() {
        return view;
    }

    @Override
    public void clearAllEditTextPresenter() {
        presenterEditTextArray.clear();
    }

    @Override
    public void fragmentDetach() {
        this.view = null;
    }

    @Override
    public void addFioEditTextPresenter(EditTextWithStringValueComponentPresenter componentPresenter) {
        presenterEditTextArray.add(componentPresenter);
    }

    @Override
    public void reserveOrder() {
    }

    @Override
    public void initChildPresenters(EditTextComponentPresenterGeneric emailPresenter) {
        this.emailPresenter = emailPresenter;
    }

    @Override
    public void buyTickets(String comment) {
        String insuranceAmount = null;
        String guaranteAmount = null;
        if (insuranceCheck) {
            insuranceAmount = String.valueOf(insuranceModel.getAmount_service());
        }
        if (guarantCheck) {
            guaranteAmount = String.valueOf(guaranteModel.getGuarantee_returning().getAmount_service());
        }
        // Passes a copy, so the payment screen does not share the presenter's live list.
        ArrayList<OrderDataModel.PassengerOrderDataModel> mPassengers = new ArrayList<>(passOrderModelMap);
        // Locale.US keeps a dot as the decimal separator whatever the device locale; for example,
        // a baggage total of 12.5 becomes "12.50". The phone code argument is always null here.
        view.showConfirmePaymentFragment(trip, filter, sessionId, mPassengers, comment, null, insuranceAmount, guaranteAmount, String.format(Locale.US, "%.2f", UtilsAviaKt.getBaggageAmount(mPassengers, optionalBaggage)));
    }

    private void updateMainData() {
        requestInsurenceData();
    }

    /**
     * The last step of the loading chain. On success it stores the guarantee data, fills the view
     * through showDataView and hides the progress shown when insurance loading started.
     */
    private void requestGuarante() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("action", "flightRules");
        paramsMap.put("sessionId", sessionId);
        paramsMap.put("recommendationId", trip.getId());
        doOperation(getAirTicketsPojoProxyCommonOperation("aviatickets",
                paramsMap, OrderDataModel.GuaranteModel.class, new Listener<OrderDataModel.GuaranteModel>() {
                    @Override
                    public void onPostOperation(OrderDataModel.GuaranteModel responseValue) {
                        if (view != null && responseValue != null) {
                            guaranteModel = responseValue;
                            showDataView(null, email);
                            view.setVisibilityProgress(false);
                        }
                    }

                    @Override
                    public void onStartOperation() {
                    }

                    @Override
                    public boolean onAnyOperationError(int errorMessage, String errorMessageString) {
                        // Code 104 gets no UI reaction here and returns true. Any other error
                        // hides the progress and shows the message, and the chain stops because
                        // showDataView is not reached.
                        if (errorMessage != 104 && view != null) {
                            view.setVisibilityProgress(false);
                            view.showErrorMessage(errorMessageString);
                            return false;
                        }
                        return true;
                    }
                }));
    }

    /**
     * The first step of the loading chain, started from updateMainData.
     */
    private void requestInsurenceData() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("action", "insuranceAmount");
        paramsMap.put("sessionId", sessionId);
        paramsMap.put("recommendationId", trip.getId());

        doOperation(getAirTicketsPojoProxyCommonOperation("aviatickets",
                paramsMap, OrderDataModel.InsuranceModel.class, new Listener<OrderDataModel.InsuranceModel>() {

                    @Override
                    public void onPostOperation(OrderDataModel.InsuranceModel responseValue) {
                        if (view != null) {
                            // A null insurance response is still accepted and stored;
                            // setInsuranceData later treats null as insurance being unavailable.
                            insuranceModel = responseValue;
                            requestOptionalBaggage();
                        }
                    }

                    @Override
                    public void onStartOperation() {
                        view.setVisibilityProgress(true);
                    }

                    @Override
                    public boolean onAnyOperationError(int errorMessage, String errorMessageString) {
                        // An insurance failure does not stop loading. Insurance is marked
                        // unavailable and the chain goes on to baggage, so the order can still be
                        // filled without it.
                        if (errorMessage != 104 && view != null) {
                            view.unAdvisableInsurances();
                            requestOptionalBaggage();
                            return false;
                        }
                        return true;
                    }


                }));
    }

    /**
     * The middle step. Only a non-null response moves on to the guarantee request.
     */
    private void requestOptionalBaggage() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("action", "extraServices");
        paramsMap.put("sessionId", sessionId);
        paramsMap.put("recommendationId", trip.getId());
        doOperation(getAirTicketsPojoProxyCommonOperation("aviatickets",
                paramsMap, OrderDataModel.OptionalBaggage.class, new Listener<OrderDataModel.OptionalBaggage>() {

                    @Override
                    public void onPostOperation(OrderDataModel.OptionalBaggage responseValue) {
                        if (view != null && responseValue != null) {
                            optionalBaggage = responseValue;
                            requestGuarante();
                        }
                    }

                    @Override
                    public void onStartOperation() {
                    }

                    @Override
                    public boolean onAnyOperationError(int errorMessage, String errorMessageString) {
                        // Unlike the insurance step, a baggage error ends the chain: the progress
                        // is hidden and the message is shown.
                        if (errorMessage != 104 && view != null) {
                            view.setVisibilityProgress(false);
                            view.showErrorMessage(errorMessageString);
                            return false;
                        }
                        return true;
                    }


                }));
    }

    /**
     * Dereferences model without a null check, so callers must have the guarantee loaded.
     * showDataView is reached only after guaranteModel is set, either in the request callback or
     * in updateView's loaded branch.
     */
    private void setGuaranteData(OrderDataModel.GuaranteModel model) {
        view.setVisibilityProgress(false);
        view.setShowGuarante(String.valueOf(model.getGuarantee_returning().getAmount_service()), model.getGuarantee_returning().isIs_show(), model.getGuarantee_returning().isChecked());
        view.setEnableDataField();
    }

    /**
     * A null model, such as an insurance response that was empty or never loaded, shows insurance
     * as unavailable instead of an amount.
     */
    private void setInsuranceData(OrderDataModel.InsuranceModel model) {
        if (model != null) {
            view.setShowInsurance(String.valueOf(model.getAmount_service()), model.isChecked());
        } else
            view.unAdvisableInsurances();
    }

    @Override
    public void setInsuranceCheck(boolean insuranceCheck) {
        this.insuranceCheck = insuranceCheck;
    }

    @Override
    public void showDataView(OrderDataModel.PassengerOrderDataModel passengerOrderDataModel, String email) {
        view.enableAllFields(true);
        this.email = email;
        view.preparePassengerAgeField(passengerModel.getAdult(), passengerModel.getChildren(), passengerModel.getInfant());
        view.setEnableDataField();
        setInsuranceData(insuranceModel);
        setGuaranteData(guaranteModel);
        if (needRestore) {
            view.setCheckInsuranse(insuranceCheck);
            view.setCheckGuarant(guarantCheck);
        }
        for (OrderDataModel.PassengerOrderDataModel model : passOrderModelMap) {
            view.setPassengerFIO(model);
        }
        view.setEmailData(email);
    }

    @Override
    public void onClickEditText(int passengerId) {
        needRestore = true;
        OrderDataModel.PassengerOrderDataModel passengerOrderDataModel = null;
        int index = -1;
        for (OrderDataModel.PassengerOrderDataModel model : passOrderModelMap) {
            if (model.getId() == passengerId) {
                passengerOrderDataModel = model;
                index = passOrderModelMap.indexOf(passengerOrderDataModel);
                break;
            }
        }
        if (index == 0) {
            view.showPassengerDataFragment(passengerOrderDataModel, guaranteModel, trip, tripType, true);
        } else {
            view.showPassengerDataFragment(passengerOrderDataModel, guaranteModel, trip, tripType, false);
        }

    }

    @Override
    public void updateView(OrderDataModel.PassengerOrderDataModel model, String email, String phone) {
        this.email = email;
        if (recommendationModel.getCondition() != null && !recommendationModel.getCondition().isEmpty()) {
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < recommendationModel.getCondition().size(); i++) {
                text.append(recommendationModel.getCondition().get(i).getText());
                text.append("\n");
            }
            view.setConditionText(text.toString());
        } else visibleConditionText = false;
        view.enableAllFields(false);
        if (guaranteModel != null && optionalBaggage != null) {
            showDataView(model, email);
        } else {
            view.preparePassengerAgeField(passengerModel.getAdult(), passengerModel.getChildren(), passengerModel.getInfant());
            updateMainData();
        }
    }

    @Override
    public void addPassengerModel(OrderDataModel.PassengerOrderDataModel passOrderModel) {
        // Relies on the passenger model's equals, so adding the same passenger again does not
        // create a second entry.
        if (!passOrderModelMap.contains(passOrderModel)) {
            passOrderModelMap.add(passOrderModel);
        }
    }

    public OrderDataModel.OptionalBaggage getOptionalBaggage() {
        return optionalBaggage;
    }

}
