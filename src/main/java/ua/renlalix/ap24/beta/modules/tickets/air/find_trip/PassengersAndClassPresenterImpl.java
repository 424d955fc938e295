/*
 * Enforces the passenger rules for the editor: at most nine people in total, children only when
 * there is an adult, and no more infants than adults through adds and removes. It keeps working
 * copies of the counts and the class, loads them from the model in onResume, checks each add or
 * remove against them and redraws the view after every accepted change. The ticket class is read
 * back from the radio group whenever the selection changes or the screen pauses. save() copies the
 * working values into the model and closes the view.
 */
package ua.renlalix.ap24.beta.modules.tickets.air.find_trip;

import dynamic.components.elements.radioGroup.RadioComponentViewState;
import dynamic.components.elements.radioGroup.RadioGroupComponentPresenterImpl;
import dynamic.components.elements.radioGroup.RadioGroupComponentViewImpl;
import dynamic.components.groups.basegroup.DirectionType;

class PassengersAndClassPresenterImpl implements PassengersAndClassProtocol.Presenter {

    /**
     * Cap on the total; checkMaxCount tests the sum before the increment, so the largest reachable
     * total is 9.
     */
    private static final int MAX_PASS_COUNT = 9;
    private RadioGroupComponentPresenterImpl radioGroupPresenter;
    private int adult, children, infant;
    private PassengersAndClassProtocol.Model model;
    private PassengersAndClassProtocol.Model.TICKET_CLASS ticketClass;
    private PassengersAndClassProtocol.View view;

    PassengersAndClassPresenterImpl(PassengersAndClassProtocol.Model model) {
        this.model = model;
    }

    private boolean checkAddAdult() {
        if (!checkMaxCount()) {
            return false;
        }
        return true;
    }

    private boolean checkAddChild() {
        if (adult == 0) {
            view.showNoAdultError();
            return false;
        }
        return checkMaxCount();
    }

    private boolean checkAddInfant() {
        // Equal counts mean every adult already has an infant; for example, with 2 adults and 2
        // infants a third infant is refused.
        if (adult == infant) {
            view.showAddInfantError();
            return false;
        }
        return checkMaxCount();
    }

    private boolean checkMaxCount() {
        // Example: 5 adults, 3 children and 1 infant sum to 9, which is not below 9, so the add is
        // refused with the general error.
        if (adult + children + infant < MAX_PASS_COUNT) {
            return true;
        } else {
            view.showAddPassengerGeneralError();
            return false;
        }
    }

    private boolean checkRemoveAdult() {
        // Removing an adult while infants equal adults would leave more infants than adults.
        if (infant == adult) {
            view.showRemoveAdultError();
            return false;
        }
        return true;
    }

    private void update() {
        // The radio selection is read first, so a selection already made in the group overrides
        // the field before the view is redrawn.
        updateTicketClass();
        view.update(adult, children, infant, ticketClass);
    }

    private void updateTicketClass() {
        // radioGroupPresenter is set only in initRadioGroupComponent, which the fragment calls
        // from onViewCreated, so this must not run earlier. A null selection keeps the current
        // class; any other id must be an enum constant name.
        String valueName = radioGroupPresenter.getSelectedRadioButtonId();
        if (valueName != null)
            ticketClass = PassengersAndClassProtocol.Model.TICKET_CLASS.valueOf(valueName);
    }

    @Override public void addAdult() {
        if (checkAddAdult()) {
            ++adult;
            update();
        }
    }

    @Override public void addChildren() {
        if (checkAddChild()) {
            ++children;
            update();
        }
    }

    @Override public void addInfant() {
        if (checkAddInfant()) {
            ++infant;
            update();
        }
    }

    @Override public void bind(PassengersAndClassProtocol.View view) {
        this.view = view;
        view.presenter(this);
    }

    @Override public void initRadioGroupComponent(RadioGroupComponentViewImpl component) {
        radioGroupPresenter = new RadioGroupComponentPresenterImpl(component, new RadioComponentViewState()) {
            // The passed value is ignored, and the selected id is read back from the component
            // instead.
            @Override public void onCheckedChanged(String value) {
                updateTicketClass();
            }
        };
        component.initComponentPresenter(radioGroupPresenter);
        component.setStateDirection(DirectionType.row);
    }

    @Override public void onPause() {
        updateTicketClass();
    }

    @Override public void onResume() {
        // Reloads the working copies from the model on every resume, which discards unsaved
        // changes held in these fields.
        adult = model.getAdult();
        children = model.getChildren();
        infant = model.getInfant();
        ticketClass = model.ticketClass();
        update();
    }

    @Override public void removeAdult() {
        // At 1 adult the call does nothing and shows no error, because short-circuiting skips
        // checkRemoveAdult.
        if (adult > 1 && checkRemoveAdult()) {
            if (adult > 1) {
                --adult;
                update();
            }
        }
    }

    @Override public void removeChildren() {
        if (children > 0) {
            --children;
            update();
        }
    }

    @Override public void removeInfant() {
        if (infant > 0) {
            --infant;
            update();
        }
    }

    @Override public void save() {
        // The only place the model receives the counts; leaving through back navigation without
        // save keeps the model unchanged.
        model.setAdult(adult);
        model.setChildren(children);
        model.setInfant(infant);
        model.setTicketClass(ticketClass);
        view.close();
    }

}
