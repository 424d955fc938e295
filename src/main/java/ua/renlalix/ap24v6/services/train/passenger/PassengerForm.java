/*
 * Mutable, serializable form state for one passenger: type, names, birth date, document number and
 * three service lists. The two preference methods read and write the checked flags of the services
 * with id 8 and id 9 as a two-bit code, so setPreferenceMode(getSelectedServiceCode()) restores
 * the same flags for codes 0 to 3. Fields start null here; PassengerList fills them with empty
 * values.
 */
package ua.renlalix.ap24v6.services.train.passenger;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import ua.renlalix.ap24v6.services.train.passenger.services.PassengerService;

public final class PassengerForm implements Serializable {
    public PassengerType passengerType;
    public String lastName;
    public String firstName;
    public String birthDate;
    public String documentNumber;
    public ArrayList<PassengerService> seats;
    public ArrayList<PassengerService> extras;
    public ArrayList<PassengerService> services;

    /**
     * Returns 1 if service 8 is checked plus 2 if service 9 is checked; for example, 8 unchecked
     * and 9 checked gives 2. An empty list gives 0, a non-empty list lacking either id makes first
     * throw NoSuchElementException, and a null list throws NullPointerException.
     */
    public final int getSelectedServiceCode() {
        if (services.isEmpty()) {
            return 0;
        }
        
        boolean createPrivateNominative = CollectionsKt.first(services, new Function1<PassengerService, Boolean>() {
            @Override
            public Boolean invoke(PassengerService s) {
                return s.id == 8;
            }
        }).checked;
        
        boolean privatePreference = CollectionsKt.first(services, new Function1<PassengerService, Boolean>() {
            @Override
            public Boolean invoke(PassengerService s) {
                return s.id == 9;
            }
        }).checked;
        
        return (createPrivateNominative ? 1 : 0) + (privatePreference ? 2 : 0);
    }

    /**
     * Sets the two flags from a code: 1 checks only 8, 2 checks only 9, 3 checks both, and 0 or
     * any other value leaves both unchecked. Empty services are left untouched, and the same
     * lookup rules as getSelectedServiceCode apply.
     */
    public final void setPreferenceMode(int i) {
        if (services.isEmpty()) {
            return;
        }

        // Both flags are cleared first, so each branch below only has to set the flags it turns
        // on.
        CollectionsKt.first(services, new Function1<PassengerService, Boolean>() {
            @Override
            public Boolean invoke(PassengerService s) {
                return s.id == 9;
            }
        }).checked = false;

        CollectionsKt.first(services, new Function1<PassengerService, Boolean>() {
            @Override
            public Boolean invoke(PassengerService s) {
                return s.id == 8;
            }
        }).checked = false;

        // Code 0 clears both flags again, leaving the same state the reset above produced.
        if (i == 0) {
            CollectionsKt.first(services, new Function1<PassengerService, Boolean>() {
                @Override
                public Boolean invoke(PassengerService s) {
                    return s.id == 9;
                }
            }).checked = false;

            CollectionsKt.first(services, new Function1<PassengerService, Boolean>() {
                @Override
                public Boolean invoke(PassengerService s) {
                    return s.id == 8;
                }
            }).checked = false;
        } else if (i == 1) {
            CollectionsKt.first(services, new Function1<PassengerService, Boolean>() {
                @Override
                public Boolean invoke(PassengerService s) {
                    return s.id == 8;
                }
            }).checked = true;
        } else if (i == 2) {
            CollectionsKt.first(services, new Function1<PassengerService, Boolean>() {
                @Override
                public Boolean invoke(PassengerService s) {
                    return s.id == 9;
                }
            }).checked = true;

            CollectionsKt.first(services, new Function1<PassengerService, Boolean>() {
                @Override
                public Boolean invoke(PassengerService s) {
                    return s.id == 8;
                }
            }).checked = false;
        } else if (i == 3) {
            CollectionsKt.first(services, new Function1<PassengerService, Boolean>() {
                @Override
                public Boolean invoke(PassengerService s) {
                    return s.id == 9;
                }
            }).checked = true;

            CollectionsKt.first(services, new Function1<PassengerService, Boolean>() {
                @Override
                public Boolean invoke(PassengerService s) {
                    return s.id == 8;
                }
            }).checked = true;
        }
    }
}
