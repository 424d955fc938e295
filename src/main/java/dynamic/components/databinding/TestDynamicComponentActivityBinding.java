/*
 * Binds a layout with a LinearLayout root and a second LinearLayout, llContainer, inside it.
 * Inflation and direct binding meet in bind, which throws when llContainer is absent and otherwise
 * stores both layouts.
 */
package dynamic.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.R;

public final class TestDynamicComponentActivityBinding implements ViewBinding {
    /**
     * Found below rootView by id and kept in its own field, apart from the root.
     */
    public final LinearLayout llContainer;
    private final LinearLayout rootView;

    private TestDynamicComponentActivityBinding(LinearLayout rootView, LinearLayout llContainer) {
        this.rootView = rootView;
        this.llContainer = llContainer;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static TestDynamicComponentActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TestDynamicComponentActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the return value as the layout root that bind expects.
        // The later addView runs only when attachToParent is true and requires parent to be
        // non-null.
        View root = inflater.inflate(R.layout.test_dynamic_component_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * llContainer is a required child separate from the root. A null result from ViewBindings.findChildViewById ends in a
     * NullPointerException that names llContainer.
     */
    public static TestDynamicComponentActivityBinding bind(View rootView) {
        int id = R.id.llContainer;
        LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
        if (llContainer != null) {
            // A root that is not a LinearLayout makes this cast throw ClassCastException, even
            // though llContainer was found.
            return new TestDynamicComponentActivityBinding((LinearLayout) rootView, llContainer);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
