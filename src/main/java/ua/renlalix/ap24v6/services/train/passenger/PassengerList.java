/*
 * Serializable list of passenger forms, created with the given number of blank entries. Each form
 * starts as FULL with empty strings and its own empty lists; a count of zero or less gives an
 * empty list.
 */
package ua.renlalix.ap24v6.services.train.passenger;

import java.io.Serializable;
import java.util.ArrayList;

public final class PassengerList implements Serializable {
    public final ArrayList<PassengerForm> passengers = new ArrayList();

    public PassengerList(int passengerCount) {
        this.passengers.clear();

        for (int i = 0; i < passengerCount; i++) {
            PassengerForm form = new PassengerForm();
            form.passengerType = PassengerType.FULL;
            form.lastName = "";
            form.firstName = "";
            form.birthDate = "";
            form.documentNumber = "";
            form.seats = new ArrayList<>();
            form.extras = new ArrayList<>();
            form.services = new ArrayList();
            this.passengers.add(form);
        }
    }
}
