/*
 * Holds direct references to the views of the view_card_item layout, so callers read them as
 * fields instead of looking them up by id. The two inflate overloads build the view tree and pass
 * its root to bind. bind finds each required child in a fixed order, then either calls the
 * constructor with all of them or throws, naming the first absent id. All fields are final and set
 * once in the constructor, and all of them point into the one inflated tree; cvvInputLayout and
 * tilCvv reach the same view.
 */
package ua.renlalix.p24core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

import ua.renlalix.ap24.R;

/**
 * A view binding class for the view {@code view_card_item.xml}.
 */
public final class ViewCardItemBinding implements ViewBinding {
    /**
     * The layout's top view, which bind casts to LinearLayout; getRoot hands back this same
     * object, and attaching it anywhere is left to the caller.
     */
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageButton btnHelp;

    @NonNull
    public final View cardBorder;

    @NonNull
    public final RelativeLayout cardContent;

    @NonNull
    public final TextView cardNumber;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final FrameLayout cvvContainer;

    @NonNull
    public final AppCompatEditText edtCvv;

    @NonNull
    public final AppCompatImageView imgCard;

    @NonNull
    public final ImageView imgDefaultCard;

    @NonNull
    public final ImageView imgHasRestriction;

    @NonNull
    public final AppCompatImageView imgLogoNew;

    @NonNull
    public final AppCompatImageView imgUnlock;

    @NonNull
    public final ImageView ivGpay;

    @NonNull
    public final LinearLayout layoutDefaultAndBlocked;

    @NonNull
    public final LinearLayout llBalance;

    /**
     * Both this field and cvvInputLayout are assigned from the same constructor argument, so a
     * change made through one name is seen through the other.
     */
    @NonNull
    public final TextInputLayout tilCvv;
    /** Same view as tilCvv, under the name the view code uses. */
    public final TextInputLayout cvvInputLayout;

    @NonNull
    public final TextView tvBalance;

    @NonNull
    public final TextView tvCardName;

