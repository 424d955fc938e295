/*
 * Binds a LinearLayout-rooted layout whose one required child is an AppCompatTextView with the
 * tvData id. Both inflate overloads end in bind, which looks the child up and either builds the
 * binding or throws a NullPointerException naming tvData.
 */
package dynamic.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.R;

public final class WheelViewItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final AppCompatTextView tvData;

    private WheelViewItemBinding(LinearLayout rootView, AppCompatTextView tvData) {
        this.rootView = rootView;
        this.tvData = tvData;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static WheelViewItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach false so the layout root is returned for bind. addView runs only when
     * attachToParent is true and then needs a non-null parent.
     */
    public static WheelViewItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wheel_view_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WheelViewItemBinding bind(View rootView) {
        int id = R.id.tvData;
        AppCompatTextView tvData = ViewBindings.findChildViewById(rootView, id);
        if (tvData != null) {
            // Only the cast remains after the lookup; a root of another type throws
            // ClassCastException.
            return new WheelViewItemBinding((LinearLayout) rootView, tvData);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
