/*
 * Binds an inflated repeat-payments layout whose root is a LinearLayout and exposes only that
 * root. bind checks, in order, that two buttons and a message text exist, and throws a
 * NullPointerException naming the first one it cannot find. The inflate overloads end in bind.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;

public final class ShouldRepeatPaymentsFragmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public ShouldRepeatPaymentsFragmentBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShouldRepeatPaymentsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShouldRepeatPaymentsFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.should_repeat_payments_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShouldRepeatPaymentsFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The buttons are checked for presence only; callers that need them must find them
            // from the root.
            id = R.id.bRepeat;
            ButtonComponentViewImpl bRepeat = ViewBindings.findChildViewById(rootView, id);
            if (bRepeat == null) {
                break missingId;
            }

            id = R.id.bToMenu;
            ButtonComponentViewImpl bToMenu = ViewBindings.findChildViewById(rootView, id);
            if (bToMenu == null) {
                break missingId;
            }

            // This id comes from the dynamic.components R class, not the app's own, so the layout
            // must use that library's id.
            id = dynamic.components.R.id.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            return new ShouldRepeatPaymentsFragmentBinding((LinearLayout) rootView);
        }
        // Reached only by break, with id holding the id of the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
