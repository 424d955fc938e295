/*
 * Builds the year choices for an autocomplete field, newest first. It implements Callable, so the
 * list can be computed by whatever executes the Callable.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit;

import kotlin.internal.ProgressionUtilKt;

import dynamic.components.elements.autoComplete.AutocompleteComponentData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.Callable;

import kotlin.ranges.IntProgressionIterator;

public final class CreditLimitYearsLoader implements Callable<java.util.List<AutocompleteComponentData>> {
    @Override // java.util.concurrent.Callable
    public final java.util.List<AutocompleteComponentData> call() {
        // The year is read from the calendar each time call runs, so the list's first entry
        // follows the current year.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        ArrayList<AutocompleteComponentData> arrayList = new ArrayList<>();
        // Years from the current one down to 1950
        IntProgressionIterator years = new IntProgressionIterator(currentYear, ProgressionUtilKt.getProgressionLastElement(currentYear, 1950, -1), -1);
        // With a step of -1, the iterator yields currentYear, currentYear-1 and so on down to 1950
        // inclusive. For example, if currentYear is 1960 the list holds 11 entries. If currentYear
        // is below 1950, the result is an empty list.
        while (years.hasNext()) {
            int year = years.nextInt();
            String yearText = String.valueOf(year);
            // The same year string is passed as both constructor arguments.
            arrayList.add(new AutocompleteComponentData(yearText, yearText));
        }
        return arrayList;
    }
}
