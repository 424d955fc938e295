/*
 * Counter-reading row with a label and fields for the previous and current values, taken from an
 * inflated layout. Callers fill the label and the previous value, then read both entries back and
 * get their difference. getNumber returns the value stored by setTvNumber, which is separate from
 * the label text set by setNumber.
 */
package ua.renlalix.ap24.beta.fragments.bplan.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.AppHelper;
import ua.renlalix.ap24.beta.utils.FontType;
import ua.renlalix.ap24.beta.utils.FontUtils;

public class CounterPropertyView extends BasePropertyView implements OnClickListener {

    private EditText etPrev, etCurr;
    private TextView tvNumber;
    private String number;

    public CounterPropertyView(Context context) {
        super(context);
    }

    public String getCurrentCounter() {
        // Returns null rather than an empty string when the field is blank, so getDeltaValue can
        // tell a missing entry apart.
        return etCurr.getText() != null && !etCurr.getText().toString().isEmpty() ? etCurr.getText().toString() : null;
    }

    public String getDeltaValue() {
        String delta = "";
        // Returns an empty string when either entry is blank, otherwise current minus previous as
        // a float: prev "120.5" and curr "130" give "9.5". Non-numeric text makes Float.parseFloat
        // throw NumberFormatException.
        if (getPrevCounter() != null && getCurrentCounter() != null) {
            Float prev = Float.parseFloat(getPrevCounter());
            Float curr = Float.parseFloat(getCurrentCounter());
            Float delt = curr - prev;
            delta = String.valueOf(delt);
        }
        return delta;
    }

    public String getNumber() {
        return number;
    }


    public String getPrevCounter() {
        return etPrev.getText() != null && !etPrev.getText().toString().isEmpty() ? etPrev.getText().toString() : null;
    }

    @Override
    protected void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.bplan_counters_property, this, true);

        // Finds the widgets by position, so the layout must keep this shape: a LinearLayout
        // wrapping a TableLayout whose second row holds the label, previous and current fields in
        // cells 0, 1 and 2.
        LinearLayout linearLayout = (LinearLayout) this.getChildAt(0);
        TableLayout tableLayout = (TableLayout) linearLayout.getChildAt(0);
        TableRow tableRow = (TableRow) tableLayout.getChildAt(1);
        tvNumber = (TextView) tableRow.getChildAt(0);
        etPrev = (EditText) tableRow.getChildAt(1);
        etCurr = (EditText) tableRow.getChildAt(2);

        tvNumber.setTypeface(FontUtils.getTypeface(AppHelper.activity, FontType.robotoLight));
        etPrev.setTypeface(FontUtils.getTypeface(AppHelper.activity, FontType.robotoLight));
        etCurr.setTypeface(FontUtils.getTypeface(AppHelper.activity, FontType.robotoLight));
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setNonEditable() {
    }

    public void setNumber(String text) {
        tvNumber.setText(text);
    }

    public void setPrev(String text) {
        etPrev.setText(text);
    }

    public void setTvNumber(String text) {
        this.number = text;
    }

}
