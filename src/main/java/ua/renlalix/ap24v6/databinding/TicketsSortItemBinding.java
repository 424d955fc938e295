/*
 * Binds the tickets_sort_item layout, exposing a check ImageView, an AppCompatImageView icon and a
 * title TextView found under a LinearLayout root by the IDs ivCheck, ivIcon and tvTitle. inflate
 * creates the row view and delegates to bind.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class TicketsSortItemBinding implements ViewBinding {
    public final ImageView check;
    public final AppCompatImageView icon;
    public final LinearLayout rootView;
    public final TextView title;

    public TicketsSortItemBinding(LinearLayout rootView2, ImageView check2, AppCompatImageView icon2, TextView title2) {
        this.rootView = rootView2;
        this.check = check2;
        this.icon = icon2;
        this.title = title2;
    }

    public static TicketsSortItemBinding bind(View rootView2) {
        // i advances through ivCheck, ivIcon and tvTitle before each lookup; with ivCheck and
        // ivIcon present but tvTitle absent, the exception names tvTitle.
        int i = R.id.ivCheck;
        ImageView check2 = ViewBindings.findChildViewById(rootView2, R.id.ivCheck);
        if (check2 != null) {
            i = R.id.ivIcon;
            AppCompatImageView icon2 = ViewBindings.findChildViewById(rootView2, R.id.ivIcon);
            if (icon2 != null) {
                i = R.id.tvTitle;
                TextView title2 = ViewBindings.findChildViewById(rootView2, R.id.tvTitle);
                if (title2 != null) {
                    return new TicketsSortItemBinding((LinearLayout) rootView2, check2, icon2, title2);
                }
            }
        }
        // getResourceName turns the integer ID into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }

    public static TicketsSortItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, which is how the
     * inflate(LayoutInflater) overload calls this method.
     */
    public static TicketsSortItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tickets_sort_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
