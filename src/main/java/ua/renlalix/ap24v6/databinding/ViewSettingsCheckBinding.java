/*
 * Binds the layout view_settings_check: a RelativeLayout root with an arrow container, an icon, a
 * SwitchCompat and two TextViews. inflate passes the root to bind, which checks the five children
 * in order. It returns a binding holding them, or throws naming the first absent one. rootView and
 * rlRoot are the same object.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class ViewSettingsCheckBinding implements ViewBinding {
    /**
     * Filled from the child with id imgArrow, which bind expects to be a LinearLayout rather than
     * an image view.
     */
    public final LinearLayout arrow;
    public final ImageView icon;
    public final RelativeLayout rootView;
    public final RelativeLayout rlRoot;
    public final SwitchCompat switcher;
    public final TextView subTitle;
    public final TextView title;

    public ViewSettingsCheckBinding(RelativeLayout relativeLayout, LinearLayout linearLayout, ImageView imageView, RelativeLayout relativeLayout2, SwitchCompat switchCompat, TextView textView, TextView textView2) {
        this.rootView = relativeLayout;
        this.arrow = linearLayout;
        this.icon = imageView;
        this.rlRoot = relativeLayout2;
        this.switcher = switchCompat;
        this.subTitle = textView;
        this.title = textView2;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ViewSettingsCheckBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * With attachToParent true, viewGroup must be non-null, because the view is added to it
     * explicitly after inflation.
     */
    public static ViewSettingsCheckBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.view_settings_check, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Order is imgArrow, imgIcon, switcher, tvSubTitle, tvTitle. The root cast sits between
     * imgIcon and switcher, so a root that is not a RelativeLayout is reported only once the first
     * two children are found.
     */
    public static ViewSettingsCheckBinding bind(View view) {
        int i = R.id.imgArrow;
        LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.imgArrow);
        if (linearLayout != null) {
            i = R.id.imgIcon;
            ImageView imageView = ViewBindings.findChildViewById(view, R.id.imgIcon);
            if (imageView != null) {
                RelativeLayout relativeLayout = (RelativeLayout) view;
                i = R.id.switcher;
                SwitchCompat switchCompat = ViewBindings.findChildViewById(view, R.id.switcher);
                if (switchCompat != null) {
                    i = R.id.tvSubTitle;
                    TextView textView = ViewBindings.findChildViewById(view, R.id.tvSubTitle);
                    if (textView != null) {
                        i = R.id.tvTitle;
                        TextView textView2 = ViewBindings.findChildViewById(view, R.id.tvTitle);
                        if (textView2 != null) {
                            // relativeLayout is passed twice, once as rootView and once as rlRoot,
                            // so both fields point to the root itself.
                            return new ViewSettingsCheckBinding(relativeLayout, linearLayout, imageView, relativeLayout, switchCompat, textView, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