    /**
     * Takes every view already resolved and does no lookups or checks of its own; nothing here
     * verifies that the views belong to rootView's tree. Each argument lands in the field of the
     * same name, and the tilCvv argument fills two fields.
     */
    public ViewCardItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageButton btnHelp,
            @NonNull View cardBorder, @NonNull RelativeLayout cardContent,
            @NonNull TextView cardNumber, @NonNull MaterialCardView cardView,
            @NonNull FrameLayout cvvContainer, @NonNull AppCompatEditText edtCvv,
            @NonNull AppCompatImageView imgCard, @NonNull ImageView imgDefaultCard,
            @NonNull ImageView imgHasRestriction, @NonNull AppCompatImageView imgLogoNew,
            @NonNull AppCompatImageView imgUnlock, @NonNull ImageView ivGpay,
            @NonNull LinearLayout layoutDefaultAndBlocked, @NonNull LinearLayout llBalance,
            @NonNull TextInputLayout tilCvv, @NonNull TextView tvBalance,
            @NonNull TextView tvCardName) {
        this.rootView = rootView;
        this.btnHelp = btnHelp;
        this.cardBorder = cardBorder;
        this.cardContent = cardContent;
        this.cardNumber = cardNumber;
        this.cardView = cardView;
        this.cvvContainer = cvvContainer;
        this.edtCvv = edtCvv;
        this.imgCard = imgCard;
        this.imgDefaultCard = imgDefaultCard;
        this.imgHasRestriction = imgHasRestriction;
        this.imgLogoNew = imgLogoNew;
        this.imgUnlock = imgUnlock;
        this.ivGpay = ivGpay;
        this.layoutDefaultAndBlocked = layoutDefaultAndBlocked;
        this.llBalance = llBalance;
        this.tilCvv = tilCvv;
        // Keep this next to the tilCvv assignment so the two names can never point at different
        // views.
        this.cvvInputLayout = tilCvv;
        this.tvBalance = tvBalance;
        this.tvCardName = tvCardName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and stays detached
     * until the caller adds it somewhere.
     */
    @NonNull
    public static ViewCardItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCardItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The tree is always inflated with attachToRoot false; parent, when given, only supplies
        // layout params for the root, so bind runs on the same root whether or not it is attached
        // below.
        View root = inflater.inflate(R.layout.view_card_item, parent, false);
        // When attachToParent is true, parent must be non-null, or addView is called on null and
        // throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves each required child with ViewBindings.findChildViewById, which searches the views
     * below rootView, then builds the binding. Example: if a layout variant lacks tvBalance, the
     * checks from btnHelp through tilCvv pass, id is left at R.id.tvBalance, and the method throws
     * with that id's resource name in the message.
     */
    @NonNull
    public static ViewCardItemBinding bind(@NonNull View rootView) {
        // Set before every lookup, so after a break it still holds the id that was not found and
        // the error path can report exactly which view was absent.
        int id;
        // Each failed lookup breaks out of this block, and falling out of it is the only way to
        // reach the throw; the successful path returns from inside.
        missingId: {
            id = R.id.btnHelp;
            AppCompatImageButton btnHelp = ViewBindings.findChildViewById(rootView, R.id.btnHelp);
            if (btnHelp == null) {
                break missingId;
            }

            id = R.id.cardBorder;
            View cardBorder = ViewBindings.findChildViewById(rootView, R.id.cardBorder);
            if (cardBorder == null) {
                break missingId;
            }

            id = R.id.cardContent;
            RelativeLayout cardContent = ViewBindings.findChildViewById(rootView, R.id.cardContent);
            if (cardContent == null) {
                break missingId;
            }

            id = R.id.cardNumber;
            TextView cardNumber = ViewBindings.findChildViewById(rootView, R.id.cardNumber);
            if (cardNumber == null) {
                break missingId;
            }

            id = R.id.cardView;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, R.id.cardView);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.cvvContainer;
            FrameLayout cvvContainer = ViewBindings.findChildViewById(rootView, R.id.cvvContainer);
            if (cvvContainer == null) {
                break missingId;
            }

            id = R.id.edtCvv;
            AppCompatEditText edtCvv = ViewBindings.findChildViewById(rootView, R.id.edtCvv);
            if (edtCvv == null) {
                break missingId;
            }

            // The binding keeps no field for flImgCard; it is only required to be present, so
            // removing it from the layout makes bind throw.
            id = R.id.flImgCard;
            FrameLayout flImgCard = ViewBindings.findChildViewById(rootView, R.id.flImgCard);
            if (flImgCard == null) {
                break missingId;
            }

            id = R.id.imgCard;
            AppCompatImageView imgCard = ViewBindings.findChildViewById(rootView, R.id.imgCard);
            if (imgCard == null) {
                break missingId;
            }

            id = R.id.imgDefaultCard;
            ImageView imgDefaultCard = ViewBindings.findChildViewById(rootView, R.id.imgDefaultCard);
            if (imgDefaultCard == null) {
                break missingId;
            }

            id = R.id.imgHasRestriction;
            ImageView imgHasRestriction = ViewBindings.findChildViewById(rootView, R.id.imgHasRestriction);
            if (imgHasRestriction == null) {
                break missingId;
            }

            id = R.id.imgLogoNew;
            AppCompatImageView imgLogoNew = ViewBindings.findChildViewById(rootView, R.id.imgLogoNew);
            if (imgLogoNew == null) {
                break missingId;
            }

            id = R.id.imgUnlock;
            AppCompatImageView imgUnlock = ViewBindings.findChildViewById(rootView, R.id.imgUnlock);
            if (imgUnlock == null) {
                break missingId;
            }

            id = R.id.ivGpay;
            ImageView ivGpay = ViewBindings.findChildViewById(rootView, R.id.ivGpay);
            if (ivGpay == null) {
                break missingId;
            }

            id = R.id.layoutDefaultAndBlocked;
            LinearLayout layoutDefaultAndBlocked = ViewBindings.findChildViewById(rootView, R.id.layoutDefaultAndBlocked);
            if (layoutDefaultAndBlocked == null) {
                break missingId;
            }

            id = R.id.llBalance;
            LinearLayout llBalance = ViewBindings.findChildViewById(rootView, R.id.llBalance);
            if (llBalance == null) {
                break missingId;
            }

            id = R.id.tilCvv;
            TextInputLayout tilCvv = ViewBindings.findChildViewById(rootView, R.id.tilCvv);
            if (tilCvv == null) {
                break missingId;
            }

            id = R.id.tvBalance;
            TextView tvBalance = ViewBindings.findChildViewById(rootView, R.id.tvBalance);
            if (tvBalance == null) {
                break missingId;
            }

            id = R.id.tvCardName;
            TextView tvCardName = ViewBindings.findChildViewById(rootView, R.id.tvCardName);
            if (tvCardName == null) {
                break missingId;
            }

            // The cast to LinearLayout happens only after all children are found, so a root of
            // another type throws ClassCastException here rather than the missing-view error.
            return new ViewCardItemBinding((LinearLayout) rootView, btnHelp, cardBorder,
                    cardContent, cardNumber, cardView, cvvContainer, edtCvv, imgCard, imgDefaultCard,
                    imgHasRestriction, imgLogoNew, imgUnlock, ivGpay, layoutDefaultAndBlocked,
                    llBalance, tilCvv, tvBalance, tvCardName);
        }
        // getResourceName turns the numeric id into its full resource name, so the message says
        // which view is absent instead of showing a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing child is reported as a NullPointerException, never returned as null, so every
        // view field of a binding that bind returns is non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
