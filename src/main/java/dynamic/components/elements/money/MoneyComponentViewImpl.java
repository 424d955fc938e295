/*
 * Builds a money-amount input: a masked text field with a currency spinner to its right, an
 * optional label, a lazily created error line and an optional row of tip chips below. A view-state
 * object holds the amount, currencies, limits, tips and styling; createViewStateFromAttrs fills it
 * from XML attributes, initViews builds the views and wires text, focus and IME listeners, and
 * applyViewState pushes the state onto the views. While the user types, a formatting watcher
 * rewrites the text and forwards the unformatted digits to the presenter and an optional value
 * listener. The current value is rebuilt on demand from the field text plus the spinner's selected
 * item. The currency list and selection survive configuration changes through a MoneySavedState.
 */
package dynamic.components.elements.money;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.util.Consumer;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.gson.reflect.TypeToken;

import dynamic.components.MoneySavedState;
import dynamic.components.PbTextInputLayout;
import dynamic.components.R;
import dynamic.components.ValidatableComponent;
import dynamic.components.basecomponent.BaseComponentContract;
import dynamic.components.basecomponent.BaseComponentViewImpl;
import dynamic.components.basecomponent.VisibilityMode;
import dynamic.components.elements.edittext.Input;
import dynamic.components.maskedEditText.MaskedEditText;
import dynamic.components.properties.canbedisabled.CanBeDisabled;
import dynamic.components.properties.hasimeoptions.HasImeOptionsHelper;
import dynamic.components.properties.validateable.ValidateableHelper;
import dynamic.components.utils.ComponentsUtils;
import dynamic.components.utils.FormatUtils;
import dynamic.components.utils.GsonParser;
import dynamic.components.utils.LogUtils;
import dynamic.components.utils.StyleUtils;
import dynamic.components.utils.Tools;
import dynamic.components.utils.ViewHelper;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ua.renlalix.core.utils.ResultCallback;
import ua.renlalix.pbthemes.ThemeUtilsPb;

import unnamed.StringHelpers;

public class MoneyComponentViewImpl extends BaseComponentViewImpl<MoneyComponentContract.Presenter, MoneyComponentViewState> implements MoneyComponentContract.View, ValidatableComponent<MoneyComponentContract.MoneyValue>, CanBeDisabled {

    /**
     * Returns true unconditionally, so every caller takes its Marshmallow-or-later path, such as
     * the spinner background choice in updateCurrencies.
     */
    private static boolean isMarshmallowOrLater() {
        return true;
    }

    /**
     * Optional callback fed by the formatting watcher on every edit; it gets a MoneyValue whose
     * amount is null when the field is empty or its text does not parse.
     */
    Consumer<MoneyComponentContract.MoneyValue> valueChangeListener;
    private PbTextInputLayout textInputLayout;
    private MaskedEditText maskedEditText;
    private TextView tvError;
    private TextView tvLabel;
    /**
     * Becomes true on the first focus gain or the first tip click; until then, gaining focus
     * clears the field once.
     */
    private boolean isFirstInteraction = false;
    /**
     * Notified from the spinner's item-selected callback with the chosen currency code.
     */
    OnCurrencySelected listener;
    private AppCompatSpinner spinner;
    /**
     * Last currency chosen in the spinner, or the one restored from saved state; updateCurrencies
     * reselects it when the list has more than one entry.
     */
    private String selectedCurrency;
    private ChipGroup llTips;
    private RelativeLayout relativeLayout;
    private View componentView;
    private ResultCallback onFocusCallback;
    /**
     * True only when more than one currency is offered; drives whether the spinner can be opened
     * and is saved with the instance state.
     */
    private boolean isEnabled;
    /**
     * Cleared around programmatic setText calls so the formatting watcher leaves that text as it
     * is.
     */
    boolean enableFormating = true;
    /**
     * Guards initListeners, which is reached both from initViews and from initComponentPresenter,
     * so the second listener set is attached only once.
     */
    private boolean listenersInitialized;
    public MoneyComponentViewImpl(Context context) {
        super(context);
    }


    public MoneyComponentViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public MoneyComponentViewImpl(Activity activity, MoneyComponentViewState viewState) {
        super(activity, viewState);
    }

    @Override
    public MoneyComponentViewState createDefaultViewState() {
        return new MoneyComponentViewState();
    }

    /**
     * A label view is created only when none exists yet and the view state allows it.
     */
    private boolean needCreateLabelView() {
        return tvLabel == null && getViewState().isNeedCreateLabelView();
    }

    /**
     * Same lazy-creation rule as the label, applied to the error line.
     */
    private boolean needCreateErrorView() {
        return tvError == null && getViewState().isNeedCreateErrorView();
    }


    /**
     * Delegates to getValue, so reading data also overwrites the value stored in the view state.
     */
    @Override
    public MoneyComponentContract.MoneyValue getData() {
        return getValue();
    }

