/*
 * A generic text-input component that wraps a PbTextInputLayout and its MaskedEditText. A
 * view-state object VS holds the value, mask, input type, placeholder, colors, max length and IME
 * options. createViewStateFromAttrs fills that state from XML, and applyViewState pushes it onto
 * the widgets. onCreateComponentView is the only place textInputLayout and maskedEditText are
 * assigned, so it must run before any method that touches them. Text edits pass through one
 * registered TextWatcher to the presenter, and validate is delegated to that presenter. The whole
 * view state is written to JSON on save and parsed back with getType on restore.
 */
package dynamic.components.elements.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import dynamic.components.PbTextInputLayout;
import dynamic.components.R;
import dynamic.components.StringSavedState;
import dynamic.components.ValidatableComponent;
import dynamic.components.basecomponent.BaseComponentContract;
import dynamic.components.elements.baseelement.BaseComponentElementViewImpl;
import dynamic.components.maskedEditText.MaskedEditText;
import dynamic.components.properties.canbedisabled.CanBeDisabled;
import dynamic.components.properties.hasimeoptions.HasImeOptionsHelper;
import dynamic.components.properties.hasimeoptions.HasImeOptionsPresenter;
import dynamic.components.properties.validateable.HasErrorMsg;
import dynamic.components.properties.validateable.ValidateableHelper;
import dynamic.components.utils.GsonParser;
import dynamic.components.utils.StyleUtils;
import dynamic.components.utils.Tools;
import dynamic.components.utils.ViewHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;

import ua.renlalix.pbthemes.ThemeUtilsPb;

/**
 * V is the value type held in the view state, P the presenter bound to this view, and VS the
 * concrete view-state class that getType must describe for restoring.
 */
public abstract class EditTextComponentViewGeneric<V, P extends EditTextComponentContract.Presenter<V, VS>, VS extends EditTextComponentViewState<V>> extends BaseComponentElementViewImpl<P, VS> implements EditTextComponentContract.View<V, VS>, ValidatableComponent<V>, CanBeDisabled {

    /**
     * Four spaces, set as the error text in place of null while allocateSpaceForError is on, so
     * the error area holds text even when no real error is shown.
     */
    public static final String NO_ERROR_SPACE = "    ";
    protected MaskedEditText maskedEditText;
    protected PbTextInputLayout textInputLayout;
    /**
     * Caller's click listener; the inner field's click handler invokes it with this component as
     * the source view, not the inner EditText.
     */
    private View.OnClickListener onClickListener;
    /**
     * Caller's focus listener, called by the inner field's focus handler after the placeholder and
     * text color have been updated.
     */
    private View.OnFocusChangeListener onFocusChangeListener;
    /**
     * When true, clearing an error in onNormalState sets NO_ERROR_SPACE instead of null.
     */
    private boolean allocateSpaceForError;
    private Handler handler;
    /**
     * The watcher currently registered on maskedEditText, kept so initListeners can remove it
     * before adding a fresh one.
     */
    private TextWatcher textWatcher;

    /**
     * Copies the current filters into an array one longer and puts the new filter last, e.g. two
     * existing filters give three with the new one at index 2. A later setStateMaxLength or
     * setFilters replaces the whole array and drops it.
     */
    public void addFilters(InputFilter filter) {
        InputFilter[] current = getEditText().getFilters();
        InputFilter[] newFilters = new InputFilter[current.length + 1];
        System.arraycopy(current, 0, newFilters, 0, current.length);
        newFilters[current.length] = filter;
        getEditText().setFilters(newFilters);
    }

    @Override
    public void applyImeOptions() {
        maskedEditText.setImeOptions(getViewState().getImeOptions());
    }

