/*
 * Binds the item_template row, whose root is a SwipeRevealLayout, to typed fields. inflate creates
 * the hierarchy from R.layout.item_template, optionally attaches it, and always passes it to bind.
 * bind walks a nested chain of lookups, keeps eight of the children it finds, and builds the
 * binding only when every lookup succeeds. Any failure ends at one throw that turns the recorded
 * id into its resource name. getRoot and getRootView return the stored root, which is the same
 * object as swipeLayout.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.views.SwipeRevealLayout;

public final class ItemTemplateBinding implements ViewBinding {
    public final ImageView avatar;
    public final ImageView cardType;
    public final TextView cardNumberText;
    public final ImageView favorite;
    public final AppCompatImageView placeholder;
    public final RelativeLayout placeholderLayout;
    /**
     * bind assigns the same SwipeRevealLayout to both root and swipeLayout, so either field may be
     * used, and changes made through one show in the other.
     */
    public final SwipeRevealLayout root;
    public final TextView nameText;
    public final SwipeRevealLayout swipeLayout;
    public final AppCompatImageView templateFavorite;

    /**
     * Arguments are positional and several share a type, so their order matters: root, avatar
     * (ivAva), cardType (ivCardType), favorite (ivFav), placeholder (ivPlaceholder),
     * templateFavorite (ivTemplateFavorite), placeholderLayout (rlPlaceholder), swipeLayout,
     * cardNumberText (tvCardNumber), nameText (tvName). Swapping two ImageView arguments still
     * compiles but wires the wrong views.
     */
    public ItemTemplateBinding(SwipeRevealLayout swipeRevealLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, RelativeLayout relativeLayout, SwipeRevealLayout swipeRevealLayout2, TextView textView, TextView textView2) {
        this.root = swipeRevealLayout;
        this.avatar = imageView;
        this.cardType = imageView2;
        this.favorite = imageView3;
        this.placeholder = appCompatImageView;
        this.templateFavorite = appCompatImageView2;
        this.placeholderLayout = relativeLayout;
        this.swipeLayout = swipeRevealLayout2;
        this.cardNumberText = textView;
        this.nameText = textView2;
    }

    /**
     * Checks eighteen ids in a fixed order and throws NullPointerException naming the first one
     * for which ViewBindings.findChildViewById returns null. A layout missing several views reports only the earliest one in
     * this order.
     */
    public static ItemTemplateBinding bind(View view) {
        // i records the id of the first failed lookup. It is assigned on every path that does not
        // return, so the throw at the end always has an id to name.
        int i;
        // Some checks only test for presence and discard the found view: this one and those for
        // ivDelete, ivEdit, llContainer, rlAva, rlContainer, rlEdit, rlFav, rlRemove and
        // rlTemplate. Removing any of these views from the layout still breaks bind, even though
        // no field uses it.
        if (((AppCompatCheckBox) ViewBindings.findChildViewById(view, R.id.checkboxService)) != null) {
            ImageView imageView = ViewBindings.findChildViewById(view, R.id.ivAva);
            if (imageView != null) {
                ImageView imageView2 = ViewBindings.findChildViewById(view, R.id.ivCardType);
                if (imageView2 != null) {
                    // Example: if ivCardType is found but ivDelete is not, i becomes R.id.ivDelete
                    // and control skips every later lookup before reaching the throw.
                    if (((ImageView) ViewBindings.findChildViewById(view, R.id.ivDelete)) == null) {
                        i = R.id.ivDelete;
                    } else if (((ImageView) ViewBindings.findChildViewById(view, R.id.ivEdit)) == null) {
                        i = R.id.ivEdit;
                    } else {
                        ImageView imageView3 = ViewBindings.findChildViewById(view, R.id.ivFav);
                        if (imageView3 != null) {
                            AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(view, R.id.ivPlaceholder);
                            if (appCompatImageView != null) {
                                AppCompatImageView appCompatImageView2 = ViewBindings.findChildViewById(view, R.id.ivTemplateFavorite);
                                if (appCompatImageView2 != null) {
                                    if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.llContainer)) != null) {
                                        if (((RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlAva)) != null) {
                                            if (((RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlContainer)) != null) {
                                                if (((RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlEdit)) != null) {
                                                    if (((RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlFav)) != null) {
                                                        RelativeLayout relativeLayout = ViewBindings.findChildViewById(view, R.id.rlPlaceholder);
                                                        if (relativeLayout != null) {
                                                            if (((RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlRemove)) != null) {
                                                                if (((RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlTemplate)) != null) {
                                                                    // The root is cast here, before tvCardNumber and
                                                                    // tvName are looked up. A root that is not a
                                                                    // SwipeRevealLayout therefore throws
                                                                    // ClassCastException rather than the missing-view
                                                                    // NullPointerException, even when those later views
                                                                    // are also absent.
                                                                    SwipeRevealLayout swipeRevealLayout = (SwipeRevealLayout) view;
                                                                    TextView textView = ViewBindings.findChildViewById(view, R.id.tvCardNumber);
                                                                    if (textView != null) {
                                                                        TextView textView2 = ViewBindings.findChildViewById(view, R.id.tvName);
                                                                        if (textView2 != null) {
                                                                            return new ItemTemplateBinding(swipeRevealLayout, imageView, imageView2, imageView3, appCompatImageView, appCompatImageView2, relativeLayout, swipeRevealLayout, textView, textView2);
                                                                        }
                                                                        i = R.id.tvName;
                                                                    } else {
                                                                        i = R.id.tvCardNumber;
                                                                    }
                                                                } else {
                                                                    i = R.id.rlTemplate;
                                                                }
                                                            } else {
                                                                i = R.id.rlRemove;
                                                            }
                                                        } else {
                                                            i = R.id.rlPlaceholder;
                                                        }
                                                    } else {
                                                        i = R.id.rlFav;
                                                    }
                                                } else {
                                                    i = R.id.rlEdit;
                                                }
                                            } else {
                                                i = R.id.rlContainer;
                                            }
                                        } else {
                                            i = R.id.rlAva;
                                        }
                                    } else {
                                        i = R.id.llContainer;
                                    }
                                } else {
                                    i = R.id.ivTemplateFavorite;
                                }
                            } else {
                                i = R.id.ivPlaceholder;
                            }
                        } else {
                            i = R.id.ivFav;
                        }
                    }
                } else {
                    i = R.id.ivCardType;
                }
            } else {
                i = R.id.ivAva;
            }
        } else {
            i = R.id.checkboxService;
        }
        // getResourceName turns the numeric id into a package:type/name string for the message,
        // using the view's Resources to resolve it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Shorthand for inflating with no parent and no attaching, so the root has no layout params
     * derived from a parent.
     */
    public static ItemTemplateBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    /**
     * The parent is passed with attachToRoot false, so it can supply layout params without
     * attaching the view. The view is added by hand only when attachToParent is true. attachToParent true with a null
     * viewGroup throws NullPointerException.
     */
    public static ItemTemplateBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false here so that inflate returns the inflated SwipeRevealLayout itself
        // rather than viewGroup, which is what bind needs.
        View inflate = layoutInflater.inflate(R.layout.item_template, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Narrows the root type to SwipeRevealLayout. getRoot forwards here, so both methods return
     * the same object.
     */
    public SwipeRevealLayout getRootView() {
        return this.root;
    }
}
