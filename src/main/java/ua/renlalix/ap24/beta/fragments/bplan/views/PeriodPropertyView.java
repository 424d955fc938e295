/*
 * Date-range property row: two buttons from an inflated layout each show today's date and open the
 * shared date picker. They pass "start" or "end" so the base class notifies the matching listener.
 * setTextWatcher installs those listeners to push each newly picked date into a
 * SimpleEditPropertyView macro. Both buttons share one remembered date, so either picker opens at
 * the last date chosen on either button.
 */
package ua.renlalix.ap24.beta.fragments.bplan.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.AppHelper;
import ua.renlalix.ap24.beta.utils.FontType;
import ua.renlalix.ap24.beta.utils.FontUtils;

public class PeriodPropertyView extends BaseDatePickerPropertyView implements OnClickListener {

    private Button btnPeriodStart, btnPeriodEnd;

    public PeriodPropertyView(Context context, SimpleDateFormat format) {
        super(context);
        // Runs after init has found both buttons, which the overridden setDateFormat writes to; a
        // null format fails there.
        setDateFormat(format);
    }

    public String getDateStringEnd() {
        return btnPeriodEnd.getText().toString();
    }

    public String getDateStringStart() {
        return btnPeriodStart.getText().toString();
    }

    @Override
    protected void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.bplan_period_property, this, true);

        LinearLayout llPeriod = (LinearLayout) this.getChildAt(0);
        btnPeriodStart = (Button) llPeriod.getChildAt(0);
        // Index 1 of the inflated row is skipped, so the layout must keep the start and end
        // buttons at positions 0 and 2.
        btnPeriodEnd = (Button) llPeriod.getChildAt(2);

        btnPeriodStart.setOnClickListener(this);
        btnPeriodEnd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == btnPeriodStart) {
            if (getDateFormat() != null) {
                openDatePicker(btnPeriodStart, "start");
            }

        } else if (v == btnPeriodEnd) {
            if (getDateFormat() != null) {
                openDatePicker(btnPeriodEnd, "end");
            }
        }
    }

    @Override
    protected void setDateFormat(SimpleDateFormat dateFormat) {
        super.setDateFormat(dateFormat);
        Calendar cal = Calendar.getInstance();
        btnPeriodStart.setText(getDateFormat().format(cal.getTime()));
        btnPeriodEnd.setText(getDateFormat().format(cal.getTime()));

        btnPeriodStart.setTypeface(FontUtils.getTypeface(AppHelper.activity, FontType.robotoLight));
        btnPeriodEnd.setTypeface(FontUtils.getTypeface(AppHelper.activity, FontType.robotoLight));

    }

    public void setDateStringEnd(String text) {
        // Writing the text directly does not notify the date listeners, so a linked edit view is
        // not updated.
        btnPeriodEnd.setText(text);
    }

    public void setDateStringStart(String text) {
        btnPeriodStart.setText(text);
    }

    @Override
    public void setNonEditable() {
    }

    public void setTextWatcher(final SimpleEditPropertyView simpleEditPropertyView) {
        // Macro names are this view's bplan_key tag plus "_START" or "_END". Unlike the other
        // setTextWatcher methods, nothing is pushed now, only after a date is picked.
        final String propertyCodeName = (String) getTag(R.id.bplan_key);

        this.onStartDatePickedListener = new OnStartDatePickedListener() {
            @Override
            public void onDatePicked(String text) {
                simpleEditPropertyView.setProp(text, propertyCodeName + "_START");
            }
        };
        this.onEndDatePickedListener = new OnEndDatePickedListener() {
            @Override
            public void onDatePicked(String text) {
                simpleEditPropertyView.setProp(text, propertyCodeName + "_END");
            }
        };
    }
}
