package dynamic.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.R;

/**
 * The type Dc date picker month binding.
 */
public final class DcDatePickerMonthBinding implements ViewBinding {
    /**
     * Holds a month grid: the root, exposed as fbMonth, and six week rows, each wrapped in its own
     * DcDatePickerMonthRowBinding. All six rows are required.
     */
    private final LinearLayout rootView;

    /**
     * The Fb month.
     */
    public final LinearLayout fbMonth;

    /**
     * The Fb week 1.
     */
    public final DcDatePickerMonthRowBinding fbWeek1;

    /**
     * The Fb week 2.
     */
    public final DcDatePickerMonthRowBinding fbWeek2;

    /**
     * The Fb week 3.
     */
    public final DcDatePickerMonthRowBinding fbWeek3;

    /**
     * The Fb week 4.
     */
    public final DcDatePickerMonthRowBinding fbWeek4;

    /**
     * The Fb week 5.
     */
    public final DcDatePickerMonthRowBinding fbWeek5;

    /**
     * The Fb week 6.
     */
    public final DcDatePickerMonthRowBinding fbWeek6;

    private DcDatePickerMonthBinding(LinearLayout rootView, LinearLayout fbMonth, DcDatePickerMonthRowBinding fbWeek1, DcDatePickerMonthRowBinding fbWeek2, DcDatePickerMonthRowBinding fbWeek3, DcDatePickerMonthRowBinding fbWeek4, DcDatePickerMonthRowBinding fbWeek5, DcDatePickerMonthRowBinding fbWeek6) {
        this.rootView = rootView;
        this.fbMonth = fbMonth;
        this.fbWeek1 = fbWeek1;
        this.fbWeek2 = fbWeek2;
        this.fbWeek3 = fbWeek3;
        this.fbWeek4 = fbWeek4;
        this.fbWeek5 = fbWeek5;
        this.fbWeek6 = fbWeek6;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate dc date picker month binding.
     *
     * @param inflater the inflater
     * @return the dc date picker month binding
     */
    public static DcDatePickerMonthBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate dc date picker month binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the dc date picker month binding
     */
    public static DcDatePickerMonthBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so bind gets the LinearLayout root. parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.dc_date_picker_month, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind dc date picker month binding.
     *
     * @param rootView the root view
     * @return the dc date picker month binding
     */
    public static DcDatePickerMonthBinding bind(View rootView) {
        int id;
        missingId:
        {
            // fbMonth is the root itself, so the layout root must be a LinearLayout or this cast
            // throws ClassCastException.
            LinearLayout fbMonth = (LinearLayout) rootView;

            // Rows are checked in order from fb_week1 to fb_week6, and the first missing one is
            // reported. If a row exists but lacks a child, DcDatePickerMonthRowBinding.bind throws
            // instead, after the earlier rows are already bound.
            id = R.id.fb_week1;
            View fbWeek1View = ViewBindings.findChildViewById(rootView, id);
            if (fbWeek1View == null) {
                break missingId;
            }
            DcDatePickerMonthRowBinding fbWeek1 = DcDatePickerMonthRowBinding.bind(fbWeek1View);

            id = R.id.fb_week2;
            View fbWeek2View = ViewBindings.findChildViewById(rootView, id);
            if (fbWeek2View == null) {
                break missingId;
            }
            DcDatePickerMonthRowBinding fbWeek2 = DcDatePickerMonthRowBinding.bind(fbWeek2View);

            id = R.id.fb_week3;
            View fbWeek3View = ViewBindings.findChildViewById(rootView, id);
            if (fbWeek3View == null) {
                break missingId;
            }
            DcDatePickerMonthRowBinding fbWeek3 = DcDatePickerMonthRowBinding.bind(fbWeek3View);

            id = R.id.fb_week4;
            View fbWeek4View = ViewBindings.findChildViewById(rootView, id);
            if (fbWeek4View == null) {
                break missingId;
            }
            DcDatePickerMonthRowBinding fbWeek4 = DcDatePickerMonthRowBinding.bind(fbWeek4View);

            id = R.id.fb_week5;
            View fbWeek5View = ViewBindings.findChildViewById(rootView, id);
            if (fbWeek5View == null) {
                break missingId;
            }
            DcDatePickerMonthRowBinding fbWeek5 = DcDatePickerMonthRowBinding.bind(fbWeek5View);

            id = R.id.fb_week6;
            View fbWeek6View = ViewBindings.findChildViewById(rootView, id);
            if (fbWeek6View == null) {
                break missingId;
            }
            DcDatePickerMonthRowBinding fbWeek6 = DcDatePickerMonthRowBinding.bind(fbWeek6View);

            // rootView is cast again here. It is the same object as fbMonth, so this cast cannot
            // fail once the earlier one passed.
            return new DcDatePickerMonthBinding((LinearLayout) rootView, fbMonth, fbWeek1,
                    fbWeek2, fbWeek3, fbWeek4, fbWeek5, fbWeek6);
        }
        // Reached only through a break. id holds the week row whose view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
