package ua.renlalix.ap24.beta.modules.tickets.bus.purchase.confirm.model;

import kotlin.x.d.k_2;

/**
 * Holds every row label for the confirmation table. All thirteen are set once in the constructor
 * and never change.
 */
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
     * Thirteen String parameters in a fixed order. Two swapped arguments still compile, so callers
     * must match positions exactly or labels end up on the wrong rows.
     */
    public BusTicketsTableLabelModel(String cardLabel, String busLabel, String fromLabel, String toLabel, String dateTimeLabel, String phoneNumberLabel, String emailLabel, String nameLabel, String citizenshipLabel, String genderLabel, String birthdayLabel, String docTypeLabel, String docNumberLabel) {
        k_2.b(cardLabel, "cardLabel");
        k_2.b(busLabel, "busLabel");
        k_2.b(fromLabel, "fromLabel");
        k_2.b(toLabel, "toLabel");
        k_2.b(dateTimeLabel, "dateTimeLabel");
        k_2.b(phoneNumberLabel, "phoneNumberLabel");
        k_2.b(emailLabel, "emailLabel");
        k_2.b(nameLabel, "nameLabel");
        k_2.b(citizenshipLabel, "citizenshipLabel");
        k_2.b(genderLabel, "genderLabel");
        k_2.b(birthdayLabel, "birthdayLabel");
        k_2.b(docTypeLabel, "docTypeLabel");
        k_2.b(docNumberLabel, "docNumberLabel");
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

    public final String getNameLabel() {
        return this.nameLabel;
    }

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
