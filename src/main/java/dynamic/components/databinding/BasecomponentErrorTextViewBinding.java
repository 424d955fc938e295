package dynamic.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import dynamic.components.R;

/**
 * The type Basecomponent error text view binding.
 */
public final class BasecomponentErrorTextViewBinding implements ViewBinding {
    /**
     * The whole layout is a single TextView, so the root is the only view this binding holds.
     */
    private final TextView rootView;

    private BasecomponentErrorTextViewBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    /**
     * Inflate basecomponent error text view binding.
     *
     * @param inflater the inflater
     * @return the basecomponent error text view binding
     */
    public static BasecomponentErrorTextViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate basecomponent error text view binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the basecomponent error text view binding
     */
    public static BasecomponentErrorTextViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so bind receives the inflated TextView itself.
        // When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.basecomponent_error_text_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind basecomponent error text view binding.
     *
     * @param rootView the root view
     * @return the basecomponent error text view binding
     */
    public static BasecomponentErrorTextViewBinding bind(View rootView) {
        // A null root is rejected with the message "rootView" before the cast. A root that is not
        // a TextView fails the cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new BasecomponentErrorTextViewBinding((TextView) rootView);
    }
}
