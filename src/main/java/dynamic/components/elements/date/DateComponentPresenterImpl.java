/*
 * Keeps the selected day of a date input in a Calendar, normalized to midnight, or null when
 * nothing valid is chosen. Each new date is checked against bounds and day rules loaded from the
 * model. applyViewState reloads the minimum, maximum, excluded weekdays, excluded dates and
 * included dates, then applies the model's value. Each value entering through setDate, setValue or
 * the picker's onDateSet is validated: an accepted date is written back to the model, while a
 * rejected or null one clears both the calendar and the model value. The listener and the view are
 * told in either case, and onClick opens the picker seeded from the current date or a bound.
 */
package dynamic.components.elements.date;

import android.view.View;

import dynamic.components.basecomponent.BaseComponentPresenterImpl;
import dynamic.components.elements.date.DateComponentContract.OnDateSetListener;
import dynamic.components.elements.date.DateComponentViewState.WeekDays;
import dynamic.components.properties.hasimeoptions.HasImeOptionsHelper;
import dynamic.components.utils.LogUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import static dynamic.components.elements.date.DateComponentViewState.WeekDays.fri;
import static dynamic.components.elements.date.DateComponentViewState.WeekDays.mon;
import static dynamic.components.elements.date.DateComponentViewState.WeekDays.sat;
import static dynamic.components.elements.date.DateComponentViewState.WeekDays.sun;
import static dynamic.components.elements.date.DateComponentViewState.WeekDays.thu;
import static dynamic.components.elements.date.DateComponentViewState.WeekDays.tue;
import static dynamic.components.elements.date.DateComponentViewState.WeekDays.wed;
import static java.util.Calendar.DAY_OF_MONTH;
import static java.util.Calendar.DAY_OF_WEEK;
import static java.util.Calendar.FRIDAY;
import static java.util.Calendar.HOUR_OF_DAY;
import static java.util.Calendar.MILLISECOND;
import static java.util.Calendar.MINUTE;
import static java.util.Calendar.MONDAY;
import static java.util.Calendar.MONTH;
import static java.util.Calendar.SATURDAY;
import static java.util.Calendar.SECOND;
import static java.util.Calendar.SUNDAY;
import static java.util.Calendar.THURSDAY;
import static java.util.Calendar.TUESDAY;
import static java.util.Calendar.WEDNESDAY;
import static java.util.Calendar.YEAR;

