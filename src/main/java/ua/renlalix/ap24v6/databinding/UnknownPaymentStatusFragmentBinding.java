/*
 * Binds the unknown payment status screen. inflate builds the layout detached, may add it to a
 * parent, then bind checks three children in order and wraps the LinearLayout root with the button
 * and the repeat message text. The id variable is updated before each lookup, so the thrown
 * exception names the first child not found.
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
import ua.renlalix.ap24v6.views.BottomButtonView;

/**
 * Exposes the root, the repeat button and the repeat message; the tvMessage child is required by
 * bind but not stored.
 */
public final class UnknownPaymentStatusFragmentBinding implements ViewBinding {
    public final BottomButtonView btnRepeat;
    public final LinearLayout rootLayout;
    public final TextView tvRepeatMessage;

    public UnknownPaymentStatusFragmentBinding(LinearLayout linearLayout, BottomButtonView bottomButtonView, TextView textView) {
        this.rootLayout = linearLayout;
        this.btnRepeat = bottomButtonView;
        this.tvRepeatMessage = textView;
    }

    public static UnknownPaymentStatusFragmentBinding bind(View view) {
        int id = R.id.btnRepeat;
        BottomButtonView bottomButtonView = ViewBindings.findChildViewById(view, R.id.btnRepeat);
        if (bottomButtonView != null) {
            // This id comes from the dynamic.components R class rather than the app's R, and bind
            // still requires a child with it in this layout.
            id = dynamic.components.R.id.tvMessage;
            if (((TextView) ViewBindings.findChildViewById(view, dynamic.components.R.id.tvMessage)) != null) {
                id = R.id.tvRepeatMessage;
                TextView textView = ViewBindings.findChildViewById(view, R.id.tvRepeatMessage);
                if (textView != null) {
                    // The root cast happens only after all three children are found, so a missing
                    // child is reported before a wrong root type.
                    return new UnknownPaymentStatusFragmentBinding((LinearLayout) view, bottomButtonView, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static UnknownPaymentStatusFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRootLayout();
    }

    public static UnknownPaymentStatusFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with attachToRoot false so bind receives the new root; a true attachToParent
        // with a null viewGroup throws at addView.
        View inflate = layoutInflater.inflate(R.layout.unknown_payment_status_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }
}
