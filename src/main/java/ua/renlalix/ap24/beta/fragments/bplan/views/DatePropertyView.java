/*
 * Single-date property row: a button shows today's date in the given format and opens the shared
 * date picker on click, and getDate returns whatever text the button currently shows.
 */
package ua.renlalix.ap24.beta.fragments.bplan.views;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import ua.renlalix.ap24.beta.apcore.AppHelper;
import ua.renlalix.ap24.beta.utils.FontType;
import ua.renlalix.ap24.beta.utils.FontUtils;

public class DatePropertyView extends BaseDatePickerPropertyView implements OnClickListener {

    private Button btnDate;

    public DatePropertyView(Context context, SimpleDateFormat dateFormat) {
        super(context);
        // Runs after init has created btnDate, so the overridden setDateFormat can write to it; a
        // null format fails there.
        setDateFormat(dateFormat);
    }

    public String getDate() {
        return btnDate.getText().toString();
    }

    @Override
    protected void init() {
        btnDate = new Button(getContext());
        btnDate.setTextSize(20);
        addView(btnDate);
        btnDate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == btnDate) {
            if (getDateFormat() != null) {
                // An empty action matches neither "start" nor "end", so picking here fires no
                // listener and only updates the button.
                openDatePicker(btnDate, "");
            }
        }
    }

    @Override
    public void setDateFormat(SimpleDateFormat dateFormat) {
        super.setDateFormat(dateFormat);
        Date date = Calendar.getInstance().getTime();
        // Only this initial text is underlined; a date picked later is written as plain text.
        Spanned formattedDate = Html.fromHtml("<u>" +dateFormat.format(date) + "</u>");
        btnDate.setText(formattedDate);
        btnDate.setTypeface(FontUtils.getTypeface(AppHelper.activity, FontType.robotoLight));

    }

    @Override
    public void setNonEditable() {

    }
}
