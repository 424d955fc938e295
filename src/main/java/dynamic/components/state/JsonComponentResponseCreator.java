/*
 * Turns component presenters into Gson JSON values for submission. The public getResponseData
 * picks a per-type converter by instanceof checks and returns null for gone components and
 * unsupported types. Leaf converters give a primitive, or null when nothing is selected or
 * entered. Money and map values become objects, and multi-select becomes an array of keys. A
 * checkbox group gathers its checkboxes into one object keyed by component id, flattening plain
 * nested groups and nesting checkbox groups under their own id.
 */
package dynamic.components.state;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import dynamic.components.basecomponent.BaseComponentContract;
import dynamic.components.basecomponent.VisibilityMode;
import dynamic.components.elements.autoComplete.AutoCompleteContract;
import dynamic.components.elements.autoComplete.AutocompleteComponentData;
import dynamic.components.elements.cards.CardsComponentContract;
import dynamic.components.elements.checkbox.CheckBoxContract;
import dynamic.components.elements.counter.CounterComponentContract;
import dynamic.components.elements.date.DateComponentContract;
import dynamic.components.elements.edittext.EditTextWithStringValueComponentPresenter;
import dynamic.components.elements.list.ListComponentContract;
import dynamic.components.elements.list.multyselect.MultiSelectionListContract;
import dynamic.components.elements.map.MapComponentContract;
import dynamic.components.elements.map.models.MapValue;
import dynamic.components.elements.money.MoneyComponentContract;
import dynamic.components.elements.otp.SectionsEditTextContract;
import dynamic.components.elements.phone.PhoneComponentContract;
import dynamic.components.elements.radioGroup.RadioGroupComponentContract;
import dynamic.components.groups.basegroup.BaseComponentGroupContract;
import dynamic.components.groups.checkboxgroup.CheckBoxGroupContract;

public class JsonComponentResponseCreator {

    private JsonComponentResponseCreator() {
    }

    /**
     * Adds one checkbox under its id; a null or empty id drops it. The checkbox converter is
     * called directly, so the gone-visibility check of the public entry point does not apply to
     * group members.
     */
    private static void addToCheckBoxGroupResponseData(JsonObject result, CheckBoxContract.Presenter checkboxPresenter) {
        if (checkboxPresenter.getPresenterModel().getId() != null && !checkboxPresenter.getPresenterModel().getId().isEmpty()) {
            result.add(checkboxPresenter.getPresenterModel().getId(), getResponseData(checkboxPresenter));
        }
    }

    /**
     * Walks a plain group's children and adds their values to the same result object, so a plain
     * group inside a checkbox group adds no nesting level. Checkbox groups are tested before plain
     * groups, so a presenter matching both gets its own nested object; other children are ignored.
     */
    private static void addToCheckBoxGroupResponseData(JsonObject result, BaseComponentGroupContract.Presenter baseComponentGroup) {
        if (baseComponentGroup.getChildrenPresenters() != null) {
            for (Object presenter : baseComponentGroup.getChildrenPresenters()) {
                if (presenter instanceof CheckBoxContract.Presenter) {
                    addToCheckBoxGroupResponseData(result, (CheckBoxContract.Presenter) presenter);
                } else if (presenter instanceof CheckBoxGroupContract.Presenter) {
                    addToCheckBoxGroupResponseData(result, (CheckBoxGroupContract.Presenter) presenter);
                } else if (presenter instanceof BaseComponentGroupContract.Presenter) {
                    addToCheckBoxGroupResponseData(result, (BaseComponentGroupContract.Presenter) presenter);
                }
            }
        }
    }

    /**
     * Nests a checkbox group's object under its id. It is skipped when the id is null or empty or
     * the group gave no entries. For example, a child group with id extras whose checkbox gift
     * gives true adds extras: {gift: true}.
     */
    private static void addToCheckBoxGroupResponseData(JsonObject result, CheckBoxGroupContract.Presenter checkBoxGroupPresenter) {
        if (checkBoxGroupPresenter.getPresenterModel().getId() != null && !checkBoxGroupPresenter.getPresenterModel().getId().isEmpty()) {
            JsonElement objData = getResponseData(checkBoxGroupPresenter);
            if (objData != null) {
                result.add(checkBoxGroupPresenter.getPresenterModel().getId(), objData);
            }
        }
    }

