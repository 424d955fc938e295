package dynamic.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.R;

/**
 * The type Dc date picker date binding.
 */
public final class DcDatePickerDateBinding implements ViewBinding {
    /**
     * The root FrameLayout is also exposed as flDate. Both fields refer to the same object.
     */
    private final FrameLayout rootView;

    /**
     * The Fl date.
     */
    public final FrameLayout flDate;

    /**
     * The Tv date.
     */
    public final TextView tvDate;

    private DcDatePickerDateBinding(FrameLayout rootView, FrameLayout flDate, TextView tvDate) {
        this.rootView = rootView;
        this.flDate = flDate;
        this.tvDate = tvDate;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate dc date picker date binding.
     *
     * @param inflater the inflater
     * @return the dc date picker date binding
     */
    public static DcDatePickerDateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate dc date picker date binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the dc date picker date binding
     */
    public static DcDatePickerDateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so bind receives the FrameLayout root. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dc_date_picker_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind dc date picker date binding.
     *
     * @param rootView the root view
     * @return the dc date picker date binding
     */
    public static DcDatePickerDateBinding bind(View rootView) {
        int id;
        missingId:
        {
            // The root is used as flDate, so the layout root must be a FrameLayout or this cast
            // throws ClassCastException.
            FrameLayout flDate = (FrameLayout) rootView;

            // tv_date is the only checked child. If it is missing, the exception names it.
            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            return new DcDatePickerDateBinding((FrameLayout) rootView, flDate, tvDate);
        }
        // Reached only through a break from the tv_date check.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
