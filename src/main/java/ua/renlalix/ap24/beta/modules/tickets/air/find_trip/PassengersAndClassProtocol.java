/*
 * Defines the contracts for the passenger and class editor, with the presenter between a
 * Serializable model and a passive view.
 */
package ua.renlalix.ap24.beta.modules.tickets.air.find_trip;

import dynamic.components.elements.radioGroup.RadioGroupComponentViewImpl;

import java.io.Serializable;

public interface PassengersAndClassProtocol {

    /**
     * Serializable, so an instance can be put in a Bundle by PassengersAndClassFragment.show and
     * returned as a fragment result. The presenter here uses only the getters, the setters and
     * ticketClass().
     */
    interface Model extends Serializable {

        void addAdult();

        void addChildren();

        void addInfant();

        int getAdult();

        int getChildren();

        int getInfant();

        void removeAdult();

        void removeChildren();

        void removeInfant();

        void setAdult(int adult);

        void setChildren(int children);

        void setInfant(int infant);

        void setTicketClass(TICKET_CLASS ticketClass);

        TICKET_CLASS ticketClass();

        void ticketClass(TICKET_CLASS ticket_class);

        TripTypesProtocol.TripType tripType();

        /**
         * The constant names also serve as radio button ids in the fragment and are parsed back
         * with valueOf, so renaming a constant changes those ids.
         */
        enum TICKET_CLASS {
            E,
            B
        }

    }

    interface Presenter {

        void addAdult();

        void addChildren();

        void addInfant();

        void bind(View view);

        void initRadioGroupComponent(RadioGroupComponentViewImpl viewImpl);

        void onPause();

        void onResume();

        void removeAdult();

        void removeChildren();

        void removeInfant();

        void save();

    }

    interface View {

        void close();

        void presenter(Presenter presenter);

        void showAddInfantError();

        void showAddPassengerGeneralError();

        void showNoAdultError();

        void showRemoveAdultError();

        /**
         * Receives the full state on every call, so the view keeps no counts of its own.
         */
        void update(
                int adult,
                int children,
                int infant,
                PassengersAndClassProtocol.Model.TICKET_CLASS ticketClass);

    }

}