    /**
     * Entry point: a gone component gives null before its type is checked. The first matching
     * instanceof wins, so a presenter that implements several contracts is converted by the
     * earliest branch in this order; a type not listed also gives null.
     */
    public static JsonElement getResponseData(BaseComponentContract.Presenter componentPresenter) {
        if (componentPresenter.getPresenterModel().getVisibility() == VisibilityMode.gone) {
            return null;
        } else if (componentPresenter instanceof CardsComponentContract.Presenter) {
            return getResponseData((CardsComponentContract.Presenter) componentPresenter);
        } else if (componentPresenter instanceof CheckBoxContract.Presenter) {
            return getResponseData((CheckBoxContract.Presenter) componentPresenter);
        } else if (componentPresenter instanceof AutoCompleteContract.Presenter) {
            return getResponseData((AutoCompleteContract.Presenter) componentPresenter);
        } else if (componentPresenter instanceof MoneyComponentContract.Presenter) {
            return getResponseData((MoneyComponentContract.Presenter) componentPresenter);
        } else if (componentPresenter instanceof EditTextWithStringValueComponentPresenter) {
            return getResponseData((EditTextWithStringValueComponentPresenter) componentPresenter);
        } else if (componentPresenter instanceof ListComponentContract.Presenter) {
            return getResponseData((ListComponentContract.Presenter) componentPresenter);
        } else if (componentPresenter instanceof RadioGroupComponentContract.Presenter) {
            return getResponseData((RadioGroupComponentContract.Presenter) componentPresenter);
        } else if (componentPresenter instanceof MapComponentContract.Presenter) {
            return getResponseData((MapComponentContract.Presenter) componentPresenter);
        } else if (componentPresenter instanceof MultiSelectionListContract.Presenter) {
            return getResponseData((MultiSelectionListContract.Presenter) componentPresenter);
        } else if (componentPresenter instanceof SectionsEditTextContract.Presenter) {
            return getResponseData((SectionsEditTextContract.Presenter) componentPresenter);
        } else if (componentPresenter instanceof CheckBoxGroupContract.Presenter) {
            return getResponseData((CheckBoxGroupContract.Presenter) componentPresenter);
        } else if (componentPresenter instanceof CounterComponentContract.Presenter) {
            return getResponseData((CounterComponentContract.Presenter) componentPresenter);
        } else if (componentPresenter instanceof PhoneComponentContract.Presenter) {
            return getResponseData((PhoneComponentContract.Presenter) componentPresenter);
        } else if (componentPresenter instanceof DateComponentContract.Presenter) {
            return getResponseData((DateComponentContract.Presenter) componentPresenter);
        }

        return null;
    }

    /**
     * Sends the key of the selected item; no selection or a null key gives null.
     */
    private static JsonElement getResponseData(AutoCompleteContract.Presenter componentPresenter) {
        if (componentPresenter.getSelectedItem() == null) {
            return null;
        }

        String key = componentPresenter.getSelectedItem().getKey();
        return key != null ? new JsonPrimitive(key) : null;
    }

    private static JsonElement getResponseData(CardsComponentContract.Presenter cardsComponentPresenter) {
        String id = cardsComponentPresenter.getSelectedCardId();
        return id == null ? null : new JsonPrimitive(id);
    }

    /**
     * Unlike most converters, this one has no null check and always builds a primitive from the
     * presenter's value.
     */
    private static JsonElement getResponseData(CheckBoxContract.Presenter checkboxPresenter) {
        return new JsonPrimitive(checkboxPresenter.getValue());
    }

    private static JsonElement getResponseData(CounterComponentContract.Presenter counterComponentPresenter) {
        return new JsonPrimitive(counterComponentPresenter.getPresenterModel().getValue());
    }

    private static JsonElement getResponseData(DateComponentContract.Presenter dateComponentPresenter) {
        return dateComponentPresenter.getValue() != null ? new JsonPrimitive(dateComponentPresenter.getValue()) : null;
    }

    private static JsonElement getResponseData(EditTextWithStringValueComponentPresenter editTextWithStringComponentPresenter) {
        return editTextWithStringComponentPresenter.getValue() == null ? null :
                new JsonPrimitive(editTextWithStringComponentPresenter.getValue());
    }