    /**
     * setValue runs first and setStateMultiline then preserves that value. setStateInputType runs
     * before setMask because setMask reads the input type to choose password handling. setMask may
     * lower the max length, and setStateMaxLength then reapplies the stored length. Both color
     * setters and setDisabled set the text color, and setDisabled runs last, so the theme's
     * disabled or primary color is what remains.
     */
    @Override
    public void applyViewState() {
        super.applyViewState();
        VS viewState = getViewState();
        setValue(viewState.getValue());
        setStateMultiline(viewState.isMultiLine());
        setStateInputType(viewState.getInput());
        setMask(viewState.getMaskSymbol(), viewState.getMask());
        setStatePlaceholder(viewState.getPlaceholder());
        setStateMaxLength(viewState.getMaxLength());
        setStateInputColorActive(viewState.getInputColorActive());
        setStateDisabledInputColor(viewState.getDisabledInputColor());
        setStatePlaceholderColor(viewState.getPlaceholderColor());
        setStateInputColor(viewState.getValueColor());
        setStateInputFont(viewState.getValueFont());
        setStateValueSize(viewState.getValueSize());
        setLabel(viewState.getLabel());
        setDisabled(getViewState().getDisabled());
        setPlaceHolderOrRemove();
        applyImeOptions();
    }

