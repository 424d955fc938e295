package ua.renlalix.p24core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

import dynamic.components.maskedEditText.MaskedEditText;

import ua.renlalix.ap24.R;
import ua.renlalix.p24core.cards.ui.ContactView;

/**
 * A view binding class for the view {@code simple_card_input_view.xml}.
 */
public final class SimpleCardInputViewBinding implements ViewBinding {
    /**
     * Outermost view of the layout. bind casts the inflated root to FrameLayout, so the root
     * element of simple_card_input_view must stay a FrameLayout.
     */
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView btnContacts;

    @NonNull
    public final ContactView contactView;

    @NonNull
    public final MaskedEditText edtCardNumber;
    /** Same view as edtCardNumber, under the name the view code uses. */
    public final MaskedEditText cardNumberInput;

    @NonNull
    public final AppCompatEditText edtFio;
    /** Same view as edtFio, under the name the view code uses. */
    public final AppCompatEditText fioInput;

    @NonNull
    public final ImageView ivFioChevron;
    /** Same view as ivFioChevron, under the name the view code uses. */
    public final ImageView fioChevron;

    @NonNull
    public final LinearLayout llFioToggle;
    /** Same view as llFioToggle, under the name the view code uses. */
    public final LinearLayout fioToggle;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RelativeLayout rlInput;
    /** Same view as rlInput, under the name the view code uses. */
    public final RelativeLayout cardInputContainer;
    /** Same view as rlInput, under the name the view code uses. */
    public final RelativeLayout inputLayout;
    /** Same view as rlInput, under the name the view code uses. */
    public final RelativeLayout container;

    @NonNull
    public final LinearLayout root;
    /** Same view as root, under the name the view code uses. */
    public final LinearLayout rootContainer;

    @NonNull
    public final TextInputLayout tilCardNumber;
    /** Same view as tilCardNumber, under the name the view code uses. */
    public final TextInputLayout cardNumberLayout;

    @NonNull
    public final TextInputLayout tilFio;
    /** Same view as tilFio, under the name the view code uses. */
    public final TextInputLayout fioLayout;

    @NonNull
    public final TextView tvFioState;
    /** Same view as tvFioState, under the name the view code uses. */
    public final TextView fioStateText;

