/*
 * Binds a LinearLayout-rooted layout that holds one GooglePayButton under the button id. The
 * inflate overloads create the view hierarchy and pass it to bind, which does the single lookup.
 * Bind throws a NullPointerException naming the id when the button is absent.
 */
package dynamic.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.R;
import dynamic.components.elements.gpaybutton.GooglePayButton;

public final class TestGooglepaybuttonAttrsBinding implements ViewBinding {
    public final GooglePayButton button;
    private final LinearLayout rootView;

    private TestGooglepaybuttonAttrsBinding(LinearLayout rootView, GooglePayButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static TestGooglepaybuttonAttrsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached so the layout root, not parent, is returned. If attachToParent is true,
     * the root is then added to parent, which must be non-null.
     */
    public static TestGooglepaybuttonAttrsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.test_googlepaybutton_attrs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TestGooglepaybuttonAttrsBinding bind(View rootView) {
        int id = R.id.button;
        GooglePayButton button = ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            // The root cast happens only after the button is found; a root of another type throws
            // ClassCastException.
            return new TestGooglepaybuttonAttrsBinding((LinearLayout) rootView, button);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
