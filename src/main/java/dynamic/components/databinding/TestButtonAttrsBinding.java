/*
 * Binds a LinearLayout-rooted layout whose one required child is a ButtonComponentViewImpl found
 * by the button id. Both inflate overloads end in bind, so a layout missing that child fails the
 * same way whether it is inflated or bound directly.
 */
package dynamic.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.R;
import dynamic.components.elements.button.ButtonComponentViewImpl;

public final class TestButtonAttrsBinding implements ViewBinding {
    public final ButtonComponentViewImpl button;
    private final LinearLayout rootView;

    private TestButtonAttrsBinding(LinearLayout rootView, ButtonComponentViewImpl button) {
        this.rootView = rootView;
        this.button = button;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Uses no parent, so the result is not attached anywhere and the caller must add getRoot to a
     * hierarchy itself.
     */
    public static TestButtonAttrsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TestButtonAttrsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // False is passed to the inflater so it returns the inflated root instead of the parent.
        // Attaching then happens by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.test_button_attrs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The button is the only required child. A null result from ViewBindings.findChildViewById ends in a
     * NullPointerException that carries the button resource name.
     */
    public static TestButtonAttrsBinding bind(View rootView) {
        int id = R.id.button;
        ButtonComponentViewImpl button = ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            return new TestButtonAttrsBinding((LinearLayout) rootView, button);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