    @Override
    public void initComponentPresenter(BaseComponentContract.Presenter presenter) {
        // Listeners are also attached here; the guard inside initListeners makes the call a no-op
        // when initViews has already run.
        super.initComponentPresenter(presenter);
        initListeners();
    }

    @Override
    public void initViews(AttributeSet attrs) {
        super.initViews(attrs);
        componentView = onCreateComponentView(attrs);
        addView(componentView);
        // The cast assumes this container hands out LinearLayout.LayoutParams; weight 1 lets the
        // field row take the remaining width.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) componentView.getLayoutParams();
        layoutParams.weight = 1;
        ViewGroup.LayoutParams updatedLayoutParams = updateElementLayoutParams(layoutParams);
        // A non-null result from the input layout means an alternative layout applies, which also
        // needs 8dp start and 16dp bottom padding on the edit text.
        if (updatedLayoutParams != null) {
            componentView.setLayoutParams(updatedLayoutParams);
            maskedEditText.setPadding(Tools.convertToPx(getContext(), 8), 0, 0, Tools.convertToPx(getContext(), 16));
        }
        // Starts in the non-error look before any listener can fire.
        onNormalState();
        initListeners();
        setStateLabel(getContext().getString(R.string.sum));
        setClipChildren(false);
        setSaveEnabled(true);
        // Formatting watcher: it reformats the amount after each edit and reports the unformatted
        // value outward.
        maskedEditText.addTextChangedListener(new TextWatcher() {
            String prevValue = null;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This watcher resets the error state on a text change when the view state asks for it.
                if (getViewState().getCleanErrorOnChange()) {
                    onNormalState();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The watcher removes itself before formatAmount edits the Editable, because that
                // edit would otherwise re-enter afterTextChanged recursively; it is added back
                // immediately afterwards.
                if (enableFormating) {
                    maskedEditText.removeTextChangedListener(this);
                    FormatUtils.INSTANCE.formatAmount(
                            editable, maskedEditText, getViewState().getIntegerDigitsLength(), getViewState().getMaxDecimalLength(), null);
                    maskedEditText.addTextChangedListener(this);
                    prevValue = editable.toString();
                }
                // Separators are stripped before parsing, so formatted text becomes a plain
                // decimal string for the presenter and the listener; a parse failure is logged and
                // reported as a null amount.
                if (editable.length() != 0) {
                    String rawString = FormatUtils.INSTANCE.removeFormat(editable.toString());
                    if (getPresenter() != null)
                        getPresenter().onTextChanged(rawString);
                    if (valueChangeListener != null) {
                        Double dbValue = null;
                        try {
                            dbValue = Double.parseDouble(rawString);
                        } catch (NumberFormatException e) {
                            LogUtils.log(e);
                        }
                        MoneyComponentContract.MoneyValue moneyValue = new MoneyComponentContract.MoneyValue(
                                dbValue, selectedCurrency
                        );
                        valueChangeListener.accept(moneyValue);
                    }
                } else if (valueChangeListener != null) {
                    valueChangeListener.accept(new MoneyComponentContract.MoneyValue(
                            null, selectedCurrency
                    ));
                }
            }
        });
    }

    @Override
    public void onFirstTimeViewLayout() {
        super.onFirstTimeViewLayout();
        // Re-applies the enable state that updateCurrencies computed once the view has first been
        // laid out.
        spinner.setEnabled(isEnabled);
    }

