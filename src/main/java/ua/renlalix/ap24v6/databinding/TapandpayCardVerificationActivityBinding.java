/*
 * Binds the tapandpay_card_verification_activity layout: a LinearLayout root holding close, next
 * and repeat buttons, two RelativeLayout groups, a header, a card frame and an error TextView.
 * bind looks up each required view in a fixed order and builds the binding only if all are found,
 * while inflate creates the tree and delegates to bind. Two lookups, ivLogo and
 * tv_card_verification, are only checked and not stored.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;

public final class TapandpayCardVerificationActivityBinding implements ViewBinding {
    public final AppCompatButton bClose;
    public final ButtonComponentViewImpl bNext;
    public final ButtonComponentViewImpl bRepeat;
    /**
     * Refers to the same LinearLayout as rootView, because bind passes the root for both
     * parameters.
     */
    public final LinearLayout contentLayout;
    public final FrameLayout lCard;
    public final RelativeLayout gvRepeat;
    public final RelativeLayout gvVerify;
    public final LinearLayout header;
    public final LinearLayout rootView;
    public final TextView tvErrorText;

    /**
     * The parameter order differs from the field declaration order; bind passes its arguments in
     * the order shown here.
     */
    public TapandpayCardVerificationActivityBinding(LinearLayout rootView2, AppCompatButton bClose2, ButtonComponentViewImpl bNext2, ButtonComponentViewImpl bRepeat2, RelativeLayout gvRepeat2, RelativeLayout gvVerify2, LinearLayout header2, FrameLayout lCard2, LinearLayout contentLayout2, TextView tvErrorText2) {
        this.rootView = rootView2;
        this.bClose = bClose2;
        this.bNext = bNext2;
        this.bRepeat = bRepeat2;
        this.gvRepeat = gvRepeat2;
        this.gvVerify = gvVerify2;
        this.header = header2;
        this.lCard = lCard2;
        this.contentLayout = contentLayout2;
        this.tvErrorText = tvErrorText2;
    }

    public static TapandpayCardVerificationActivityBinding bind(View rootView2) {
        // i tracks the ID currently sought so the thrown message names the first missing view, in
        // the order bClose, bNext, bRepeat, gvRepeat, gvVerify, header, ivLogo, lCard,
        // tv_card_verification, tvErrorText.
        int i = R.id.bClose;
        AppCompatButton bClose2 = ViewBindings.findChildViewById(rootView2, R.id.bClose);
        if (bClose2 != null) {
            i = R.id.bNext;
            ButtonComponentViewImpl bNext2 = ViewBindings.findChildViewById(rootView2, R.id.bNext);
            if (bNext2 != null) {
                i = R.id.bRepeat;
                ButtonComponentViewImpl bRepeat2 = ViewBindings.findChildViewById(rootView2, R.id.bRepeat);
                if (bRepeat2 != null) {
                    i = R.id.gvRepeat;
                    RelativeLayout gvRepeat2 = ViewBindings.findChildViewById(rootView2, R.id.gvRepeat);
                    if (gvRepeat2 != null) {
                        i = R.id.gvVerify;
                        RelativeLayout gvVerify2 = ViewBindings.findChildViewById(rootView2, R.id.gvVerify);
                        if (gvVerify2 != null) {
                            i = R.id.header;
                            LinearLayout header2 = ViewBindings.findChildViewById(rootView2, R.id.header);
                            if (header2 != null) {
                                // The ivLogo ID comes from the dynamic.components resource class
                                // rather than the app's R; the view must exist but is not kept in
                                // a field.
                                i = dynamic.components.R.id.ivLogo;
                                if (((AppCompatImageView) ViewBindings.findChildViewById(rootView2, dynamic.components.R.id.ivLogo)) != null) {
                                    i = R.id.lCard;
                                    FrameLayout lCard2 = ViewBindings.findChildViewById(rootView2, R.id.lCard);
                                    if (lCard2 != null) {
                                        // The root itself is cast rather than searched for, since
                                        // findChildViewById looks only below the root; a root that
                                        // is not a LinearLayout throws ClassCastException here.
                                        LinearLayout contentLayout2 = (LinearLayout) rootView2;
                                        i = R.id.tv_card_verification;
                                        if (((TextView) ViewBindings.findChildViewById(rootView2, R.id.tv_card_verification)) != null) {
                                            i = R.id.tvErrorText;
                                            TextView tvErrorText2 = ViewBindings.findChildViewById(rootView2, R.id.tvErrorText);
                                            if (tvErrorText2 != null) {
                                                // contentLayout2 is passed twice, filling both
                                                // rootView and contentLayout with the same object.
                                                return new TapandpayCardVerificationActivityBinding(contentLayout2, bClose2, bNext2, bRepeat2, gvRepeat2, gvVerify2, header2, lCard2, contentLayout2, tvErrorText2);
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
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }

    public static TapandpayCardVerificationActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TapandpayCardVerificationActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that bind runs on the layout's own root; with
        // attachToParent true, a non-null parent is required.
        View root = inflater.inflate(R.layout.tapandpay_card_verification_activity, parent, false);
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
