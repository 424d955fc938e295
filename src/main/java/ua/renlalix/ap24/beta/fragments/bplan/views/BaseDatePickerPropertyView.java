/*
 * Shared date-picking logic for property views. openDatePicker shows a DatePickerDialog seeded
 * from a remembered date, writes the chosen date onto the given button using dateFormat, and
 * notifies the start or end listener according to the action string. Subclasses must set a format
 * before any pick, because onDateSet formats with it unconditionally. Each view has one
 * DateHolder, shared by every button that opens a picker, so a picker opens at the last date
 * chosen on any of them.
 */
package ua.renlalix.ap24.beta.fragments.bplan.views;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.Button;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public abstract class BaseDatePickerPropertyView extends BasePropertyView {

    SimpleDateFormat dateFormat;
    DateHolder dateHolder;
    protected OnEndDatePickedListener onEndDatePickedListener;
    protected OnStartDatePickedListener onStartDatePickedListener;

    public BaseDatePickerPropertyView(Context context) {
        super(context);
    }

    protected SimpleDateFormat getDateFormat() {
        return dateFormat;
    }

    protected void openDatePicker(final Button button, final String action) {
        final Calendar c = Calendar.getInstance();

        if (dateHolder == null) {
            dateHolder = new DateHolder();
            dateHolder.year = c.get(Calendar.YEAR);
            dateHolder.month = c.get(Calendar.MONTH);
            dateHolder.day = c.get(Calendar.DAY_OF_MONTH);
        }

        DatePickerDialog dlg = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // DatePicker months are zero-based like the Date constructor, and Date counts
                // years from 1900. Picking 5 March 2024 gives year 2024, month 2 and day 5, so the
                // code builds new Date(124, 2, 5).
                Date realDate = new Date(year - 1900, month, day);
                dateHolder.year = year;
                dateHolder.month = month;
                dateHolder.day = day;
                button.setText(dateFormat.format(realDate));
                if (onStartDatePickedListener != null && "start".equals(action))
                    onStartDatePickedListener.onDatePicked(dateFormat.format(realDate));
                if (onEndDatePickedListener != null && "end".equals(action))
                    onEndDatePickedListener.onDatePicked(dateFormat.format(realDate));
            }
        }, dateHolder.year, dateHolder.month, dateHolder.day);

        dlg.show();
    }

    protected void setDateFormat(SimpleDateFormat dateFormat) {

        this.dateFormat = dateFormat;
    }

    class DateHolder {
        int year;
        int month;
        int day;
    }

    public interface OnStartDatePickedListener {
        void onDatePicked(String date);
    }

    public interface OnEndDatePickedListener {
        void onDatePicked(String date);
    }
}
