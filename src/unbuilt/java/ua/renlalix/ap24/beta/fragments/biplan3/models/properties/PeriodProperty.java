/*
 * Edits a date range, a begin and an end date, through two text fields that open date pickers.
 * initNullBean fills any missing bound with today's date, so both getMacroValue and onCreateView
 * can read begin and end without null checks. Each picker checks the chosen date against the other
 * bound before writing it into the shared ValueBean, then refreshes the field and notifies both
 * listeners. getMacroValue formats either one bound or the whole range depending on macroName.
 */
package ua.renlalix.ap24.beta.fragments.biplan3.models.properties;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import java.io.Serializable;
import java.util.Calendar;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.AppHelper;
import ua.renlalix.ap24.beta.apcore.StringUtils;
import ua.renlalix.ap24.beta.fragments.biplan3.listeners.MacrosListener;
import ua.renlalix.ap24.beta.fragments.biplan3.listeners.PropertyListener;
import ua.renlalix.ap24.beta.fragments.biplan3.utils.AmountFormatter;
import ua.renlalix.ap24.beta.fragments.biplan3.models.configs.PeriodConf;

public class PeriodProperty extends Property<PeriodConf> implements Serializable {
	ValueBean value;

	/**
	 * Transient and set on every onCreateView call, so they are null after deserialization until
	 * the view is rebuilt.
	 */
	transient PropertyListener propertyListener;
	transient MacrosListener macrosListener;

	public String getMacroValue() {

		initNullBean();
		String format = getConfig().getFormat();
		switch (macroName) {
			case "PERIOD_START":
				return AmountFormatter.format(format, value.getBegin(), false);
			case "PERIOD_END":
				return AmountFormatter.format(format, value.getEnd(), false);
			default:
				// When begin and end fall in the same year and month only the end is formatted;
				// begin on day 5 and end on day 20 of one month yield a single formatted date.
				if (value.getBegin().getYear() == (value.getEnd().getYear()) && (value.getBegin().getMonth() == value.getEnd().getMonth())){
					return AmountFormatter.format(format, value.getEnd(), false);
				} else {
					return AmountFormatter.format(format, value.getBegin(), false) + " - " + AmountFormatter.format(format, value.getEnd(), false);
				}

		}
	}

	public ValueBean getValue() {
		return value;
	}

	@Override
	protected View onCreateView(PropertyListener propertyListener, final MacrosListener macrosListener) {
		initNullBean();
		this.propertyListener = propertyListener;
		this.macrosListener = macrosListener;

		View periodView = LayoutInflater.from(activity).inflate(
                R.layout.biplan3_period_property_view, null);

		TextView tvPeriod = (TextView) periodView.findViewById(R.id.tvPeriod);
		tvPeriod.setText(activity.getString(R.string.period));

		EditText etDateBegin = (EditText) periodView.findViewById(R.id.etDateBegin);
		EditText etDateEnd = (EditText) periodView.findViewById(R.id.etDateEnd);

		updateDateInView(etDateBegin, value.getBegin());
		updateDateInView(etDateEnd, value.getEnd());

		// dates are compared as yyyyMMdd-style numbers
		etDateBegin.setOnClickListener(new OnDateClickListener(new DateValidatorInterface() {
					@Override
					public boolean onValidate(int y, int m, int d) {
						int dBegin = y * 10000 + m * 100 + d;
						int dEnd = value.getEnd().getYear() * 10000 + value.getEnd().getMonth() * 100 + value.getEnd().getDay();
						if (dBegin > dEnd) {
							AppHelper.showToast((Context) activity, (CharSequence) activity.getString(R.string.error_begin_date_after_end_date));
							return false;
						}
						return true;
					}
				}
		));

		etDateEnd.setOnClickListener(new OnDateClickListener(new DateValidatorInterface() {
			@Override
			public boolean onValidate(int y, int m, int d) {
				int dEnd = y * 10000 + m * 100 + d;
				int dBegin = value.getBegin().getYear() * 10000 + value.getBegin().getMonth() * 100 + value.getBegin().getDay();
				if (dEnd < dBegin) {
					AppHelper.showToast((Context) activity, (CharSequence) activity.getString(R.string.error_end_date_befo_begin_date));
					return false;
				}
				return true;
			}
		}
		));

		return periodView;
	}

	interface DateValidatorInterface extends Serializable {
		boolean onValidate(int y, int m, int d);
	}

	class OnDateClickListener implements View.OnClickListener {

		DateValidatorInterface dateValidatorInterface;

		public OnDateClickListener(DateValidatorInterface dateValidatorInterface) {
			this.dateValidatorInterface = dateValidatorInterface;
		}

		@Override
		public void onClick(final View v) {

			// The tapped field's id picks which bound to edit: etDateBegin edits begin and any
			// other id edits end.
			DateProperty.ValueBean begin = null;
			if (v.getId() == R.id.etDateBegin) {
				begin = value.getBegin();
			} else {
				begin = value.getEnd();
			}
			final DateProperty.ValueBean finalBegin = begin;
			DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // A rejected date leaves the bean, the text field and both listeners
                    // untouched.
                    if (dateValidatorInterface.onValidate(year, monthOfYear, dayOfMonth)) {
						// The chosen bound is changed in place, so value already holds the new
						// date when the listeners run.
						finalBegin.setYear(year);
						finalBegin.setMonth(monthOfYear);
						finalBegin.setDay(dayOfMonth);

						if (macrosListener != null) {
							macrosListener.onMacrosChanged();
						}
						updateDateInView((EditText) v, finalBegin);
						// Unlike the macros listener, propertyListener is called without a null
						// check, so onCreateView must receive a non-null one.
						propertyListener.onPropertyChanged(value);
					}
				}
			}, begin.getYear(), begin.getMonth(), begin.getDay());
			dialog.show();
		}
	}

	final void updateDateInView(EditText ed, DateProperty.ValueBean bean) {
		ed.setText(AmountFormatter.format(getConfig().getFormat(), bean, true));
	}


	/**
	 * Each missing part is created separately, so a value with only one bound keeps that bound and
	 * gets today's date for the other.
	 */
	private void initNullBean() {
		if (value == null) {
			value = new ValueBean();
		}
		if (value.begin == null) {
			value.begin = new DateProperty.ValueBean();
			value.begin.setCalendar(Calendar.getInstance());
		}
		if (value.end == null) {
			value.end = new DateProperty.ValueBean();
			value.end.setCalendar(Calendar.getInstance());
		}
	}

	public void setValue(ValueBean value) {
		this.value = value;
	}

	@Override
	public void clearValidator(StringUtils validator) {

	}

	@Override
	public void addValidator(StringUtils validator) {

	}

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
}
