/*
 * Edits a begin–end date range. onCreateView makes sure a value exists and fills in any missing
 * days: the begin day becomes the 1st, and the end day becomes the last day of its month. It then
 * shows both dates and makes each field open a DatePickerDialog. A picked date must pass that
 * field's validator before it is written into the shared ValueBean. The dialogs and getMacroValue
 * read and write that same value object, so initNullBean has to run before either of them. An
 * accepted pick notifies the macro listener, redraws the field and then reports the whole range to
 * the property listener.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models.properties;

import android.app.DatePickerDialog;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.StringRes;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.apcore.Navigator;
import ua.renlalix.ap24.beta.apcore.StringUtils;
import ua.renlalix.ap24.beta.modules.biplan3.models.configs.PeriodConf;
import ua.renlalix.ap24.beta.utils.DeviceUtils;
import ua.renlalix.ap24.beta.ui.biplan.listeners.MacrosListener;
import ua.renlalix.ap24.beta.ui.biplan.listeners.PropertyListener;
import ua.renlalix.ap24.beta.ui.biplan.forms.FormTypes;

public class PeriodProperty extends Property<PeriodConf> implements Serializable {
    /**
     * Listeners are transient, so they are not serialized; onCreateView stores them again each
     * time the view is built.
     */
    transient MacrosListener macrosListener;
    transient PropertyListener propertyListener;

    /**
     * The only serialized state of this property; initNullBean creates it and both of its dates if
     * they are missing.
     */
    private ValueBean value;

    /**
     * Returns false when the first date lies strictly after the second (isBeginDate true), or
     * strictly before it (isBeginDate false); equal dates always pass. The end field calls it with
     * its arguments swapped, so in both cases it rejects a begin that is later than the end.
     */
    private boolean compareDates(String begin, String end, boolean isBeginDate) {
        DateFormat df = new SimpleDateFormat("dd.MM.yyyy");
        Date beginDate = new Date();
        Date endDate = new Date();
        try {
            // If either string fails to parse, the catch only prints the trace and that date keeps
            // its value of the current moment, so the comparison continues with it.
            beginDate = df.parse(begin);
            endDate = df.parse(end);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Example: a begin of 10.5 against an end of 3.5 in the same year gives
        // beginDate.after(endDate), so the result is false.
        if (isBeginDate) {
            if (beginDate.after(endDate)) {
                return false;
            }
        } else {
            if (endDate.after(beginDate)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void addValidator(StringUtils validator) {

    }

    @Override
    public void clearValidator(StringUtils validator) {

    }

    /**
     * A day of 0 means no day was picked; the begin of the period then defaults to the first day
     * of its month.
     */
    private void fillBeginDayIfNotExist() {
        if (value.getBegin().getDay() == 0) {
            value.getBegin().setDay(1);
        }
    }


    /**
     * Fills a missing end day with the last day of the end month. Example: end month 2 of a leap
     * year gives Calendar.MONTH 1 and a maximum of 29.
     */
    private void fillEndPeriodDayIfNotExist() {
        if (value.getEnd().getDay() == 0) {
            Calendar cal = Calendar.getInstance();
            // The day is set to 1 before the year and month, so a current day such as 31 cannot
            // roll a shorter target month over into the next month.
            cal.set(Calendar.DAY_OF_MONTH, 1);
            cal.set(Calendar.YEAR, value.getEnd().getYear());
            cal.set(Calendar.MONTH, value.getEnd().getMonth() - 1);
            int maxfDayDoMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
            value.getEnd().setDay(maxfDayDoMonth);
        }
    }

    /**
     * Gives value and each of its dates a non-null object; missing dates start from the current
     * Calendar, so the later view and macro code never see null here.
     */
    private void initNullBean() {
        if (this.value == null) {
            this.value = new ValueBean();
        }
        if (this.value.begin == null) {
            this.value.begin = new DateProperty.ValueBean();
            this.value.begin.setCalendar(Calendar.getInstance());
        }
        if (this.value.end == null) {
            this.value.end = new DateProperty.ValueBean();
            this.value.end.setCalendar(Calendar.getInstance());
        }
    }

    /**
     * Checks a picked date before it is stored; month is 1-based, because onDateSet adds one to
     * the dialog's 0-based month before calling it.
     */
    interface DateValidatorInterface extends Serializable {
        boolean onValidate(int year, int month, int day);
    }


    /**
     * One click handler serves both date fields; the clicked view's id chooses which date of value
     * it edits.
     */
    class OnDateClickListener implements View.OnClickListener {


        DateValidatorInterface dateValidatorInterface;

        public OnDateClickListener(DateValidatorInterface dateValidatorInterface) {

            this.dateValidatorInterface = dateValidatorInterface;
        }

        @Override
        public void onClick(final View v) {

            // Any id other than etDateBegin is treated as the end field.
            final DateProperty.ValueBean bean;
            if (v.getId() == ViewIds.etDateBegin) {
                bean = value.getBegin();
            } else {
                bean = value.getEnd();
            }
            final ContextWrapper context;
            // On tablets the dialog is themed through a ContextThemeWrapper; elsewhere it uses the
            // activity directly.
            if (DeviceUtils.isTablet())
                context = new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog);
            else {
                context = activity;
            }
            new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                    // A rejected date returns before anything is written, so the bean, the field
                    // and the listeners stay unchanged.
                    if (!dateValidatorInterface.onValidate(year, monthOfYear + 1, dayOfMonth))
                        return;

                    bean.setYear(year);
                    //Андроид возвращает месяц как 0 - первый, 1 - второй... нам это не удобно
                    bean.setMonth(monthOfYear + 1);

                    bean.setDay(dayOfMonth);
                    // The macro listener is optional; getView passes it only for macro properties.
                    if (macrosListener != null)
                        macrosListener.onMacrosChanged();
                    // The field is redrawn with FormTypes.formatDate before propertyListener
                    // receives the whole updated range.
                    updateDateInView((EditText) v, bean);
                    propertyListener.onValueChanged(value);
                }


            }, bean.getYear(), bean.getMonth() - 1, bean.getDay()).show();

        }


    }

    /**
     * Writes a date into a field in the configured format; here the last formatDate argument is
     * true, while getMacroValue passes false.
     */
    private void updateDateInView(EditText etDateBegin, DateProperty.ValueBean valueBean) {
        etDateBegin.setText(FormTypes.formatDate(getConfig().getFormat(), valueBean, true));
    }


    @Override
    protected View onCreateView(PropertyListener propertyListener, MacrosListener macrosListener) {
        // Must come before the fill steps and before the listeners are created, because all of
        // them read value.getBegin() and value.getEnd().
        initNullBean();
        this.propertyListener = propertyListener;
        this.macrosListener = macrosListener;
        View periodView = LayoutInflater.from(activity).inflate(LayoutRes.biplan3_period_property_view, null);
        ((TextView) periodView.findViewById(ViewIds.tvPeriod)).setText(activity.getString(StringRes.period));
        final EditText etDateBegin = (EditText) periodView.findViewById(ViewIds.etDateBegin);
        final EditText etDateEnd = (EditText) periodView.findViewById(ViewIds.etDateEnd);
        // Long-click is turned off on both fields, so the dates change only through the picker
        // dialogs.
        etDateEnd.setLongClickable(false);
        etDateBegin.setLongClickable(false);

        // Defaults are filled before the dates are displayed, so a saved value without a day is
        // shown, and later compared, with a concrete day.
        fillBeginDayIfNotExist();
        fillEndPeriodDayIfNotExist();

        updateDateInView(etDateBegin, value.getBegin());
        updateDateInView(etDateEnd, value.getEnd());
        // The begin picker checks the picked date against the current end date, both built as
        // d.M.yyyy strings that the dd.MM.yyyy parser accepts.
        etDateBegin.setOnClickListener(new OnDateClickListener(new DateValidatorInterface() {
            @Override
            public boolean onValidate(int year, int month, int day) {
                String beginDate = day + "." + month + "." + year;
                String endDate = value.getEnd().getDay() + "." + value.getEnd().getMonth() + "." + value.getEnd().getYear();
                if (!compareDates(beginDate, endDate, true)) {
                    Navigator.showMessage(activity, activity.getString(StringRes.error_begin_date_after_end_date));
                    return false;
                }
                return true;
            }
        }));
        // The end picker passes the picked end first and the current begin second, with
        // isBeginDate false.
        etDateEnd.setOnClickListener(new OnDateClickListener(new DateValidatorInterface() {
            @Override
            public boolean onValidate(int year, int month, int day) {
                String endDate = day + "." + month + "." + year;
                String beginDate = value.getBegin().getDay() + "." + value.getBegin().getMonth() + "." + value.getBegin().getYear();
                if (!compareDates(endDate, beginDate, false)) {
                    Navigator.showMessage(activity, activity.getString(StringRes.error_end_date_befo_begin_date));
                    return false;
                }
                return true;
            }
        }));

        return periodView;
    }

    @Override
    public String getMacroValue(String macroName) {
        // Macros can be asked for before any view exists, so the value is filled with defaults
        // here as well.
        initNullBean();
        String fmtPattern = getConfig().getFormat();
        switch (macroName) {
            case "PERIOD_START":
                return FormTypes.formatDate(fmtPattern, value.getBegin(), false);
            case "PERIOD_END":
                return FormTypes.formatDate(fmtPattern, value.getEnd(), false);
            default:
                // Any other macro name gives the range. If both dates fall in the same year and
                // month, only the end date is returned; otherwise it returns "begin - end", for
                // example months 3 and 5 give the two formatted dates joined by " - ".
                if (value.getBegin().getYear() == value.getEnd().getYear() && value.getBegin().getMonth() == value.getEnd().getMonth()) {
                    return FormTypes.formatDate(fmtPattern, value.getEnd(), false);
                } else
                    return FormTypes.formatDate(fmtPattern, value.getBegin(), false) + " - " + FormTypes.formatDate(fmtPattern, value.getEnd(), false);
        }
    }

    /**
     * Serializable holder for the two dates; PeriodProperty writes into the DateProperty beans it
     * holds instead of replacing them.
     */
    public static class ValueBean implements Serializable {
        public DateProperty.ValueBean begin;
        public DateProperty.ValueBean end;

        public DateProperty.ValueBean getBegin() {
            return begin;
        }

        public DateProperty.ValueBean getEnd() {
            return end;
        }

    }

    public ValueBean getValue() {
        return value;
    }

    public void setValue(ValueBean value) {
        this.value = value;
    }
}
