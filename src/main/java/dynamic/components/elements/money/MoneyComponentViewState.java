/*
 * Holds the configuration and current value of a money field, parsed from JSON through the shared
 * Gson parser. Field initializers and lazy getters supply the defaults: six integer digits, two
 * decimal places, a range of 0.01 to 999999, extra-large text and a single default currency. The
 * presenter reads min, max and required from it during validation. getInput derives the keyboard
 * type from the decimal length.
 */
package dynamic.components.elements.money;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import dynamic.components.elements.edittext.EditTextComponentViewState;
import dynamic.components.elements.edittext.Input;
import dynamic.components.properties.canbedisabled.CanBeDisabledViewState;
import dynamic.components.utils.GsonParser;
import dynamic.components.utils.StyleUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MoneyComponentViewState extends EditTextComponentViewState<MoneyComponentContract.MoneyValue> implements CanBeDisabledViewState {

    private boolean decimal = true;
    private Integer integerDigitsLength = 6;
    private double min = 0.01;
    private double max = 999_999;
    private boolean applyNewDesign = false;
    private String hint;

    private ArrayList<Tip> tips;

    private Integer maxDecimalLength;

    private List<String> currencies;

    /**
     * The TypeToken supplies the concrete type to the parser; the cast relies on the parser
     * returning an instance of that type.
     */
    public static MoneyComponentViewState createFromJson(JsonElement jsonElement) {
        Type type = new TypeToken<MoneyComponentViewState>() {
        }.getType();
        return (MoneyComponentViewState) GsonParser.instance().parse(jsonElement, type);
    }

    public MoneyComponentViewState() {
        super();
        // Default active input colour for money fields, set after the superclass constructor so it
        // takes effect over anything set there.
        setInputColorActive(StyleUtils.Color.primaryColor);
    }

    public void setCurrencyColor(StyleUtils.Color currencyColor) {
    }

    public void addTip(Tip tip) {
        // The list is created on first add, so getTips returns null until a tip is added or a list
        // is set.
        if(tips == null){
            tips = new ArrayList<>();
        }
        tips.add(tip);
    }

    public List<String> getCurrencies() {
        // Lazily fills a one-entry default list and keeps it, so later calls return the same list.
        if (currencies == null) {
            this.currencies = new ArrayList<>();
            this.currencies.add("UAH");
        }
        return currencies;
    }

    public String getHint() {
        return hint;
    }

    public Input getInput() {
        Input input = super.getInput();
        // An explicit digitsWithoutDots input is kept. Any other input type is replaced according
        // to the decimal length, regardless of isDecimal: the default of 2 gives numberDecimal and
        // 0 gives number.
        if (input == Input.digitsWithoutDots) {
            return Input.digitsWithoutDots;
        }
        return getMaxDecimalLength() > 0 ? Input.numberDecimal : Input.number;
    }

    public int getIntegerDigitsLength() {
        return integerDigitsLength;
    }

    public double getMax() {
        return max;
    }

    public int getMaxDecimalLength() {
        // Stores the default of 2 on first read so later reads and getInput agree.
        if (maxDecimalLength == null) {
            maxDecimalLength = 2;
        }

        return maxDecimalLength;
    }

    public double getMin() {
        return min;
    }

    public StyleUtils.TextSize getSize() {
        // Defaults the inherited size to xxLarge and stores it for later reads.
        if (size == null) {
            size = StyleUtils.TextSize.xxLarge;
        }
        return size;
    }

    public ArrayList<Tip> getTips() { return tips; }

    public dynamic.components.basecomponent.Type getType() {
        return dynamic.components.basecomponent.Type.Money;
    }

    public boolean isApplyNewDesign() {
        return applyNewDesign;
    }

    public boolean isDecimal() {
        return decimal;
    }

    @Override
    public boolean isMultiLine() {
        // Money input is always single-line, whatever the base state says.
        return false;
    }

    public void setApplyNewDesign(boolean applyNewDesign) {
        this.applyNewDesign = applyNewDesign;
    }

    public void setCurrencies(List<String> currencies) {
        this.currencies = currencies;
    }

    public void setDecimal(boolean decimal) {
        this.decimal = decimal;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setIntegerDigitsLength(Integer integerDigitsLength) {
        this.integerDigitsLength = integerDigitsLength;
    }

    public void setMax(double max) {
        this.max = max;
    }

    public void setMaxDecimalLength(Integer maxDecimalLength) {
        this.maxDecimalLength = maxDecimalLength;
    }

    public void setMin(double min) {
        this.min = min;
    }

    public void setTips(ArrayList<Tip> tips) {
        this.tips = tips;
    }

}
