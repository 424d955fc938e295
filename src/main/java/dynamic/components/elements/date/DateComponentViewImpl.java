/*
 * Shows a form's date field: an input that cannot be typed into, with a calendar icon, which shows
 * the chosen date as dd.MM.yyyy. The view owns the widgets and a DateComponentViewState, while the
 * current date, min and max bounds and validation sit in the DateComponentPresenterImpl from
 * getDefaultPresenter, and most setters and getters forward to it. A tap goes through
 * ViewClickDispatcher and dispatchClick to presenter.onClick. A picked date goes through
 * ValueCallbackDispatcher and dispatchDateSelected to presenter.setDate. The contract methods
 * showValue, onDateAfterMax, onDateBeforeMin and the excluded-day hooks render results, and every
 * error hook ends in showError.
 */
package dynamic.components.elements.date;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.media3.exoplayer.source.M;

import com.google.android.material.textfield.TextInputLayout;

import aws.smithy.kotlin.runtime.http.operation.v;

import dynamic.components.PbTextInputLayout;
import dynamic.components.R;
import dynamic.components.StringSavedState;
import dynamic.components.ValidatableComponent;
import dynamic.components.basecomponent.BaseComponentContract;
import dynamic.components.basecomponent.BaseComponentViewImpl;
import dynamic.components.basecomponent.VisibilityMode;
import dynamic.components.maskedEditText.MaskedEditText;
import dynamic.components.properties.validateable.ValidateableHelper;
import dynamic.components.utils.ComponentsUtils;
import dynamic.components.utils.GsonParser;
import dynamic.components.utils.LogUtils;
import dynamic.components.utils.StyleUtils;
import dynamic.components.utils.Tools;
import dynamic.components.utils.ViewHelper;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ua.renlalix.pbthemes.ThemeUtilsPb;

public class DateComponentViewImpl extends BaseComponentViewImpl<DateComponentContract.Presenter, DateComponentViewState> implements DateComponentContract.View, ValidatableComponent<String> {

    /**
     * Pattern for the view's own formatter in getDateFormat; it matches the state's default
     * pattern, but setDateFormat changes only the state's formatter, not the one built from this.
     */
    public static final String DATE_FROMAT = "dd.MM.yyyy";

    /**
     * Null until the first getDateFormat call, which creates it.
     */
    private SimpleDateFormat dateFormat;
    /**
     * Last picker built; openDatePicker checks it so a second picker is not opened while this one
     * is still showing.
     */
    private DatePicker datePickerDialog;
    private PbTextInputLayout textInputLayout;
    private View componentView;
    private MaskedEditText maskedEditText;
    private TextView tvLabel;
    /**
     * icon marks an empty field and icon_checked a field with a date; both are tinted in
     * onCreateComponentView and swapped by showValue().
     */
    private Drawable icon;
    private Drawable icon_checked;
    /**
     * Builds range error texts as a localized prefix followed by the raw bound string stored in
     * the view state, e.g. the max-date prefix plus "31.12.2024".
     */
    private OnError onError = new OnError() {
        @Override
        public String dateAfterMax() {
            return getContext().getString(R.string.dc_date_cant_be_more) + getViewState().getMaxDate();
        }

        @Override
        public String dateBeforeMin() {
            return getContext().getString(R.string.dc_date_cant_be_less) + getViewState().getMinDate();
        }
    };

    public DateComponentViewImpl(Context context) {
        super(context);
    }

    public DateComponentViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A date field of a form, built from the state the form gives. */
    public DateComponentViewImpl(Context context, DateComponentViewState viewState) {
        super(context, viewState);
    }

    // Static entry points used by the listener and callback classes of this package
    public static Unit dispatchDateSelected(DateComponentViewImpl component, Date date) {
        return component.applyPickedDate(date);
    }

    public static void dispatchClick(DateComponentViewImpl component, View view) {
        component.handleClick(view);
    }

    /**
     * Supplies the popup that SupplierDispatcher returns on the picker path for contexts that are
     * not a FragmentActivity.
     */
    public static BottomSheetPopup createBottomSheetPopup(Context context) {
        return buildBottomSheetPopup(context);
    }

    public static void dispatchShowError(DateComponentViewImpl component, String msg) {
        component.showErrorMessage(msg);
    }

    private void applyLabelStyleProperties(DateComponentViewState viewState) {
        setStateLabelFont(viewState.getLabelFont());
    }

    /**
     * Inflates without attaching so the label can be inserted at index 0, above the input. The
     * font is applied afterwards because setStateLabelFont styles only an existing label view.
     */
    private void createAndAddLabelView() {
        this.tvLabel = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.basecomponent_lable_text_view, this, false);
        this.tvLabel.setPadding(getLabelLeftPadding(), 0, 0, 0);
        this.tvLabel.setGravity(getViewState().getAlignment().getGravity());
        addView(this.tvLabel, 0 /* index */);

