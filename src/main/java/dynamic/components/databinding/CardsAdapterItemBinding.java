package dynamic.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.R;

/**
 * The type Cards adapter item binding.
 */
public final class CardsAdapterItemBinding implements ViewBinding {
    /**
     * Both tvAmt and tvName are required. bind throws if either is missing, so neither field is
     * ever null.
     */
    private final LinearLayout rootView;

    /**
     * The Tv amt.
     */
    public final TextView tvAmt;

    /**
     * The Tv name.
     */
    public final TextView tvName;

    private CardsAdapterItemBinding(LinearLayout rootView, TextView tvAmt, TextView tvName) {
        this.rootView = rootView;
        this.tvAmt = tvAmt;
        this.tvName = tvName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate cards adapter item binding.
     *
     * @param inflater the inflater
     * @return the cards adapter item binding
     */
    public static CardsAdapterItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate cards adapter item binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the cards adapter item binding
     */
    public static CardsAdapterItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached and then added by hand, so bind gets the item root. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.cards_adapter_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind cards adapter item binding.
     *
     * @param rootView the root view
     * @return the cards adapter item binding
     */
    public static CardsAdapterItemBinding bind(View rootView) {
        int id;
        missingId:
        {
            // id is updated before each check so the exception names the missing view. tvAmt is
            // checked first, so if both are missing, tvAmt is the one reported.
            id = R.id.tvAmt;
            TextView tvAmt = ViewBindings.findChildViewById(rootView, id);
            if (tvAmt == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws after both lookups have
            // succeeded.
            return new CardsAdapterItemBinding((LinearLayout) rootView, tvAmt, tvName);
        }
        // Reached only through a break, with id naming the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
