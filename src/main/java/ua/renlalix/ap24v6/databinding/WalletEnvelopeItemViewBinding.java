/*
 * Binds the views of the wallet_envelope_item_view layout to typed final fields so callers can
 * reach them without repeated lookups. inflate creates the layout from the inflater and hands the
 * new root to bind. bind looks up each required descendant by ID in a fixed order and, once every
 * lookup has succeeded, casts the root to FrameLayout and passes the views to the constructor. The
 * first lookup that returns null ends the chain, and bind then throws a NullPointerException
 * naming that ID. The fields are final and set once, so a binding refers to the views of the
 * single tree it was built from.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class WalletEnvelopeItemViewBinding implements ViewBinding {
    /**
     * Set from the view that bind receives, cast to FrameLayout, so the layout's root must be a
     * FrameLayout; otherwise bind fails with ClassCastException after all child lookups pass.
     */
    public final FrameLayout rootLayout;
    public final View cardBorderBill;
    public final CardView cardView;
    public final ConstraintLayout clBackground;
    public final FrameLayout flCardImgBlocked;
    /**
     * Filled from R.id.imgCard, not from R.id.cardImgBlocked, although both are looked up as
     * AppCompatImageView in bind.
     */
    public final AppCompatImageView imgCard;
    public final ImageView imgDrag;
    public final AppCompatImageView imgUnlock;
    public final LinearLayout layoutDefaultAndBlocked;
    public final LinearLayout llBalance;
    public final LinearLayoutCompat llEnvelopeRestriction;
    public final TextView tvBalance;
    public final TextView tvEnvelopeName;

    /**
     * Stores the arguments without checks; only bind guarantees that none is null. After the root,
     * the parameters map to the fields in their declaration order. Several parameters share a type
     * (two AppCompatImageView, two LinearLayout, two TextView), so swapped arguments would still
     * compile but bind the wrong views, for example tvBalance showing the envelope name.
     */
    public WalletEnvelopeItemViewBinding(FrameLayout frameLayout, View view, CardView cardView2, ConstraintLayout constraintLayout, FrameLayout frameLayout2, AppCompatImageView appCompatImageView, ImageView imageView, AppCompatImageView appCompatImageView2, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayoutCompat linearLayoutCompat, TextView textView, TextView textView2) {
        this.rootLayout = frameLayout;
        this.cardBorderBill = view;
        this.cardView = cardView2;
        this.clBackground = constraintLayout;
        this.flCardImgBlocked = frameLayout2;
        this.imgCard = appCompatImageView;
        this.imgDrag = imageView;
        this.imgUnlock = appCompatImageView2;
        this.layoutDefaultAndBlocked = linearLayout;
        this.llBalance = linearLayout2;
        this.llEnvelopeRestriction = linearLayoutCompat;
        this.tvBalance = textView;
        this.tvEnvelopeName = textView2;
    }

    /**
     * Fails fast on the first missing view: each nested check guards the next lookup, so later IDs
     * are not searched once one is absent.
     */
    public static WalletEnvelopeItemViewBinding bind(View view) {
        // i always holds the ID of the lookup in progress, so the final throw can report it. For
        // example, a layout lacking imgUnlock passes the first ten checks and then fails with the
        // resource name of R.id.imgUnlock.
        int i = R.id.cardBorderBill;
        View cardBorderBillView = ViewBindings.findChildViewById(view, R.id.cardBorderBill);
        if (cardBorderBillView != null) {
            i = R.id.cardImgBlocked;
            // cardImgBlocked is one of seven IDs checked only for presence. The others are
            // flImgCard, guideline, imgDefaultCard, ivGradientEnvelope, ivRestriction and
            // tvEnvelopeRestriction. If any of them is missing, bind throws, but none of them is
            // passed to the constructor.
            AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(view, R.id.cardImgBlocked);
            if (appCompatImageView != null) {
                i = R.id.cardView;
                CardView cardView2 = ViewBindings.findChildViewById(view, R.id.cardView);
                if (cardView2 != null) {
                    i = R.id.clBackground;
                    ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, R.id.clBackground);
                    if (constraintLayout != null) {
                        i = R.id.flCardImgBlocked;
                        // This FrameLayout becomes flCardImgBlocked; it is a different view from
                        // the cardImgBlocked image found above.
                        FrameLayout frameLayout = ViewBindings.findChildViewById(view, R.id.flCardImgBlocked);
                        if (frameLayout != null) {
                            i = R.id.flImgCard;
                            FrameLayout frameLayout2 = ViewBindings.findChildViewById(view, R.id.flImgCard);
                            if (frameLayout2 != null) {
                                i = R.id.guideline;
                                Guideline guideline = ViewBindings.findChildViewById(view, R.id.guideline);
                                if (guideline != null) {
                                    i = R.id.imgCard;
                                    AppCompatImageView appCompatImageView2 = ViewBindings.findChildViewById(view, R.id.imgCard);
                                    if (appCompatImageView2 != null) {
                                        i = R.id.imgDefaultCard;
                                        ImageView imageView = ViewBindings.findChildViewById(view, R.id.imgDefaultCard);
                                        if (imageView != null) {
                                            i = R.id.imgDrag;
                                            ImageView imageView2 = ViewBindings.findChildViewById(view, R.id.imgDrag);
                                            if (imageView2 != null) {
                                                i = R.id.imgUnlock;
                                                AppCompatImageView appCompatImageView3 = ViewBindings.findChildViewById(view, R.id.imgUnlock);
                                                if (appCompatImageView3 != null) {
                                                    i = R.id.ivGradientEnvelope;
                                                    AppCompatImageView appCompatImageView4 = ViewBindings.findChildViewById(view, R.id.ivGradientEnvelope);
                                                    if (appCompatImageView4 != null) {
                                                        i = R.id.ivRestriction;
                                                        ImageView imageView3 = ViewBindings.findChildViewById(view, R.id.ivRestriction);
                                                        if (imageView3 != null) {
                                                            i = R.id.layoutDefaultAndBlocked;
                                                            LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.layoutDefaultAndBlocked);
                                                            if (linearLayout != null) {
                                                                i = R.id.llBalance;
                                                                LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, R.id.llBalance);
                                                                if (linearLayout2 != null) {
                                                                    i = R.id.llEnvelopeRestriction;
                                                                    LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(view, R.id.llEnvelopeRestriction);
                                                                    if (linearLayoutCompat != null) {
                                                                        i = R.id.tvBalance;
                                                                        TextView textView = ViewBindings.findChildViewById(view, R.id.tvBalance);
                                                                        if (textView != null) {
                                                                            i = R.id.tvEnvelopeName;
                                                                            TextView textView2 = ViewBindings.findChildViewById(view, R.id.tvEnvelopeName);
                                                                            if (textView2 != null) {
                                                                                i = R.id.tvEnvelopeRestriction;
                                                                                TextView textView3 = ViewBindings.findChildViewById(view, R.id.tvEnvelopeRestriction);
                                                                                if (textView3 != null) {
                                                                                    // Reached only after all nineteen lookups have
                                                                                    // succeeded, so the twelve children passed here are
                                                                                    // non-null. appCompatImageView2 (imgCard) and
                                                                                    // appCompatImageView3 (imgUnlock) are passed, and
                                                                                    // appCompatImageView (cardImgBlocked) is not.
                                                                                    return new WalletEnvelopeItemViewBinding((FrameLayout) view, cardBorderBillView, cardView2, constraintLayout, frameLayout, appCompatImageView2, imageView2, appCompatImageView3, linearLayout, linearLayout2, linearLayoutCompat, textView, textView2);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric ID in i into
        // its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * With a null parent, the layout_ attributes of the root produce no LayoutParams and the view
     * is not attached; the caller must attach it later.
     */
    public static WalletEnvelopeItemViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates against the parent with attachToRoot false, so the parent's LayoutParams apply. The
     * view is attached by hand only when attachToParent is true, and attachToParent true with a null viewGroup throws
     * NullPointerException.
     */
    public static WalletEnvelopeItemViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // bind runs after the optional addView, so a layout missing a required view is already
        // attached to viewGroup when bind throws.
        View inflate = layoutInflater.inflate(R.layout.wallet_envelope_item_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the exact view passed to bind, which after inflate is the newly inflated root.
     */
    public FrameLayout getRoot() {
        return this.rootLayout;
    }
}
