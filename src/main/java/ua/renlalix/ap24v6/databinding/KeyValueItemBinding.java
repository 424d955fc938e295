/*
 * Binds the key_value_item row. inflate creates it from R.layout.key_value_item, and bind checks
 * that two EditText children and an ImageView child exist before wrapping the LinearLayout root.
 * None of the children are kept, so the binding gives access to the root alone.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class KeyValueItemBinding implements ViewBinding {
    public final LinearLayout root;

    public KeyValueItemBinding(LinearLayout linearLayout) {
        this.root = linearLayout;
    }

    /**
     * Checks etKey, etValue and ivClose in that order. The first one for which ViewBindings.findChildViewById returns null
     * is named in the NullPointerException.
     */
    public static KeyValueItemBinding bind(View view) {
        // Example: if etKey and etValue are found but ivClose is missing, i becomes R.id.ivClose
        // and the message names that id.
        int i;
        if (((EditText) ViewBindings.findChildViewById(view, R.id.etKey)) == null) {
            i = R.id.etKey;
        } else if (((EditText) ViewBindings.findChildViewById(view, R.id.etValue)) != null) {
            if (((ImageView) ViewBindings.findChildViewById(view, R.id.ivClose)) != null) {
                // The root is cast only after all three lookups succeed, so missing views are
                // reported before a wrong root type.
                return new KeyValueItemBinding((LinearLayout) view);
            }
            i = R.id.ivClose;
        } else {
            i = R.id.etValue;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static KeyValueItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public static KeyValueItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // With attachToRoot false, inflate returns the row itself. Attaching, when requested, is
        // done with addView.
        View inflate = layoutInflater.inflate(R.layout.key_value_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRootView() {
        return this.root;
    }
}