        applyLabelStyleProperties(getViewState());
    }

    @Override
    public EditText getEditText() {
        return this.maskedEditText;
    }

    /**
     * The clicked view is ignored; the presenter decides what a tap does.
     */
    private void handleClick(View view) {
        getPresenter().onClick();
    }

    private static BottomSheetPopup buildBottomSheetPopup(Context context) {
        return new RevolverBottomSheetPopupDialog(context);
    }

    /**
     * Forwards the picked date to the presenter and returns null as the function result.
     */
    private Unit applyPickedDate(Date date) {
        getPresenter().setDate(date);
        return null;
    }

    /**
     * Sets the error on the input layout, re-applies the label font's typeface to its label and
     * error text, and asks ViewHelper to scroll to the field.
     */
    private void showErrorMessage(String msg) {
        this.textInputLayout.showError(msg);
        this.textInputLayout.setLabelAndErrorViewTypeface(getViewState().getLabelFont().getTypeface(getContext()));
        ViewHelper.scrollToView(this.textInputLayout);
    }

    /**
     * True only while no label view exists and the state still asks for one; initViews turns that
     * flag off.
     */
    private boolean needCreateLabelView() {
        return this.tvLabel == null && getViewState().isNeedCreateLabelView();
    }

    @Override
    public void applyImeOptions() {
        this.maskedEditText.setImeOptions(getViewState().getImeOptions());
    }

    @Override
    public void applyViewState() {
        super.applyViewState();
        DateComponentViewState viewState = getViewState();
        // A null label hides the label view, and setStateLabel then clears the hint; the presenter
        // applies its part of the state after the label is set.
        setStateLabelVisibility(viewState.getLabel() == null ? VisibilityMode.gone : VisibilityMode.visible);
        setStateLabel(viewState.getLabel());
        getPresenter().applyViewState();
    }

    @Override
    public void createViewStateFromAttrs(AttributeSet attrs) {
        super.createViewStateFromAttrs(attrs);
        // Reads value, minDate and maxDate from this component's styleable, and the edit-text
        // placeholder attribute, which is stored as the label rather than the placeholder. Each
        // TypedArray is recycled once read.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DateComponentViewImpl);
        String value = typedArray.getString(R.styleable.DateComponentViewImpl_value);
        String minDate = typedArray.getString(R.styleable.DateComponentViewImpl_minDate);
        String maxDate = typedArray.getString(R.styleable.DateComponentViewImpl_maxDate);
        TypedArray placeholderArray = getContext().obtainStyledAttributes(attrs, R.styleable.EditTextComponentViewGeneric);
        getViewState().setLabel(placeholderArray.getString(R.styleable.EditTextComponentViewGeneric_placeholder));
        placeholderArray.recycle();

        getViewState().setValue(value);
        getViewState().setMinDate(minDate);
        getViewState().setMaxDate(maxDate);
        typedArray.recycle();
    }

    @Override
    public int getBaseline() {
        // Shifts the baseline down by one unit converted through StyleUtils and rounded to whole
        // pixels.
        return super.getBaseline() + Math.round(StyleUtils.getPixelSizeWhithDensity(getContext(), 1));
    }

    public SimpleDateFormat getDateFormat() {
        if (null == this.dateFormat) {
            // Locale.US keeps digits and separators fixed whatever the device locale.
            this.dateFormat = new SimpleDateFormat(DATE_FROMAT, Locale.US);
        }
        return this.dateFormat;
    }

    @Override
    public BaseComponentContract.Presenter getDefaultPresenter() {
        return new DateComponentPresenterImpl(this);
    }

    @Override
    public int getImeOptions() {
        return getViewState().getImeOptions();
    }

    public int getLabelLeftPadding() {
        // 4 converted to pixels for this context by Tools.convertToPx.
        return Tools.convertToPx(getContext(), 4);
    }

    @Override
    public Date getMaxDate() {
        return getPresenter().getMaxDate();
    }

    @Override
    public Date getMinDate() {
        return getPresenter().getMinDate();
    }

    public String getValue() {
        return getViewState().getValue();
    }

    @Override
    public void initComponentPresenter(BaseComponentContract.Presenter presenter) {
        super.initComponentPresenter(presenter);
        // Once the base class has wired the presenter, the presenter applies the current view
        // state, so state set before it existed reaches it.
        getPresenter().applyViewState();
    }

    @Override
    public void initViews(AttributeSet attrs) {
        super.initViews(attrs);
        this.componentView = onCreateComponentView(attrs);
        addView(this.componentView);
        // addView without params gave the child this layout's generated params; the cast needs
        // them to be LinearLayout params, and weight 1 gives the input the row's spare width.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.componentView.getLayoutParams();
        layoutParams.weight = 1;

        // The input layout may return replacement params; null keeps the weighted ones.
        ViewGroup.LayoutParams rewLayoutParams = updateElementLayoutParams(layoutParams);
        if (rewLayoutParams != null) {
            this.componentView.setLayoutParams(rewLayoutParams);
        }

        // The field starts with no error shown.
        onNormalState();

        // With the flag off, needCreateLabelView stays false, so no separate label view is
        // inflated unless the flag is set again; the label is shown as the input layout's hint
        // through setStateLabel.
        getViewState().setNeedCreateLabelView(false);
        getViewState().setNeedCreateErrorView(false);
    }

    public View onCreateComponentView(AttributeSet attrs) {
        this.textInputLayout = new PbTextInputLayout(getContext(), attrs);
        // No filled box: its top padding would draw the label over the date; the label stands above it.
        this.textInputLayout.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_NONE);
        this.maskedEditText = this.textInputLayout.getMaskedEditText();
        this.textInputLayout.setLabel(getViewState().getLabel());
        this.textInputLayout.setPlaceholder(getViewState().getPlaceholder());
        this.icon = getContext().getDrawable(R.drawable.ic_calendar_black);
        // DST_IN keeps the drawable's own colors and scales them by the theme color's alpha, so
        // the icon takes that color's transparency, not its hue.
        this.icon.setColorFilter(ThemeUtilsPb.getColorByAttr(getContext(), R.attr.pb_secondaryTextColor_attr), PorterDuff.Mode.DST_IN);
        this.icon_checked = getContext().getDrawable(R.drawable.ic_calendar_checked_black);
        this.icon_checked.setColorFilter(ThemeUtilsPb.getColorByAttr(getContext(), R.attr.pb_secondaryTextColor_attr), PorterDuff.Mode.DST_IN);
        // Not focusable and TYPE_NULL: no cursor and no keyboard, and a tap goes to the presenter
        // through ViewClickDispatcher kind 1.
        getEditText().setFocusable(false);
        getEditText().setInputType(InputType.TYPE_NULL);
        getEditText().setOnClickListener(new ViewClickDispatcher(this, 1));
        View view = this.textInputLayout;
        return view;
    }

    @Override
    public void onDateAfterMax() {
        showError(this.onError.dateAfterMax());
    }

    @Override
    public void onDateBeforeMin() {
        showError(this.onError.dateBeforeMin());
    }

    @Override
    public void onInExcludedDays() {
        showError(getResources().getString(R.string.dc_date_in_excluded_days));
    }

    @Override
    public void onInExcludedWeekDays() {
        showError(getResources().getString(R.string.dc_date_in_excluded_weekdays));
    }

    @Override
    public void onNormalState() {
        this.textInputLayout.onNormalState();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // A StringSavedState carries the whole view state as JSON. The super state is restored
        // first, then the state is replaced by the parsed copy and re-applied to the widgets and
        // the presenter. Any other Parcelable goes to the base class unchanged.
        if (state instanceof StringSavedState) {
            StringSavedState savedState = (StringSavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            String initialViewStateJson = savedState.getValue();
            // The anonymous TypeToken subclass keeps the generic type for the parser.
            Type dateComponentViewStateType = new com.google.gson.reflect.TypeToken<DateComponentViewState>() {
            }.getType();
            setViewState((DateComponentViewState) GsonParser.instance().parse(initialViewStateJson, dateComponentViewStateType));
            applyViewState();
            return;
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    public void openDatePicker(int weekStart, int selectDayFontSize, Integer firstDate, Long minDateMillis, Long maxDateMillis) {

        // A second call while the picker is up only logs and returns.
        if (datePickerDialog != null && datePickerDialog.getShowing()) {
            LogUtils.log("DateComponentViewImpl date picker is already shown!");
            return;
        }
        BottomSheetPopup sliderInterface;
        Function0 createSliderCallback;
        Context context = getContext();

        // A FragmentActivity gets a CalendarModalScreenFragment. Any other context gets a
        // CalendarBottomSheetPopupDialog, whose popup SupplierDispatcher builds through
        // createBottomSheetPopup.
        if (context instanceof FragmentActivity) {
            sliderInterface = new CalendarModalScreenFragment();
            createSliderCallback = new v(5);
        } else {
            sliderInterface = new CalendarBottomSheetPopupDialog(context);
            createSliderCallback = new SupplierDispatcher(context, 1);
        }

        // The context is cast to Activity, so the view must be created with an Activity context.
        // The picked date returns through ValueCallbackDispatcher kind 0 to applyPickedDate.
        datePickerDialog = new DatePicker(((Activity) context), sliderInterface, createSliderCallback, getPresenter(), getViewState().getLabel(), weekStart, selectDayFontSize, firstDate, new ValueCallbackDispatcher(this, 0));

        datePickerDialog.show();
    }

    @Override
    public void requestComponentFocus() {
        ViewHelper.INSTANCE.requestFocus(getView());
    }

    public String fromString(String valueString) {
        // Identity, because the component's data is already the formatted string.
        return valueString;
    }

    @Override
    public void setDateFormat(SimpleDateFormat dateFormat) {
        // Changes only the view state's formatter, which parseDate and the state's Date setters
        // use; showValue() still formats through getDateFormat.
        getViewState().setDateFormat(dateFormat);
    }

    public void setDisabled(boolean isDisabled) {
        getViewState().setDisabled(isDisabled);
        // State and input layout are both updated so a later applyViewState agrees with what is
        // shown.
        this.textInputLayout.setDisabled(isDisabled);
    }

    @Override
    public void setImeOptions(int imeOptions) {
        getViewState().setImeOptions(imeOptions);
        applyImeOptions();
    }

    @Override
    public void setMaxDate(Date date) {
        getPresenter().setMaxDate(date);
    }

    @Override
    public void setMinDate(Date date) {
        getPresenter().setMinDate(date);
    }

    @Override
    public void setOnError(OnError onError) {
    }

    @Override
    public void setStateErrorFont(StyleUtils.Font font) {
        getViewState().setErrorFont(font);
    }

    public void setStateLabel(String label) {
        getViewState().setLabel(label);
        // Keeps the state and the hint in step; a null label clears the hint.
        textInputLayout.setHint(label);
    }

    @Override
    public void setStateLabelFont(StyleUtils.Font font) {
        // The state is updated even when no label view exists; createAndAddLabelView applies the
        // font if one is made later.
        getViewState().setLabelFont(font);
        if (this.tvLabel != null) {
            this.tvLabel.setTypeface(font.getTypeface(getContext()));
        }
    }

    @Override
    public void setStateLabelVisibility(VisibilityMode visibility) {
        getViewState().setLabelVisibility(visibility);
        // With no label view and mode gone there is nothing to hide, so no view is created.
        // Otherwise a label view is created if allowed, then shown or hidden. Example: visible
        // while the create flag is off only records the mode.
        if (this.tvLabel != null || visibility != VisibilityMode.gone) {
            if (needCreateLabelView()) {
                createAndAddLabelView();
            }

            if (null != this.tvLabel) {
                int visibilityState = ComponentsUtils.getVisibilityState(visibility);
                this.tvLabel.setVisibility(visibilityState);
            }
        }
    }

    public void setValue(String value) {
        // parseDate accepts "TODAY", a string in the state's pattern or a millisecond count; empty
        // or unparseable input gives null, which is still passed to the presenter.
        Date date = getViewState().parseDate(value);

        getPresenter().setDate(date);

        // Shows the state's value string as stored, without reformatting it through getDateFormat.
        textInputLayout.showValue(getValue());
    }

    @Override
    public void showError(String msg) {
        // The message first passes through ValidateableHelper with the view state, so the text
        // compared and shown can differ from the one passed in.
        msg = ValidateableHelper.checkAndGetValidationErrorMsgIfEmpty(getContext(), getViewState(), msg);
        //check if error is the same we already have
        if (msg != null && textInputLayout.getError() != null && msg.equals(textInputLayout.getError().toString())) {
            return;
        }
        final String finalMsg = msg;
        // The display is handed to ViewHelper.runInUIThread, so the error can be reported from a
        // thread other than the UI thread.
        ViewHelper.INSTANCE.runInUIThread(new M(28, this, finalMsg));
    }

    @Override
    public void showValue(String formatedValue) {
        textInputLayout.showValue(formatedValue);
    }

    public ViewGroup.LayoutParams updateElementLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // Returns what the input layout returns; initViews treats null as keeping the current
        // params.
        return this.textInputLayout.updateElementLayoutParams(layoutParams);
    }

    @Override
    public boolean validate() {
        return getPresenter().validate();
    }

    @Override
    public DateComponentViewState createDefaultViewState() {
        return new DateComponentViewState();
    }

    @Override
    public String getData() {
        return getValue();
    }

    @Override
    public void showValue() {
        // Clears any error, uses icon_checked when the presenter holds a date and the plain icon
        // otherwise, then formats the date through getDateFormat, e.g. 5 March 2024 as
        // "05.03.2024". With no date, null is passed on.
        onNormalState();
        Date date = getPresenter().getDate();
        getEditText().setCompoundDrawablesWithIntrinsicBounds(null, null, date == null ? icon : icon_checked, null);
        showValue(date != null ? getDateFormat().format(date) : null);
    }

    /**
     * Supplies the full texts of range errors, which onDateAfterMax and onDateBeforeMin pass to
     * showError.
     */
    public interface OnError {
        String dateAfterMax();

        String dateBeforeMin();
    }

}