    /**
     * Sends the selected entry's key; no selection or a null key gives null.
     */
    private static JsonElement getResponseData(ListComponentContract.Presenter listPresenter) {

        if (listPresenter.getValue() == null) {
            return null;
        }

        String key = listPresenter.getValue().getKey();
        return key != null ? new JsonPrimitive(key) : null;
    }

    /**
     * Builds an array of the selected items' keys in the order getSelectedItems returns them. With
     * nothing selected it returns an empty array rather than null, so the field is still sent.
     */
    private static JsonElement getResponseData(MultiSelectionListContract.Presenter multiSelectionListPresenter) {
        JsonArray array = new JsonArray();

        for (AutocompleteComponentData model : multiSelectionListPresenter.getSelectedItems()) {
            array.add(model.getKey());
        }

        return array;
    }

    /**
     * Serialises the whole MapValue with a new default Gson, so its field names become the JSON
     * keys.
     */
    private static JsonElement getResponseData(MapComponentContract.Presenter mapComponentPresenter) {
        MapValue mapValue = mapComponentPresenter.getValue();
        return mapValue == null ? null : new Gson().toJsonTree(mapValue);
    }

    /**
     * Sends an object with amount and currency keys only when the value, its currency and its
     * amount are all present; if any part is missing, the whole value becomes null.
     */
    private static JsonElement getResponseData(MoneyComponentContract.Presenter moneyPresenter) {
        if (moneyPresenter.getPresenterModel().getValue() == null ||
                moneyPresenter.getPresenterModel().getValue().getCurrency() == null ||
                moneyPresenter.getPresenterModel().getValue().getAmount() == null) {
            return null;
        } else {
            JsonObject result = new JsonObject();
            result.add("amount", new JsonPrimitive(moneyPresenter.getPresenterModel().getValue().getAmount()));
            result.add("currency", new JsonPrimitive(moneyPresenter.getPresenterModel().getValue().getCurrency()));
            return result;
        }

    }

    private static JsonElement getResponseData(SectionsEditTextContract.Presenter sectionEditText) {
        return sectionEditText.getValue() == null ? null :
                new JsonPrimitive(sectionEditText.getValue());
    }

    /**
     * Reads the model value directly, with no null check, like the counter converter.
     */
    private static JsonElement getResponseData(PhoneComponentContract.Presenter componentPresenter) {
        return new JsonPrimitive(componentPresenter.getPresenterModel().getValue());
    }

    private static JsonElement getResponseData(RadioGroupComponentContract.Presenter radioGroupPresenter) {
        return radioGroupPresenter.getSelectedRadioButtonId() == null ? null :
                new JsonPrimitive(radioGroupPresenter.getSelectedRadioButtonId());
    }

    /**
     * Builds one object from the group's children: checkboxes by id, plain subgroups flattened in,
     * checkbox subgroups nested. An object with no entries becomes null, so an empty subgroup is
     * left out by its parent.
     */
    private static JsonElement getResponseData(CheckBoxGroupContract.Presenter checkBoxGroupPresenter) {
        JsonObject result = new JsonObject();

        if (checkBoxGroupPresenter.getChildrenPresenters() != null) {
            for (BaseComponentContract.Presenter presenter : checkBoxGroupPresenter.getChildrenPresenters()) {
                // Checkbox groups are matched before plain groups; this order decides nesting
                // versus flattening.
                if (presenter instanceof CheckBoxGroupContract.Presenter) {
                    if (presenter.getPresenterModel().getId() != null && !presenter.getPresenterModel().getId().isEmpty()) {
                        addToCheckBoxGroupResponseData(result, (CheckBoxGroupContract.Presenter) presenter);
                    }
                } else if (presenter instanceof CheckBoxContract.Presenter) {
                    addToCheckBoxGroupResponseData(result, (CheckBoxContract.Presenter) presenter);
                } else if (presenter instanceof BaseComponentGroupContract.Presenter) {
                    addToCheckBoxGroupResponseData(result, (BaseComponentGroupContract.Presenter) presenter);
                }
            }
        }

        return result.size() > 0 ? result : null;
    }
}
