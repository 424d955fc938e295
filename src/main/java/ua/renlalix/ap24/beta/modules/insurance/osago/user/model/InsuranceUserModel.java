/*
 * Collects a user's insurance order state in one mutable Serializable bean: start date, block,
 * make and model ids and names, vehicle age, plate, OTP phone and code, card number and name, VIN,
 * a benefit flag, and references to the search model, deep search model, document type, user
 * response and chosen program. String fields start as "" and object fields as null, so readers
 * must null-check the nested objects before use. Serializing an instance with Java serialization
 * fails unless every non-null object field also holds a Serializable value; InsuranceSearchModel
 * and InsuranceDeepSearchModel are.
 */
package ua.renlalix.ap24.beta.modules.insurance.osago.user.model;

import java.io.Serializable;

import ua.renlalix.ap24.beta.modules.insurance.osago.deepsearch.model.InsuranceDeepSearchModel;
import ua.renlalix.ap24.beta.modules.insurance.osago.documents.InsuranceDocumentTypes;
import ua.renlalix.ap24.beta.modules.insurance.osago.market.InsuranceMarketResponce;
import ua.renlalix.ap24.beta.modules.insurance.osago.search.model.InsuranceSearchModel;

public final class InsuranceUserModel implements Serializable {
    private String startDate = "";
    private String block = "";
    /**
     * Make and model are each kept as an id plus a display name pair; setting one half never
     * updates the other, so callers must set both.
     */
    private String carMarkId = "";
    private String carMarkName = "";
    private String carModelId = "";
    private String carModelName = "";
    /**
     * Kept apart from the age inside carModel; setting one does not change the other.
     */
    private String carAge = "";
    private String carNumber = "";
    private String userOtpPhoneNumber = "";
    private String otp = "";
    private String cardNumber = "";
    private String cardName = "";
    private String vin = "";
    /**
     * Holds the whole search model, while the model id and name are the separate string fields
     * above.
     */
    private InsuranceSearchModel carModel;
    private InsuranceDeepSearchModel deepSearchModel;
    /**
     * Defaults to false; its accessors follow the boolean style isBenefited and setBenefited, not
     * a get prefix.
     */
    private boolean isBenefited;
    private InsuranceDocumentTypes.DocType docType;
    private InsuranceUserResponce userModel;
    private InsuranceMarketResponce.Prog program;

    public InsuranceUserModel() {
    }

    public final String getBlock() {
        return this.block;
    }

    public final String getCarAge() {
        return this.carAge;
    }

    public final String getCarMarkId() {
        return this.carMarkId;
    }

    public final String getCarMarkName() {
        return this.carMarkName;
    }

    public final InsuranceSearchModel getCarModel() {
        return this.carModel;
    }

    public final String getCarModelId() {
        return this.carModelId;
    }

    public final String getCarModelName() {
        return this.carModelName;
    }

    public final String getCarNumber() {
        return this.carNumber;
    }

    public final String getCardName() {
        return this.cardName;
    }

    public final String getCardNumber() {
        return this.cardNumber;
    }

    public final InsuranceDeepSearchModel getDeepSearchModel() {
        return this.deepSearchModel;
    }

    public final InsuranceDocumentTypes.DocType getDocType() {
        return this.docType;
    }

    public final String getOtp() {
        return this.otp;
    }

    public final InsuranceMarketResponce.Prog getProgram() {
        return this.program;
    }

    public final String getStartDate() {
        return this.startDate;
    }

    public final InsuranceUserResponce getUserModel() {
        return this.userModel;
    }

    public final String getUserOtpPhoneNumber() {
        return this.userOtpPhoneNumber;
    }

    public final String getVin() {
        return this.vin;
    }

    public final boolean isBenefited() {
        return this.isBenefited;
    }

    public final void setBenefited(boolean isBenefited) {
        this.isBenefited = isBenefited;
    }

    public final void setBlock(String block) {
        this.block = block;
    }

    public final void setCarAge(String carAge) {
        this.carAge = carAge;
    }

    public final void setCarMarkId(String carMarkId) {
        this.carMarkId = carMarkId;
    }

    public final void setCarMarkName(String carMarkName) {
        this.carMarkName = carMarkName;
    }

    /**
     * Stores the passed reference itself, so later changes to that search model show through
     * getCarModel.
     */
    public final void setCarModel(InsuranceSearchModel carModel) {
        this.carModel = carModel;
    }

    public final void setCarModelId(String carModelId) {
        this.carModelId = carModelId;
    }

    public final void setCarModelName(String carModelName) {
        this.carModelName = carModelName;
    }

    public final void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public final void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public final void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    /**
     * Stores the reference as given, so the deep search model is shared with the caller, not
     * copied.
     */
    public final void setDeepSearchModel(InsuranceDeepSearchModel deepSearchModel) {
        this.deepSearchModel = deepSearchModel;
    }

    public final void setDocType(InsuranceDocumentTypes.DocType docType) {
        this.docType = docType;
    }

    public final void setOtp(String otp) {
        this.otp = otp;
    }

    /**
     * The chosen program is null until set here, so reading it before a choice is made yields
     * null.
     */
    public final void setProgram(InsuranceMarketResponce.Prog program) {
        this.program = program;
    }

    public final void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * The user response starts as null and stays null until this is called.
     */
    public final void setUserModel(InsuranceUserResponce userModel) {
        this.userModel = userModel;
    }

    public final void setUserOtpPhoneNumber(String userOtpPhoneNumber) {
        this.userOtpPhoneNumber = userOtpPhoneNumber;
    }

    public final void setVin(String vin) {
        this.vin = vin;
    }
}