    /**
     * Stores the views exactly as given, with no checks. Only bind verifies that each one exists
     * before calling this.
     */
    public SimpleCardInputViewBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView btnContacts,
            @NonNull ContactView contactView, @NonNull MaskedEditText edtCardNumber,
            @NonNull AppCompatEditText edtFio, @NonNull ImageView ivFioChevron,
            @NonNull LinearLayout llFioToggle, @NonNull ProgressBar progressBar,
            @NonNull RelativeLayout rlInput, @NonNull LinearLayout root,
            @NonNull TextInputLayout tilCardNumber, @NonNull TextInputLayout tilFio,
            @NonNull TextView tvFioState) {
        this.rootView = rootView;
        this.btnContacts = btnContacts;
        this.contactView = contactView;
        this.edtCardNumber = edtCardNumber;
        this.cardNumberInput = edtCardNumber;
        this.edtFio = edtFio;
        this.fioInput = edtFio;
        this.ivFioChevron = ivFioChevron;
        this.fioChevron = ivFioChevron;
        this.llFioToggle = llFioToggle;
        this.fioToggle = llFioToggle;
        this.progressBar = progressBar;
        this.rlInput = rlInput;
        this.cardInputContainer = rlInput;
        this.inputLayout = rlInput;
        this.container = rlInput;
        this.root = root;
        this.rootContainer = root;
        this.tilCardNumber = tilCardNumber;
        this.cardNumberLayout = tilCardNumber;
        this.tilFio = tilFio;
        this.fioLayout = tilFio;
        this.tvFioState = tvFioState;
        this.fioStateText = tvFioState;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the same instance that was passed to bind, not a copy or a child.
        return rootView;
    }

    @NonNull
    public static SimpleCardInputViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout params from XML are not resolved against
        // any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SimpleCardInputViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and attaches by hand below. That way the
        // returned view is the layout root, not the parent, while a given parent still supplies
        // layout params.
        View root = inflater.inflate(R.layout.simple_card_input_view, parent, false);
        // If attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimpleCardInputViewBinding bind(@NonNull View rootView) {
        // Set before each lookup so that after a break it still holds the id of the first view
        // that was not found.
        int id;
        // Every lookup in this block must succeed. The first null result from ViewBindings.findChildViewById leaves the
        // block, skips the constructor and reaches the throw below. Ids are checked in this fixed
        // order, so only the first missing one is ever reported.
        missingId: {
            id = R.id.btnContacts;
            AppCompatImageView btnContacts = ViewBindings.findChildViewById(rootView, R.id.btnContacts);
            if (btnContacts == null) {
                break missingId;
            }

            id = R.id.btnLogo;
            AppCompatImageView btnLogo = ViewBindings.findChildViewById(rootView, R.id.btnLogo);
            if (btnLogo == null) {
                break missingId;
            }

            id = R.id.cardView;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, R.id.cardView);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.contactView;
            ContactView contactView = ViewBindings.findChildViewById(rootView, R.id.contactView);
            if (contactView == null) {
                break missingId;
            }

            id = R.id.edtCardNumber;
            MaskedEditText edtCardNumber = ViewBindings.findChildViewById(rootView, R.id.edtCardNumber);
            if (edtCardNumber == null) {
                break missingId;
            }

            id = R.id.edtFio;
            AppCompatEditText edtFio = ViewBindings.findChildViewById(rootView, R.id.edtFio);
            if (edtFio == null) {
                break missingId;
            }

            // The root cast comes after six lookups. A root of the wrong type is therefore
            // reported as a missing view if one of those earlier ids is absent, and as
            // ClassCastException only otherwise.
            FrameLayout rootView_ = (FrameLayout) rootView;

            id = R.id.ivFioChevron;
            ImageView ivFioChevron = ViewBindings.findChildViewById(rootView, R.id.ivFioChevron);
            if (ivFioChevron == null) {
                break missingId;
            }

            id = R.id.llFioToggle;
            LinearLayout llFioToggle = ViewBindings.findChildViewById(rootView, R.id.llFioToggle);
            if (llFioToggle == null) {
                break missingId;
            }

            id = R.id.llIcons;
            LinearLayout llIcons = ViewBindings.findChildViewById(rootView, R.id.llIcons);
            if (llIcons == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rlInput;
            RelativeLayout rlInput = ViewBindings.findChildViewById(rootView, R.id.rlInput);
            if (rlInput == null) {
                break missingId;
            }

            id = R.id.root;
            LinearLayout root = ViewBindings.findChildViewById(rootView, R.id.root);
            if (root == null) {
                break missingId;
            }

            id = R.id.tilCardNumber;
            TextInputLayout tilCardNumber = ViewBindings.findChildViewById(rootView, R.id.tilCardNumber);
            if (tilCardNumber == null) {
                break missingId;
            }

            id = R.id.tilFio;
            TextInputLayout tilFio = ViewBindings.findChildViewById(rootView, R.id.tilFio);
            if (tilFio == null) {
                break missingId;
            }

            id = R.id.tvFioState;
            TextView tvFioState = ViewBindings.findChildViewById(rootView, R.id.tvFioState);
            if (tvFioState == null) {
                break missingId;
            }

            id = R.id.tvFioToggle;
            TextView tvFioToggle = ViewBindings.findChildViewById(rootView, R.id.tvFioToggle);
            if (tvFioToggle == null) {
                break missingId;
            }

            return new SimpleCardInputViewBinding(rootView_, btnContacts, contactView,
                    edtCardNumber, edtFio, ivFioChevron, llFioToggle, progressBar, rlInput, root,
                    tilCardNumber, tilFio, tvFioState);
        }
        // getResourceName gives the full "package:type/entry" form, so the message names the view
        // rather than its numeric id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
