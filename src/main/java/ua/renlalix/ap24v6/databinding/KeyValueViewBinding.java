/*
 * Binds the key_value_view layout: a LinearLayout root whose tvTitle and tvValue text views are
 * stored as titleText and valueText. inflate creates the layout and passes it to bind, which
 * throws a NullPointerException naming the first missing id.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class KeyValueViewBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView titleText;
    public final TextView valueText;

    public KeyValueViewBinding(LinearLayout linearLayout, TextView textView, TextView textView2) {
        this.root = linearLayout;
        this.titleText = textView;
        this.valueText = textView2;
    }

    public static KeyValueViewBinding bind(View view) {
        // i defaults to tvTitle, so a missing title falls straight through to the throw. It
        // changes to tvValue only when the title was found and the value was not.
        int i = R.id.tvTitle;
        TextView textView = ViewBindings.findChildViewById(view, R.id.tvTitle);
        if (textView != null) {
            TextView textView2 = ViewBindings.findChildViewById(view, R.id.tvValue);
            if (textView2 != null) {
                // The root is cast only after both text views are found. A wrong root type
                // therefore surfaces as ClassCastException only for layouts that contain both
                // views.
                return new KeyValueViewBinding((LinearLayout) view, textView, textView2);
            }
            i = R.id.tvValue;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static KeyValueViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    /**
     * viewGroup with attachToRoot false lets the parent supply layout params without attaching. attachToParent
     * true with a null viewGroup throws NullPointerException.
     */
    public static KeyValueViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.key_value_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRootView() {
        return this.root;
    }
}
