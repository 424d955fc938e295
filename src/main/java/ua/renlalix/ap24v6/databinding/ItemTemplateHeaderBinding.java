/*
 * Binds the item_template_header layout, rooted at a RelativeLayout, to typed fields for its
 * avatar, placeholder, count area, texts and selection background. inflate builds the view and
 * hands it to bind. bind looks up seven child ids in order, then either returns a binding holding
 * six of them plus the root or throws naming the first missing id.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class ItemTemplateHeaderBinding implements ViewBinding {
    public final AppCompatImageView avatar;
    public final RelativeLayout allCountLayout;
    public final TextView countText;
    public final TextView nameText;
    public final AppCompatImageView placeholder;
    public final RelativeLayout root;
    public final View selectedBackground;

    public ItemTemplateHeaderBinding(RelativeLayout relativeLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, RelativeLayout relativeLayout2, TextView textView, TextView textView2, View view) {
        this.root = relativeLayout;
        this.avatar = appCompatImageView;
        this.placeholder = appCompatImageView2;
        this.allCountLayout = relativeLayout2;
        this.countText = textView;
        this.nameText = textView2;
        this.selectedBackground = view;
    }

    public static ItemTemplateHeaderBinding bind(View view) {
        // i starts as ivAva and is moved forward just before the second lookup, so the first two
        // failures need no else branch. With ivAva present and ivPlaceholder absent, i already
        // holds R.id.ivPlaceholder when the outer if falls through to the throw.
        int i = R.id.ivAva;
        AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(view, R.id.ivAva);
        if (appCompatImageView != null) {
            i = R.id.ivPlaceholder;
            AppCompatImageView appCompatImageView2 = ViewBindings.findChildViewById(view, R.id.ivPlaceholder);
            if (appCompatImageView2 != null) {
                RelativeLayout relativeLayout = ViewBindings.findChildViewById(view, R.id.rlAllCount);
                if (relativeLayout != null) {
                    // rlAvaContainer is required but not stored.
                    if (((RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlAvaContainer)) != null) {
                        // The root cast comes before the tvCount, tvName and vSelectedBg checks,
                        // so a root that is not a RelativeLayout throws ClassCastException even if
                        // one of those views is missing.
                        RelativeLayout relativeLayout2 = (RelativeLayout) view;
                        TextView textView = ViewBindings.findChildViewById(view, R.id.tvCount);
                        if (textView != null) {
                            TextView textView2 = ViewBindings.findChildViewById(view, R.id.tvName);
                            if (textView2 != null) {
                                // vSelectedBg is taken as a plain View, so a view of any type
                                // satisfies it.
                                View selectedBackgroundView = ViewBindings.findChildViewById(view, R.id.vSelectedBg);
                                if (selectedBackgroundView != null) {
                                    return new ItemTemplateHeaderBinding(relativeLayout2, appCompatImageView, appCompatImageView2, relativeLayout, textView, textView2, selectedBackgroundView);
                                }
                                i = R.id.vSelectedBg;
                            } else {
                                i = R.id.tvName;
                            }
                        } else {
                            i = R.id.tvCount;
                        }
                    } else {
                        i = R.id.rlAvaContainer;
                    }
                } else {
                    i = R.id.rlAllCount;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ItemTemplateHeaderBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    /**
     * attachToRoot is false so that inflate returns the new RelativeLayout rather than viewGroup.
     * The manual addView then attaches it; a null viewGroup with attachToParent true throws
     * NullPointerException.
     */
    public static ItemTemplateHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_template_header, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public RelativeLayout getRootView() {
        return this.root;
    }
}
