package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.travel;

import dynamic.components.elements.autoComplete.AutocompleteComponentData;

import java.util.ArrayList;

/**
 * Mutable holder for travel form values. Every field starts null, and the dates are kept as
 * strings.
 */
public final class TravelInfoData {
    public String firstName;
    public String lastName;
    public String passportNumber;
    public String startDate;
    public String endDate;
    public AutocompleteComponentData destination;
    public ArrayList visitedCountries;
}
