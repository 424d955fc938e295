/*
 * Binds one envelope remittance list item: a LinearLayout root with a card, an envelope image,
 * info and skeleton rows, a balance text, a label and a name text. bind checks seven child IDs in
 * order, keeps six of them plus the root, and throws a NullPointerException naming the first ID
 * not found. The inflate overloads load envelope_remittance_item and feed its root to bind.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ua.renlalix.ap24.R;

public final class EnvelopeRemittanceItemBinding implements ViewBinding {

    public final TextView balanceText;

    public final AppCompatImageView envelopeImage;

    public final AppCompatTextView envelopeLabel;

    public final TextView envelopeNameText;

    /**
     * Filled from llInfo. infoLayout and skeletonLayout are separate rows, and bind requires both
     * of them.
     */
    public final LinearLayout infoLayout;

    public final LinearLayout rootView;

    public final LinearLayout skeletonLayout;

    /**
     * The parameter names skip numbers, but the order is root, image, info row, skeleton row,
     * balance, label, name. bind passes its arguments in that same order.
     */
    public EnvelopeRemittanceItemBinding(LinearLayout linearLayout, AppCompatImageView appCompatImageView, LinearLayout linearLayout3, LinearLayout linearLayout4, TextView textView, AppCompatTextView appCompatTextView, TextView textView3) {
        this.rootView = linearLayout;
        this.envelopeImage = appCompatImageView;
        this.infoLayout = linearLayout3;
        this.skeletonLayout = linearLayout4;
        this.balanceText = textView;
        this.envelopeLabel = appCompatTextView;
        this.envelopeNameText = textView3;
    }

    public static EnvelopeRemittanceItemBinding bind(View view) {
        // missingId starts at ivEnvelope even though cardView is checked first. The null branch
        // for cardView sets missingId explicitly, and the else branch relies on this initial value
        // for the image lookup.
        int missingId = R.id.ivEnvelope;
        // The card must exist and be a CardView, but it is not kept.
        if (((CardView) ViewBindings.findChildViewById(view, R.id.cardView)) == null) {
            missingId = R.id.cardView;
        } else {
            AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(view, R.id.ivEnvelope);
            if (appCompatImageView != null) {
                missingId = R.id.llInfo;
                LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, R.id.llInfo);
                if (linearLayout2 != null) {
                    missingId = R.id.llSkeleton;
                    LinearLayout linearLayout4 = ViewBindings.findChildViewById(view, R.id.llSkeleton);
                    if (linearLayout4 != null) {
                        // The root is cast only after llSkeleton is found. A layout missing one of
                        // the first four children therefore reports the missing ID before any
                        // ClassCastException from a non-LinearLayout root.
                        LinearLayout linearLayout3 = (LinearLayout) view;
                        missingId = R.id.tvBalance;
                        TextView textView = ViewBindings.findChildViewById(view, R.id.tvBalance);
                        if (textView != null) {
                            missingId = R.id.tvEnvelopeLabel;
                            AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(view, R.id.tvEnvelopeLabel);
                            if (appCompatTextView != null) {
                                missingId = R.id.tvEnvelopeName;
                                TextView textView3 = ViewBindings.findChildViewById(view, R.id.tvEnvelopeName);
                                if (textView3 != null) {
                                    return new EnvelopeRemittanceItemBinding(linearLayout3, appCompatImageView, linearLayout2, linearLayout4, textView, appCompatTextView, textView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if cardView and ivEnvelope are present but llInfo is absent, missingId stays at
        // llInfo, so that name is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static EnvelopeRemittanceItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static EnvelopeRemittanceItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot false returns the item root itself, so bind gets the LinearLayout. When
        // attachToParent is true, a non-null viewGroup is needed for addView.
        View inflate = layoutInflater.inflate(R.layout.envelope_remittance_item, viewGroup, false);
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
