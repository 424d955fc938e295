/*
 * Gives typed access to the views of the faceon_home_fragment layout. The two inflate overloads
 * inflate the layout and end in bind; bind can also be called on a root that is already inflated.
 * bind looks up each required child by ID, stops at the first one that is absent and reports it,
 * and otherwise stores the root and six children in final fields. Some children are only checked
 * for presence, so the layout must still contain them even though no field exposes them.
 */
package ua.renlalix.confirmcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import dynamic.components.elements.button.ButtonComponentViewImpl;
import dynamic.components.widgets.InfoStatusView;

import ua.renlalix.ap24.R;

public final class FaceonHomeFragmentBinding implements ViewBinding {
    public final ButtonComponentViewImpl beginFaceCheck;
    public final ButtonComponentViewImpl bottomButton;
    /**
     * Holds the view found under R.id.bStartVerification; see the lookup in bind.
     */
    public final ButtonComponentViewImpl cancelButton;
    public final CardView consentBio;
    /**
     * Holds the LinearLayout found under R.id.llViewPdf.
     */
    public final LinearLayout consentBioVisibleElements;
    public final NestedScrollView mainNestedScrollView;
    public final ConstraintLayout rootView;

    /**
     * The three button arguments map in order to beginFaceCheck, cancelButton and bottomButton,
     * which is not the field order above; passing them in another order would swap the buttons
     * without any error.
     */
    public FaceonHomeFragmentBinding(ConstraintLayout constraintLayout, ButtonComponentViewImpl buttonComponentViewImpl, ButtonComponentViewImpl buttonComponentViewImpl2, ButtonComponentViewImpl buttonComponentViewImpl3, CardView cardView, LinearLayout linearLayout, NestedScrollView nestedScrollView) {
        this.rootView = constraintLayout;
        this.beginFaceCheck = buttonComponentViewImpl;
        this.cancelButton = buttonComponentViewImpl2;
        this.bottomButton = buttonComponentViewImpl3;
        this.consentBio = cardView;
        this.consentBioVisibleElements = linearLayout;
        this.mainNestedScrollView = nestedScrollView;
    }

    public static FaceonHomeFragmentBinding bind(View view) {
        // i always holds the ID being looked up, so a failed check names that view; for example,
        // if bBeginFaceCheck and bCancel are found but bStartVerification is not, i is
        // R.id.bStartVerification when control falls through to the throw.
        int i = R.id.bBeginFaceCheck;
        ButtonComponentViewImpl buttonComponentViewImpl = ViewBindings.findChildViewById(view, R.id.bBeginFaceCheck);
        if (buttonComponentViewImpl != null) {
            i = R.id.bCancel;
            ButtonComponentViewImpl buttonComponentViewImpl2 = ViewBindings.findChildViewById(view, R.id.bCancel);
            if (buttonComponentViewImpl2 != null) {
                i = R.id.bStartVerification;
                ButtonComponentViewImpl buttonComponentViewImpl3 = ViewBindings.findChildViewById(view, R.id.bStartVerification);
                if (buttonComponentViewImpl3 != null) {
                    i = R.id.cvConsentBio;
                    CardView cardView = ViewBindings.findChildViewById(view, R.id.cvConsentBio);
                    if (cardView != null) {
                        i = R.id.cvWarnings;
                        // cvWarnings, isvInfo and isvWarning must be present but are not passed to
                        // the constructor, so the binding has no field for them.
                        CardView cardView2 = ViewBindings.findChildViewById(view, R.id.cvWarnings);
                        if (cardView2 != null) {
                            i = R.id.isvInfo;
                            InfoStatusView infoStatusView = ViewBindings.findChildViewById(view, R.id.isvInfo);
                            if (infoStatusView != null) {
                                i = R.id.isvWarning;
                                InfoStatusView infoStatusView2 = ViewBindings.findChildViewById(view, R.id.isvWarning);
                                if (infoStatusView2 != null) {
                                    i = R.id.llViewPdf;
                                    LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.llViewPdf);
                                    if (linearLayout != null) {
                                        i = R.id.nsvMainView;
                                        NestedScrollView nestedScrollView = ViewBindings.findChildViewById(view, R.id.nsvMainView);
                                        if (nestedScrollView != null) {
                                            // The root is cast to ConstraintLayout only after
                                            // every child is found, so a root of another type
                                            // fails here with ClassCastException.
                                            return new FaceonHomeFragmentBinding((ConstraintLayout) view, buttonComponentViewImpl, buttonComponentViewImpl2, buttonComponentViewImpl3, cardView, linearLayout, nestedScrollView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check; getResourceName turns the ID held in i into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FaceonHomeFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FaceonHomeFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false still lets the parent supply layout params, and bind
        // receives the layout's own root rather than the parent; with attachToParent true,
        // viewGroup must be non-null because addView is called on it.
        View inflate = layoutInflater.inflate(R.layout.faceon_home_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
