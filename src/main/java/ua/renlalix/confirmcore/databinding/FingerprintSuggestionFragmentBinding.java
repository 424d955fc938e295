/*
 * Binds the fingerprint_suggestion_fragment layout and exposes only its LinearLayout root. bind
 * requires a bAuthAnotherWay MaterialButton inside the root and throws NullPointerException naming
 * that ID when it is absent; the button itself is not stored.
 */
package ua.renlalix.confirmcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ua.renlalix.ap24.R;

public final class FingerprintSuggestionFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;

    public FingerprintSuggestionFragmentBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    public static FingerprintSuggestionFragmentBinding bind(View view) {
        // The button found here is only compared with null; the MaterialButton cast just sets the
        // lookup's target type.
        if (((MaterialButton) ViewBindings.findChildViewById(view, R.id.bAuthAnotherWay)) != null) {
            return new FingerprintSuggestionFragmentBinding((LinearLayout) view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.bAuthAnotherWay)));
    }

    public static FingerprintSuggestionFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FingerprintSuggestionFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated without attaching, then added to viewGroup only when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.fingerprint_suggestion_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
