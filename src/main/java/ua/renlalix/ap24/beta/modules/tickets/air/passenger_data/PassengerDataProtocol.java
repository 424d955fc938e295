/*
 * Defines the contract between the passenger-details screen and its presenter. The presenter
 * pushes data, visibility, focus and switch states into View, and the screen reports user actions
 * and its field presenters through Presenter.
 */
package ua.renlalix.ap24.beta.modules.tickets.air.passenger_data;

import dynamic.components.elements.autoComplete.AutoCompleteComponentPresenterImpl;
import dynamic.components.elements.date.DateComponentPresenterImpl;
import dynamic.components.elements.edittext.EditTextComponentPresenterGeneric;
import dynamic.components.elements.list.ListComponentPresenterImpl;

import java.util.Date;

import ua.renlalix.ap24.beta.base.BasePresenter;
import ua.renlalix.ap24.beta.modules.tickets.air.AirTicketView;
import ua.renlalix.ap24.beta.modules.tickets.air.order_data.OrderDataModel;

public class PassengerDataProtocol {

    /**
     * Screen side. The presenter calls these and may call them after detach only through callbacks
     * that first check that the view is not null.
     */
    interface View extends AirTicketView {

        void setPassportHeaderText();

        void setNoPassportHeaderText();

        /**
         * The presenter passes the account holder's name as "Lastname Firstname" in s, and an
         * empty citCode when the chosen citizenship name matched no entry.
         */
        void saveData(String s, String email, OrderDataModel.PassengerInfoModel passengerInfo, OrderDataModel.PassengerOrderDataModel passengerOrderData, OrderDataModel.CitizenShipModel citizenShip, String citCode);

        void setVisibilityDocNum(boolean visible);

        void setVisibilityExpireDate(boolean visible);

        void setVisibilityGender(boolean visible);

        void setVisibilityCitizenShip(boolean visible);

        void setVisibilityBirthday(boolean visible);

        void setVisibilityBonusCard(boolean visible);

        void setVisibilityProgress(boolean visible);

        void showErrorMessage(String error);

        /**
         * The first two arrays run one entry per saved passenger. bonuses is a flat list of every
         * passenger's cards.
         */
        void setUserData(String[] userData, String[] docNumbers, String[] bonuses);

        /**
         * enableSwitchIndetity sets whether the user may change the documents switch;
         * checkSwitchIndetity sets its position.
         */
        void enableSwitchIndetity(boolean isMain);

        void checkSwitchIndetity(boolean status);

        void setNodocsTextTrue();

        void setNodocsTextFalse();

        void setCitizenShip(String[] citizens);

        void nameRequestFocus();

        void surnameRequestFocus();

        void docNumRequestFocus();

        void mileCardRequestFocus();

        void citizenShipRequestFocus();

        void enableCitizenField();

        void setName(String name);

        void setSurName(String surName);

        void setGender(String gender);

        void setCitizen(String citizen);

        void setMileCard(String mileCard);

        void setPassportNumber(String passport);

        void setPassportExpire(Date date);

        void setBirthday(Date date);

        void checkMileCard(boolean isMile);

        void checkExpire(boolean noExpire);

        void enableAllFields(boolean enable);

        void setDocExpired(Date date);

        void enableSaveButton();

        void setVisibleOptionBaggage(boolean check);

        void setEvisibleNoDocsExpire(boolean noExpire);
    }

    /**
     * Screen-to-presenter calls. initViewComponent must come before updateView and saveData.
     */
    interface Presenter extends BasePresenter {
        void initViewComponent(ListComponentPresenterImpl genderListAdapter, AutoCompleteComponentPresenterImpl citizenshipPresenter, AutoCompleteComponentPresenterImpl mileCardPresenter, AutoCompleteComponentPresenterImpl namePresenter, AutoCompleteComponentPresenterImpl surnamePresenter, DateComponentPresenterImpl birthdayPresenter, DateComponentPresenterImpl docExpireDatepresenter, EditTextComponentPresenterGeneric docNumPresenter, String locale, OrderDataModel.PassengerOrderDataModel passengerOrderDataModel, OrderDataModel.PassengerInfoModel passengerInfoModel, OrderDataModel.CitizenShipModel citizenShipModel, boolean firstPassenger);

        /**
         * Receives the citizenship name as displayed; the presenter maps it back to a code.
         */
        void saveData(String citizen);

        /**
         * position is an index into the saved passengers in the order given to setUserData.
         */
        void selectFioItem(int position);

        void setIdentityCheck(boolean check);

        void setMileCardCheck(boolean isMileCard);

        void setMileCradsPresenter(AutoCompleteComponentPresenterImpl mileCardPresenter);

        void setNamePresenter(AutoCompleteComponentPresenterImpl namePresenter);

        void setNoExpireChecked(boolean noExpire);

        void setSitizenShipPresenter(AutoCompleteComponentPresenterImpl sitizenShipPresenter);

        void setSurnamePresenter(AutoCompleteComponentPresenterImpl surnamePresenter);

        void updateView();

        /**
         * After this call, the presenter's pending callbacks no longer touch the screen.
         */
        void fragmentDetach();
    }

}
