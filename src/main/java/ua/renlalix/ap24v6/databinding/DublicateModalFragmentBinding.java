/*
 * Wraps the dublicate_modal_fragment layout. The two inflate methods build the view tree and pass
 * it to bind. bind confirms that the bCancel, bNext and tvMessage children exist, then wraps the
 * root LinearLayout. Only the root is stored, so callers reach the children through getRoot.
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

public final class DublicateModalFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;

    public DublicateModalFragmentBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static DublicateModalFragmentBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a failed lookup it still names that view; if
        // bCancel is found but bNext is not, id equals R.id.bNext when the block is left.
        int id = R.id.bCancel;
        missingId: {
        ButtonComponentViewImpl bCancel = ViewBindings.findChildViewById(rootView, id);
        if (bCancel == null) {
            break missingId;
        }
        id = R.id.bNext;

        ButtonComponentViewImpl bNext = ViewBindings.findChildViewById(rootView, id);
        if (bNext == null) {
            break missingId;
        }
        // tvMessage is resolved from the dynamic.components resource class, not the app's own R.
        id = dynamic.components.R.id.tvMessage;

        TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
        if (tvMessage == null) {
            break missingId;
        }

        // The cast requires the layout root to be a LinearLayout; any other root type throws
        // ClassCastException.
        return new DublicateModalFragmentBinding((LinearLayout) rootView);
        }
        // This line is reached only through break missingId. getResourceName turns the failing id
        // into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DublicateModalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DublicateModalFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching lets the inflater size the root's layout params for
        // parent. addView then attaches it only on request, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.dublicate_modal_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }
}
