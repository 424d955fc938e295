/*
 * Adapts the payment model to the confirmation contract: every plain getter reads straight through
 * to the wrapped payment model, so values reflect its current state rather than a snapshot.
 * getTableMap combines those values with labels injected via setTableLabels into an ordered list
 * of label-value pairs for display.
 */
package ua.renlalix.ap24.beta.modules.tickets.bus.purchase.confirm.model;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

import ua.renlalix.ap24.beta.modules.tickets.bus.purchase.confirm.BusTicketsConfirmContract$Model;
import ua.renlalix.ap24.beta.modules.tickets.bus.purchase.passenger.model.BusTicketsPassenger;
import ua.renlalix.ap24.beta.modules.tickets.bus.purchase.passenger.model.BusTicketsPassengerDetailInfo;
import ua.renlalix.ap24.beta.modules.tickets.bus.purchase.payment.BusTicketsPaymentContract$Model;

public class BusTicketsConfirmModel implements BusTicketsConfirmContract$Model {
    /**
     * Null until setTableLabels runs; getTableMap dereferences it on its first line, so calling
     * that method first throws a NullPointerException.
     */
    private BusTicketsTableLabelModel tableLabelModel;
    private BusTicketsPaymentContract$Model paymentModel;

    public BusTicketsConfirmModel(BusTicketsPaymentContract$Model busTicketsPaymentContract$Model) {
        this.paymentModel = busTicketsPaymentContract$Model;
    }

    /**
     * Returns the same value as getTotalAmt, since both forward to the payment model's
     * getTotalAmt.
     */
    public String getAmt() {
        return this.paymentModel.getTotalAmt();
    }

    public String getCardId() {
        return this.paymentModel.getCardNumber();
    }

    public String getEmail() {
        return this.paymentModel.getEmail();
    }

    public String getPhoneNumber() {
        return this.paymentModel.getPhoneNumber();
    }

    public String getAmtWithFeeText() {
        return this.paymentModel.getAmtWithFeeText();
    }

    public String getTotalAmt() {
        return this.paymentModel.getTotalAmt();
    }

    public List<BusTicketsPassenger> getPassengerList() {
        return this.paymentModel.getPassengerList();
    }

    public void setTableLabels(BusTicketsTableLabelModel busTicketsTableLabelModel) {
        this.tableLabelModel = busTicketsTableLabelModel;
    }

    /**
     * Builds rows in a fixed order: card, route description, from station, to station, date and
     * time, email, then one block per passenger. For example, one passenger with only surname and
     * name set yields seven pairs, because optional fields that are null add no row.
     */
    public List<Pair<String, String>> getTableMap() {
        List arrayList = new ArrayList();
        arrayList.add(new Pair(this.tableLabelModel.getCardLabel(), this.paymentModel.getCardName()));
        arrayList.add(new Pair(this.tableLabelModel.getBusLabel(), this.paymentModel.getRoute().getDescription()));
        arrayList.add(new Pair(this.tableLabelModel.getFromLabel(), this.paymentModel.getRoute().getStationFromName()));
        arrayList.add(new Pair(this.tableLabelModel.getToLabel(), this.paymentModel.getRoute().getStationToName()));
        // Date and time are joined by a single space into one value under the date-time label.
        arrayList.add(new Pair(this.tableLabelModel.getDateTimeLabel(), this.paymentModel.getRoute().getDateFromLocalized() + " " + this.paymentModel.getRoute().getTimeFromLocalized()));
        arrayList.add(new Pair(this.tableLabelModel.getEmailLabel(), this.paymentModel.getEmail()));
        for (BusTicketsPassenger busTicketsPassenger : this.paymentModel.getPassengerList()) {
            // Name is surname first, then given name, then the patronymic if present, each
            // separated by one space.
            String fullName = busTicketsPassenger.getSurname() + " " + busTicketsPassenger.getName();
            if (busTicketsPassenger.getPatronymic() != null) {
                fullName = fullName + " " + busTicketsPassenger.getPatronymic();
            }
            // The seat is appended after a comma only when showTicketSeat returns false and the
            // passenger has a seat, giving a value like "Surname Name, 12".
            if (!this.paymentModel.showTicketSeat() && busTicketsPassenger.getSeat() != null) {
                fullName = fullName + ", " + busTicketsPassenger.getSeat();
            }
            // Every passenger gets this name row even with no optional data, so the same name
            // label repeats once per passenger.
            arrayList.add(new Pair(this.tableLabelModel.getNameLabel(), fullName));
            if (busTicketsPassenger.getCitizenship() != null) {
                // Citizenship is held as a country code and shown as the matching country's name;
                // each list entry whose code matches adds a row, so duplicate codes in the list
                // give duplicate rows and an unmatched code gives none.
                for (BusTicketsPassengerDetailInfo.Country country : this.paymentModel.getDetailInfo().getCountryList()) {
                    if (country.getCode().equals(busTicketsPassenger.getCitizenship())) {
                        arrayList.add(new Pair(this.tableLabelModel.getCitizenshipLabel(), country.getName()));
                    }
                }
            }
            if (busTicketsPassenger.getGender() != null) {
                for (BusTicketsPassengerDetailInfo.Gender gender : this.paymentModel.getDetailInfo().getGenderList()) {
                    if (gender.getCode().equals(busTicketsPassenger.getGender())) {
                        arrayList.add(new Pair(this.tableLabelModel.getGenderLabel(), gender.getName()));
                    }
                }
            }
            // Birthday is shown exactly as stored, with no lookup or formatting.
            if (busTicketsPassenger.getPassengerBirthday() != null) {
                arrayList.add(new Pair(this.tableLabelModel.getBirthdayLabel(), busTicketsPassenger.getPassengerBirthday()));
            }
            if (busTicketsPassenger.getDocumentType() != null) {
                for (BusTicketsPassengerDetailInfo.DocumentType documentType : this.paymentModel.getDetailInfo().getDocumentTypeList()) {
                    // The id is turned into its string form before comparing, so the passenger's
                    // document type must hold that exact text, e.g. an id of 3 needs "3".
                    if (String.valueOf(documentType.getId()).equals(busTicketsPassenger.getDocumentType())) {
                        arrayList.add(new Pair(this.tableLabelModel.getDocTypeLabel(), documentType.getName()));
                    }
                }
            }
            // Document number is shown as stored, with no lookup.
            if (busTicketsPassenger.getDocumentNumber() != null) {
                arrayList.add(new Pair(this.tableLabelModel.getDocNumberLabel(), busTicketsPassenger.getDocumentNumber()));
            }
        }
        return arrayList;
    }

    /**
     * Reads the hash from the payment model's current route on each call.
     */
    public String getRouteHash() {
        return this.paymentModel.getRoute().getHash();
    }
}
