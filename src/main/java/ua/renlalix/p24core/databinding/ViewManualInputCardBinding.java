/*
 * Holds typed references to the views of the view_manual_input_card layout, several of them under
 * a second or third field name. inflate builds the tree and hands its root to bind, which resolves
 * fifteen children in a fixed order. bind then either passes twelve of them with the root to the
 * constructor or throws, naming the first absent id. cardView, root and space must exist but get
 * no fields. Every field is final and set once, so an alias always points at the same view as its
 * source field.
 */
package ua.renlalix.p24core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dynamic.components.maskedEditText.MaskedEditText;

import ua.renlalix.ap24.R;

/**
 * A view binding class for the layout {@code view_manual_input_card.xml}.
 */
public final class ViewManualInputCardBinding implements ViewBinding {
    /**
     * Top view of the layout, cast to FrameLayout by bind and returned unchanged by getRoot.
     */
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatImageButton btnHelp;

    @NonNull
    public final AppCompatImageView btnLogo;

    /**
     * Three fields reach this one view: edtCardExpDate, firstDigitsInput and cardExpDateInput all
     * receive the same constructor argument, so text or focus set through one shows through the
     * others.
     */
    @NonNull
    public final MaskedEditText edtCardExpDate;
    /** Same view as edtCardExpDate, under the name the view code uses. */
    public final MaskedEditText firstDigitsInput;
    /** Same view as edtCardExpDate, under the name the view code uses. */
    public final MaskedEditText cardExpDateInput;

    /**
     * secondDigitsInput and cardNumberDebitInput are further names for this view; all three fields
     * are assigned from the edtCardNumberDebit argument.
     */
    @NonNull
    public final MaskedEditText edtCardNumberDebit;
    /** Same view as edtCardNumberDebit, under the name the view code uses. */
    public final MaskedEditText secondDigitsInput;
    /** Same view as edtCardNumberDebit, under the name the view code uses. */
    public final MaskedEditText cardNumberDebitInput;

    @NonNull
    public final TextInputEditText edtCvv;
    /** Same view as edtCvv, under the name the view code uses. */
    public final TextInputEditText cvvInput;

    @NonNull
    public final AppCompatEditText edtFio;
    /** Same view as edtFio, under the name the view code uses. */
    public final AppCompatEditText fioInput;

    @NonNull
    public final RelativeLayout extraForms;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextInputLayout tilCardNumber;
    /** Same view as tilCardNumber, under the name the view code uses. */
    public final TextInputLayout cardNumberLayout;

    @NonNull
    public final TextInputLayout tilCvv;
    /** Same view as tilCvv, under the name the view code uses. */
    public final TextInputLayout cvvLayout;

    @NonNull
    public final TextInputLayout tilExpirationDate;
    /** Same view as tilExpirationDate, under the name the view code uses. */
    public final TextInputLayout expirationDateLayout;

    @NonNull
    public final TextInputLayout tilFio;
    /** Same view as tilFio, under the name the view code uses. */
    public final TextInputLayout fioLayout;

