/*
 * Parses a JSON component description into a tree of nodes, each holding a component type, its
 * parsed view state and, for some types, a data model. fromJson reads the "type" field to pick the
 * view-state class. Only the container types (Div, Scene, Tab, Tabs, TabGroup, Form,
 * CheckBoxGroup, CheckBoxItem) go on to read a "children" or "tabs" array; every other case
 * returns at once without children. The cards list, phone number and date format passed in are
 * handed down the whole tree to fill Cards, Phone and Date components.
 */
package dynamic.components.factory;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import dynamic.components.basecomponent.BaseComponentContract;
import dynamic.components.basecomponent.BaseComponentViewState;
import dynamic.components.basecomponent.Type;
import dynamic.components.elements.autoComplete.AutoCompleteComponentModelImpl;
import dynamic.components.elements.autoComplete.AutoCompleteComponentViewState;
import dynamic.components.elements.autoComplete.AutoCompleteContract;
import dynamic.components.elements.barcode.BarcodeViewSate;
import dynamic.components.elements.button.ButtonComponentViewState;
import dynamic.components.elements.cards.Card;
import dynamic.components.elements.cards.CardsComponentModelImpl;
import dynamic.components.elements.cards.CardsComponentViewState;
import dynamic.components.elements.checkbox.CheckBoxViewState;
import dynamic.components.elements.counter.CounterComponentViewState;
import dynamic.components.elements.date.DateComponentViewState;
import dynamic.components.elements.edittext.EditTextComponentViewState;
import dynamic.components.elements.gpaybutton.GooglePayButtonViewState;
import dynamic.components.elements.image.ImageComponentViewState;
import dynamic.components.elements.list.ListComponentModelImpl;
import dynamic.components.elements.list.ListComponentViewState;
import dynamic.components.elements.map.MapComponentViewState;
import dynamic.components.elements.money.MoneyComponentViewState;
import dynamic.components.elements.otp.SectionsEditTextViewState;
import dynamic.components.elements.phone.PhoneComponentViewState;
import dynamic.components.elements.radioGroup.RadioComponentViewState;
import dynamic.components.elements.separator.SeparatorComponentViewState;
import dynamic.components.elements.textview.TextViewComponentViewState;
import dynamic.components.groups.checkboxItem.CheckBoxItemViewState;
import dynamic.components.groups.checkboxgroup.CheckBoxGroupViewState;
import dynamic.components.groups.div.DivComponentViewState;
import dynamic.components.groups.form.FormComponentModelImpl;
import dynamic.components.groups.form.FormComponentViewState;
import dynamic.components.groups.scene.SceneComponentViewState;
import dynamic.components.groups.tab.TabComponentViewState;
import dynamic.components.groups.tabs.TabsComponentViewState;
import dynamic.components.utils.GsonParser;
import dynamic.components.utils.LogUtils;
import dynamic.components.utils.Tools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * One node of the parsed tree. No setters exist; within this class only addChildren grows the
 * child list, while fromJson builds the node.
 */
public class ViewPresenterModels {

    /**
     * The value under this key must match a Type constant name exactly, since it goes straight to
     * Type.valueOf.
     */
    private static final String TYPE_PARAMETER = "type";
    private final BaseComponentViewState viewState;
    private Type type;
    private BaseComponentContract.Model componentModel;
    /**
     * Stays null, not empty, for leaf components and for containers with no usable children.
     * ViewPresenterBundle.bind checks for null before reading it.
     */
    private List<ViewPresenterModels> children;

    public ViewPresenterModels(Type type, BaseComponentViewState componentState) {
        this.type = type;
        this.viewState = componentState;
    }

    public ViewPresenterModels(Type type, BaseComponentViewState componentState, BaseComponentContract.Model model) {
        this.type = type;
        this.viewState = componentState;
        this.componentModel = model;
    }

    /**
     * Creates the list lazily on the first child, so nodes without children never allocate one.
     */
    private void addChild(ViewPresenterModels children) {
        if (this.children == null) this.children = new ArrayList<>();
        this.children.add(children);
    }

    /**
     * "tabs" is read only when the "children" lookup returns null, so if both keys exist, "tabs"
     * is ignored. Non-object entries and entries whose parse returns null are skipped, which can
     * shift indexes against the JSON. For example, [textObject, 5, buttonObject] yields two
     * children: text at 0 and button at 1. Passing this as the parent is what lets a Tabs node
     * force its children to Tab.
     */
    private void addChildren(JsonElement jsonObject, ArrayList<Card> messages, String phone, SimpleDateFormat dateFormat) {
        JsonArray elements = GsonParser.instance().getAsArray(jsonObject, "children");
        if (elements == null) {
            elements = GsonParser.instance().getAsArray(jsonObject, "tabs");
        }
        if (elements != null) {
            for (int i = 0; i < elements.size(); i++) {
                JsonElement e = elements.get(i);
                if (e instanceof JsonObject) {
                    ViewPresenterModels models = fromJson(e.getAsJsonObject(), this, messages, phone, dateFormat);
                    if (models != null) addChild(models);
                }
            }
        }
    }

