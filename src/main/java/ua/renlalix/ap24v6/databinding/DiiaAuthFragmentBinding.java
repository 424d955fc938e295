/*
 * Binds an inflated diia_auth_fragment layout with a RelativeLayout root, requiring sixteen
 * children and keeping three of them (btnConfirm, ivClose, tvContinue) as fields next to the root.
 * bind checks the children in a fixed order through nested ifs, and every else branch stores the
 * failing id for a single throw at the end. The inflate overloads inflate, optionally add to a
 * parent, then call bind, so a returned binding has none of its fields null.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;
import dynamic.components.elements.separator.SeparatorComponentViewImpl;

import ua.renlalix.ap24.R;

public final class DiiaAuthFragmentBinding implements ViewBinding {
    /**
     * The root passed in by bind after all sixteen children were found, and returned by getRoot.
     */
    public final RelativeLayout rootView;

    /**
     * The button component found under R.id.btnConfirm.
     */
    public final ButtonComponentViewImpl btnConfirm;

    /**
     * The ImageView found under R.id.ivClose.
     */
    public final ImageView ivClose;

    /**
     * The TextView found under R.id.tvContinue.
     */
    public final TextView tvContinue;

    public DiiaAuthFragmentBinding(RelativeLayout relativeLayout, ButtonComponentViewImpl buttonComponentViewImpl, ImageView imageView, TextView textView) {
        this.rootView = relativeLayout;
        this.btnConfirm = buttonComponentViewImpl;
        this.ivClose = imageView;
        this.tvContinue = textView;
    }

    /**
     * i2 starts as R.id.btnConfirm, and none of the else branches belong to the btnConfirm check.
     * A missing btnConfirm therefore falls straight to the throw with that preset id, while every
     * other failure overwrites i2 in its matching else. For example, if everything up to llLogo is
     * found but llWarning is not, the llWarning else sets i2 and the message names it. Two of the
     * ids, ivLogo and rlLogo, come from dynamic.components.R.
     */
    public static DiiaAuthFragmentBinding bind(View view) {
        int i2 = R.id.btnConfirm;
        ButtonComponentViewImpl buttonComponentViewImpl = ViewBindings.findChildViewById(view, R.id.btnConfirm);
        if (buttonComponentViewImpl != null) {
            if (((RelativeLayout) ViewBindings.findChildViewById(view, R.id.gvData)) != null) {
                if (((ImageView) ViewBindings.findChildViewById(view, R.id.ivClientLogo)) != null) {
                    ImageView imageView = ViewBindings.findChildViewById(view, R.id.ivClose);
                    if (imageView != null) {
                        if (((ImageView) ViewBindings.findChildViewById(view, dynamic.components.R.id.ivLogo)) != null) {
                            if (((ImageView) ViewBindings.findChildViewById(view, R.id.ivTrident)) != null) {
                                if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.llButton)) != null) {
                                    if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.llLogo)) != null) {
                                        if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.llWarning)) != null) {
                                            if (((RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlHeader)) != null) {
                                                if (((RelativeLayout) ViewBindings.findChildViewById(view, dynamic.components.R.id.rlLogo)) != null) {
                                                    if (((SeparatorComponentViewImpl) ViewBindings.findChildViewById(view, R.id.svDivider)) != null) {
                                                        TextView textView = ViewBindings.findChildViewById(view, R.id.tvContinue);
                                                        if (textView != null) {
                                                            // The last three TextViews are checked as a flat
                                                            // else-if chain instead of further nesting. Each
                                                            // null branch records its id, and only a found
                                                            // tvHeader leads to the return.
                                                            if (((TextView) ViewBindings.findChildViewById(view, R.id.tvData)) == null) {
                                                                i2 = R.id.tvData;
                                                            } else if (((TextView) ViewBindings.findChildViewById(view, R.id.tvGoal)) == null) {
                                                                i2 = R.id.tvGoal;
                                                            } else if (((TextView) ViewBindings.findChildViewById(view, R.id.tvHeader)) != null) {
                                                                // The root is cast only here, after all sixteen
                                                                // lookups succeeded.
                                                                return new DiiaAuthFragmentBinding((RelativeLayout) view, buttonComponentViewImpl, imageView, textView);
                                                            } else {
                                                                i2 = R.id.tvHeader;
                                                            }
                                                        } else {
                                                            i2 = R.id.tvContinue;
                                                        }
                                                    } else {
                                                        i2 = R.id.svDivider;
                                                    }
                                                } else {
                                                    i2 = dynamic.components.R.id.rlLogo;
                                                }
                                            } else {
                                                i2 = R.id.rlHeader;
                                            }
                                        } else {
                                            i2 = R.id.llWarning;
                                        }
                                    } else {
                                        i2 = R.id.llLogo;
                                    }
                                } else {
                                    i2 = R.id.llButton;
                                }
                            } else {
                                i2 = R.id.ivTrident;
                            }
                        } else {
                            i2 = dynamic.components.R.id.ivLogo;
                        }
                    } else {
                        i2 = R.id.ivClose;
                    }
                } else {
                    i2 = R.id.ivClientLogo;
                }
            } else {
                i2 = R.id.gvData;
            }
        }
        // Every path that does not return ends here with i2 naming the first child found missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }

    public static DiiaAuthFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * If attachToParent is true, viewGroup must be non-null. The view is added before bind, so a bind failure
     * leaves it attached.
     */
    public static DiiaAuthFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so viewGroup only supplies layout params and the addView below is
        // the only attachment.
        View inflate = layoutInflater.inflate(R.layout.diia_auth_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