public class DateComponentPresenterImpl
  extends BaseComponentPresenterImpl<DateComponentContract.View, DateComponentViewState>
  implements DateComponentContract.Presenter {

  /**
   * Only stored by setImeActionClick and returned by getImeActionClick here.
   */
  private kotlin.jvm.functions.Function0<kotlin.Unit> actionNextClick;
  /**
   * The selected date, with time fields zeroed; null means no date, and getDate then returns null.
   */
  private Calendar calendar;

  private DateComponentContract.OnDateSetListener listener;
  private Date minDate;
  private Date maxDate;
  private Set<WeekDays> excludedWeekdays = EnumSet.noneOf(DateComponentViewState.WeekDays.class);
  /**
   * Both lists are rebuilt from the model's date strings on each applyViewState, so repeated calls
   * replace rather than accumulate.
   */
  private List<Date> excludeDates = new ArrayList<>();
  private List<Date> includeDates = new ArrayList<>();

  public DateComponentPresenterImpl(final DateComponentContract.View view) {
    super(view);
    // Seeds the calendar from the model value at construction; the calendar stays null if that
    // value does not parse.
    init();
  }

  /** For callers that also hand in the view's state: the view was built with it and keeps it. */
  public DateComponentPresenterImpl(final DateComponentContract.View view, DateComponentViewState viewState) {
    // The view state argument is not used; construction is the same as the one-argument form.
    this(view);
  }

  private void applyExcludeDates() {
    fillDatesArray(getPresenterModel().getExcludeDates(), excludeDates);
  }

  private void applyExcludedWeekdays() {
    // Cleared first so that a null list in the model leaves no weekday excluded.
    excludedWeekdays.clear();
    if (getPresenterModel().getExcludeWeekDays() == null) {
      return;
    }
    excludedWeekdays.addAll(Arrays.asList(getPresenterModel().getExcludeWeekDays()));
  }

  private void applyIncludeDates() {
    fillDatesArray(getPresenterModel().getIncludeDates(), includeDates);
  }

  private void applyMinMaxDates() {
    minDate = getPresenterModel().parseDate(getPresenterModel().getMinDate());
    maxDate = getPresenterModel().parseDate(getPresenterModel().getMaxDate());
  }

  private void applyViewStateValue() {
    setDate(getPresenterModel().parseDate(getPresenterModel().getValue()));
  }

  private void clearError() {
    getComponentView().showError(null);
  }

  private void clearTime() {
    calendar.set(HOUR_OF_DAY, 0);
    calendar.set(MINUTE, 0);
    calendar.set(SECOND, 0);
    calendar.set(MILLISECOND, 0);
  }

  /**
   * Parses each string with the model's date format into the cleared target. A string that fails
   * to parse is logged and skipped, so three strings with one malformed yield two dates; a null
   * source leaves the list empty.
   */
  private void fillDatesArray(String[] sourceArray, List<Date> targetArray) {
    targetArray.clear();
    if (sourceArray != null) {
      for (String dateString : sourceArray) {
        try {
          targetArray.add(getPresenterModel().getDateFormat().parse(dateString));
        } catch (ParseException e) {
          LogUtils.log(e);
        }
      }
    }
  }

  /**
   * -1 stands for no bound in the millisecond values handed to openDatePicker.
   */
  private long getMaxDateMSec() {
    return maxDate != null ? maxDate.getTime() : -1;
  }

  private long getMinDateMSec() {
    return minDate != null ? minDate.getTime() : -1;
  }

  private WeekDays getWeekDay(Date date) {
    // A null result makes inExcludedWeekDays false, since an EnumSet reports that it does not
    // contain null.
    if (date == null) return null;

    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);

    switch (calendar.get(DAY_OF_WEEK)) {
      case SUNDAY:
        return sun;
      case MONDAY:
        return mon;
      case TUESDAY:
        return tue;
      case WEDNESDAY:
        return wed;
      case THURSDAY:
        return thu;
      case FRIDAY:
        return fri;
      case SATURDAY:
        return sat;
    }

    return null;
  }

  private boolean inExcludedDays(Date date) {
    return isDateInArray(date, excludeDates);
  }

  private boolean inExcludedWeekDays(Date date) {
    return excludedWeekdays.contains(getWeekDay(date));
  }

  private boolean inIncludedDays(Date date) {
    return isDateInArray(date, includeDates);
  }

  /**
   * Compares only year, month and day, so the time of day is ignored: with a max of 10 March, a
   * date of 10 March at 18:00 is not after it. A null date or no max gives false.
   */
  private boolean isAfterMaxDate(Date date) {
    int bYear, bMonth, bDay;
    if (date == null) return false;
    if (maxDate == null) return false;

    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);

    bYear = calendar.get(YEAR);
    bMonth = calendar.get(MONTH);
    bDay = calendar.get(DAY_OF_MONTH);

    calendar = Calendar.getInstance();
    calendar.setTimeInMillis(maxDate.getTime());

    int gaYear = calendar.get(YEAR);
    int gaMonth = calendar.get(MONTH);
    int gaDay = calendar.get(DAY_OF_MONTH);

    if (bYear > gaYear) return true;
    if (bYear == gaYear && bMonth > gaMonth) return true;
    if (bYear == gaYear && bMonth == gaMonth && bDay > gaDay) return true;

    return false;
  }

  /**
   * Mirror of isAfterMaxDate against the minimum, with the same day-only comparison and null
   * handling.
   */
  private boolean isBeforeMinDate(Date date) {
    int bYear, bMonth, bDay;
    if (date == null) return false;
    if (minDate == null) return false;

    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);

    bYear = calendar.get(YEAR);
    bMonth = calendar.get(MONTH);
    bDay = calendar.get(DAY_OF_MONTH);

    calendar = Calendar.getInstance();
    calendar.setTimeInMillis(minDate.getTime());

    int gaYear = calendar.get(YEAR);
    int gaMonth = calendar.get(MONTH);
    int gaDay = calendar.get(DAY_OF_MONTH);

    if (bYear < gaYear) return true;
    if (bYear == gaYear && bMonth < gaMonth) return true;
    if (bYear == gaYear && bMonth == gaMonth && bDay < gaDay) return true;

    return false;
  }

  /**
   * Matches by calendar day, reusing one Calendar: the date's fields are read first, then it is
   * reset to each list entry.
   */
  private boolean isDateInArray(Date date, List<Date> disabledDates) {
    if (date == null) return false;

    int year, month, day;

    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);

    year = calendar.get(YEAR);
    month = calendar.get(MONTH);
    day = calendar.get(DAY_OF_MONTH);

    for (Date disabledDate : disabledDates) {
      // Null entries are skipped rather than treated as matches.
      if (disabledDate == null) continue;

      calendar.setTime(disabledDate);

      int gaYear = calendar.get(YEAR);
      int gaMonth = calendar.get(MONTH);
      int gaDay = calendar.get(DAY_OF_MONTH);

      if (year == gaYear && month == gaMonth && day == gaDay) return true;
    }

    return false;
  }

  private void notifyDateAfterMax() {
    getComponentView().onDateAfterMax();
  }

  private void notifyDateBeforeMin() {
    getComponentView().onDateBeforeMin();
  }

  private void notifyInExcludedDays() {
    getComponentView().onInExcludedDays();
  }

  private void notifyInExcludedWeekDays() {
    getComponentView().onInExcludedWeekDays();
  }

  @Override
  public void applyViewState() {
    // The bounds and exclusions are reloaded from the model before the value is applied. The value
    // is therefore validated against the rules loaded by this call.
    applyMinMaxDates();
    applyExcludedWeekdays();
    applyExcludeDates();
    applyIncludeDates();
    applyViewStateValue();
  }

  @Override
  public Date getDate() {
    return calendar == null ? null : calendar.getTime();
  }

  @Override
  public kotlin.jvm.functions.Function0<kotlin.Unit> getImeActionClick() {
    return actionNextClick;
  }

  @Override
  public int getImeOptions() {
    return getComponentView().getImeOptions();
  }

  @Override
  public void setImeOptions(int imeOptions) {
    getComponentView().setImeOptions(imeOptions);
  }

  public DateComponentContract.OnDateSetListener getListener() {
    return listener;
  }

  @Override
  public Date getMaxDate() {
    return maxDate;
  }

  @Override
  public Date getMinDate() {
    return minDate;
  }

  @Override
  public String getValue() {
    return getPresenterModel().getValue();
  }

  /**
   * Public and called by the constructor; when the model value does not parse, the calendar keeps
   * its current state.
   */
  public void init() {
    Date date = getPresenterModel().parseDate(getPresenterModel().getValue());
    if (date != null) {
      if (calendar == null) {
        calendar = Calendar.getInstance();
      }
      calendar.setTime(date);
      clearTime();
    }
  }

  @Override
  public void onClick() {
    // A local calendar, so seeding the picker never changes the selection.
    Calendar calendar = Calendar.getInstance();

    Integer defaultDay = null;

    // With a selected date, the picker opens on it and preselects its day. Otherwise it opens on
    // the month of the minimum, else the maximum, else the current month, with no day preselected.
    if (getDate() != null) {
      calendar.setTime(getDate());
      defaultDay = calendar.get(Calendar.DAY_OF_MONTH);
    } else {
      Date minDate = this.minDate != null ? this.minDate : this.maxDate;
      if (minDate != null) {
        calendar.setTime(minDate);
      }
    }

    int defaultYear = calendar.get(Calendar.YEAR);
    int defaultMonth = calendar.get(Calendar.MONTH);

    getComponentView().openDatePicker(defaultYear, defaultMonth, defaultDay, getMinDateMSec(), getMaxDateMSec());
  }

  @Override
  public void onDateSet(int year, int month, int dayOfMonth) {
    // The picker's values overwrite the field's fields directly, then setDate validates them. A
    // rejected date nulls the calendar, so the listener below receives null.
    if (calendar == null) {
      calendar = Calendar.getInstance();
    }
    calendar.set(Calendar.YEAR, year);
    calendar.set(Calendar.MONTH, month);
    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
    clearTime();
    setDate(calendar.getTime());

    getComponentView().onNormalState();

    if (listener != null) {
      listener.onDateSet(getDate());
    }
  }

  @Override
  public boolean onImeActionClick() {
    return HasImeOptionsHelper.onActionNextClick(this);
  }

  @Override
  public boolean needValidateField() {
    // Because this is false, a null date never fails the required-value branch of validate.
    return false;
  }

  @Override
  public void setDate(final Date date) {
    // For example, with a minimum of 5 March, setting 1 March fails validation: the calendar
    // becomes null, the model value is cleared, and the listener gets null.
    if (date != null) {
      if (calendar == null) {
        calendar = Calendar.getInstance();
      }
      // Uses the overload with no error callbacks, so a rejection here shows no error on the view.
      if (validate(date)) {
        calendar.setTime(date);
        clearTime();
        getPresenterModel().setValue(date);
      } else {
        calendar = null;
        getPresenterModel().setValue((String) null);
      }
    } else {
      calendar = null;
      getPresenterModel().setValue((String) null);
    }

    if (listener != null) {
      listener.onDateSet(getDate());
    }

    // Called on every path, so the view redraws after a store or a clear.
    getComponentView().showValue();
  }

  @Override
  public void setImeActionClick(kotlin.jvm.functions.Function0<kotlin.Unit> actionNextClick) {
    this.actionNextClick = actionNextClick;
  }

  @Override
  public void setMaxDate(Date date) {
    if (date != null) {
      // The bound is normalized to midnight. A later current date is clamped to it before maxDate
      // is assigned, so the clamped date is validated against the old bounds. For example, a date
      // of 20 March with a new max of 15 March becomes 15 March, or is cleared if an exclusion
      // rejects it.
      date = clearTime(date);
      if (getDate() != null && getDate().after(date)) {
        setDate(date);
      }
      maxDate = date;
      // The model keeps the bound as a formatted string, which applyMinMaxDates parses back.
      getPresenterModel().setMaxDate(getPresenterModel().getDateFormat().format(maxDate));
    } else {
      maxDate = null;
      getPresenterModel().setMaxDate((String) null);
    }
  }

  @Override
  public void setMinDate(Date date) {
    if (date != null) {
      // Same order as setMaxDate: an earlier current date is clamped up to the new minimum while
      // the old bounds still apply.
      date = clearTime(date);
      if (getDate() != null && getDate().before(date)) {
        setDate(date);
      }
      minDate = date;
      getPresenterModel().setMinDate(getPresenterModel().getDateFormat().format(minDate));
    } else {
      minDate = null;
      getPresenterModel().setMinDate((String) null);
    }
  }

  @Override
  public void setOnDateSetListener(DateComponentContract.OnDateSetListener listener) {
    this.listener = listener;
  }

  @Override
  public void setValue(String date) {
    setDate(getPresenterModel().parseDate(date));
  }

  @Override
  public boolean validate() {
    // Passes the view notifiers so a failure is shown on the view, unlike validate(Date), which
    // passes none.
    return validate(getDate(),
        this::clearError,
        this::notifyDateBeforeMin,
        this::notifyDateAfterMax,
        this::notifyInExcludedWeekDays,
        this::notifyInExcludedDays);
  }

  @Override
  public boolean validate(Date date) {
    return validate(date, null, null, null, null, null);
  }

  private boolean validate(Date date, OnError showError, OnError dateBeforeMin, OnError dateAfterMax, OnError inExcludedWeekDays,
      OnError inExcludedDays) {

    // The checks are ordered: bounds first, then included dates, then excluded weekdays and
    // excluded days. An included date outside the bounds is therefore still rejected.
    if (needValidateField() && date == null) {
      if (showError != null) {
        showError.onError();
      }
      return false;
    } else {
      // The day rules apply only while the component's view is visible; a hidden component accepts
      // any date.
      if (getComponentView().getView().getVisibility() == View.VISIBLE) {
        if (isBeforeMinDate(date)) {
          if (dateBeforeMin != null) {
            dateBeforeMin.onError();
          }
          return false;
        } else if (isAfterMaxDate(date)) {
          if (dateAfterMax != null) {
            dateAfterMax.onError();
          }
          return false;
        } else if (inIncludedDays(date)) {
          // Explicitly included dates override the excluded weekdays and days
          return true;
        } else if (inExcludedWeekDays(date)) {
          if (inExcludedWeekDays != null) {
            inExcludedWeekDays.onError();
          }
          return false;
        } else if (inExcludedDays(date)) {
          if (inExcludedDays != null) {
            inExcludedDays.onError();
          }
          return false;
        }
      }

      return true;
    }
  }

  /**
   * Returns a new Date at midnight in the default time zone, leaving the field calendar untouched,
   * unlike the no-argument clearTime; null gives null.
   */
  private Date clearTime(Date date) {
    if (date != null) {
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(date);
      calendar.set(Calendar.HOUR_OF_DAY, 0);
      calendar.set(Calendar.MINUTE, 0);
      calendar.set(Calendar.SECOND, 0);
      calendar.set(Calendar.MILLISECOND, 0);

      return calendar.getTime();
    }

    return null;
  }

  @Override
  public void setDate(String date) {
    setDate(getPresenterModel().parseDate(date));
  }

  /** Static bridges that let ErrorCallbackDispatcher reach the private error handlers. */
  static void clearError(DateComponentPresenterImpl presenter) {
    // Each static bridge simply forwards to the matching private method on the given presenter.
    presenter.clearError();
  }

  static void notifyDateAfterMax(DateComponentPresenterImpl presenter) {
    presenter.notifyDateAfterMax();
  }

  static void notifyDateBeforeMin(DateComponentPresenterImpl presenter) {
    presenter.notifyDateBeforeMin();
  }

  static void notifyInExcludedDays(DateComponentPresenterImpl presenter) {
    presenter.notifyInExcludedDays();
  }

  static void notifyInExcludedWeekDays(DateComponentPresenterImpl presenter) {
    presenter.notifyInExcludedWeekDays();
  }
}
