/*
 * Lets the user pick a date through a DatePickerDialog opened from a text field, storing day,
 * month and year as separate ints in a serializable ValueBean. The bean is created on first use
 * with today's date, so the field and the macro show today until the user picks another day. The
 * bean keeps months 1-based and converts them to and from the 0-based months of Calendar and
 * DatePicker. Field text and macro value both come from FormTypes.formatDate with the configured
 * format. A picked date updates the field and notifies the MacrosListener.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models.properties;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.textfield.TextInputLayout;

import java.io.Serializable;
import java.util.Calendar;

import ua.renlalix.ap24.beta.apcore.StringUtils;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.modules.biplan3.models.configs.DateConf;
import ua.renlalix.ap24.beta.StringRes;
import ua.renlalix.ap24.beta.utils.DeviceUtils;
import ua.renlalix.ap24.beta.ui.biplan.listeners.MacrosListener;
import ua.renlalix.ap24.beta.ui.biplan.listeners.PropertyListener;
import ua.renlalix.ap24.beta.ui.biplan.forms.FormTypes;

public class DateProperty extends Property<DateConf> implements Serializable {

    private ValueBean value;

    transient EditText etDate;

    @Override
    public void addValidator(StringUtils validator) {
        // Fails only while year is 0, meaning the bean never received a date; a bean from
        // initNullBean holds the current year and passes. value must already be set, which
        // onCreateView ensures.
        validator.addValidator(new StringUtils.Validator(validator, etDate, getConfig().getName()) {
            @Override
            public boolean onValidate() {
                if (value.getYear() == 0) {
                    showMess(etDate, activity.getString(StringRes.select_from_list));
                    return false;
                }
                return true;
            }
        });
    }

    @Override
    public void clearValidator(StringUtils validator) {
        validator.removeValidator(etDate);
    }

    /**
     * Lazily creates the bean with today's date; getMacroValue and onCreateView call this first,
     * so value is non-null after either of them.
     */
    private void initNullBean() {
        if (value == null) {
            value = new ValueBean();
            value.setCalendar(Calendar.getInstance());
        }
    }

    @Override
    public String getMacroValue(String macrosName) {
        initNullBean();
        // Passes false here and true for the field text; what that flag changes is decided inside
        // FormTypes.formatDate.
        return FormTypes.formatDate(getConfig().getFormat(), value, false);
    }

    public ValueBean getValue() {
        return value;
    }

    @Override
    protected View onCreateView(PropertyListener listener, final MacrosListener macrosListener) {
        initNullBean();

        TextInputLayout content = (TextInputLayout) LayoutInflater.from(activity).inflate(LayoutRes.biplan3_date_property_view, null);
        content.setHint(getConfig().getName());

        etDate = (EditText) content.findViewById(ViewIds.etDate);
        updateDateInView(etDate);

        // When DeviceUtils.useHoloDialogTheme is true, the picker is themed Holo Light Dialog
        // through a wrapping context.
        Context finalContext = activity;
        if (DeviceUtils.useHoloDialogTheme())
            finalContext = new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog);


        final Context finalContext1 = finalContext;
        etDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on the stored date, with 1 subtracted from the month to turn it
                // back to DatePicker's 0-based month.
                DatePickerDialog dialog = new DatePickerDialog(finalContext1, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // DatePicker months are 0-based, so 1 is added before storing; picking
                        // March arrives as 2 and is stored as 3.
                        value.setYear(year);
                        value.setMonth(month + 1);
                        value.setDay(day);
                        updateDateInView(etDate);
                        if (macrosListener != null)
                            macrosListener.onMacrosChanged();
                    }
                }, getValue().getYear(), getValue().getMonth() - 1, getValue().getDay());

                dialog.show();
            }
        });


        return content;
    }

    private void updateDateInView(EditText etDate) {
        etDate.setText(FormTypes.formatDate(getConfig().getFormat(), value, true));
    }

    public void setValue(ValueBean value) {
        this.value = value;
    }

    /**
     * All three fields default to 0, which the validator reads as no date; once set, month runs
     * from 1 to 12.
     */
    public static class ValueBean implements Serializable {
        private int day;
        private int month;
        private int year;

        public int getDay() {
            return day;
        }

        public int getMonth() {
            return month;
        }

        public int getYear() {
            return year;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public void setYear(int year) {
            this.year = year;
        }

        /**
         * Copies year, month and day from the calendar and drops the time of day.
         */
        public void setCalendar(Calendar calendar) {
            setYear(calendar.get(Calendar.YEAR));
            // month is stored 1-based
            setMonth(calendar.get(Calendar.MONTH) + 1);
            setDay(calendar.get(Calendar.DAY_OF_MONTH));

        }
    }
}
