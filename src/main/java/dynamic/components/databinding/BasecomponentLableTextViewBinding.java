package dynamic.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import dynamic.components.R;

/**
 * The type Basecomponent lable text view binding.
 */
public final class BasecomponentLableTextViewBinding implements ViewBinding {
    /**
     * The layout is a single TextView, so the root is the only view held and no child ids are
     * checked.
     */
    private final TextView rootView;

    private BasecomponentLableTextViewBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    /**
     * Inflate basecomponent lable text view binding.
     *
     * @param inflater the inflater
     * @return the basecomponent lable text view binding
     */
    public static BasecomponentLableTextViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate basecomponent lable text view binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the basecomponent lable text view binding
     */
    public static BasecomponentLableTextViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so the returned root is the TextView itself. When
        // attachToParent is true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.basecomponent_lable_text_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind basecomponent lable text view binding.
     *
     * @param rootView the root view
     * @return the basecomponent lable text view binding
     */
    public static BasecomponentLableTextViewBinding bind(View rootView) {
        // Null fails here with the message "rootView". A root of any other view type fails the
        // cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new BasecomponentLableTextViewBinding((TextView) rootView);
    }
}
