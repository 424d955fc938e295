/*
 * Binds an inflated snackbar test layout whose root is a ConstraintLayout and exposes only that
 * root. bind checks for twenty-two child views in a fixed order (four buttons, four cards, five
 * images, four info texts and five title texts), keeps none of them, and throws a
 * NullPointerException naming the first one absent. The inflate overloads always end in bind, so a
 * returned binding means every one of those views was present.
 */
package ua.renlalix.ap24v6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import ua.renlalix.ap24.R;

public final class SnackbarTestFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Takes the root as it is; unlike bind, it checks no children.
     */
    public SnackbarTestFragmentBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SnackbarTestFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent layout params applied to the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SnackbarTestFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching happens through addView below, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.snackbar_test_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SnackbarTestFragmentBinding bind(@NonNull View rootView) {
        int id;
        // id is set before every lookup, so a break leaves it naming the view that was not found.
        missingId: {
            id = R.id.bOnlyFirstOrLast;
            // All four buttons must be MaterialButton instances; a view with a matching id but
            // another type fails the generic assignment with ClassCastException.
            MaterialButton bOnlyFirstOrLast = ViewBindings.findChildViewById(rootView, id);
            if (bOnlyFirstOrLast == null) {
                break missingId;
            }

            // Each numbered button is required on its own; finding the first one does not relax
            // the checks on the others.
            id = R.id.bOnlyFirstOrLast2;
            MaterialButton bOnlyFirstOrLast2 = ViewBindings.findChildViewById(rootView, id);
            if (bOnlyFirstOrLast2 == null) {
                break missingId;
            }

            id = R.id.bOnlyFirstOrLast3;
            MaterialButton bOnlyFirstOrLast3 = ViewBindings.findChildViewById(rootView, id);
            if (bOnlyFirstOrLast3 == null) {
                break missingId;
            }

            id = R.id.bOnlyFirstOrLast4;
            MaterialButton bOnlyFirstOrLast4 = ViewBindings.findChildViewById(rootView, id);
            if (bOnlyFirstOrLast4 == null) {
                break missingId;
            }

            // The four card views follow; if any one is absent, the checks stop at that card.
            id = R.id.cvBackground;
            CardView cvBackground = ViewBindings.findChildViewById(rootView, id);
            if (cvBackground == null) {
                break missingId;
            }

            id = R.id.cvBackground2;
            CardView cvBackground2 = ViewBindings.findChildViewById(rootView, id);
            if (cvBackground2 == null) {
                break missingId;
            }

            id = R.id.cvBackground3;
            CardView cvBackground3 = ViewBindings.findChildViewById(rootView, id);
            if (cvBackground3 == null) {
                break missingId;
            }

            id = R.id.cvBackground4;
            CardView cvBackground4 = ViewBindings.findChildViewById(rootView, id);
            if (cvBackground4 == null) {
                break missingId;
            }

            // Five images are required here, ivInfo through ivInfo5, one more than each of the
            // other numbered groups.
            id = R.id.ivInfo;
            ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivInfo == null) {
                break missingId;
            }

            id = R.id.ivInfo2;
            ImageView ivInfo2 = ViewBindings.findChildViewById(rootView, id);
            if (ivInfo2 == null) {
                break missingId;
            }

            id = R.id.ivInfo3;
            ImageView ivInfo3 = ViewBindings.findChildViewById(rootView, id);
            if (ivInfo3 == null) {
                break missingId;
            }

            id = R.id.ivInfo4;
            ImageView ivInfo4 = ViewBindings.findChildViewById(rootView, id);
            if (ivInfo4 == null) {
                break missingId;
            }

            id = R.id.ivInfo5;
            ImageView ivInfo5 = ViewBindings.findChildViewById(rootView, id);
            if (ivInfo5 == null) {
                break missingId;
            }

            // The info texts are looked up under rootView only, so views with the same id
            // elsewhere in the window are never matched.
            id = R.id.tvInfo;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tvInfo2;
            TextView tvInfo2 = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo2 == null) {
                break missingId;
            }

            id = R.id.tvInfo3;
            TextView tvInfo3 = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo3 == null) {
                break missingId;
            }

            id = R.id.tvInfo4;
            TextView tvInfo4 = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo4 == null) {
                break missingId;
            }

            // The title checks use the ids exactly as declared, including tvTitle5 and the tvTutle
            // ids.
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle5;
            TextView tvTitle5 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle5 == null) {
                break missingId;
            }

            id = R.id.tvTutle2;
            TextView tvTutle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTutle2 == null) {
                break missingId;
            }

            id = R.id.tvTutle3;
            TextView tvTutle3 = ViewBindings.findChildViewById(rootView, id);
            if (tvTutle3 == null) {
                break missingId;
            }

            // tvTutle4 is the last check; if it fails, the message still reports its own name.
            id = R.id.tvTutle4;
            TextView tvTutle4 = ViewBindings.findChildViewById(rootView, id);
            if (tvTutle4 == null) {
                break missingId;
            }

            // Reached only when all twenty-two lookups succeed; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new SnackbarTestFragmentBinding((ConstraintLayout) rootView);
        }
        // getResourceName turns the stored id into package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
