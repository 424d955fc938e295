/*
 * Binds the service-enabling screen, whose LinearLayout root carries a next button, a card picker,
 * a licence check box, a chain image, a phone number text, a header, a licence text, a dash view
 * and a header row. bind walks eleven child IDs in a fixed order, each lookup nested under the
 * previous success, and throws a NullPointerException naming the first absent one. Nine of the
 * children are kept in fields, while flButtonContainer and infoP2p are only checked for presence
 * and type. Both inflate overloads load enable_service_fragment and pass its root to bind.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.checkbox.MaterialCheckBox;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import ua.renlalix.ap24.R;
import ua.renlalix.p24core.cards.P24CardsView;

public final class EnableServiceFragmentBinding implements ViewBinding {
    /**
     * Bound from the cardFrom ID and typed as P24CardsView. A view of another class under that ID
     * makes bind fail with ClassCastException.
     */
    public final P24CardsView cardFrom;

    public final ImageView chainImage;

    /**
     * Declared as a plain View, so vDash may be any widget type; its lookup only needs the ID to
     * exist.
     */
    public final View dashView;

    public final LinearLayout headerWithFacePayLayout;

    public final TextView headerText;

    public final TextView licenceText;

    public final MaterialCheckBox licenseCheckBox;

    /**
     * Filled from the btnNext ID. Several fields are named differently from their layout IDs:
     * cbLicense, imgChain, phoneNumber, tvHeader, tvLicence, vDash and vHeaderWithFacePay feed
     * fields with other names.
     */
    public final ButtonComponentViewImpl nextButton;

    public final TextView phoneNumberText;

    public final LinearLayout rootView;

    /**
     * The parameter order differs from the field declaration order. After the root come the
     * button, card view, check box and image, then the phone, header and licence texts, the dash
     * and the header row. bind must pass the three TextView arguments in exactly this order,
     * because their types cannot tell them apart.
     */
    public EnableServiceFragmentBinding(LinearLayout linearLayout, ButtonComponentViewImpl buttonComponentViewImpl, P24CardsView p24CardsView, MaterialCheckBox materialCheckBox, ImageView imageView, TextView textView, TextView textView2, TextView textView3, View view, LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.nextButton = buttonComponentViewImpl;
        this.cardFrom = p24CardsView;
        this.licenseCheckBox = materialCheckBox;
        this.chainImage = imageView;
        this.phoneNumberText = textView;
        this.headerText = textView2;
        this.licenceText = textView3;
        this.dashView = view;
        this.headerWithFacePayLayout = linearLayout2;
    }

    public static EnableServiceFragmentBinding bind(View view) {
        int missingId = R.id.btnNext;
        ButtonComponentViewImpl buttonComponentViewImpl = ViewBindings.findChildViewById(view, R.id.btnNext);
        if (buttonComponentViewImpl != null) {
            missingId = R.id.cardFrom;
            P24CardsView p24CardsView = ViewBindings.findChildViewById(view, R.id.cardFrom);
            if (p24CardsView != null) {
                missingId = R.id.cbLicense;
                MaterialCheckBox materialCheckBox = ViewBindings.findChildViewById(view, R.id.cbLicense);
                if (materialCheckBox != null) {
                    missingId = R.id.flButtonContainer;
                    // The button container must exist and be a LinearLayout, but it is not stored.
                    if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.flButtonContainer)) != null) {
                        missingId = R.id.imgChain;
                        ImageView imageView = ViewBindings.findChildViewById(view, R.id.imgChain);
                        if (imageView != null) {
                            missingId = R.id.infoP2p;
                            // infoP2p is likewise required to be a TextView and is then discarded.
                            if (((TextView) ViewBindings.findChildViewById(view, R.id.infoP2p)) != null) {
                                missingId = R.id.phoneNumber;
                                TextView textView = ViewBindings.findChildViewById(view, R.id.phoneNumber);
                                if (textView != null) {
                                    missingId = R.id.tvHeader;
                                    TextView textView2 = ViewBindings.findChildViewById(view, R.id.tvHeader);
                                    if (textView2 != null) {
                                        missingId = R.id.tvLicence;
                                        TextView textView3 = ViewBindings.findChildViewById(view, R.id.tvLicence);
                                        if (textView3 != null) {
                                            missingId = R.id.vDash;
                                            // The local cannot reuse the name view, which is the
                                            // root parameter being bound.
                                            View dashView = ViewBindings.findChildViewById(view, R.id.vDash);
                                            if (dashView != null) {
                                                missingId = R.id.vHeaderWithFacePay;
                                                LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.vHeaderWithFacePay);
                                                if (linearLayout != null) {
                                                    // Reached only when all eleven lookups succeed. The
                                                    // root cast then throws ClassCastException if the
                                                    // layout's top view is not a LinearLayout.
                                                    return new EnableServiceFragmentBinding((LinearLayout) view, buttonComponentViewImpl, p24CardsView, materialCheckBox, imageView, textView, textView2, textView3, dashView, linearLayout);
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
        // For example, if cbLicense is absent, missingId was set to it just before its lookup and
        // still holds it here. The message then names cbLicense, even though btnNext and cardFrom
        // were found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static EnableServiceFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static EnableServiceFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root itself for bind. Attaching is
        // done by hand afterwards, which requires a non-null viewGroup when attachToParent is
        // true.
        View inflate = layoutInflater.inflate(R.layout.enable_service_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