    /**
     * Same parse with a null date format, which is then handed on to
     * DateComponentViewState.createFromJson for each Date node.
     */
    public static ViewPresenterModels fromJson(JsonObject jsonObject, ViewPresenterModels parent, ArrayList<Card> messages, String phone) {
        return fromJson(jsonObject, parent, messages, phone, null);
    }

    /**
     * Returns null for a null object, a type that cannot be read or matched, or a type with no
     * case below.
     */
    public static ViewPresenterModels fromJson(JsonObject jsonObject, ViewPresenterModels parent, ArrayList<Card> messages, String phone, SimpleDateFormat dateFormat) {
        ViewPresenterModels componentInfo = null;
        if (jsonObject != null) {
            GsonParser parser = GsonParser.instance();
            Type type;
            try {
                // children of tab containers are always tabs
                if (parent != null && (parent.getType() == Type.Tabs || parent.getType() == Type.TabGroup)) {
                    type = Type.Tab;
                } else {
                    // An absent or unmatched name makes valueOf throw. The catch logs the JSON and
                    // returns null, and addChildren then skips this node.
                    type = Type.valueOf(parser.getAsString(jsonObject, TYPE_PARAMETER));
                }
            } catch (Exception e) {
                LogUtils.log("error parse jsonObject = " + jsonObject);
                LogUtils.log(e);
                return null;
            }
            // only group components go on to parse their children
            switch (type) {
                case TextView: {
                    TextViewComponentViewState componentState = parser.parse(jsonObject, TextViewComponentViewState.class);
                    return new ViewPresenterModels(type, componentState);
                }
                case List: {
                    ListComponentViewState componentState = ListComponentViewState.createFromJson(jsonObject);
                    ListComponentModelImpl model = ListComponentModelImpl.fromJson(parser, jsonObject);
                    return new ViewPresenterModels(type, componentState, model);
                }
                case AutoComplete: {
                    AutoCompleteComponentViewState componentState = AutoCompleteComponentViewState.createFromJson(jsonObject);
                    AutoCompleteContract.Model model = AutoCompleteComponentModelImpl.createFromJson(jsonObject);
                    return new ViewPresenterModels(type, componentState, model);
                }
                case CheckBoxGroup: {
                    CheckBoxGroupViewState componentState = GsonParser.instance().parse(jsonObject, CheckBoxGroupViewState.class);
                    // A container case: it breaks instead of returning, so the children are parsed
                    // after the switch.
                    componentInfo = new ViewPresenterModels(type, componentState);
                    break;
                }
                case Money: {
                    MoneyComponentViewState componentState = parser.parse(jsonObject, MoneyComponentViewState.class);
                    return new ViewPresenterModels(type, componentState);
                }
                case Phone: {
                    PhoneComponentViewState componentState = parser.parse(jsonObject, PhoneComponentViewState.class);
                    // The phone argument fills the field only when the parsed value is null or
                    // empty by Tools.isNullOrEmpty, so a value given in the JSON wins. With a JSON
                    // value of "" and phone "123", the value becomes "123".
                    if (Tools.isNullOrEmpty(componentState.getValue()) && !Tools.isNullOrEmpty(phone)) {
                        componentState.setValue(phone);
                    }
                    return new ViewPresenterModels(type, componentState);
                }
                case Date: {
                    // dateFormat is null when the call came through the four-argument fromJson.
                    DateComponentViewState componentState = DateComponentViewState.createFromJson(jsonObject, dateFormat);
                    return new ViewPresenterModels(type, componentState);
                }
                case Image: {
                    ImageComponentViewState componentState = parser.parse(jsonObject, ImageComponentViewState.class);
                    return new ViewPresenterModels(type, componentState);
                }
                case Button: {
                    ButtonComponentViewState componentState = parser.parse(jsonObject, ButtonComponentViewState.class);
                    return new ViewPresenterModels(type, componentState);
                }
                case Div: {
                    DivComponentViewState divComponentViewState = parser.parse(jsonObject, DivComponentViewState.class);
                    componentInfo = new ViewPresenterModels(type, divComponentViewState);
                    break;
                }
                case CheckBox: {
                    CheckBoxViewState componentState = parser.parse(jsonObject, CheckBoxViewState.class);
                    return new ViewPresenterModels(type, componentState);
                }
                case RadioGroup: {
                    RadioComponentViewState componentState = parser.parse(jsonObject, RadioComponentViewState.class);
                    return new ViewPresenterModels(type, componentState);
                }
                case Scene: {
                    SceneComponentViewState componentState = parser.parse(jsonObject, SceneComponentViewState.class);
                    componentInfo = new ViewPresenterModels(type, componentState);
                    break;
                }
                case Tab: {
                    TabComponentViewState componentState = parser.parse(jsonObject, TabComponentViewState.class);
                    componentInfo = new ViewPresenterModels(type, componentState);
                    break;
                }
                // Both constants share one view-state class but keep their own type on the node,
                // and the type check above uses that type to force their children to Tab.
                case TabGroup:
                case Tabs: {
                    TabsComponentViewState componentState = parser.parse(jsonObject, TabsComponentViewState.class);
                    componentInfo = new ViewPresenterModels(type, componentState);
                    break;
                }
                case Form: {
                    FormComponentViewState componentState = parser.parse(jsonObject, FormComponentViewState.class);
                    // The same JSON object is parsed twice, once as the view state and once as the
                    // form model.
                    FormComponentModelImpl model = parser.parse(jsonObject, FormComponentModelImpl.class);
                    componentInfo = new ViewPresenterModels(type, componentState, model);
                    break;
                }
                case EditText: {
                    EditTextComponentViewState componentState = parser.parse(jsonObject, EditTextComponentViewState.class);
                    return new ViewPresenterModels(type, componentState);
                }
                case Separator: {
                    SeparatorComponentViewState componentState = parser.parse(jsonObject, SeparatorComponentViewState.class);
                    // The explicit null model gives the same node as the two-argument constructor.
                    return new ViewPresenterModels(type, componentState, null);
                }
                case CheckBoxItem:{
                    // CheckBoxItem counts as a container here, so its "children" or "tabs" are
                    // parsed too.
                    CheckBoxItemViewState checkBoxItemViewState = CheckBoxItemViewState.createFromJson(jsonObject);
                    componentInfo = new ViewPresenterModels(type, checkBoxItemViewState);
                    break;
                }
                case Cards: {
                    CardsComponentViewState componentState = parser.parse(jsonObject, CardsComponentViewState.class);
                    CardsComponentModelImpl model = parser.parse(jsonObject, CardsComponentModelImpl.class);
                    // The caller's messages list, possibly null, is set on the model only when the
                    // JSON gives no list or an empty one; a non-empty list from the JSON is kept.
                    if (model.getList() == null || (model.getList() != null && model.getList().isEmpty())) {
                        model.setList(messages);
                    }
                    return new ViewPresenterModels(type, componentState, model);
                }
                case Map: {
                    MapComponentViewState componentState = MapComponentViewState.createFromJson(jsonObject);
                    return new ViewPresenterModels(type, componentState);
                }
                case Counter: {
                    CounterComponentViewState componentState = CounterComponentViewState.Companion.createFromJson(jsonObject);
                    return new ViewPresenterModels(type, componentState);
                }
                case SectionsEditText: {
                    SectionsEditTextViewState componentState = parser.parse(jsonObject, SectionsEditTextViewState.class);
                    return new ViewPresenterModels(type, componentState);
                }
                case GooglePayButton : {
                    GooglePayButtonViewState componentState = parser.parse(jsonObject, GooglePayButtonViewState.class);
                    return new ViewPresenterModels(type, componentState);
                }
                case Barcode: {
                    BarcodeViewSate componentState = parser.parse(jsonObject, BarcodeViewSate.class);
                    return new ViewPresenterModels(type, componentState);
                }
                default:
                    // Type constants without a case yield null, so the node and anything under it
                    // are dropped.
                    return null;
            }
            // Reached only by the break cases, each of which assigns componentInfo just before
            // breaking, so it is non-null here.
            componentInfo.addChildren(jsonObject, messages, phone, dateFormat);
        }
        // Still null only when jsonObject was null.
        return componentInfo;
    }

    public List<ViewPresenterModels> getChildren() {
        return children;
    }

    /**
     * Null for nodes built without a model, such as TextView, Div or Separator.
     */
    public BaseComponentContract.Model getComponentModel() {
        return componentModel;
    }

    public Type getType() {
        return type;
    }

    public BaseComponentViewState getViewState() {
        return viewState;
    }
}