    private void initListeners() {
        if (listenersInitialized) return;
        listenersInitialized = true;
        // Second watcher: it clears errors when the view state asks for it, sends the mask-level
        // raw text to the presenter and restores the placeholder when a focused field becomes
        // empty.
        maskedEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (getViewState().getCleanErrorOnChange()) {
                    onNormalState();
                }
                // The presenter gets the text here as well as from the formatting watcher, which
                // sends the unformatted string for non-empty text.
                if (getPresenter() != null)
                    getPresenter().onTextChanged(maskedEditText.getRawText());
                String placeholder = getViewState().getPlaceholder();
                if (getEditText().hasFocus() && placeholder != null && s.length() == 0) {
                    // The placeholder is shown only while the field has focus and is empty, with
                    // no delay.
                    textInputLayout.setPlaceholderWithDelay(placeholder, 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        maskedEditText.setImeOptions(getImeOptions());
        maskedEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME actions such as Next or Done are routed through the shared helper to the
                // presenter; its result tells the framework whether the action was consumed.
                return HasImeOptionsHelper.onAction(getPresenter(), actionId);
            }
        });
        // Touch first asks the presenter to make the field focusable, since the input layout
        // starts with focus disabled.
        maskedEditText.setOnTouchListener(this::onTouchEnableFocus);
        maskedEditText.setOnFocusChangeListener(this::onFocusChangedInner);
    }

    public void onFocusChanged(ResultCallback callback) {
        this.onFocusCallback = callback;
    }


    /**
     * Returns false so the touch is not consumed and the edit text still handles it normally,
     * opening the keyboard and placing the cursor.
     */
    private boolean onTouchEnableFocus(View view, MotionEvent motionEvent) {
        if (getPresenter() != null)
            getPresenter().enableFocusable();
        return false;
    }


    /**
     * The external focus callback fires on every change; the text is cleared only on the first
     * focus gain, after which isFirstInteraction stays true.
     */
    private void onFocusChangedInner(View v, boolean hasFocus) {
        if (onFocusCallback != null) onFocusCallback.invoke(hasFocus);
        if (hasFocus) {
            if (!isFirstInteraction) {
                enableFormating = false;
                // Clearing is posted, so it runs after the current focus dispatch finishes rather
                // than inside it.
                maskedEditText.post(this::onClearMaskedText);
                enableFormating = true;
                isFirstInteraction = true;
            }
        }
    }

    private void onClearMaskedText() {
        maskedEditText.setText("");
    }

    private View onCreateComponentView(AttributeSet attrs) {
        // The input layout supplies the masked edit text; label and placeholder come from the view
        // state as it stands at construction.
        textInputLayout = new PbTextInputLayout(getContext(), attrs);
        textInputLayout.setLabel(getViewState().getLabel());
        textInputLayout.setPlaceholder(getViewState().getPlaceholder());
        maskedEditText = textInputLayout.getMaskedEditText();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // The field spans the full width under a 16dp top margin, leaving the spinner to overlay
        // its right end.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.topMargin = Tools.convertToPx(getContext(), 16);
        textInputLayout.setLayoutParams(layoutParams);

        maskedEditText.setTextColor(StyleUtils.Color.primaryColor.getResourseColor(getContext()));
        // Focus stays disabled until a touch, via the presenter, or setViewFocusable turns it on.
        textInputLayout.disableFocusable();

        relativeLayout = new RelativeLayout(getContext(), attrs);
        relativeLayout.setId(R.id.dynamicContainer);
        spinner = new AppCompatSpinner(getContext(), null, R.attr.spinnerStyle);
        spinner.setId(R.id.dynamicSpinner);
        // The default spinner background is removed here; updateCurrencies later picks one based
        // on the number of currencies.
        spinner.setBackgroundDrawable(null);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // Aligning the spinner's top and bottom with the text input layout and its end with the
        // parent keeps the currency picker vertically inside the field's bounds on the right.
        lp.addRule(RelativeLayout.ALIGN_BOTTOM, textInputLayout.getId());
        lp.addRule(RelativeLayout.ALIGN_TOP, textInputLayout.getId());
        lp.addRule(RelativeLayout.ALIGN_PARENT_END);
        if (!isMarshmallowOrLater())
            lp.topMargin = Tools.convertToPx(getContext(), -4);


        // Hidden from accessibility services.
        spinner.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        spinner.setLayoutParams(lp);

        relativeLayout.addView(textInputLayout);
        relativeLayout.addView(spinner);
        return relativeLayout;
    }

    /**
     * Lets the text input layout adjust the outer params; a null result leaves them unchanged.
     */
    private ViewGroup.LayoutParams updateElementLayoutParams(ViewGroup.LayoutParams layoutParams) {
        return textInputLayout.updateElementLayoutParams(layoutParams);
    }

    @Override
    public void setFiltersLength(int maxLenth, int maxDecimalLength) {
        // setFilters replaces the whole filter array, so this drops any LengthFilter installed by
        // setStateMaxLength and keeps only the digit filter and the decimal-places filter.
        getEditText().setFilters(new InputFilter[]{new DigitFilter(), new Tools.DecimalDigitsInputFilter(maxDecimalLength)});
    }

    @Override
    public EditText getEditText() {
        return maskedEditText;
    }

    public void setHindAnimationEnabled(boolean isHintAnimationEnabled) {
        textInputLayout.setHintAnimationEnabled(isHintAnimationEnabled);
    }

    @Override
    public void setSelection(int selection) {
        // EditText.setSelection throws when the index exceeds the text length; that exception is
        // swallowed and the cursor stays where it was.
        try {
            getEditText().setSelection(selection);
        } catch (Exception ignore) {
        }
    }

    public double getMax() {
        return getViewState().getMax();
    }

    public void setMax(double max) {
        getViewState().setMax(max);
    }

    public double getMin() {
        return getViewState().getMin();
    }

    public void setMin(double min) {
        getViewState().setMin(min);
    }

    @Override
    public void applyViewState() {
        super.applyViewState();
        MoneyComponentViewState viewState = getViewState();
        // The value is set first, before the mask, input type and filters are reapplied below.
        setValue(viewState.getValue());
        maskedEditText.setSingleLine(true);
        maskedEditText.setRawInputType(viewState.getInput().getType());
        String maskSymbol = viewState.getMaskSymbol();
        if (maskSymbol == null) {
            // A missing mask symbol falls back to '#'; only the first character of the symbol
            // string is used.
            maskSymbol = "#";
        }
        maskedEditText.setMask(viewState.getMask(), maskSymbol.charAt(0));

        setPlaceHolderOrRemove();
        // The max-length filter installed here is replaced a few steps later by setUpFilterLength,
        // which calls setFilters again.
        setStateMaxLength(viewState.getMaxLength());
        maskedEditText.setTextColor(viewState.getInputColorActive().getResourseColor(getContext()));
        getViewState().setDisabledInputColor(viewState.getDisabledInputColor());
        setStateInputColor(viewState.getValueColor());
        setStateInputFont(viewState.getValueFont());
        setDisabled(getViewState().getDisabled());
        applyImeOptions();
        // The label is hidden when the view state has no label and shown otherwise.
        setStateLabelVisibility(viewState.getLabel() == null ? VisibilityMode.gone : VisibilityMode.visible);
        setStateLabel(viewState.getLabel());
        // Rebuilding the currency adapter also re-shows the current value through
        // showValue(getValue()).
        updateCurrencies(viewState.getCurrencies());
        setUpFilterLength(viewState);
        // Tips are rebuilt from the view state each time, so repeated applyViewState calls do not
        // duplicate chips.
        setupTips();
        textInputLayout.setHint(getViewState().getHint());
    }

    private void setPlaceHolderOrRemove() {
        textInputLayout.setPlaceholder(getViewState().getPlaceholder());
        textInputLayout.setPlaceHolderOrRemove();
    }

    /**
     * The integer part gets one extra slot per three digits for group separators, plus one for the
     * decimal point when decimals are allowed; for example 6 integer digits and 2 decimals give 6
     * + 2 + 2 + 1 = 11.
     */
    private void setUpFilterLength(MoneyComponentViewState viewState) {
        int integerLength = viewState.getIntegerDigitsLength();
        int integerLengthWithSpaces = integerLength + (integerLength / 3);
        if (viewState.getMaxDecimalLength() > 0) {
            setFiltersLength(integerLengthWithSpaces + viewState.getMaxDecimalLength() + 1, viewState.getMaxDecimalLength()); //integer + spaces + '.'
        } else {
            setFiltersLength(integerLengthWithSpaces, 0);
        }
    }

    private void setupTips() {
        removeAllTips();
        MoneyComponentViewState viewState = getViewState();
        // The chip group is shown only when at least one tip exists; removeAllTips has already
        // hidden it.
        if (viewState.getTips() != null && !viewState.getTips().isEmpty()) {
            for (Tip tip : viewState.getTips())
                addTip(tip);
            llTips.setVisibility(VISIBLE);
        }
    }

    @Override
    public void createViewStateFromAttrs(AttributeSet attrs) {
        super.createViewStateFromAttrs(attrs);
        MoneyComponentViewState viewState = getViewState();
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MoneyComponentViewImpl);
        CharSequence[] currencies = a.getTextArray(R.styleable.MoneyComponentViewImpl_currencies);
        // Each configured currency is copied into a list that becomes the view state's currency
        // list.
        if (currencies != null) {
            ArrayList<String> currencyList = new ArrayList<>();
            for (CharSequence currency : currencies) {
                currencyList.add(currency.toString());
                viewState.setCurrencies(currencyList);
            }
        }
        // Defaults when the attributes are absent: decimal input on, 2 decimal places and 6
        // integer digits.
        boolean decimal = a.getBoolean(R.styleable.MoneyComponentViewImpl_decimal, true);
        int maxDecimalLength = a.getInt(R.styleable.MoneyComponentViewImpl_maxDecimalLength, 2);
        int integerDigitsLength = a.getInt(R.styleable.MoneyComponentViewImpl_integerDigitsLength, 6);
        // -1 marks an absent currency color, which leaves the view state's color unchanged.
        int currencyColor = a.getInt(R.styleable.MoneyComponentViewImpl_currencyColor, -1);
        String min = a.getString(R.styleable.MoneyComponentViewImpl_moneyMin);
        // Min and max are read as strings and parsed with BigDecimal; malformed text throws
        // NumberFormatException out of this method.
        if (min != null) viewState.setMin(new BigDecimal(min).doubleValue());
        String max = a.getString(R.styleable.MoneyComponentViewImpl_moneyMax);
        if (max != null) viewState.setMax(new BigDecimal(max).doubleValue());

        viewState.setDecimal(decimal);
        viewState.setMaxDecimalLength(maxDecimalLength);
        viewState.setIntegerDigitsLength(integerDigitsLength);
        if (currencyColor != -1) {
            viewState.setCurrencyColor(StyleUtils.Color.getColorById(currencyColor));
        }

        // An integer-array resource produces add-operation tips whose count is each array entry,
        // with a label built from it and "+ ".
        int tipsIntArrayResId = a.getResourceId(R.styleable.MoneyComponentViewImpl_addOperationTips, 0);
        if (tipsIntArrayResId != 0) {
            int[] tipsInts = getResources().getIntArray(tipsIntArrayResId);
            for (int i : tipsInts) {
                viewState.addTip(new Tip(StringHelpers.appendIntToString(i, "+ "), i, Tip.TipOperation.add));
            }
        }
        int tipsStringArrayResId = a.getResourceId(R.styleable.MoneyComponentViewImpl_tips, 0);
        if (tipsStringArrayResId != 0) {
            String[] tipsStrings = getResources().getStringArray(tipsStringArrayResId);
            // Each string in this array resource is parsed with Gson as a JSON-encoded Tip.
            for (String tipText : tipsStrings) {
                viewState.addTip(GsonParser.instance().parse(tipText, Tip.class));
            }
        }
        // Defaults to IME_ACTION_NEXT so the keyboard moves on to the next field.
        int imeOptions = a.getInt(R.styleable.MoneyComponentViewImpl_android_imeOptions, EditorInfo.IME_ACTION_NEXT);
        viewState.setImeOptions(imeOptions);
        boolean isHintAnimationEnabled = a.getBoolean(R.styleable.MoneyComponentViewImpl_isHintAnimationEnabled, true);
        setHindAnimationEnabled(isHintAnimationEnabled);

        viewState.setApplyNewDesign(a.getBoolean(R.styleable.MoneyComponentViewImpl_applyNewDesign, false));

        String hint = a.getString(R.styleable.MoneyComponentViewImpl_hint);
        viewState.setHint(hint);
        // Recycling the TypedArray is required once all attributes are read; none may be read
        // after this.
        a.recycle();
    }

    @Override
    public MoneyComponentContract.MoneyValue fromString(String source) {

        // An empty or unparsable source yields a null amount; the value is still stored together
        // with the current currency.
        Double dbValue = null;
        if (!Tools.isNullOrEmpty(source)) {
            try {
                dbValue = Double.parseDouble(source);
                BigDecimal bd = BigDecimal.valueOf(dbValue);
                // Rounds half-up to the configured number of decimal places; for example "12.345"
                // with 2 places becomes 12.35.
                dbValue = bd.setScale(getViewState().getMaxDecimalLength(), BigDecimal.ROUND_HALF_UP).doubleValue();
            } catch (NumberFormatException e) {
                LogUtils.log(e);
            }
        }
        getViewState().setValue(new MoneyComponentContract.MoneyValue(dbValue, getSelectedCurrency()));
        return getViewState().getValue();
    }

    public Type getType() {
        // Gson TypeToken captures MoneyComponentViewState as a reflected Type for deserialization.
        return new TypeToken<MoneyComponentViewState>() {
        }.getType();
    }

    @Override
    public BaseComponentContract.Presenter getDefaultPresenter() {
        return new MoneyComponentPresenterImpl(this);
    }

    @Override
    public MoneyComponentContract.MoneyValue getValue() {
        Double value = null;
        MoneyComponentContract.MoneyValue moneyValue = null;
        // The value is null unless the field has text and the spinner has a selected item;
        // unparsable text gives a MoneyValue with a null amount.
        if (!TextUtils.isEmpty(maskedEditText.getText()) && getSelectedCurrency() != null) {
            try {
                value = Double.valueOf(FormatUtils.INSTANCE.removeFormat(maskedEditText.getText().toString()));
            } catch (NumberFormatException e) {
                LogUtils.log(e);
            }
            moneyValue = new MoneyComponentContract.MoneyValue(value, getSelectedCurrency());
        }
        // The result, including null, is written back into the view state before being returned.
        getViewState().setValue(moneyValue);
        return getViewState().getValue();
    }

    /**
     * Formatting is stripped before parsing; an unparsable amount is logged and stored as null
     * with the given currency.
     */
    public void setValue(String amount, String currency) {
        Double value = null;
        try {
            value = Double.parseDouble(FormatUtils.INSTANCE.removeFormat(amount));
        } catch (NumberFormatException e) {
            LogUtils.log(e);
        }
        MoneyComponentContract.MoneyValue moneyValue = new MoneyComponentContract.MoneyValue(value, currency);

        getViewState().setValue(moneyValue);
        showValue(moneyValue);
    }

    @Override
    public void setValue(MoneyComponentContract.MoneyValue value) {
        // Stores the value in the view state, then renders it into the field and spinner.
        getViewState().setValue(value);
        showValue(value);
    }

    public void setValueChangeListener(Consumer<MoneyComponentContract.MoneyValue> valueChangeListener) {
        this.valueChangeListener = valueChangeListener;
    }

    @Override
    public void showValue(MoneyComponentContract.MoneyValue value) {
        String txtValue = null;
        // A null value clears the field and resets the currency; a value with a null amount clears
        // only the field but still applies its currency.
        if (value != null) {
            if (value.getAmount() != null)
                txtValue = formatValue(value);
            // Formatting is turned off around setText so the already formatted value is not
            // rewritten by the watcher.
            enableFormating = false;
            getEditText().setText(txtValue);
            enableFormating = true;
            setCurrency(value.getCurrency());
        } else {
            getEditText().setText(null);
            setCurrency(null);
        }
    }

    private String formatValue(MoneyComponentContract.MoneyValue value) {
        // The pattern is built from the maximum decimal length, and Locale.ENGLISH keeps '.' as
        // the separator; with zero decimals the amount is rounded up first, so 12.1 becomes 13.
        int maxDecLen = getViewState().getMaxDecimalLength();
        Double amount = value.getAmount();
        if (maxDecLen == 0) {
            amount = Math.ceil(amount);
        }
        return String.format(Locale.ENGLISH, StringHelpers.concatIntBetween(maxDecLen, "%.", "f"), amount);
    }

    @Override
    public boolean validate() {
        // Validation rules live in the presenter, which calls back into the show-error methods.
        return getPresenter().validate();
    }


    @Override
    public void setStateLabelFont(StyleUtils.Font stateLabelFont) {

    }

    public void setStateLabel(String stateLabel) {
        // The label is stored even when no view exists; a label view is created only when the
        // label is non-null or one already exists.
        getViewState().setLabel(stateLabel);
        if (tvLabel != null || stateLabel != null) {
            if (needCreateLabelView()) {
                createAndAddLabelView();
            }
            if (tvLabel != null) {
                tvLabel.setText(stateLabel);
            }
        }
    }

    @Override
    public void setStateLabelVisibility(VisibilityMode stateLabelVisibility) {
        getViewState().setLabelVisibility(stateLabelVisibility);
        // A gone visibility does not create a label view; any other mode creates one if allowed,
        // then applies the mode.
        if (tvLabel != null || stateLabelVisibility != VisibilityMode.gone) {
            if (needCreateLabelView()) {
                createAndAddLabelView();
            }
            if (tvLabel != null) {
                tvLabel.setVisibility(ComponentsUtils.getVisibilityState(stateLabelVisibility));
            }
        }
    }


    public void setStateInputType(Input stateInputType) {
        getViewState().setInput(stateInputType);
        maskedEditText.setRawInputType(stateInputType.getType());
    }

    @Override
    public void setStateMaxLength(int maxLength) {
        getViewState().setMaxLength(maxLength);
        // Replaces all filters on the field with a single length filter.
        getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    @Override
    public void setStateInputFont(StyleUtils.Font stateInputFont) {

    }

    @Override
    public void setStateInputColor(StyleUtils.Color stateInputColor) {

    }

    public void setStatePlaceholder(String statePlaceholder) {
        getViewState().setPlaceholder(statePlaceholder);
        setPlaceHolderOrRemove();
    }

    public void setStateTips(List<Tip> tips) {
        // Copies the list so later changes to the caller's list do not alter the stored tips.
        getViewState().setTips(new ArrayList<>(tips));
        setupTips();
    }

    @Override
    public void setStateErrorFont(StyleUtils.Font stateLabelFont) {

    }

    public void updateCurrencies(List<String> currencies) {
        getViewState().setCurrencies(currencies);
        // No currencies hides the spinner; a single currency gets the transparent background, more
        // than one the normal spinner background.
        if (currencies.isEmpty()) {
            spinner.setVisibility(GONE);
        } else {
            spinner.setVisibility(VISIBLE);
            if (isMarshmallowOrLater()) {
                spinner.setBackgroundResource(
                        currencies.size() == 1 ? R.drawable.spinner_background_material_transparent :
                                R.drawable.spinner_background_material);
            }
        }
        // The spinner can be opened only when there is a real choice, that is, more than one
        // currency.
        isEnabled = currencies.size() > 1;
        spinner.setEnabled(isEnabled);
        // With the newer design and nothing to choose, the spinner is made transparent and given
        // an 8dp end margin.
        if (!isEnabled && getViewState().isApplyNewDesign()) {
            spinner.setBackgroundColor(Color.TRANSPARENT);
            ViewGroup.MarginLayoutParams marginLayoutParams =
                    (ViewGroup.MarginLayoutParams) spinner.getLayoutParams();
            marginLayoutParams.setMarginEnd(Tools.convertToPx(getContext(), 8));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.list_component_dropdown_item,
                currencies) {
            @Override
            public View getView(final int position, View convertView, final ViewGroup parent) {
                return getListComponentAdapterView(position, convertView, parent);
            }

            private View getListComponentAdapterView(
                    int position, View convertView, ViewGroup parent
            ) {
                TextView textView;
                // Reuses the recycled row when there is one, otherwise inflates a new TextView row
                // for the closed spinner.
                if (convertView == null) {
                    LayoutInflater layoutInflater = LayoutInflater.from(getContext());
                    textView = (TextView) layoutInflater.inflate(R.layout.list_component_dropdown_item, parent, false);
                } else {
                    textView = (TextView) convertView;
                }
                textView.setText(getItem(position));
                if (!isMarshmallowOrLater() && MoneyComponentViewImpl.this.isEnabled) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_spinner_caret, 0);
                }
                return textView;
            }
        };
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item_drop_down);
        spinner.setAdapter(adapter);
        // Re-reads the field with the new adapter's selection and shows it again, so the text and
        // currency agree with the new list.
        showValue(getValue());
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected code is stored locally and forwarded to the external listener, if
                // any.
                selectedCurrency = currencies.get(position);
                if (listener != null) listener.onCurrencySelected(selectedCurrency);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // A previously chosen currency, such as one restored from saved state, is reselected when
        // the new list offers a choice.
        if (selectedCurrency != null && currencies.size() > 1)
            setCurrency(selectedCurrency);
    }


    public int getLabelLeftPadding() {
        return Tools.convertToPx(getContext(), 8);
    }

    private void createAndAddLabelView() {
        // The label is inflated without attaching it, then added inside the field's relative
        // layout with an 8dp start padding.
        tvLabel = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.basecomponent_lable_text_view, this, false);
        tvLabel.setPadding(getLabelLeftPadding(), 0, 0, 0);
        relativeLayout.addView(tvLabel);
    }

    private void createTipsGroup() {
        // The chip group starts hidden with small margins; it is added to this component when the
        // first tip is added.
        llTips = new ChipGroup(getContext(), null);
        LinearLayout.LayoutParams lm = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lm.topMargin = Tools.convertToPx(getContext(), 2);
        lm.leftMargin = Tools.convertToPx(getContext(), 4);
        lm.bottomMargin = Tools.convertToPx(getContext(), 4);
        llTips.setLayoutParams(lm);
        llTips.requestLayout();
        llTips.setClipChildren(false);
        llTips.setVisibility(GONE);
    }

    private void createAndAddErrorView() {
        // The error line is appended to this component, below the field row, in the error color.
        tvError = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.basecomponent_error_text_view, this, false);
        tvError.setTextColor(StyleUtils.Color.errorColor.getResourseColor(getContext()));
        addView(tvError);
    }

    @Override
    public void showError(String errorMsg) {
        // The helper may replace an empty message using the view state's validation settings.
        errorMsg = ValidateableHelper.checkAndGetValidationErrorMsgIfEmpty(getContext(), getViewState(), errorMsg);
        if (needCreateErrorView()) {
            createAndAddErrorView();
        }
        if (tvError != null) {
            tvError.setText(errorMsg);
            // A non-empty message is shown and scrolled into view; an empty one hides the error
            // line.
            if (!Tools.isNullOrEmpty(errorMsg)) {
                tvError.setVisibility(VISIBLE);
                ViewHelper.scrollToView(tvError);
            } else {
                tvError.setVisibility(GONE);
            }
            try {
                // Tints the field row's background with the error color; any failure, for example
                // a missing background, is logged and ignored.
                componentView.getBackground().setColorFilter(StyleUtils.Color.errorColor.getResourseColor(getContext()), PorterDuff.Mode.SRC_IN);
            } catch (Exception e) {
                LogUtils.log(e);
            }
            if (tvLabel != null) {
                tvLabel.setTextColor(StyleUtils.Color.errorColor.getResourseColor(getContext()));
            }
        }
    }

    @Override
    public void onNormalState() {
        // Clears the error text and resets the label color.
        if (tvError != null) {
            tvError.setText(null);
        }
        if (tvLabel != null) {
            tvLabel.setTextColor(StyleUtils.Color.primaryTextColor.getResourseColor(getContext()));
        }
    }

    @Override
    public void addTip(Tip tip) {
        final int CHIP_PADDING = Tools.convertToPx(getContext(), 4);
        final int START_TEXT_PADDING = Tools.convertToPx(getContext(), 8);

        // The chip group is created and attached lazily on the first tip.
        if (llTips == null) {
            createTipsGroup();
            MoneyComponentViewImpl.this.addView(llTips);
        }
        Chip chip = new Chip(getContext(), null);
        chip.setTextSize(14);
        chip.setChipStartPadding(CHIP_PADDING);
        chip.setChipEndPadding(CHIP_PADDING);
        chip.setTextStartPadding(START_TEXT_PADDING);
        chip.setGravity(Gravity.CENTER);
        chip.setEnsureMinTouchTargetSize(false);
        chip.setText(tip.getLabel());
        chip.setTextColor(ThemeUtilsPb.getColorByAttr(getContext(), R.attr.pb_hintTextColor_attr));
        chip.setChipBackgroundColor(ColorStateList.valueOf(ThemeUtilsPb.getColorByAttr(
                getContext(),
                R.attr.pb_primaryTextColorAlphaLite_attr)
        ));
        chip.setLayoutParams(new ChipGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Tip clicks mark the first interaction so a later focus does not clear the tip-filled
        // amount, let the presenter apply the operation and count, then move the cursor to the
        // end.
        chip.setOnClickListener(view -> {
            isFirstInteraction = true;
            getPresenter().onTipClick(tip.getCount(), tip.getOperation());
            setSelection(MoneyComponentViewImpl.this.getEditText().getText().length());
        });
        // The newer design overrides the chip's shape, background, stroke and text color set
        // above.
        if (getViewState().isApplyNewDesign()) {
            chip.setShapeAppearanceModel(
                    new ShapeAppearanceModel().toBuilder().setAllCorners(
                            CornerFamily.ROUNDED, Tools.convertToPx(getContext(), 8)
                    ).build()
            );
            chip.setChipBackgroundColor(ColorStateList.valueOf(ThemeUtilsPb.getColorByAttr(
                    getContext(),
                    R.attr.pb_foregroundColor_attr)
            ));
            chip.setChipStrokeWidth(Tools.convertToPx(getContext(), 1));
            chip.setChipStrokeColor(ColorStateList.valueOf(ThemeUtilsPb.getColorByAttr(
                    getContext(),
                    R.attr.pb_dividerColor_attr)
            ));
            chip.setTextColor(ThemeUtilsPb.getColorByAttr(getContext(), R.attr.pb_primaryTextColor_attr));
        }
        // New chips follow the current disabled state stored in the view state.
        ViewHelper.INSTANCE.setIsDisabled(chip, getViewState().getDisabled());
        llTips.addView(chip);
    }

    @Override
    public void removeAllTips() {
        if (llTips != null) {
            llTips.removeAllViews();
            llTips.setVisibility(GONE);
        }
    }

    private void setDisabledForTips(boolean isDisabled) {
        if (llTips != null) {
            // Applies the disabled state to every chip already in the group.
            for (int i = 0; i < llTips.getChildCount(); i++) {
                View view = llTips.getChildAt(i);
                ViewHelper.INSTANCE.setIsDisabled(view, isDisabled);
            }
        }
    }

    @Override
    public void setDisabled(boolean isDisabled) {
        // Disabling covers the field, the spinner and every tip chip.
        getViewState().setDisabled(isDisabled);
        textInputLayout.setDisabled(isDisabled);
        ViewHelper.INSTANCE.setIsDisabled(spinner, isDisabled);
        setDisabledForTips(isDisabled);
    }

    @Override
    public boolean getDisabled() {
        return getViewState().getDisabled();
    }

    @Override
    public void setViewFocusable() {
        textInputLayout.setViewFocusable();
    }

    @Override
    public void requestComponentFocus() {
        // Routes the focus request through the shared helper for the whole component view.
        ViewHelper.INSTANCE.requestFocus(getView());
    }

    @Override
    public void setImeOptions(int imeOption) {
        getViewState().setImeOptions(imeOption);
        applyImeOptions();
    }

    @Override
    public void applyImeOptions() {
        // Applies the IME option stored in the view state to the edit text.
        maskedEditText.setImeOptions(getViewState().getImeOptions());
    }

    @Override
    public int getImeOptions() {
        return getViewState().getImeOptions();
    }

    @Override
    public void showEmptyValueError() {
        showError(
                ValidateableHelper.getValidationErrorMsg(
                        getContext(),
                        getViewState(),
                        getContext().getString(R.string.dc_field_is_empty)
                )
        );
    }

    @Override
    public void showMaximumAmountValueError(double amount) {
        // The message ends with the limit and the selected currency, for example the localized
        // prefix followed by " 5000.0 USD"; the double is concatenated as is.
        showError(
                ValidateableHelper.getValidationErrorMsg(
                        getContext(),
                        getViewState(),
                        getContext().getString(R.string.dc_money_max_sim) + " " + amount + " " + getSelectedCurrency()
                )
        );
    }

    @Override
    public void showMinimumAmountValueError(double amount) {
        showError(
                ValidateableHelper.getValidationErrorMsg(
                        getContext(),
                        getViewState(),
                        getContext().getString(R.string.dc_money_min_sum) + " " + amount + " " + getSelectedCurrency()
                )
        );
    }

    public void setCurrency(String currency) {
        // Selection changes only when the adapter holds more than one currency; a null currency
        // selects the first entry and an unknown code leaves the selection unchanged.
        if (spinner.getAdapter() != null && spinner.getAdapter().getCount() > 1) {
            if (currency != null) {
                for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
                    if (currency.equals(spinner.getAdapter().getItem(i))) {
                        spinner.setSelection(i);
                        return;
                    }
                }
            } else {
                spinner.setSelection(0);
            }

        }
    }

    public void setOnCurrencySelectedListener(OnCurrencySelected listener) {
        this.listener = listener;
    }

    @Override
    public String getSelectedCurrency() {
        // The selected item is returned as a String, or null when nothing is selected.
        Object selectedItem = spinner.getSelectedItem();
        return selectedItem == null ? null : selectedItem.toString();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        MoneySavedState savedState = new MoneySavedState(parcelable);
        // Saves the currency list, the chosen currency and the enable flag next to the parent's
        // state.
        savedState.setCurrencies(getViewState().getCurrencies());
        savedState.setCurrentCurrency(selectedCurrency);
        savedState.setEnabled(isEnabled);
        return savedState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof MoneySavedState) {
            MoneySavedState savedState = (MoneySavedState) state;
            // selectedCurrency is restored before updateCurrencies so the rebuilt spinner
            // reselects it when there is more than one currency.
            this.selectedCurrency = savedState.getCurrentCurrency();
            super.onRestoreInstanceState(savedState.getSuperState());
            updateCurrencies(savedState.getCurrencies());
        } else {
            super.onRestoreInstanceState(state);
        }
    }
}