    /**
     * Each attribute is read with a default that marks it absent (-1, null, or the current state
     * value), and only present values overwrite the view state. The IME option defaults to
     * IME_ACTION_NEXT and the password toggle defaults to on.
     */
    @Override
    public void createViewStateFromAttrs(AttributeSet attrs) {
        super.createViewStateFromAttrs(attrs);
        EditTextComponentViewState viewState = getViewState();
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.EditTextComponentViewGeneric);
        int inputAttr = array.getInt(R.styleable.EditTextComponentViewGeneric_input, -1);
        String maskAttr = array.getString(R.styleable.EditTextComponentViewGeneric_mask);
        String maskSymbolAttr = array.getString(R.styleable.EditTextComponentViewGeneric_maskSymbol);
        boolean multilineAttr = array.getBoolean(R.styleable.EditTextComponentViewGeneric_multiline, false);
        String placeholderAttr = array.getString(R.styleable.EditTextComponentViewGeneric_placeholder);
        int maxLengthAttr = array.getInt(R.styleable.EditTextComponentViewGeneric_maxLength, viewState.getMaxLength());
        int minLength = array.getInt(R.styleable.EditTextComponentViewGeneric_minLength, viewState.getMinLength());
        int inputColorAttr = array.getInt(R.styleable.EditTextComponentViewGeneric_inputColorActive, -1);
        int disableInputColorAttr = array.getInt(R.styleable.EditTextComponentViewGeneric_disableInputColor, -1);
        int placeholderColorAttr = array.getInt(R.styleable.EditTextComponentViewGeneric_placeholderColor, -1);
        // The filter attribute is a bit mask that setFiltersFromAttr turns into filter types.
        int filterAttr = array.getInt(R.styleable.EditTextComponentViewGeneric_filter, -1);
        viewState.setMultiLine(multilineAttr);
        if (!TextUtils.isEmpty(maskAttr)) {
            getViewState().setMask(maskAttr);
        }
        if (!TextUtils.isEmpty(maskSymbolAttr)) {
            getViewState().setMaskSymbol(maskSymbolAttr);
        }
        if (!TextUtils.isEmpty(placeholderAttr)) {
            getViewState().setPlaceholder(placeholderAttr);
        }
        // Only a positive max length replaces the state's existing value; zero or negative leaves
        // it unchanged.
        if (maxLengthAttr > 0) {
            getViewState().setMaxLength(maxLengthAttr);
        }
        if (inputColorAttr != -1) {
            getViewState().setInputColorActive(StyleUtils.Color.getColorById(inputColorAttr));
        }
        if (disableInputColorAttr != -1) {
            getViewState().setDisabledInputColor(StyleUtils.Color.getColorById(disableInputColorAttr));
        }
        if (placeholderColorAttr != -1) {
            getViewState().setPlaceholderColor(StyleUtils.Color.getColorById(placeholderColorAttr));
        }
        if (filterAttr != -1) {
            getViewState().setFilters(setFiltersFromAttr(filterAttr));
        }
        if (inputAttr != -1) {
            getViewState().setInput(Input.getInputByStyleId(inputAttr));
        }
        // a minLength of 1 means "as long as the mask without spaces"
        if (!TextUtils.isEmpty(maskAttr) && minLength == 1) {
            // For example, the mask "### ###" gives a minimum length of 6.
            getViewState().setMinLength(maskAttr.replace(" ", "").length());
        }
        getViewState().setShowPasswordToggle(array.getBoolean(R.styleable.EditTextComponentViewGeneric_showPasswordToggle, true));
        getViewState().setImeOptions(array.getInt(R.styleable.EditTextComponentViewGeneric_android_imeOptions, EditorInfo.IME_ACTION_NEXT));
        // The TypedArray from obtainStyledAttributes must be recycled once every value has been
        // read.
        array.recycle();
    }

    /**
     * Counts how often the first character of maskSymbol appears in mask. For mask "## ##" and
     * symbol "#", the result is 4. A null or empty mask or symbol gives 0.
     */
    private int getMaskLength(String mask, String maskSymbol) {
        int len = 0;
        if (!Tools.isNullOrEmpty(mask) && !Tools.isNullOrEmpty(maskSymbol)) {
            for (char c : mask.toCharArray()) {
                if (Character.valueOf(c).equals(maskSymbol.charAt(0))) {
                    len++;
                }
            }
        }
        return len;
    }

    @Override
    public int getBaseline() {
        // Uses the inner field's baseline so that parents aligning on baselines line up with the
        // typed text.
        return this.maskedEditText.getBaseline();
    }

    @Override
    public V getData() {
        // Returns the value stored in the view state, not the text currently in the widget.
        return getViewState().getValue();
    }

    @Override
    public boolean getDisabled() {
        return getViewState().getDisabled();
    }

    @Override
    public EditText getEditText() {
        return maskedEditText;
    }

    @Override
    public int getImeOptions() {
        return getViewState().getImeOptions();
    }

    public Input getStateInputType() {
        return getViewState().getInput();
    }

    public String getStatePlaceholder() {
        return getViewState().getPlaceholder();
    }

    @Override
    public int getStyleId() {
        return R.style.DinamicComponentsEditTextStyle;
    }

    @Override
    public void initComponentPresenter(BaseComponentContract.Presenter presenter) {
        // initViews also calls initListeners; calling it again here is harmless because the
        // previous text watcher is removed before a new one is added.
        super.initComponentPresenter(presenter);
        initListeners();
    }

    public void initListeners() {
        // On every focus change the placeholder is refreshed and the text color switches between
        // the theme's focus and primary colors. This replaces any color set by setStateInputColor
        // or setDisabled.
        maskedEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocused) {
                setPlaceHolderOrRemove();
                if (isFocused) {
                    maskedEditText.setTextColor(ThemeUtilsPb.getColorByAttr(getContext(), R.attr.pb_focusTextColor_attr));
                } else {
                    maskedEditText.setTextColor(ThemeUtilsPb.getColorByAttr(getContext(), R.attr.pb_primaryTextColor_attr));
                }
                if (onFocusChangeListener != null) {
                    onFocusChangeListener.onFocusChange(view, isFocused);
                }
            }
        });
        // Focus, editor-action and click listeners are replaced on each initListeners call. The
        // text watcher is replaced as well, so only one is registered.
        if (textWatcher != null) {
            this.maskedEditText.removeTextChangedListener(textWatcher);
        }
        textWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears a shown error on each edit when the view state asks for it. The presenter
                // receives the masked field's raw text only once it is attached, since it is
                // absent before initComponentPresenter.
                if (getViewState().getCleanErrorOnChange()) {
                    onNormalState();
                }
                if (getPresenter() != null) {
                    getPresenter().onTextChanged(maskedEditText.getRawText());
                }
                String placeholder = getViewState().getPlaceholder();
                // When a focused field becomes empty, the placeholder is shown with no delay.
                if (getEditText().hasFocus() && placeholder != null && s.length() == 0) {
                    textInputLayout.setPlaceholderWithDelay(placeholder, 0);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        this.maskedEditText.addTextChangedListener(textWatcher);
        // Reads the IME options from the view state, so createViewStateFromAttrs must have run
        // first for XML values to apply.
        maskedEditText.setImeOptions(getImeOptions());
        maskedEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The presenter is cast to HasImeOptionsPresenter, so the presenter bound here
                // must implement it.
                return HasImeOptionsHelper.onAction((HasImeOptionsPresenter) getPresenter(), actionId);
            }
        });
        maskedEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onClick(EditTextComponentViewGeneric.this);
                }
            }
        });
    }

    @Override
    public void initViews(AttributeSet attrs) {
        super.initViews(attrs);
        // Turns off the base class's label and error views; the label and error are shown by
        // textInputLayout through setLabel and showError instead.
        getViewState().setNeedCreateLabelView(false);
        getViewState().setNeedCreateErrorView(false);
        initListeners();
    }

    public boolean isAllocateSpaceForError() {
        return this.allocateSpaceForError;
    }

    @Override
    public View onCreateComponentView(AttributeSet attrs) {
        // The layout is built from the same attributes and owns the MaskedEditText; this component
        // only keeps a reference to it.
        this.textInputLayout = new PbTextInputLayout(getContext(), attrs);
        maskedEditText = this.textInputLayout.getMaskedEditText();
        setLabel(getViewState().getLabel());
        setPlaceHolderOrRemove();
        return this.textInputLayout;
    }

    @Override
    public void onFirstTimeViewLayout() {
        super.onFirstTimeViewLayout();
        // Reapplies the input type after the first layout, repeating what applyViewState set
        // earlier.
        setStateInputType(getViewState().getInput());
    }

    @Override
    public void onNormalState() {
        // Does nothing when no error is enabled. Otherwise it disables the error, puts
        // NO_ERROR_SPACE or null in its place, restores the normal label appearance and refreshes
        // the placeholder.
        if (textInputLayout.isErrorEnabled()) {
            textInputLayout.setErrorEnabled(false);
            if (isAllocateSpaceForError()) {
                textInputLayout.setError(NO_ERROR_SPACE);
            } else {
                textInputLayout.setError(null);
            }
            textInputLayout.setHintTextAppearance(R.style.DynamicComponentsEditTextComponentLabelNormal);
            setPlaceHolderOrRemove();
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Only a StringSavedState made by onSaveInstanceState carries a JSON view state. It is
        // parsed into the type from getType and reapplied to the widgets, while any other parcel
        // goes straight to the superclass.
        if (state instanceof StringSavedState) {
            String stringState = ((StringSavedState) state).getValue();
            super.onRestoreInstanceState(((StringSavedState) state).getSuperState());
            setViewState((VS) GsonParser.instance().parse(stringState, getType()));
            applyViewState();
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        StringSavedState savedState = new StringSavedState(superState);
        // The whole view state is stored as one JSON string, so every field needed after restore
        // must be something GsonParser can serialize.
        savedState.setValue(GsonParser.instance().toJson(getViewState()));
        return savedState;
    }

    public void setAllocateSpaceForError(boolean allocateSpaceForError) {
        this.allocateSpaceForError = allocateSpaceForError;
        // Only turning the flag on touches the layout right away. Turning it off takes effect the
        // next time onNormalState clears an error.
        if (allocateSpaceForError) {
            textInputLayout.setError(NO_ERROR_SPACE);
            textInputLayout.setError(null);
        }
    }

    @Override
    public void setDisabled(boolean disabled) {
        getViewState().setDisabled(disabled);
        // Stores the flag before changing the widget, so getDisabled reflects it at once, then
        // sets the theme's disabled or primary text color.
        ViewHelper.INSTANCE.setIsDisabled(maskedEditText, disabled);
        if (disabled) {
            maskedEditText.setTextColor(ThemeUtilsPb.getColorByAttr(getContext(), R.attr.pb_disabledTextColor_attr));
        } else {
            maskedEditText.setTextColor(ThemeUtilsPb.getColorByAttr(getContext(), R.attr.pb_primaryTextColor_attr));
        }
    }

    public void setFilters(InputFilter[] filters) {
        // Replaces every filter, including the length filter from setStateMaxLength.
        this.maskedEditText.setFilters(filters);
    }

    @Override
    public void setImeOptions(int imeOptions) {
        getViewState().setImeOptions(imeOptions);
        applyImeOptions();
    }

    public void setLabel(String label) {
        textInputLayout.setLabel(label);
    }

    /**
     * The first parameter is the mask symbol, as applyViewState passes getMaskSymbol first. For
     * password inputs no visible mask is set; instead the symbol count can shorten the max length,
     * e.g. mask "####" with symbol "#" and max length 10 becomes 4. For other inputs the first
     * symbol character is used, or a default character when the symbol is null. The input type
     * must already be in the view state.
     */
    public void setMask(String maskAttr, String mask) {
        getViewState().setMask(mask);
        Input input = getViewState().getInput();
        if (Input.password == input || Input.numberDecimalPassword == input || Input.numberPassword == input) {
            maskedEditText.setMask(null);
            int length = getMaskLength(mask, maskAttr);
            if (length > 0 && length < getViewState().getMaxLength()) {
                setStateMaxLength(length);
            }
        } else {
            maskedEditText.setMask(mask, maskAttr != null ? maskAttr.charAt(0) : (char) 35);
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        // Replaces the editor-action listener set in initListeners, so IME actions no longer reach
        // the presenter until initListeners runs again.
        maskedEditText.setOnEditorActionListener(listener);
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        // The listener is also kept so the inner field's focus handler can forward to it.
        super.setOnFocusChangeListener(listener);
        this.onFocusChangeListener = listener;
    }

    public void setOnKeyActionListener(MaskedEditText.OnKeysActionListener onKeyActionListener) {
        maskedEditText.setOnKeysActionListener(onKeyActionListener);
    }

    @Override
    public void setRequestFocus() {
        getEditText().requestFocus();
    }

    @Override
    public void setSelection(int index) {
        // Any exception is swallowed, e.g. an index beyond the current text length, leaving the
        // selection as it was.
        try {
            getEditText().setSelection(index);
        } catch (Exception ignored) {
        }
    }

    public void setStateDisabledInputColor(StyleUtils.Color disabledInputColor) {
        // Only stores the color; nothing here applies it to the widget.
        getViewState().setDisabledInputColor(disabledInputColor);
    }

    @Override
    public void setStateInputColor(StyleUtils.Color valueColor) {
        getViewState().setValueColor(valueColor);
        // maskedEditText is null until onCreateComponentView runs, so the color is then only
        // stored.
        if (maskedEditText != null) {
            maskedEditText.setTextColor(valueColor.getResourseColor(getContext()));
        }
    }

    public void setStateInputColorActive(StyleUtils.Color inputColorActive) {
        getViewState().setInputColorActive(inputColorActive);
        if (maskedEditText != null) {
            maskedEditText.setTextColor(inputColorActive.getResourseColor(getContext()));
        }
    }

    @Override
    public void setStateInputFont(StyleUtils.Font valueFont) {
        getViewState().setValueFont(valueFont);
        if (maskedEditText != null) {
            maskedEditText.setTypeface(valueFont.getTypeface(getContext()));
        }
    }

    public void setStateInputType(Input input) {
        getViewState().setInput(input);
        // A null input or Input.all only updates the view state. Password types get their full
        // input type, hidden-text transformation and the toggle from the view state. Since a
        // password type is not Input.digit, setRawInputType is then called with the same type.
        // Input.digit uses setInputType; every other type uses setRawInputType, which changes the
        // type without replacing the key listener.
        if (input != null && input != Input.all) {
            if (input == Input.password || input == Input.numberPassword || input == Input.numberDecimalPassword) {
                maskedEditText.setInputType(input.getType());
                maskedEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                textInputLayout.setPasswordVisibilityToggleEnabled(getViewState().isShowPasswordToggle());
            }
            if (input == Input.digit) {
                maskedEditText.setInputType(input.getType());
            } else {
                maskedEditText.setRawInputType(input.getType());
            }
        }
    }

    @Override
    public void setStateLabel(String label) {
        getViewState().setLabel(label);
        // Stores the label and shows it as the layout's hint, unlike setLabel, which calls the
        // layout's setLabel and stores nothing.
        textInputLayout.setHint(label);
    }

    @Override
    public void setStateMaxLength(int stateMaxLength) {
        getViewState().setMaxLength(stateMaxLength);
        // Installs a single length filter in place of all others, e.g. 5 caps typed text at 5
        // characters and drops filters added by addFilters.
        getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(stateMaxLength)});
    }

    public void setStateMultiline(boolean multiline) {
        getViewState().setMultiLine(multiline);
        // The stored value is taken before setSingleLine and written back after, so the view state
        // holds the same value afterwards.
        V value = getViewState().getValue();
        maskedEditText.setSingleLine(!multiline);
        getViewState().setValue(value);
    }

    public void setStatePlaceholder(String placeholder) {
        getViewState().setPlaceholder(placeholder);
        setPlaceHolderOrRemove();
    }

    public void setStatePlaceholderColor(StyleUtils.Color placeholderColor) {
        getViewState().setPlaceholderColor(placeholderColor);
    }

    private void setStateValueSize(StyleUtils.TextSize valueSize) {
        // The size is applied to the widget but not stored in the view state; applyViewState is
        // its only caller here.
        maskedEditText.setTextSize(valueSize.getSizeInSp());
    }

    @Override
    public void showEmptyValueError() {
        // ValidateableHelper picks the error text from the view state's HasErrorMsg settings, with
        // the built-in empty-field string as the fallback. The three handlers below work the same
        // way.
        showError(ValidateableHelper.getValidationErrorMsg(getContext(), (HasErrorMsg) getViewState(), getContext().getString(R.string.dc_field_is_empty)));
    }

    @Override
    public void showError(final String errorText) {
        final String errorMsgToShow = ValidateableHelper.checkAndGetValidationErrorMsgIfEmpty(getContext(), (HasErrorMsg) getViewState(), errorText);
        // Skips the update when the same non-null message is already shown, avoiding a repeated
        // scroll to the field.
        if (errorMsgToShow != null && textInputLayout.getError() != null && textInputLayout.getError().toString().equals(errorMsgToShow)) {
            return;
        }
        // The layout change is posted through runInUIThread, so showError may be called from a
        // thread other than the UI thread.
        ViewHelper.INSTANCE.runInUIThread(new Runnable() {
            @Override
            public void run() {
                applyErrorToLayout(errorMsgToShow);
            }
        });
    }

    @Override
    public void showMaximumQuantityError(int quantity) {
        // The quantity is formatted into the template, e.g. 10 becomes part of a max-length
        // message.
        showError(ValidateableHelper.getValidationErrorMsg(getContext(), (HasErrorMsg) getViewState(), String.format(getContext().getString(R.string.dc_edit_text_max_length_error_text), quantity)));
    }

    @Override
    public void showMinimumQuantityError(int quantity) {
        showError(ValidateableHelper.getValidationErrorMsg(getContext(), (HasErrorMsg) getViewState(), String.format(getContext().getString(R.string.dc_edit_text_min_length_error_text), quantity)));
    }

    @Override
    public void showWrongFormatError() {
        showError(ValidateableHelper.getValidationErrorMsg(getContext(), (HasErrorMsg) getViewState(), getContext().getString(R.string.dc_field_wrong_format_value_text)));
    }

    @Override
    public ViewGroup.LayoutParams updateElementLayoutParams(ViewGroup.LayoutParams defaultLayoutParams) {
        // The element fills its parent in both directions.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(defaultLayoutParams);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        // rebuild the inset background without horizontal insets
        if (maskedEditText.getBackground() instanceof InsetDrawable) {
            InsetDrawable background, caseInsetDrawable;
            background = (InsetDrawable) maskedEditText.getBackground();
            Drawable baseDrawable = background.getDrawable();
            Rect baseDrawablePadding = new Rect();
            background.getPadding(baseDrawablePadding);
            Rect insetDrawablePadding = new Rect();
            baseDrawable.getPadding(insetDrawablePadding);
            // The outer drawable's padding includes its insets, so subtracting the inner
            // drawable's padding gives the insets alone. For example, outer top 12 and bottom 10
            // with inner bottom 2 give padding.bottom 8. The rebuilt background then has left 0,
            // top 12, right 0, bottom 8.
            Rect padding = new Rect(baseDrawablePadding.left - insetDrawablePadding.left,
                    baseDrawablePadding.top - insetDrawablePadding.top,
                    baseDrawablePadding.right - insetDrawablePadding.right,
                    baseDrawablePadding.bottom - insetDrawablePadding.bottom);

            caseInsetDrawable = new InsetDrawable(baseDrawable, 0, baseDrawablePadding.top, 0, padding.bottom);
            maskedEditText.setBackground(caseInsetDrawable);
        }
        return layoutParams;
    }

    /**
     * Must return the concrete view-state type; onRestoreInstanceState passes it to GsonParser to
     * turn the saved JSON back into VS.
     */
    public abstract Type getType();

    @Override
    public boolean validate() {
        // Validation runs entirely in the presenter, so a presenter must be bound first.
        return getPresenter().validate();
    }

    public EditTextComponentViewGeneric(Context context) {
        super(context);
    }

    public EditTextComponentViewGeneric(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts from a prepared view state instead of one built from XML attributes.
     */
    public EditTextComponentViewGeneric(Context context, VS viewState) {
        super(context, viewState);
    }

    /**
     * Shows the message, sets the label font from the view state on the label and error text, and
     * scrolls the layout into view.
     */
    private void applyErrorToLayout(String errorMsgToShow){
        textInputLayout.showError(errorMsgToShow);
        textInputLayout.setLabelAndErrorViewTypeface(getViewState().getLabelFont().getTypeface(getContext()));
        ViewHelper.scrollToView(textInputLayout);
    }

    /**
     * A filter type is included when all bits of its id are set in filterAttr. For example, with
     * ids 1, 2 and 4 and an attribute of 5, the types with ids 1 and 4 are returned. The result
     * follows the order of values().
     */
    private EditTextComponentViewState.EditTextFiltersType[] setFiltersFromAttr(int filterAttr) {
        ArrayList<EditTextComponentViewState.EditTextFiltersType> types = new ArrayList<>();
        for (int i = 0; i < EditTextComponentViewState.EditTextFiltersType.values().length; i++) {
            if ((EditTextComponentViewState.EditTextFiltersType.values()[i].getId() & filterAttr) == EditTextComponentViewState.EditTextFiltersType.values()[i].getId()) {
                types.add(EditTextComponentViewState.EditTextFiltersType.values()[i]);
            }
        }
        return types.toArray(new EditTextComponentViewState.EditTextFiltersType[types.size()]);
    }

    private void setPlaceHolderOrRemove() {
        // Passes the current placeholder, possibly null, to the layout. It is called after focus
        // changes, after an error is cleared and when the placeholder changes.
        textInputLayout.setPlaceholder(getViewState().getPlaceholder());
    }
}
