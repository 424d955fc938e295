/*
 * Defines the contract between the order screen and its presenter. The View side receives data and
 * state changes such as progress, field enabling, offers and navigation. The Presenter side
 * receives user actions and lifecycle events from the view.
 */
package ua.renlalix.ap24.beta.modules.tickets.air.order_data;

import dynamic.components.elements.edittext.EditTextComponentPresenterGeneric;
import dynamic.components.elements.edittext.EditTextWithStringValueComponentPresenter;

import java.util.ArrayList;

import ua.renlalix.ap24.beta.modules.tickets.air.AirTicketView;
import ua.renlalix.ap24.beta.modules.tickets.air.TripsModel;
import ua.renlalix.ap24.beta.modules.tickets.air.find_trip.TripTypesProtocol;
import ua.renlalix.ap24.beta.ui.BasePresenter;

public interface OrderProtocol {
    interface View extends AirTicketView {
        void setConditionText(String conditionText);

        void showDeniedIgreeCheck();

        /**
         * The implementing presenter passes true for the last argument only when the passenger is
         * the first in its list.
         */
        void showPassengerDataFragment(OrderDataModel.PassengerOrderDataModel orderDataModel, OrderDataModel.GuaranteModel guaranteModel, TripsModel.VariantsBean variantsBean, TripTypesProtocol.TripType tripType, boolean checkDocumentViewFragment);

        /**
         * The insurance and guarantee amounts are null when those options are not selected. The
         * baggage amount is text with two decimal places and a dot separator.
         */
        void showConfirmePaymentFragment(TripsModel.VariantsBean variantsBean, TripsModel.FiltersBean filtersBean, String sessionId, ArrayList<OrderDataModel.PassengerOrderDataModel> passenders, String comment, String phoneCode, String insurenceAmount, String guaranteAmount, String baggageAmount);

        void setVisibilityProgress(boolean b);

        void enableAllFields(boolean b);

        void setEnableDataField();

        void preparePassengerAgeField(int adult, int child, int infant);

        void editTextRequestFocus(EditTextWithStringValueComponentPresenter editText);

        void emailRequestFocus();

        void buyTickets();

        void showErrorMessage(String errormessage);

        void setCheckGuarant(boolean b);

        void setCheckInsuranse(boolean b);

        void setPassengerFIO(OrderDataModel.PassengerOrderDataModel model);

        void setShowGuarante(String guarante, boolean show, boolean check);

        void setShowInsurance(String insurance, boolean check);

        /**
         * Also called when the insurance request fails, so the rest of the order can go on without
         * insurance.
         */
        void unAdvisableInsurances();

        void setEmailData(String email);

    }

    interface Presenter extends BasePresenter {

        void setGuaranteCheck(boolean checked);

        void validate();

        void clearAllEditTextPresenter();

        /**
         * After this call the presenter ignores any pending server responses.
         */
        void fragmentDetach();

        void reserveOrder();

        void addFioEditTextPresenter(EditTextWithStringValueComponentPresenter componentPresenter);

        void initChildPresenters(EditTextComponentPresenterGeneric presenter);

        void buyTickets(String comment);

        void setInsuranceCheck(boolean checked);

        void showDataView(OrderDataModel.PassengerOrderDataModel passengerOrderDataModel, String email);

        /**
         * Despite the parameter name, the implementation matches the value against passenger ids,
         * not list positions.
         */
        void onClickEditText(int adapterPosition);

        /**
         * Entry point that either fills the screen from data already loaded or starts loading the
         * add-on offers.
         */
        void updateView(OrderDataModel.PassengerOrderDataModel model, String email, String phone);

        void addPassengerModel(OrderDataModel.PassengerOrderDataModel model);
    }
}
