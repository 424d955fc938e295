/*
 * Binds the train type selection item layout to typed fields. inflate creates the layout detached,
 * can add it to a parent, and hands it to bind, which checks each required child in a fixed order
 * and builds the binding only when all are present. Each lookup first records its id, so a failure
 * reports the earliest missing child by resource name. The root must be a LinearLayout; any other
 * root fails with ClassCastException before any child is checked.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.elyeproj.loaderviewlibrary.LoaderSimpleView;
import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

/**
 * Holds the root and four children of one item; all fields are final and set once by the
 * constructor.
 */
public final class TrainTypeSelectItemBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final LoaderSimpleView loaderCost;
    public final TextView tvCost;
    public final TextView tvPlacesCount;
    public final AppCompatTextView tvTrainType;

    /**
     * Arguments map in order to rootLayout, loaderCost, tvCost, tvPlacesCount and tvTrainType,
     * which is the order bind passes them.
     */
    public TrainTypeSelectItemBinding(LinearLayout editTextView, LoaderSimpleView loaderSimpleView, TextView textView, TextView textView2, AppCompatTextView appCompatTextView) {
        this.rootLayout = editTextView;
        this.loaderCost = loaderSimpleView;
        this.tvCost = textView;
        this.tvPlacesCount = textView2;
        this.tvTrainType = appCompatTextView;
    }

    public static TrainTypeSelectItemBinding bind(View view) {
        LinearLayout editTextView = (LinearLayout) view;
        int id = R.id.loaderCost;
        LoaderSimpleView loaderSimpleView = ViewBindings.findChildViewById(view, R.id.loaderCost);
        if (loaderSimpleView != null) {
            id = R.id.tvCost;
            TextView textView = ViewBindings.findChildViewById(view, R.id.tvCost);
            if (textView != null) {
                id = R.id.tvPlacesCount;
                TextView textView2 = ViewBindings.findChildViewById(view, R.id.tvPlacesCount);
                if (textView2 != null) {
                    id = R.id.tvTrainType;
                    AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(view, R.id.tvTrainType);
                    if (appCompatTextView != null) {
                        // vDivider must exist for the binding to succeed, but it is only checked
                        // and not kept as a field.
                        id = R.id.vDivider;
                        if (ViewBindings.findChildViewById(view, R.id.vDivider) != null) {
                            return new TrainTypeSelectItemBinding(editTextView, loaderSimpleView, textView, textView2, appCompatTextView);
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; id is the last one tried, so with loaderCost and
        // tvCost present and tvPlacesCount absent the message names tvPlacesCount.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static TrainTypeSelectItemBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent the root's layout attributes yield no parent-generated LayoutParams,
        // and nothing is attached.
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRootLayout();
    }

    /**
     * Inflates with attachToRoot false so that bind gets the new item rather than the parent.
     * viewGroup supplies layout params and must be non-null when attachToParent is true.
     */
    public static TrainTypeSelectItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.train_type_select_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }
}
