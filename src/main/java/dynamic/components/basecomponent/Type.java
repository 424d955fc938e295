package dynamic.components.basecomponent;

/**
 * Component kinds. Each view state reports its own through getType.
 */
public enum Type {
    TextView,
    EditText,
    List,
    Phone,
    Button,
    Date,
    Cards,
    Money,
    Separator,
    RadioGroup,
    Counter,
    SectionsEditText,
    GooglePayButton,
    Barcode,
    // Types of the groups and the remaining elements that the component factory builds.
    AutoComplete,
    CheckBox,
    CheckBoxGroup,
    CheckBoxItem,
    Div,
    Form,
    Image,
    Map,
    Scene,
    Tab,
    TabGroup,
    Tabs
}