    /**
     * Performs no lookups or checks. It copies each argument into its field and fills the ten
     * alias fields from the same arguments as their source fields.
     */
    public ViewManualInputCardBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatImageButton btnHelp, @NonNull AppCompatImageView btnLogo,
            @NonNull MaskedEditText edtCardExpDate, @NonNull MaskedEditText edtCardNumberDebit,
            @NonNull TextInputEditText edtCvv, @NonNull AppCompatEditText edtFio,
            @NonNull RelativeLayout extraForms, @NonNull ProgressBar progressBar,
            @NonNull TextInputLayout tilCardNumber, @NonNull TextInputLayout tilCvv,
            @NonNull TextInputLayout tilExpirationDate, @NonNull TextInputLayout tilFio) {
        this.rootView = rootView;
        this.btnHelp = btnHelp;
        this.btnLogo = btnLogo;
        this.edtCardExpDate = edtCardExpDate;
        // An alias must be assigned from the same parameter as its source field; assigning it from
        // any other would let two names show different views.
        this.firstDigitsInput = edtCardExpDate;
        this.cardExpDateInput = edtCardExpDate;
        this.edtCardNumberDebit = edtCardNumberDebit;
        this.secondDigitsInput = edtCardNumberDebit;
        this.cardNumberDebitInput = edtCardNumberDebit;
        this.edtCvv = edtCvv;
        this.cvvInput = edtCvv;
        this.edtFio = edtFio;
        this.fioInput = edtFio;
        this.extraForms = extraForms;
        this.progressBar = progressBar;
        this.tilCardNumber = tilCardNumber;
        this.cardNumberLayout = tilCardNumber;
        this.tilCvv = tilCvv;
        this.cvvLayout = tilCvv;
        this.tilExpirationDate = tilExpirationDate;
        this.expirationDateLayout = tilExpirationDate;
        this.tilFio = tilFio;
        this.fioLayout = tilFio;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root has no parent-derived layout params and is returned
     * detached.
     */
    @NonNull
    public static ViewManualInputCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewManualInputCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches on its own; parent only supplies layout params here and the
        // addView below does the attaching, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.view_manual_input_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child under rootView with ViewBindings.findChildViewById and stops at the
     * first null. For example, if tilCvv is absent, all lookups through tilCardNumber succeed, id
     * holds R.id.tilCvv when the block is left, and the message names that id's resource.
     */
    @NonNull
    public static ViewManualInputCardBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it still holds the id that failed.
        int id;
        missingId: {
            id = R.id.btnHelp;
            AppCompatImageButton btnHelp = ViewBindings.findChildViewById(rootView, R.id.btnHelp);
            if (btnHelp == null) {
                break missingId;
            }

            id = R.id.btnLogo;
            AppCompatImageView btnLogo = ViewBindings.findChildViewById(rootView, R.id.btnLogo);
            if (btnLogo == null) {
                break missingId;
            }

            // cardView, like root and space below, is only required to exist: bind fails without
            // it, but no field keeps it.
            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, R.id.cardView);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.edtCardExpDate;
            MaskedEditText edtCardExpDate = ViewBindings.findChildViewById(rootView, R.id.edtCardExpDate);
            if (edtCardExpDate == null) {
                break missingId;
            }

            id = R.id.edtCardNumberDebit;
            MaskedEditText edtCardNumberDebit = ViewBindings.findChildViewById(rootView, R.id.edtCardNumberDebit);
            if (edtCardNumberDebit == null) {
                break missingId;
            }

            id = R.id.edtCvv;
            TextInputEditText edtCvv = ViewBindings.findChildViewById(rootView, R.id.edtCvv);
            if (edtCvv == null) {
                break missingId;
            }

            id = R.id.edtFio;
            AppCompatEditText edtFio = ViewBindings.findChildViewById(rootView, R.id.edtFio);
            if (edtFio == null) {
                break missingId;
            }

            id = R.id.extraForms;
            RelativeLayout extraForms = ViewBindings.findChildViewById(rootView, R.id.extraForms);
            if (extraForms == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.root;
            LinearLayout root = ViewBindings.findChildViewById(rootView, R.id.root);
            if (root == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, R.id.space);
            if (space == null) {
                break missingId;
            }

            id = R.id.tilCardNumber;
            TextInputLayout tilCardNumber = ViewBindings.findChildViewById(rootView, R.id.tilCardNumber);
            if (tilCardNumber == null) {
                break missingId;
            }

            id = R.id.tilCvv;
            TextInputLayout tilCvv = ViewBindings.findChildViewById(rootView, R.id.tilCvv);
            if (tilCvv == null) {
                break missingId;
            }

            id = R.id.tilExpirationDate;
            TextInputLayout tilExpirationDate = ViewBindings.findChildViewById(rootView, R.id.tilExpirationDate);
            if (tilExpirationDate == null) {
                break missingId;
            }

            id = R.id.tilFio;
            TextInputLayout tilFio = ViewBindings.findChildViewById(rootView, R.id.tilFio);
            if (tilFio == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeed; a root that is not a FrameLayout
            // throws ClassCastException here instead of the missing-view error.
            return new ViewManualInputCardBinding((FrameLayout) rootView, btnHelp, btnLogo,
                    edtCardExpDate, edtCardNumberDebit, edtCvv, edtFio, extraForms, progressBar,
                    tilCardNumber, tilCvv, tilExpirationDate, tilFio);
        }
        // Converts the numeric id to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A returned binding therefore never holds a null view; an absent view always surfaces as
        // this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
