/*
 * Binds the views of the dc_date_picker layout into typed fields so callers can reach them without
 * repeated lookups. The inflate methods build the layout's root view and hand it to bind, which
 * finds each child by id in a fixed order. The labeled block lets any missing required view jump
 * straight to one shared throw that names its resource. The weekday header row is not stored as a
 * view but wrapped in its own DcDatePickerMonthRowBinding, so its children are reached through
 * that nested object.
 */
package dynamic.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;

import dynamic.components.R;
import dynamic.components.elements.button.ButtonComponentViewImpl;
import dynamic.components.elements.separator.SeparatorComponentViewImpl;

/**
 * The type Dc date picker binding.
 */
public final class DcDatePickerBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout there, so a root of another type fails with
     * ClassCastException before any field is set.
     */
    private final LinearLayout rootView;

    /**
     * The Bt done.
     */
    public final ButtonComponentViewImpl btDone;

    /**
     * The Calendar separator down.
     */
    public final SeparatorComponentViewImpl calendarSeparatorDown;

    /**
     * The Fb weekdays.
     */
    public final DcDatePickerMonthRowBinding fbWeekdays;

    /**
     * The Iv month.
     */
    public final LinearLayout ivMonth;

    /**
     * The Iv year.
     */
    public final LinearLayout ivYear;

    /**
     * The L month.
     */
    public final RelativeLayout lMonth;

    /**
     * The L year.
     */
    public final RelativeLayout lYear;

    /**
     * The L year month.
     */
    public final View lYearMonth;

    /**
     * The Ll bottom.
     */
    public final LinearLayout llBottom;

    /**
     * The Month header.
     */
    public final RelativeLayout monthHeader;

    /**
     * The Rv months.
     */
    public final ViewPager2 rvMonths;

    /**
     * The Tv month.
     */
    public final TextView tvMonth;

    /**
     * The Tv select date.
     */
    public final TextView tvSelectDate;

    /**
     * The Tv selected date.
     */
    public final TextView tvSelectedDate;

    /**
     * The Tv year.
     */
    public final TextView tvYear;

    /**
     * The Weekdays separator down.
     */
    public final SeparatorComponentViewImpl weekdaysSeparatorDown;

    /**
     * The Weekdays separator up.
     */
    public final SeparatorComponentViewImpl weekdaysSeparatorUp;

    /**
     * Private, so bind is the only way to build an instance; every field except
     * calendarSeparatorDown and tvSelectDate comes from a lookup that was checked for null first.
     */
    private DcDatePickerBinding(LinearLayout rootView, ButtonComponentViewImpl btDone, SeparatorComponentViewImpl calendarSeparatorDown, DcDatePickerMonthRowBinding fbWeekdays, LinearLayout ivMonth, LinearLayout ivYear, RelativeLayout lMonth, RelativeLayout lYear, View lYearMonth, LinearLayout llBottom, RelativeLayout monthHeader, ViewPager2 rvMonths, TextView tvMonth, TextView tvSelectDate, TextView tvSelectedDate, TextView tvYear, SeparatorComponentViewImpl weekdaysSeparatorDown, SeparatorComponentViewImpl weekdaysSeparatorUp) {
        this.rootView = rootView;
        this.btDone = btDone;
        this.calendarSeparatorDown = calendarSeparatorDown;
        this.fbWeekdays = fbWeekdays;
        this.ivMonth = ivMonth;
        this.ivYear = ivYear;
        this.lMonth = lMonth;
        this.lYear = lYear;
        this.lYearMonth = lYearMonth;
        this.llBottom = llBottom;
        this.monthHeader = monthHeader;
        this.rvMonths = rvMonths;
        this.tvMonth = tvMonth;
        this.tvSelectDate = tvSelectDate;
        this.tvSelectedDate = tvSelectedDate;
        this.tvYear = tvYear;
        this.weekdaysSeparatorDown = weekdaysSeparatorDown;
        this.weekdaysSeparatorUp = weekdaysSeparatorUp;
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the same root object that bind received, not a copy or a child.
        return rootView;
    }

    /**
     * Inflate dc date picker binding.
     *
     * @param inflater the inflater
     * @return the dc date picker binding
     */
    public static DcDatePickerBinding inflate(LayoutInflater inflater) {
        // Passes a null parent together with false, so the parent.addView branch is skipped and
        // the caller gets a detached root.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate dc date picker binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the dc date picker binding
     */
    public static DcDatePickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is always inflated unattached, with the parent used only to build its layout
        // params; attaching here would make the inflater return the parent instead of the layout
        // root.
        View root = inflater.inflate(R.layout.dc_date_picker, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent set to true throws NullPointerException here,
            // after inflation has already happened.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind dc date picker binding.
     *
     * @param rootView the root view
     * @return the dc date picker binding
     */
    public static DcDatePickerBinding bind(View rootView) {
        // Holds the id of the lookup in progress, so after a break the shared throw can name
        // exactly the view that was absent.
        int id;
        // Any break leaves this block before the return, so control can only reach the throw below
        // when a checked view is missing.
        missingId:
        {
            id = R.id.bt_done;
            ButtonComponentViewImpl btDone = ViewBindings.findChildViewById(rootView, id);
            if (btDone == null) {
                break missingId;
            }

            // This lookup has no null check and does not update id. The field holds whatever ViewBindings.findChildViewById
            // returned, a result the other checks here treat as possibly null, so callers must
            // check it before use.
            SeparatorComponentViewImpl calendarSeparatorDown = ViewBindings.findChildViewById(rootView, R.id.calendar_separator_down);

            id = R.id.fb_weekdays;
            // Fetched as a plain View because it is the root of a nested row layout rather than a
            // single widget.
            View fbWeekdaysView = ViewBindings.findChildViewById(rootView, id);
            if (fbWeekdaysView == null) {
                break missingId;
            }
            // The nested bind checks that row's own children and can itself throw, naming an id
            // from the row layout rather than from this one.
            DcDatePickerMonthRowBinding fbWeekdays = DcDatePickerMonthRowBinding.bind(fbWeekdaysView);

            id = R.id.iv_month;
            LinearLayout ivMonth = ViewBindings.findChildViewById(rootView, id);
            if (ivMonth == null) {
                break missingId;
            }

            id = R.id.iv_year;
            LinearLayout ivYear = ViewBindings.findChildViewById(rootView, id);
            if (ivYear == null) {
                break missingId;
            }

            id = R.id.l_month;
            RelativeLayout lMonth = ViewBindings.findChildViewById(rootView, id);
            if (lMonth == null) {
                break missingId;
            }

            id = R.id.l_year;
            RelativeLayout lYear = ViewBindings.findChildViewById(rootView, id);
            if (lYear == null) {
                break missingId;
            }

            id = R.id.l_year_month;
            View lYearMonth = ViewBindings.findChildViewById(rootView, id);
            if (lYearMonth == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.month_header;
            RelativeLayout monthHeader = ViewBindings.findChildViewById(rootView, id);
            if (monthHeader == null) {
                break missingId;
            }

            id = R.id.rv_months;
            ViewPager2 rvMonths = ViewBindings.findChildViewById(rootView, id);
            if (rvMonths == null) {
                break missingId;
            }

            id = R.id.tv_month;
            TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvMonth == null) {
                break missingId;
            }

            // Like calendarSeparatorDown, this lookup leaves id unchanged and skips the null
            // check, so tvSelectDate can be null on a finished binding.
            TextView tvSelectDate = ViewBindings.findChildViewById(rootView, R.id.tv_select_date);

            // id is reset before this lookup, so a miss here reports tv_selected_date even though
            // the unchecked lookup above did not update it.
            id = R.id.tv_selected_date;
            TextView tvSelectedDate = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectedDate == null) {
                break missingId;
            }

            id = R.id.tv_year;
            TextView tvYear = ViewBindings.findChildViewById(rootView, id);
            if (tvYear == null) {
                break missingId;
            }

            id = R.id.weekdays_separator_down;
            SeparatorComponentViewImpl weekdaysSeparatorDown =
                    ViewBindings.findChildViewById(rootView, id);
            if (weekdaysSeparatorDown == null) {
                break missingId;
            }

            id = R.id.weekdays_separator_up;
            SeparatorComponentViewImpl weekdaysSeparatorUp = ViewBindings.findChildViewById(rootView, id);
            if (weekdaysSeparatorUp == null) {
                break missingId;
            }

            // Reaching this line means all sixteen checked lookups and the nested row binding
            // succeeded.
            return new DcDatePickerBinding((LinearLayout) rootView, btDone,
                    calendarSeparatorDown, fbWeekdays, ivMonth, ivYear, lMonth, lYear, lYearMonth,
                    llBottom, monthHeader, rvMonths, tvMonth, tvSelectDate, tvSelectedDate, tvYear,
                    weekdaysSeparatorDown, weekdaysSeparatorUp);
        }
        // getResourceName gives the full resource name, so a missing ll_bottom produces a message
        // ending in ":id/ll_bottom" with the app's package in front.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing stops a partly built binding from ever being returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
