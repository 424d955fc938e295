package dynamic.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.R;

/**
 * The type Cvv hint fragment dynamic components binding.
 */
public final class CvvHintFragmentDynamicComponentsBinding implements ViewBinding {
    /**
     * Besides the root, only the axis Space is kept. bind throws if it is missing, so axis is
     * never null.
     */
    private final RelativeLayout rootView;

    /**
     * The Axis.
     */
    public final Space axis;

    private CvvHintFragmentDynamicComponentsBinding(RelativeLayout rootView, Space axis) {
        this.rootView = rootView;
        this.axis = axis;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate cvv hint fragment dynamic components binding.
     *
     * @param inflater the inflater
     * @return the cvv hint fragment dynamic components binding
     */
    public static CvvHintFragmentDynamicComponentsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate cvv hint fragment dynamic components binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the cvv hint fragment dynamic components binding
     */
    public static CvvHintFragmentDynamicComponentsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached, then attached by hand when asked. parent must be non-null in that
        // case.
        View root = inflater.inflate(R.layout.cvv_hint_fragment_dynamic_components, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind cvv hint fragment dynamic components binding.
     *
     * @param rootView the root view
     * @return the cvv hint fragment dynamic components binding
     */
    public static CvvHintFragmentDynamicComponentsBinding bind(View rootView) {
        // With a single required view, no labeled block is needed. A null result throws at once,
        // naming axis by its resource name.
        int id = R.id.axis;
        Space axis = ViewBindings.findChildViewById(rootView, id);
        if (axis == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
        return new CvvHintFragmentDynamicComponentsBinding((RelativeLayout) rootView, axis);
    }
}
