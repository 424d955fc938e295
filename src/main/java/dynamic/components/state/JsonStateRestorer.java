/*
 * Writes stored JSON values back into component presenters. restoreState takes either a group,
 * whose data must be a JSON object keyed by component id, or a single component with its own
 * value. Restoring a group walks its children and gives nested groups the same object, so ids are
 * looked up in one flat namespace, and each leaf gets the entry under its id. Only cards,
 * checkbox, edit text, list and radio group presenters are restored; other types, and values that
 * GsonParser reads as null, leave the presenter unchanged.
 */
package dynamic.components.state;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import dynamic.components.basecomponent.BaseComponentContract;
import dynamic.components.elements.cards.CardsComponentContract;
import dynamic.components.elements.checkbox.CheckBoxContract;
import dynamic.components.elements.edittext.EditTextComponentContract;
import dynamic.components.elements.list.ListComponentContract;
import dynamic.components.elements.radioGroup.RadioGroupComponentContract;
import dynamic.components.groups.basegroup.BaseComponentGroupContract;
import dynamic.components.utils.GsonParser;

public class JsonStateRestorer {

    /**
     * Picks a restorer by the first matching type; null data or a type not listed does nothing.
     */
    private static void doRestoreState(BaseComponentContract.Presenter presenter, JsonElement data) {
        if (data != null) {
            if (presenter instanceof CardsComponentContract.Presenter) {
                doRestoreState((CardsComponentContract.Presenter) presenter, data);
            } else if (presenter instanceof CheckBoxContract.Presenter) {
                doRestoreState((CheckBoxContract.Presenter) presenter, data);
            } else if (presenter instanceof EditTextComponentContract.Presenter) {
                doRestoreState((EditTextComponentContract.Presenter) presenter, data);
            } else if (presenter instanceof ListComponentContract.Presenter) {
                doRestoreState((ListComponentContract.Presenter) presenter, data);
            } else if (presenter instanceof RadioGroupComponentContract.Presenter) {
                doRestoreState((RadioGroupComponentContract.Presenter) presenter, data);
            }
        }
    }

    /**
     * Restores the selection through the component's view rather than a presenter setter.
     */
    private static void doRestoreState(CardsComponentContract.Presenter presenter, JsonElement data) {
        String selectedCard = GsonParser.instance().getAsString(data, null);

        if (selectedCard != null) {
            presenter.getComponentView().setSelectedCardId(selectedCard);
        }
    }

    /**
     * The entry is read as a Boolean; a null reading keeps the current state.
     */
    private static void doRestoreState(CheckBoxContract.Presenter presenter, JsonElement data) {
        Boolean value = GsonParser.instance().getAsBoolean(data, null);

        if (value != null) {
            presenter.setValue(value);
        }
    }

    private static void doRestoreState(EditTextComponentContract.Presenter presenter, JsonElement data) {
        String value = GsonParser.instance().getAsString(data, null);

        if (value != null) {
            presenter.setValue(value);
        }
    }

    /**
     * The entry holds the selected key and is passed to setValue as text.
     */
    private static void doRestoreState(ListComponentContract.Presenter presenter, JsonElement data) {
        String selectedValueKey = GsonParser.instance().getAsString(data, null);
        if (selectedValueKey != null) {
            presenter.setValue(selectedValueKey);
        }
    }

    private static void doRestoreState(RadioGroupComponentContract.Presenter radioGroupPresenter, JsonElement data) {
        String selectedRadioId = GsonParser.instance().getAsString(data, null);

        if (selectedRadioId != null) {
            radioGroupPresenter.setValue(selectedRadioId);
        }
    }

    /**
     * Data that is not a JsonObject is ignored. Nested groups get the same object, not a
     * sub-object, so a child of a nested group is found by its id at the top level; a child with
     * no entry keeps its state.
     */
    private static void doRestoreState(BaseComponentGroupContract.Presenter groupPresenter, JsonElement data) {

        if (data instanceof JsonObject) {

            for (Object presenterObject : groupPresenter.getChildrenPresenters()) {

                if (presenterObject instanceof BaseComponentGroupContract.Presenter) {
                    doRestoreState((BaseComponentGroupContract.Presenter) presenterObject, data);
                } else if (presenterObject instanceof BaseComponentContract.Presenter) {
                    BaseComponentContract.Presenter presenter = (BaseComponentContract.Presenter) presenterObject;
                    String key = presenter.getPresenterModel() != null ? presenter.getPresenterModel().getId() : null;
                    JsonElement presenterData = ((JsonObject) data).get(key);

                    if (presenterData != null) {
                        doRestoreState(presenter, presenterData);
                    }
                }
            }

        }
    }

    /**
     * Public entry: a null presenter or null data does nothing. A group goes to the keyed walk,
     * and any other presenter gets the data as its own value.
     */
    public static void restoreState(BaseComponentContract.Presenter presenter, JsonElement data) {
        if (data != null && presenter != null) {
            if (presenter instanceof BaseComponentGroupContract.Presenter) {
                doRestoreState((BaseComponentGroupContract.Presenter) presenter, data);
            } else {
                doRestoreState(presenter, data);
            }
        }
    }
}
