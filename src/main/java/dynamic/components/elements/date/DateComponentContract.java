/*
 * Declares the contract between a date input's presenter and view. The presenter holds the chosen
 * date, its min and max bounds and a listener. The view shows the value, opens a date picker and
 * is told which rule a rejected date broke. The picker's choice comes back through
 * Presenter.onDateSet, and the view receives bounds either as dates or as epoch milliseconds.
 */
package dynamic.components.elements.date;

import dynamic.components.basecomponent.BaseComponentContract;
import dynamic.components.elements.baseelement.BaseComponentElementContract;
import dynamic.components.elements.edittext.EditTextComponentContract;
import dynamic.components.properties.hasimeoptions.HasImeOptions;
import dynamic.components.properties.hasimeoptions.HasImeOptionsPresenter;
import dynamic.components.properties.validateable.ValidatablePresenter;
import dynamic.components.properties.validateable.ValidateableView;

import java.text.SimpleDateFormat;
import java.util.Date;

public interface DateComponentContract {

  interface Presenter extends BaseComponentElementContract.Presenter<DateComponentViewState>, HasImeOptionsPresenter, ValidatablePresenter {

    void applyViewState();
    Date getDate();
    Date getMaxDate();
    Date getMinDate();
    String getValue();
    void onClick();
    /**
     * The month is zero-based, as in Calendar.MONTH, because the presenter passes it straight into
     * that calendar field.
     */
    void onDateSet(int year, int month, int dayOfMonth);
    void setDate(final Date date);
    void setDate(final String date);
    void setMaxDate(Date date);
    void setMinDate(Date date);
    void setOnDateSetListener(DateComponentContract.OnDateSetListener onDateSetListener);
    void setValue(String dateString);
    /**
     * Checks a date against the bounds and day rules without reporting any error to the view.
     */
    boolean validate(Date date);

    /** The same listener under the name the older screens use. */
    interface OnDateSetListener extends DateComponentContract.OnDateSetListener {
    }
  }

  interface View extends BaseComponentElementContract.View<DateComponentViewState>, ValidateableView, HasImeOptions {

    /** The date presenter of this view. */
    @Override
    DateComponentContract.Presenter getPresenter();

    android.widget.EditText getEditText();
    Date getMaxDate();
    Date getMinDate();
    void onDateAfterMax();
    void onDateBeforeMin();
    void onInExcludedDays();
    void onInExcludedWeekDays();
    /**
     * The presenter passes -1 for an absent bound, and a null day when no date is selected yet.
     */
    void openDatePicker(int defaultYear, int defaultMonth, Integer defaultDay, Long minDate, Long maxDate);
    void setDateFormat(SimpleDateFormat dateFormat);
    void setMaxDate(Date date);
    void setMinDate(Date date);
    void setOnError(DateComponentViewImpl.OnError onError);
    void showValue();
    void showValue(String date);
  }

  interface Model extends EditTextComponentContract.Model {

  }

  interface OnDateSetListener {

    void onDateSet(Date date);
  }
}
