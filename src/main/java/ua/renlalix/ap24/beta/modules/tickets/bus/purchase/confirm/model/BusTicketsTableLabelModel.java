/*
 * Immutable set of thirteen display labels for the confirmation table, each required non-null.
 * BusTicketsConfirmModel.getTableMap pairs these labels with payment and passenger values, and the
 * getters only return what the constructor stored.
 */
package ua.renlalix.ap24.beta.modules.tickets.bus.purchase.confirm.model;

import kotlin.jvm.internal.Intrinsics;

public final class BusTicketsTableLabelModel {
    private final String birthdayLabel;
    private final String busLabel;
    private final String cardLabel;
    private final String citizenshipLabel;
    private final String dateTimeLabel;
    private final String docNumberLabel;
    private final String docTypeLabel;
    private final String emailLabel;
    private final String fromLabel;
    private final String genderLabel;
    private final String nameLabel;
    private final String phoneNumberLabel;
    private final String toLabel;

    /**
     * Thirteen String parameters in the order card, bus, from, to, date-time, phone, email, name,
     * citizenship, gender, birthday, document type, document number; since all share one type, a
     * misordered call compiles but attaches labels to the wrong rows. Every null check runs before
     * any field is assigned, so a null argument throws and no partly built object is returned.
     */
    public BusTicketsTableLabelModel(String cardLabel, String busLabel, String fromLabel, String toLabel, String dateTimeLabel, String phoneNumberLabel, String emailLabel, String nameLabel, String citizenshipLabel, String genderLabel, String birthdayLabel, String docTypeLabel, String docNumberLabel) {
        Intrinsics.checkNotNullParameter(cardLabel, "cardLabel");
        Intrinsics.checkNotNullParameter(busLabel, "busLabel");
        Intrinsics.checkNotNullParameter(fromLabel, "fromLabel");
        Intrinsics.checkNotNullParameter(toLabel, "toLabel");
        Intrinsics.checkNotNullParameter(dateTimeLabel, "dateTimeLabel");
        Intrinsics.checkNotNullParameter(phoneNumberLabel, "phoneNumberLabel");
        Intrinsics.checkNotNullParameter(emailLabel, "emailLabel");
        Intrinsics.checkNotNullParameter(nameLabel, "nameLabel");
        Intrinsics.checkNotNullParameter(citizenshipLabel, "citizenshipLabel");
        Intrinsics.checkNotNullParameter(genderLabel, "genderLabel");
        Intrinsics.checkNotNullParameter(birthdayLabel, "birthdayLabel");
        Intrinsics.checkNotNullParameter(docTypeLabel, "docTypeLabel");
        Intrinsics.checkNotNullParameter(docNumberLabel, "docNumberLabel");
        this.cardLabel = cardLabel;
        this.busLabel = busLabel;
        this.fromLabel = fromLabel;
        this.toLabel = toLabel;
        this.dateTimeLabel = dateTimeLabel;
        this.phoneNumberLabel = phoneNumberLabel;
        this.emailLabel = emailLabel;
        this.nameLabel = nameLabel;
        this.citizenshipLabel = citizenshipLabel;
        this.genderLabel = genderLabel;
        this.birthdayLabel = birthdayLabel;
        this.docTypeLabel = docTypeLabel;
        this.docNumberLabel = docNumberLabel;
    }

    public final String getCardLabel() {
        return this.cardLabel;
    }

    public final String getBusLabel() {
        return this.busLabel;
    }

    public final String getFromLabel() {
        return this.fromLabel;
    }

    public final String getToLabel() {
        return this.toLabel;
    }

    public final String getDateTimeLabel() {
        return this.dateTimeLabel;
    }

    public final String getPhoneNumberLabel() {
        return this.phoneNumberLabel;
    }

    public final String getEmailLabel() {
        return this.emailLabel;
    }

    /**
     * Used once per passenger in the confirmation table, so this label can appear several times.
     */
    public final String getNameLabel() {
        return this.nameLabel;
    }

    /**
     * The citizenship, gender and document type labels appear in the table only when the
     * passenger's value matches an entry in the detail info lists.
     */
    public final String getCitizenshipLabel() {
        return this.citizenshipLabel;
    }

    public final String getGenderLabel() {
        return this.genderLabel;
    }

    public final String getBirthdayLabel() {
        return this.birthdayLabel;
    }

    public final String getDocTypeLabel() {
        return this.docTypeLabel;
    }

    public final String getDocNumberLabel() {
        return this.docNumberLabel;
    }
}
